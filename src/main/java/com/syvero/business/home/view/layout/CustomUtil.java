/*
 * Sets a view's layer type to software rendering by finding setLayerType and LAYER_TYPE_SOFTWARE
 * through reflection on the view's runtime class; any failure is printed and swallowed.
 */
package com.syvero.business.home.view.layout;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

public class CustomUtil {


    /**
     * 通过反射将View的图层类型设为软件绘制, 即禁用硬件加速
     * @param view
     */
    public static void disableHardwareAccelerated(View view) {
        if (view == null) {
            return;
        }
        try {
            Class<?> clsParent = view.getClass();
            // getMethod throws NoSuchMethodException rather than returning null, so a missing
            // method ends up in the catch block.
            Method method = clsParent.getMethod("setLayerType", int.class, Paint.class);
            if (method != null) {
                Integer layerTypeSoftware = (Integer) clsParent.getField("LAYER_TYPE_SOFTWARE").get(null);
                if (layerTypeSoftware != null) {
                    // 禁止硬件加速
                    method.invoke(view,
                            new Object[]{layerTypeSoftware, null});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
