// Stand-in for the ad SDK's ad helper (an ad service, not rebuilt): init and onDestroy are
// logged under the tag "HGSDK"; loadNative shows a plain dialog naming the ad slot.
package com.hgsdk.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class HGExeAd {
    public String raAdArmory = "raAdArmory";
    private Activity activity;

    public void init(Activity activity, int num) {
        this.activity = activity;
        Log.i(HGSDK.TAG, "init num=" + num);
    }

    public void loadNative(String slot) {
        Log.i(HGSDK.TAG, "loadNative " + slot);
        new AlertDialog.Builder(activity).setMessage("Native ad: " + slot).show();
    }

    public void onDestroy() {
        Log.i(HGSDK.TAG, "onDestroy");
    }
}
