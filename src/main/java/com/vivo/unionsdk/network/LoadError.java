/*
 * Carries a message for a failed load: only argument 0 sets one, other values leave it null, and
 * getCode returns the field's initial -1.
 */
package com.vivo.unionsdk.network;

import app.crypto.crypto.strings.strings.StringDecoder3;

public class LoadError {
    private int code = -1;
    private String message;
    private boolean reported = false;

    public LoadError(int code) {
        if (code == 0) {
            this.message = StringDecoder3.decode(new byte[]{}, 41);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
