/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The download table's states: 190 pending, 192 running, 193-196 paused or waiting, 2xx done, 4xx-5xx failed. */
package com.vivo.ic.dm;

public final class Downloads {
    private Downloads() {}

    public static final class Impl {
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final String DATA = "_data";

        private Impl() {}

        public static boolean isDownloading(int status) {
            return status == 192;
        }

        public static boolean isStatusPause(int status) {
            return status >= 193 && status <= 196;
        }

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }
    }
}
