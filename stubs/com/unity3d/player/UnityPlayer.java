package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's engine: there is no game here to receive a message, so it is logged,
 * which shows what would reach the game.
 */
public class UnityPlayer {
    private static String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.w(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
