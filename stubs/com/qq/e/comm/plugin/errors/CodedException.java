/* Stand-in for the second ad SDK's coded error (its ad core is not rebuilt): an exception with an error code. */
package com.qq.e.comm.plugin.errors;

public class CodedException extends Exception {
    private final int errorCode;

    public CodedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
