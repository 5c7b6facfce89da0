/*
 * Success delivers a user code string; failure delivers an int result.
 */
package com.syvero.toon.common.webH5.callback;

public interface UserCodeCallback {
    void onSuccess(String userCode);
    void onFail(int result);
}
