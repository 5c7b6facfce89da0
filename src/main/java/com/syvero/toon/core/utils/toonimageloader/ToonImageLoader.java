package com.syvero.toon.core.utils.toonimageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvero.toon.R;

/**
 * Loads images into views through Picasso, with a placeholder while loading and on failure.
 */
public class ToonImageLoader {

    private static final ToonImageLoader INSTANCE = new ToonImageLoader();

    public static ToonImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * An empty url shows the placeholder.
     */
    public void displayImage(String url, ImageView imageView) {
        Picasso.with(imageView.getContext())
                .load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.shape_bg_add_item_img)
                .error(R.drawable.shape_default_image_round)
                .into(imageView);
    }
}
