/* Stand-in for the billing SDK's MIIT id helper (not in the first commit): the phone makers' id services aren't here. */
package com.vivo.unionsdk.utils;

public final class MiitHelper {
    private MiitHelper() {}

    public static void initMiitLibrary() {
    }

    public static boolean isOutward() {
        return false;
    }

    /** The MIIT ids of the device. */
    public static class MiitInfo {
        private final String oaid;
        private final String vaid;
        private final String aaid;

        public MiitInfo(String oaid, String vaid, String aaid) {
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getVaid() {
            return vaid;
        }

        public String getAaid() {
            return aaid;
        }
    }
}
