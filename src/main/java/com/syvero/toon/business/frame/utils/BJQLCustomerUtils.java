/*
 * Supplies the event manifest URL, choosing between two fixed addresses by whether
 * WorkBenchSettingConfig.CHANNEL_DOMAIN is empty.
 */
package com.syvero.toon.business.frame.utils;

import android.text.TextUtils;

import com.syvero.toon.business.frame.config.WorkBenchSettingConfig;

public class BJQLCustomerUtils extends CustomerUtils {
    public BJQLCustomerUtils() {
    }

    @Override
    public String getEventUrl() {
        // A null domain fails this check and gets the second address.
        if(TextUtils.equals(WorkBenchSettingConfig.CHANNEL_DOMAIN,""))
        {
	    return "http://portal.example/manifest.json?toongine=101";
        }
        else
        {
            return "http://172.28.19.119:8090/manifest.json?toongine=101";
        }

    }

}
