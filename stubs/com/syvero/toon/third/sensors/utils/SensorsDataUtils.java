/*
 * Stand-in for the app's Sensors Analytics wrapper (third-party analytics SDK, not available):
 * track(event) only logs the event through ToonLog.
 */
package com.syvero.toon.third.sensors.utils;

import com.solvotec.logger.log.ToonLog;

public class SensorsDataUtils {

    public static void track(String event) {
        ToonLog.log_e("SensorsData", "track " + event);
    }
}
