package com.syvero.toon.common.toontnp.common;

/**
 * The "meta" part of every backend answer: code 0 is success, anything else an error with its
 * message.
 */
public class MetaBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
