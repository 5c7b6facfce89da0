/*
 * Picasso transformation that copies the source into a new same-sized ARGB_8888 bitmap, painting
 * only a rounded rectangle inset by the margin. Pixels outside that rectangle stay transparent;
 * for example, radius 10 and margin 4 on a 100x80 image paint the rectangle from (4,4) to (96,76).
 */
package com.syvero.toon.common.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that redraws a bitmap with rounded corners, inset by a margin.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples the source at its own coordinates, so the inset crops the image
        // instead of scaling it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        // Picasso's contract requires a transformation that returns a new bitmap to recycle the
        // source itself.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so both parameters must appear in it; instances with
        // equal radius and margin share cached images.
        return "RoundedTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
