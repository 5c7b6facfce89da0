/*
 * Base RecyclerView holder for home list rows. It keeps the item view, stores the last bound bean
 * or extras entry with its position, and offers helpers for null-safe text, margins and Picasso
 * image loading. ActivitiesViewHolder and HomeNewsViewHolder override the extras bindHolder and
 * call super first.
 */
package com.syvero.business.home.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.toon.R;
import com.syvero.toon.common.transformation.RoundedCornersTransformation;
import com.syvero.toon.common.utils.ScreenUtil;

/**
 * 内容列表单项的ViewHolder基类
 */

public class BaseMainAppViewHolder extends RecyclerView.ViewHolder {

    public View mView;
    private HomeActivityBean mBean;
    private int mPosition;
    private HomeActivityBean.ExtrasData mExtras;

    public BaseMainAppViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }

    /**
     * The two bindHolder overloads each set their own model field and share mPosition.
     */
    public void bindHolder(HomeActivityBean bean, int position) {
        this.mBean = bean;
        this.mPosition = position;
    }

    public void bindHolder(HomeActivityBean.ExtrasData extrasData, int position) {
        this.mExtras = extrasData;
        this.mPosition = position;
    }

    public View getView() {
        return mView;
    }

    /**
     * Null and empty both become an empty string, so setText never receives null from this helper.
     */
    public String getText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 设置margins
     *
     * @param v 被设置的View
     * @param l 左边距
     * @param t 上边距
     * @param r 右边距
     * @param b 下边距
     */
    protected static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params carry margins are changed; others are left as they are,
        // with no error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Skips a null view or an empty URL; otherwise loads in RGB_565, rounds the corners by 5dp
     * converted to pixels, center-crops to fit and shows the rounded default shape on error.
     * Exceptions are printed, not rethrown.
     */
    public void showImgRoundCrop(String imageUrl, ImageView img, Context context) {
        try {
            if (img != null &&
                    !TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context).load(imageUrl).config(Bitmap.Config.RGB_565)
                        .transform(new RoundedCornersTransformation(ScreenUtil.dp2px(5.0F), 0))
                        .error(R.drawable.shape_default_image_round)
                        .centerCrop().fit().into(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showImgRoundCrop, an empty URL sets the default avatar when isAvatar is true and
     * otherwise leaves the image untouched.
     */
    public void showImg(String imageUrl, ImageView img, Context context, boolean isAvatar) {
        if (img == null) return;
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context).load(imageUrl).config(Bitmap.Config.RGB_565).fit().into(img);
            } else {
                if (isAvatar) {
                    img.setImageResource(R.drawable.icon_default_avataar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
