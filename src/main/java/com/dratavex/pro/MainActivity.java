/*
 * Hosts a Unity player as the activity's content and lays a black splash overlay with a centered
 * image over it. A floating popup is shown two seconds after creation. Input, focus, configuration
 * and lifecycle events are forwarded to the player and to the HGSDK pause, resume and exit hooks.
 * Unity scripts call the static ShowMsg with a command string, which hides the splash or starts a
 * video or native ad on the UI thread; a completed video sends a message back into the Unity
 * scene. The static m_activity and exeAd are set in onCreate, so ShowMsg must not run before it.
 */
package com.dratavex.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hgsdk.floatview.FloatPopup;
import com.hgsdk.floatview.HGPopDlg;
import com.hgsdk.floatview.Util;
import com.hgsdk.until.HGExeAd;
import com.hgsdk.until.HGExitCallback;
import com.hgsdk.until.HGSDK;
import com.hgsdk.until.ad.HGMovie;
import com.hgsdk.until.ad.HGMovieCallback;
import com.obreria.nativeload.vivo.R;
import com.obreria.nativeload.vivo.NativeLoader;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity implements FloatPopup.OnClickListener {

    protected UnityPlayer mUnityPlayer;
    /**
     * Static handle used by ShowMsg and the exit callback, which have no instance of their own; it
     * is assigned in onCreate and not cleared here, so it holds the last created activity.
     */
    private static MainActivity m_activity = null;
    /**
     * Splash overlay built by initUI; ShowMsg("load") hides it.
     */
    private RelativeLayout rl;
    /**
     * Static so ShowMsg can reach it; created in onCreate with the number from NativeLoader.getNum
     * and released in onDestroy.
     */
    static HGExeAd exeAd;
    private boolean ifFirst = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events are injected directly here; down and up events continue
        // through normal dispatch and reach onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new CUnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        m_activity = this;
        // getNum returns 0 when the native library cannot be loaded, and that 0 is passed to init
        // unchanged.
        int num = NativeLoader.getNum();
        exeAd = new HGExeAd();
        exeAd.init(this, num);

        // initUI uses addContentView after setContentView, so the splash sits above the player
        // until ShowMsg("load") hides it.
        initUI();
        initPopup();
    }


    private void initPopup() {
        Util.setContext(this);
        // The Handler is created on the main thread, so the popup is shown on the UI thread two
        // seconds later, after Util has received the context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatPopup.getInstance().show();
            }
        }, 2000);
    }

    @Override
    public void onXfqClick() {
        HGPopDlg hgPopDlg = new HGPopDlg(this);
        hgPopDlg.show();
    }

    private void initUI() {
        rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setBackgroundColor(Color.BLACK);
        rl.setLayoutParams(lp);

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.hg_fm);
        // Scaled to 80% on both axes, so the black background shows around the image.
        iv.setScaleX(0.8f);
        iv.setScaleY(0.8f);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.gravity = Gravity.CENTER;
        rl.addView(iv, lp2);

        addContentView(rl, lp);
    }


    @Override
    protected void onDestroy() {
        // The player quits before super.onDestroy; the ad helper is released afterwards, with a
        // null check because exeAd is static.
        mUnityPlayer.quit();
        super.onDestroy();
        if (exeAd != null) {
            exeAd.onDestroy();
        }

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up, including the back key, goes to the player, and its result is returned.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the newest intent so later getIntent calls see it instead of the launch intent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player and HGSDK are paused after the framework's onPause and resumed after its
        // onResume, keeping them in step with the activity.
        mUnityPlayer.pause();
        HGSDK.sdkPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        HGSDK.sdkResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. HGSDK decides: on success the activity finishes and the
        // process exits with status 0; on failure nothing happens and the game keeps running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HGSDK.sdkExit(m_activity, new HGExitCallback() {
                @Override
                public void onExitSuccess() {
                    m_activity.finish();
                    System.exit(0);
                }

                @Override
                public void onExitFail() {

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    /**
     * Entry point for Unity scripts. Each known command is posted to the UI thread, and unknown
     * strings do nothing. A null str throws NullPointerException at the first equals. "setting",
     * "map" and "market" all perform the same native ad load with exeAd.raAdArmory.
     */
    public static void ShowMsg(String str) {
        if (str.equals("load")) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m_activity.rl.setVisibility(View.GONE);
                }
            });
        } else if (str.equals("Automation")) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new HGMovie per request. Only onVideoPlayComplete acts, so a failed,
                    // errored or closed video grants nothing to the game.
                    HGMovie hgMovie = new HGMovie();
                    hgMovie.create(m_activity, new HGMovieCallback() {
                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdSuccess() {

                        }

                        @Override
                        public void onFrequency() {

                        }

                        @Override
                        public void onAdFailed() {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayComplete() {
                            m_activity.AutomationFinish();
                        }

                        @Override
                        public void onVideoPlayError() {

                        }

                        @Override
                        public void onVideoPlayClose() {

                        }

                        @Override
                        public void onLandingPageOpen() {

                        }

                        @Override
                        public void onLandingPageClose() {

                        }
                    });
                }
            });

        } else if (str.equals("buy")) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as "Automation", but a completed video calls exeBuy instead.
                    HGMovie hgMovie = new HGMovie();
                    hgMovie.create(m_activity, new HGMovieCallback() {
                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdSuccess() {

                        }

                        @Override
                        public void onFrequency() {

                        }

                        @Override
                        public void onAdFailed() {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayComplete() {
                            m_activity.exeBuy();
                        }

                        @Override
                        public void onVideoPlayError() {

                        }

                        @Override
                        public void onVideoPlayClose() {

                        }

                        @Override
                        public void onLandingPageOpen() {

                        }

                        @Override
                        public void onLandingPageClose() {

                        }
                    });
                }
            });

        } else if (str.equals("setting")) {

            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exeAd.loadNative(exeAd.raAdArmory);
                }
            });

        } else if (str.equals("map")) {

            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exeAd.loadNative(exeAd.raAdArmory);
                }
            });
        } else if (str.equals("market")) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exeAd.loadNative(exeAd.raAdArmory);
                }
            });
        }
    }

    //通知游戏脚本广告播放完毕
    public void AutomationFinish() {
        // Sends AutomationFinish with an empty argument to the AutomationScreenController object,
        // then shows a long toast on the activity saying the reward was claimed.
        UnityPlayer.UnitySendMessage("AutomationScreenController", "AutomationFinish", "");
        Toast.makeText(m_activity, "奖励领取成功!", Toast.LENGTH_LONG).show();
    }

    public void exeBuy() {
        // Same as AutomationFinish but targets AreaScreenController's ExeBuy, with the same reward
        // toast.
        UnityPlayer.UnitySendMessage("AreaScreenController", "ExeBuy", "");
        Toast.makeText(m_activity, "奖励领取成功!", Toast.LENGTH_LONG).show();
    }

}
