/*
 * Runs the app under Robolectric. It starts the backend stub, signs in first when the main screen
 * is chosen, builds and sets up the activity, and lets the main looper run for about three
 * seconds. It then prints every visible non-empty text in the view tree, depth first, and renders
 * the decor view into a PNG.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.backend.BackendStub;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.login.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the app's launcher activity (or -Dstart.activity=...) against the backend
 * stand-in, prints the texts on screen and writes target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start();
        String name = System.getProperty("start.activity", "com.syvero.user.login.view.LoginActivity");
        // The main screen is opened signed in. The test signs in with fixed credentials and stores
        // the id and cards the same way LoginActivity.signIn does.
        if (name.endsWith(".BJQLMainFunctionActivity")) {
            SignInStandIn.Account account = SignInStandIn.signInByPassword("13800001001", "start");
            SharedPreferencesUtil.getInstance().putUserId(account.userId);
            FeedCardProvider.getInstance().saveMyCards(account.cards);
        }
        // setup drives the activity through create, start, resume and visible, so the window has a
        // decor view to measure and draw.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // 150 steps of 20 ms move the looper clock 3 s. The real sleep also gives work on other
        // threads time to post its results.
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // createBitmap needs a non-zero width and height, so this relies on the decor having been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist. try-with-resources closes the stream even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.stop();
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
