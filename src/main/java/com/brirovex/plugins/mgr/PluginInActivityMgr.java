/*
 * Owns the Activity-scoped plugins: the constructor fills the list once through LoadPlugins, which
 * asks createPluginBy for each ID. Each lifecycle method forwards the Activity callback to every
 * stored plugin in list order, casting each to PluginBaseInActivity, so only such plugins may be
 * created here. pay sends a request to the one plugin whose getSdkID equals getSDKIDDefault. The
 * plugins' onCreate has to run before pay, because the no-pay plugin installs its listener there.
 * The Unity activity is only stored and returned here.
 */
package com.brirovex.plugins.mgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brirovex.plugins.base.PluginBase;
import com.brirovex.plugins.base.PluginBaseInActivity;
import com.brirovex.plugins.nopay.PluginInActivityNoPay;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Vector;

public class PluginInActivityMgr extends PluginMgrBase {
	private static String TAG = "PluginInActivityMgr";

	private UnityPlayerActivity mU3DActivity = null;

	public UnityPlayerActivity getU3DActivity() {
		return mU3DActivity;
	}

	public void setU3DActivity(UnityPlayerActivity value) {
		mU3DActivity = value;
	}

    /**
     * 由子类重写，动态返回当前的sdkid默认应该调用的sdkid
     * @return
     */
    public String getSDKIDDefault()
    {
        // Must equal getSdkID of a loaded plugin ("0", the no-pay plugin, is the only one loaded).
        // Otherwise pay() returns its not-found message without calling any plugin.
        return "0";
    }

    public PluginInActivityMgr() {
		// Field initializers have already run, so LoadPlugins sees an empty list; its loaded flag
		// makes any later call return at once.
		LoadPlugins();
	}


	/**
	 * 动态添加所有的sdk---------------参与打包！！！！！！！！！！！！！！
	 * 
	 * @return
	 */
	@Override
	public PluginBase createPluginBy(String sdkID) {
		PluginBase plugin = null;
		// The "0" case falls into default, so any ID, including an unknown one, yields a new
		// no-pay plugin and this method never returns null; a null sdkID makes the string switch
		// throw a NullPointerException.
		switch (sdkID) {
		case "0":// 默认跳过支付
		default:
			plugin = new PluginInActivityNoPay();
			break;
		}
		return plugin;
	}

    /**
     * 使用默认的计费SDK去实现pay逻辑
     *
     * @param payID
     * @param backendID
     * @param price
     * @param productDesc
     * @param productName
     */
    public String pay(String payID, String backendID, int price, String productDesc, String productName)
    {
        // With the default "0", the lookup finds the no-pay plugin, whose getSdkID is also "0",
        // and its reply replaces the preset not-found text; with an ID no plugin reports, the
        // preset text is logged and returned unchanged.
        String sdkid = getSDKIDDefault();
        // The cast fails with a ClassCastException if the matching plugin is not activity-scoped.
        PluginBaseInActivity plugin = (PluginBaseInActivity) getPluginBy(sdkid);
        String result = "默认设定未找到合适计费SDK=" + sdkid;
        if (plugin!=null)
        {
            result = plugin.pay(payID, backendID, price, productDesc, productName);
        }
        Log.w(TAG, result);

        return result;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // This loop shape repeats in every lifecycle method: the null check skips empty slots, and
        // the cast throws if a non-activity plugin was ever added.
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onCreate(activity,savedInstanceState);
        }
    }


    public void onStart(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onStart(activity);
        }
	}


	public void onDestroy(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onDestroy(activity);
        }
	}


	public void onPause(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onPause(activity);
        }
	}


	public void onResume(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onResume(activity);
        }
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
	}


	public void onNewIntent(Activity activity, Intent intent) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onNewIntent(activity, intent);
        }
	}


	public void onStop(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onStop(activity);
        }
	}


	public void onRestart(Activity activity) {
        Vector<PluginBase> plugins = getPlugins();
        for (int i = 0; i < plugins.size(); i++) {
            PluginBaseInActivity plugin = (PluginBaseInActivity) plugins.elementAt(i);
            if (plugin != null)
                plugin.onRestart(activity);
        }
	}
}
