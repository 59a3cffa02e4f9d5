/*
 * Checks MainActivity's wiring under Robolectric. Each test gets a freshly set-up activity, drives
 * it through AppStart.act or direct dispatch, drains the main looper, and asserts on views,
 * dialogs, toasts and log lines. Calls into Unity and the ad SDK are seen only by counting exact
 * messages under the "Unity" and "HGSDK" tags, so changing the logged text breaks these
 * assertions.
 */
package com.dratavex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.hgsdk.floatview.HGPopDlg;
import com.obreria.nativeload.vivo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The reward toast text is compared exactly, character for character.
     */
    private static final String REWARD = "奖励领取成功!";

    /**
     * JUnit makes a new instance for each test, so these initialisers give every test its own
     * activity that is already created, started and resumed.
     */
    private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = app.get();

    /**
     * Counts log entries under the tag whose message matches exactly. Entries pile up from the
     * time the activity is built unless ShadowLog.clear is called.
     */
    static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * Uses the same commands as the interactive run, then drains the looper so posted clicks and
     * dialog changes settle before asserting.
     */
    private void act(String line) {
        AppStart.act(activity, line);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsUnityViewAndCoverAndInitsAdsWithZero() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CUnityPlayer);
        assertTrue(activity.mUnityPlayer.isFocused());
        ViewGroup cover = (ViewGroup) content.getChildAt(1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) cover.getBackground()).getColor());
        ImageView image = (ImageView) cover.getChildAt(0);
        // Compares the resource the ImageView's drawable was loaded from, not its pixels.
        assertEquals(R.drawable.hg_fm, shadowOf(image.getDrawable()).getCreatedFromResId());
        // A tolerance of zero means only exactly 0.8f passes.
        assertEquals(0.8f, image.getScaleX(), 0);
        assertEquals(1, logged("HGSDK", "init num=0"));
    }

    @Test
    public void floatPopupShowsAfterTwoSecondsAndItsTapShowsPopDialog() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        // Before the two virtual seconds pass, only the Unity view and the cover exist; the third
        // child is the float popup's button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, content.getChildCount());
        act(":tap");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HGPopDlg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadHidesCover() {
        act("load");
        // GONE is required here; INVISIBLE would fail.
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).getVisibility());
    }

    @Test
    public void automationRewardsOnlyWhenVideoPlaysToTheEnd() {
        // This is the exact line UnitySendMessage logs for object "AutomationScreenController",
        // method "AutomationFinish" and an empty message, which is why the parentheses are empty.
        String finish = "UnitySendMessage AutomationScreenController.AutomationFinish()";
        act("Automation");
        // "Close" must send nothing and raise no toast. Only "Watch to end" then yields one
        // message and the reward toast.
        act(":no");
        assertEquals(0, logged("Unity", finish));
        assertNull(ShadowToast.getTextOfLatestToast());
        act("Automation");
        act(":yes");
        assertEquals(1, logged("Unity", finish));
        assertEquals(REWARD, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyRewardsWhenVideoPlaysToTheEnd() {
        act("buy");
        act(":yes");
        assertEquals(1, logged("Unity", "UnitySendMessage AreaScreenController.ExeBuy()"));
        assertEquals(REWARD, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingMapAndMarketShowNativeAdAndOtherWordsAreIgnored() {
        // "armory" must open no dialog at all, while each word in the loop opens the native-ad
        // dialog for the raAdArmory slot.
        act("armory");
        assertNull(ShadowDialog.getLatestDialog());
        for (String word : new String[] {"setting", "map", "market"}) {
            // The reset makes each pass see only the dialog its own word opened; otherwise a
            // dialog left from the previous word would satisfy the check.
            ShadowAlertDialog.reset();
            act(word);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("Native ad: raAdArmory", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    @Test
    public void backIsConsumedAndExitFailKeepsActivity() {
        // A return of true shows that Back was consumed instead of closing the activity, and the
        // SDK's exit dialog is asked instead.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, logged("HGSDK", "sdkExit: asking"));
        // ":no" presses "Stay", which answers onExitFail; the dialog must close and the activity
        // must not be finishing.
        act(":no");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesUnityAndSdk() {
        // Clearing matters because setup already logged one "resume"; without it the resume count
        // would be 2.
        ShadowLog.clear();
        app.pause().resume();
        // The product of the four counts is 1 only when each count is exactly 1, so one assertion
        // covers all four.
        assertEquals(1, logged("Unity", "pause") * logged("HGSDK", "sdkPause") * logged("Unity", "resume") * logged("HGSDK", "sdkResume"));
        Intent intent = new Intent("again");
        // newIntent must replace the activity's intent, which is checked by identity.
        app.newIntent(intent);
        assertSame(intent, activity.getIntent());
        app.pause().stop().destroy();
        assertEquals(1, logged("Unity", "quit") * logged("HGSDK", "onDestroy"));
    }

    @Test
    public void inputConfigurationAndFocusReachUnity() {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        // One touch and one hover event must each reach injectEvent exactly once.
        assertEquals(2, logged("Unity", "injectEvent MotionEvent"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        // Key up and ACTION_MULTIPLE for a non-Back key must each be passed to injectEvent.
        assertEquals(2, logged("Unity", "injectEvent KeyEvent"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change must not recreate the activity; the log shows orientation=2
        // because that is ORIENTATION_LANDSCAPE's value.
        app.configurationChange(landscape);
        assertSame(activity, app.get());
        assertEquals(1, logged("Unity", "configurationChanged orientation=2"));
        app.windowFocusChanged(false);
        assertEquals(1, logged("Unity", "windowFocusChanged false"));
    }
}
