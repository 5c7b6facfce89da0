package com.syvero.toon.common.utils;

public class ToonMetaData {

    /** Host of the app's own server; pages from it are trusted by the web views. */
    public static String TOON_DOMAIN = "backend.example";
}
