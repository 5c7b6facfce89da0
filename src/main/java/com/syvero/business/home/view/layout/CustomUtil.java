package com.syvero.business.home.view.layout;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

public class CustomUtil {


    /**
     * 通过反射将View的图层类型设为软件绘制, 即禁用硬件加速
     * @param viewGroup
     */
    public static void disableHardwareAccelerated(View viewGroup) {
        if (viewGroup == null) {
            return;
        }
        try {
            Class<?> clsParent = viewGroup.getClass();
            // Looked up by reflection, so a view class without a public setLayerType(int, Paint)
            // throws here and the catch below leaves the view unchanged.
            Method mthod = clsParent.getMethod("setLayerType", int.class, Paint.class);
            if (mthod != null) {
                // The constant is static, so the field is read with a null receiver.
                Integer laterTypeSoftware = (Integer) clsParent.getField("LAYER_TYPE_SOFTWARE").get(null);
                if (laterTypeSoftware != null) {
                    int LAYER_TYPE_SOFTWARE = laterTypeSoftware.intValue();
                    // 禁止硬件加速
                    mthod.invoke(viewGroup,
                            new Object[]{LAYER_TYPE_SOFTWARE, null});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
