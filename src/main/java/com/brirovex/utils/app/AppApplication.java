/*
 * Gives the application one static plugin manager. It receives the base context after multidex is
 * installed, and the created application after the framework's onCreate has run.
 */
package com.brirovex.utils.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.brirovex.plugins.mgr.PluginInAppMgr;

public class AppApplication extends Application{

    private static String TAG = "AppApplication";
    private static PluginInAppMgr pluginMgr = new PluginInAppMgr();
    public  static PluginInAppMgr getPluginMgr(){
        return pluginMgr;
    }

	@Override
    protected void attachBaseContext(Context base) {
        Log.d(TAG,"App attachBaseContext +");
        super.attachBaseContext(base);
        //initialize the Multidex support
        MultiDex.install(this);
        // Called after MultiDex.install so that classes in secondary dex files can load while the
        // manager handles the context.
        pluginMgr.onAppAttachBaseContext(base);
        Log.d(TAG,"App attachBaseContext -");
    }

    @Override
    public void onCreate(){
        Log.d(TAG,"App onCreate +");
        // A failure in super.onCreate is only logged, so the plugin manager still receives
        // onAppCreate.
        try {
            super.onCreate();
        }catch (Exception e){
            Log.d(TAG,"App 初始化错误：");
            e.printStackTrace();
        }

        pluginMgr.onAppCreate(this);
        Log.d(TAG,"App onCreate -");

    }

}
