/*
 * Lets a person drive MainActivity from a terminal. main runs the single test through JUnit. The
 * test hands each trimmed input line to act, drains the main looper, and then prints any new toast
 * and, after "load", whether the cover is shown. MainActivityTest calls the same act, so both send
 * identical commands.
 */
package com.dratavex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity under Robolectric, lets the float popup show, then reads lines
 * from standard input. A line goes to MainActivity.ShowMsg, except ":back" (press Back), ":tap"
 * (tap the float popup), ":yes" and ":no" (press the shown dialog's positive or negative button).
 * End of input closes the activity as the system does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Goes through JUnitCore instead of calling run directly, because RobolectricTestRunner has to
     * build the Android sandbox first; the exit status is 0 only when the test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Echoes every Log call, including those under the Unity and SDK tags, to standard output,
        // so the run shows what each line set off.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the paused main looper by two seconds of virtual time, which is enough for the
        // float popup to be added before any input is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Keeps the current latest toast so that only toasts raised by later lines get printed;
        // the check below compares by identity, not by text.
        Toast toast = ShadowToast.getLatestToast();
        // Child 0 of the content frame is the Unity view and child 1 is the cover, as
        // MainActivityTest asserts; the float popup comes later, at index 2.
        View cover = ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(1);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            act(app.get(), line);
            // Runs whatever the line posted to the main thread, such as dialog clicks and
            // visibility changes, before the output checks read the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (line.equals("load")) {
                System.out.println("cover: " + (cover.isShown() ? "shown" : "hidden"));
            }
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // Ends the lifecycle in the order the system uses, which reaches UnityPlayer.quit and the
        // SDK's onDestroy.
        app.pause().stop().destroy();
    }

    static void act(MainActivity activity, String line) {
        if (line.equals(":back")) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (line.equals(":tap")) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Clicks whichever content child was added last, so it hits the float popup only after
            // that popup exists; earlier it would click the cover.
            content.getChildAt(content.getChildCount() - 1).performClick();
        } else if (line.equals(":yes") || line.equals(":no")) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // If no dialog exists or the latest one is dismissed, the command does nothing;
            // getButton also returns null when the dialog has no such button.
            Button button = dialog == null || !dialog.isShowing() ? null
                    : dialog.getButton(line.equals(":yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
            if (button != null) {
                button.performClick();
            }
        } else {
            // Every other line, "load" included, goes unchanged to ShowMsg as the message text.
            MainActivity.ShowMsg(line);
        }
    }
}
