package android.support.multidex;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the support library's MultiDex. On API 21 and up, the only levels Robolectric
 * runs, the platform loads every dex file itself, so install has nothing left to do. The served
 * library throws under Robolectric, as it judges the VM by the host JVM's java.vm.version.
 */
public final class MultiDex {
    private static String TAG = "MultiDex";

    public static void install(Context context) {
        Log.i(TAG, "MultiDex.install: 平台已自行加载全部 dex 文件，无需安装");
    }
}
