/*
 * Static string checks against regular expressions. isValid needs a non-empty string that contains
 * a fixed substring and fully matches a pattern. matchesPattern2 tests only a full match of
 * another pattern.
 */
package com.vivo.sdkplugin.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class Validator {


    public static boolean isValid(String s) {
        return !TextUtils.isEmpty(s) && s.contains(StringDecryptor.decryptString(new byte[]{}, 137))
                && Pattern.compile(StringDecoder.decodeString(new byte[]{}, 80)).matcher(s).matches();
    }




    public static boolean matchesPattern2(String s) {
        // Unlike isValid there is no empty check, and a null s makes matcher throw
        // NullPointerException.
        return Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 138)).matcher(s).matches();
    }

}
