// Stand-in for the ad SDK's float-view helper: it keeps the context that FloatPopup shows in.
package com.hgsdk.floatview;

import android.content.Context;

public class Util {
    static Context context;

    public static void setContext(Context context) {
        Util.context = context;
    }
}
