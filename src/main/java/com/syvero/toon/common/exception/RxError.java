package com.syvero.toon.common.exception;

/**
 * A failed request: type -1 when the answer had no meta, 1 when the backend answered an error
 * code; the message names both, and the backend's message when there is one.
 */
public class RxError extends RuntimeException {

    private RxError(int type, int code, String message) {
        super("type " + type + ", code " + code + (message == null ? "" : ": " + message));
    }

    public static RxError create(int type, int code) {
        return new RxError(type, code, null);
    }

    public static RxError create(int type, int code, String message) {
        return new RxError(type, code, message);
    }
}
