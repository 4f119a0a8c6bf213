/*
 * Maps integer error codes to message text, and builds longer codes by putting a fixed prefix
 * string in front of a code's decimal digits. The message table is a static SparseArray that is
 * filled on the first lookup by either getter, so callers need no setup call. The five parse
 * methods keep no state and differ only in which decoder and index supply the prefix.
 */
package com.vivo.mobilead.unified.base.errorcode;

import android.text.TextUtils;
import android.util.SparseArray;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ErrorCodes {

    /**
     * Both getters treat an empty table as not yet filled.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    // Prefixes a decrypted string to the code and parses the result; the code itself is returned on failure.
    public static int parseFirstShiftedCode(int code) {
        try {
            // Prefix and digits are joined as text before parsing. A negative code therefore puts
            // its minus sign in the middle, and a result beyond int range cannot be parsed; either
            // way the exception path returns the code unchanged.
            return Integer.parseInt(StringDecoder.decryptString(new byte[]{}, 214) + code);
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * Uses the same scheme with a StringDecryptor prefix; any exception returns the input code.
     */
    public static int parseSecondShiftedCode(int code) {
        try {
            return Integer.parseInt(StringDecryptor.decryptString(new byte[]{}, 21) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseThirdShiftedCode(int code) {
        try {
            return Integer.parseInt(StringDecoder.decryptString(new byte[]{}, 250) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseFourthShiftedCode(int code) {
        try {
            return Integer.parseInt(StringDecoder.decryptString(new byte[]{}, 59) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseFifthShiftedCode(int code) {
        try {
            return Integer.parseInt(StringDecryptor.decryptString(new byte[]{}, 50) + code);
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * A key that is missing or maps to an empty string falls back to one fixed decrypted message
     * instead of returning null.
     */
    public static String getMessage(int key) {
        if (messages.size() == 0) {
            initMessages();
        }
        String value = messages.get(key);
        if (TextUtils.isEmpty(value)) {
            value = StringDecryptor.decryptString(new byte[]{}, 159);
        }
        return value;
    }

    /**
     * Uses the same lookup, but a missing or empty entry yields defaultValue, which may itself be
     * null.
     */
    public static String getMessageOrDefault(int key, String defaultValue) {
        if (messages.size() == 0) {
            initMessages();
        }
        String value = messages.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Fills nine fixed codes; the keys are unique, so a repeated call only overwrites entries with
     * the same values.
     */
    private static void initMessages() {
        messages.put(2, StringDecryptor.decryptString(new byte[]{}, 50));
        messages.put(4, StringDecryptor.decryptString(new byte[]{}, 23));
        messages.put(5, StringDecryptor.decryptString(new byte[]{}, 146));
        messages.put(20001, StringDecoder.decryptString(new byte[]{}, 2));
        messages.put(20002, StringDecryptor.decryptString(new byte[]{}, 189));
        messages.put(20003, StringDecoder.decryptString(new byte[]{}, 198));
        messages.put(20005, StringDecoder.decryptString(new byte[]{}, 137));
        messages.put(20006, StringDecoder.decryptString(new byte[]{}, 30));
        messages.put(20007, StringDecryptor.decryptString(new byte[]{}, 109));
    }
}
