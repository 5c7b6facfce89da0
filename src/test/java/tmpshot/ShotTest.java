package tmpshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.rxevent.RefreshIndicatorEvent;
import com.syvero.toon.common.rxevent.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
    @Test
    public void shot() throws Exception {
        BJQLMainFunctionActivity a = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(20); shadowOf(getMainLooper()).idle(); }
        RxBus.getInstance().send(new RefreshIndicatorEvent(0, "1", true, 5));
        RxBus.getInstance().send(new RefreshIndicatorEvent(2, "0", true, 0));
        shadowOf(getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/tmp/main-shot.png"));
    }
}
