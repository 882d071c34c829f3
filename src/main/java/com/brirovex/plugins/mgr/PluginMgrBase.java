/*
 * Keeps an ordered list of plugins, each found by the ID its getSdkID reports, and fills it only
 * once. LoadPlugins takes the IDs from getAllPluginIDs and passes each to addPayPlugin, which
 * skips IDs already present and asks the subclass's createPluginBy for the rest. getPluginBy is a
 * linear search returning the first match or null.
 */
package com.brirovex.plugins.mgr;

import android.util.Log;

import com.brirovex.plugins.base.PluginBase;

import java.util.Vector;

public abstract class PluginMgrBase {
    private static String TAG = "PluginMgrBase";

    private Vector<PluginBase> mPluginList = new Vector<PluginBase>();
    private boolean mIsLoaded = false;

    public Vector<PluginBase> getPlugins() {
        return this.mPluginList;
    }

    public boolean isLoaded() {
        return this.mIsLoaded;
    }

    public void setIsLoaded(boolean bool) {
        this.mIsLoaded = bool;
    }

    public PluginMgrBase() {
    }

    public void LoadPlugins() {
        if (this.isLoaded())
            return;
        // The flag is set before loading, so a second call, even one made while loading runs,
        // returns at once.
        setIsLoaded(true);

        Vector<String> payIDs = getAllPluginIDs();
        for (int i = 0; i < payIDs.size(); i++) {
            addPayPlugin(payIDs.elementAt(i));
        }

    }

    public abstract PluginBase createPluginBy(String sdkID);

    /**
     * 动态添加所有的sdk---------------参与打包！！！！！！！！！！！！！！
     *
     * @return
     */
    public Vector<String> getAllPluginIDs() {
        Vector<String> result = new Vector<String>();

        // "0" is the only ID listed, so each manager loads one plugin unless a subclass overrides
        // this.
        result.add("0");

        Log.w(TAG, "加载所有计费插件=" + result.size());
        return result;
    }


    public PluginBase getPluginBy(String sdkID) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBase plugin = plugins.elementAt(i);
            if (plugin != null) {
                // A null sdkID matches nothing and the method returns null; a plugin whose
                // getSdkID returns null throws a NullPointerException here.
                if (plugin.getSdkID().equals(sdkID)) {
                    return plugin;
                }
            }
        }
        return null;
    }

    private void addPayPlugin(String sdkID) {
        // The duplicate check uses each plugin's own getSdkID, not the requested ID: if IDs "0"
        // and "1" were listed, the activity manager would create two no-pay plugins, since no
        // plugin reports "1".
        if (getPluginBy(sdkID) != null) {
            Log.w(TAG, "跳过重复计费SDK ID=" + sdkID);
            return;
        }

        Vector<PluginBase> plugins = getPlugins();
        PluginBase plugin = createPluginBy(sdkID);
        if (plugin != null) {
            Log.w(TAG, "增加计费SDK ID=" + sdkID);
            plugins.add(plugin);
        } else {
            Log.w(TAG, "未找到合适计费SDK ID=" + sdkID);
        }
    }
}
