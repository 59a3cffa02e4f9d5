/*
 * Loads the native library mhczv and returns the result of one native call for MainActivity's ad
 * helper, falling back to 0 when loading fails.
 */
package com.obreria.nativeload.vivo;

public class NativeLoader {
    private static final String LIB_NAME = "mhczv";

    public static final boolean loadNativeLibrary() {
        // Catches ordinary exceptions and UnsatisfiedLinkError, so a missing library yields false
        // instead of crashing.
        try {
            System.loadLibrary(LIB_NAME);
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns 0 when loading the library fails; otherwise returns the native result.
     */
    public static int getNum() {
        if (loadNativeLibrary()) {
            return a("eeWXo8juBTzaEHQUj");
        } else {
            return 0;
        }

    }

    public static native int b();

    public static native int a(String str);
}
