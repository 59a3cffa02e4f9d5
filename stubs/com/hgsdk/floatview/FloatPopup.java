// Stand-in for the ad SDK's float popup: a small labelled button over the activity in Util's
// context; a tap calls onXfqClick on that context when it is an OnClickListener.
package com.hgsdk.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.hgsdk.until.HGSDK;

public class FloatPopup {
    private static final FloatPopup INSTANCE = new FloatPopup();

    public interface OnClickListener {
        void onXfqClick();
    }

    public static FloatPopup getInstance() {
        return INSTANCE;
    }

    public void show() {
        Activity activity = (Activity) Util.context;
        Button button = new Button(activity);
        button.setText("Ads");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.BLUE);
        button.setOnClickListener(v -> {
            if (activity instanceof OnClickListener) {
                ((OnClickListener) activity).onXfqClick();
            }
        });
        activity.addContentView(button, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Log.i(HGSDK.TAG, "FloatPopup shown");
    }
}
