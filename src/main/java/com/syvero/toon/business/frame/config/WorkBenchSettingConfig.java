package com.syvero.toon.business.frame.config;

/**
 * Workbench settings of this build.
 */
public class WorkBenchSettingConfig {

    /** Domain of the channel's own event pages; "" means the default portal. */
    public static String CHANNEL_DOMAIN = "";
}
