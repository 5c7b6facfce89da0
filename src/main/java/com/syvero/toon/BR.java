package com.syvero.toon;

/**
 * Ids of the bindable properties and variables of the app's binding layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 3;
    public static final int itemP = 7;
    public static final int name = 9;
}
