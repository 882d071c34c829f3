/*
 * Base for application-scoped plugins, with empty attach and app-creation hooks that subclasses
 * override.
 */
package com.brirovex.plugins.base;

import android.app.Application;
import android.content.Context;

public abstract class PluginBaseInApp extends PluginBase {
    private static String TAG = "PluginBaseInApp";

    public void onAppAttachBaseContext(Context base) {
    }


    public void onAppCreate(Application app) {
    }
}
