/*
 * Adds nothing to UnityPlayer; its one constructor only hands the given context to the superclass.
 */
package com.dratavex.pro;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

// The game's own Unity player view, created by MainActivity.onCreate as its content.
public class CUnityPlayer extends UnityPlayer {

    public CUnityPlayer(Context context) {
        super(context);
    }
}
