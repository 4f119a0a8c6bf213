/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). A request URL that the secure box refuses: its message and code. */
package com.vivo.secboxsdk;

public class SecBoxCipherException extends Exception {
    private final int code;

    public SecBoxCipherException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
