/*
 * Stand-in for the second ad SDK's native dispatch (a native library, not rebuilt): each call by number is answered
 * with a neutral value: nothing, null, 0 or false.
 */
package yaq;

public final class gdtadv {
    private gdtadv() {}

    public static void getVresult(int id, int kind, Object... args) {
    }

    public static Object getobjresult(int id, int kind, Object... args) {
        return null;
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }

    public static boolean getZresult(int id, int kind, Object... args) {
        return false;
    }
}
