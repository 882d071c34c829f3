package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's engine activity, which is not rebuilt and no registry serves: a plain
 * Activity, so AppUtil's lifecycle overrides and their super calls run.
 */
public class UnityPlayerActivity extends Activity {
}
