// Stand-in for the ad SDK's rewarded-video callback: HGMovie reports through it.
package com.hgsdk.until.ad;

public interface HGMovieCallback {
    void onAdClick();

    void onAdSuccess();

    void onFrequency();

    void onAdFailed();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError();

    void onVideoPlayClose();

    void onLandingPageOpen();

    void onLandingPageClose();
}
