// Stand-in for the ad SDK's popup dialog: a plain Dialog.
package com.hgsdk.floatview;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.hgsdk.until.HGSDK;

public class HGPopDlg extends Dialog {
    public HGPopDlg(Context context) {
        super(context);
        setTitle("HGPopDlg");
    }

    @Override
    public void show() {
        super.show();
        Log.i(HGSDK.TAG, "HGPopDlg shown");
    }
}
