// Stand-in for the ad SDK's AdError.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
