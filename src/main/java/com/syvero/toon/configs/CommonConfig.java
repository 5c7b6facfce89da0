package com.syvero.toon.configs;

public class CommonConfig {

    /** Name of the app as shown in agreement titles. */
    public static String APP_NAME = "北京青联";
}
