package com.dratavex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.obreria.nativeload.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launchShowsUnityViewAndCoverAndInitsAdsWithZero() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CUnityPlayer);
        assertTrue(activity.mUnityPlayer.isFocused());
        ViewGroup cover = (ViewGroup) content.getChildAt(1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) cover.getBackground()).getColor());
        ImageView image = (ImageView) cover.getChildAt(0);
        assertEquals(R.drawable.hg_fm, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(0.8f, image.getScaleX(), 0);
        assertTrue(logged("HGSDK", "init num=0"));
    }
}
