package com.syvero.toon.business.frame.utils;

import com.syvero.toon.business.frame.config.WorkBenchSettingConfig;

/**
 * Customer specific addresses of the workbench.
 */
public class CustomerUtils {

    /**
     * Manifest of the event pages on the channel's domain.
     */
    public String getEventUrl() {
        return WorkBenchSettingConfig.CHANNEL_DOMAIN + "/manifest.json?toongine=101";
    }
}
