// Stand-in for the ad SDK's entry point (an ad service, not rebuilt): pause and resume are
// logged under the tag "HGSDK"; sdkExit asks in a dialog whose buttons answer the callback.
package com.hgsdk.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class HGSDK {
    public static final String TAG = "HGSDK";

    public static void sdkPause(Activity activity) {
        Log.i(TAG, "sdkPause");
    }

    public static void sdkResume(Activity activity) {
        Log.i(TAG, "sdkResume");
    }

    public static void sdkExit(Activity activity, HGExitCallback callback) {
        Log.i(TAG, "sdkExit: asking");
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitSuccess())
                .setNegativeButton("Stay", (dialog, which) -> callback.onExitFail())
                .show();
    }
}
