// Stand-in for the ad SDK's rewarded video (an ad service, not rebuilt): a dialog in place of
// the video. "Watch to end" completes and closes it; "Close" only closes it.
package com.hgsdk.until.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.hgsdk.until.HGSDK;

public class HGMovie {
    public void create(Activity activity, HGMovieCallback callback) {
        Log.i(HGSDK.TAG, "HGMovie: video shown");
        new AlertDialog.Builder(activity)
                .setMessage("Rewarded video")
                .setPositiveButton("Watch to end", (dialog, which) -> {
                    callback.onVideoPlayComplete();
                    callback.onVideoPlayClose();
                })
                .setNegativeButton("Close", (dialog, which) -> callback.onVideoPlayClose())
                .show();
    }
}
