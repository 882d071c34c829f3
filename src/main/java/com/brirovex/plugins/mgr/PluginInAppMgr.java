/*
 * Builds the application-scoped plugin list once in its constructor and forwards the attach and
 * app-create callbacks to each plugin in list order. Every ID maps to the no-pay app plugin, and
 * each stored plugin is cast to PluginBaseInApp, so only that kind may be created here.
 */
package com.brirovex.plugins.mgr;

import android.content.Context;

import com.brirovex.plugins.base.PluginBase;
import com.brirovex.plugins.base.PluginBaseInApp;
import com.brirovex.plugins.nopay.PluginInAppNoPay;
import com.brirovex.utils.app.AppApplication;

import java.util.Vector;

public class PluginInAppMgr extends PluginMgrBase {

    private static String TAG = "PluginInAppMgr";

    public PluginInAppMgr() {
        LoadPlugins();
    }

    /**
     * 动态添加所有的sdk---------------参与打包！！！！！！！！！！！！！！
     *
     * @return
     */
    @Override
    public PluginBase createPluginBy(String sdkID) {
        PluginBase pluginBase = null;
        // The "0" case falls into default, so any ID returns a new no-pay app plugin and null is
        // never returned.
        switch (sdkID) {
        case "0":
        default:
            pluginBase = new PluginInAppNoPay();
            break;
        }
        return pluginBase;
    }

    public void onAppAttachBaseContext(Context base) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInApp plugin = (PluginBaseInApp) plugins.elementAt(i);
            if (plugin != null)
                plugin.onAppAttachBaseContext(base);
        }
    }


    /**
     * The AppApplication is handed on as the Application each plugin's onAppCreate takes.
     */
    public void onAppCreate(AppApplication application) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInApp plugin = (PluginBaseInApp) plugins.elementAt(i);
            if (plugin != null)
                plugin.onAppCreate(application);
        }
    }
}
