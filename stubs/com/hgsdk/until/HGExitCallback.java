// Stand-in for the ad SDK's exit callback: HGSDK.sdkExit answers through it.
package com.hgsdk.until;

public interface HGExitCallback {
    void onExitSuccess();

    void onExitFail();
}
