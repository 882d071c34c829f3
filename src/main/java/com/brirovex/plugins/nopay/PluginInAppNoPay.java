/*
 * Application-scoped no-pay plugin with ID "0", the in-app manager's only loaded ID; it sets up no
 * billing SDK and only logs on app creation.
 */
package com.brirovex.plugins.nopay;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brirovex.plugins.base.PluginBaseInApp;

public class PluginInAppNoPay extends PluginBaseInApp {
    private static String TAG = "InAppNoPay";


    public String getSdkID() {
        return "0";
    }


    public void onAppAttachBaseContext(Context base) {
    }
    public void onAppCreate(Application app) {
        Log.w(TAG, "SDK onAppCreate 初始化+");

        Log.w(TAG, "SDK onAppCreate 初始化-");
    }
}
