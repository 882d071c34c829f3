/*
 * Activity plugin that does no billing. onCreate installs a PluginNoPayListener; pay records the
 * request on it, builds a JSON reply and sends it straight to Unity's OnPayDone method on the
 * ToolCrossPlatform object. The other lifecycle hooks do nothing.
 */
package com.brirovex.plugins.nopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brirovex.plugins.base.PluginBaseInActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class PluginInActivityNoPay extends PluginBaseInActivity {
	private static String TAG = "InActivityNoPay";


	public String getSdkID() {
		// "0" matches both the activity manager's default SDK ID and the only loaded ID, so pay
		// requests reach this plugin.
		return "0";
	}


	/**
	 * 只设置监听器，不初始化任何计费SDK
	 * @param activity
	 * @param savedInstanceState
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		Log.w(TAG, "SDK onCreate 初始化+");
		// pay relies on this listener; calling pay without it aborts the JSON at OrderId and sends
		// a reply holding only PayPoint and PayResult.
		setListener(new PluginNoPayListener());
		Log.w(TAG, "SDK onCreate 初始化-");
	}


	public void onStart(Activity activity) {
	}


	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}


	public void onStop(Activity activity) {
	}


	public void onRestart(Activity activity) {
	}


	public void onDestroy(Activity activity) {
	}


	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}


	public void onNewIntent(Activity activity, Intent intent) {
	}

    /**
     * 不调用计费SDK，直接告知Unity支付结果
     *
     * @param payID 计费点ID
     * @param backendID
     * @param price
     * @param productDesc
     * @param productName
     */
    public String pay(String payID, String backendID, int price, String productDesc, String productName) {

        saveListener(payID, backendID, price, productDesc, productName);
        // 回传字段：PayPoint 计费点ID，PayResult 计费结果，OrderId 订单号，IabData 与 IabSignature 留空
        JSONObject result = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a null payID gives a reply with no
            // PayPoint field.
            result.putOpt("PayPoint", payID);
            result.putOpt("PayResult", 2);
            result.putOpt("OrderId", getListener().orderID);
            result.putOpt("IabData", "");
            result.putOpt("IabSignature", "");
        }catch(Exception e)
        {
            // Any exception is only printed, and whatever fields were already put are still sent.
            e.printStackTrace();
        }

        // Unity is told the outcome before the return string reaches the manager, which logs it.
        UnityPlayer.UnitySendMessage( "ToolCrossPlatform", "OnPayDone", result.toString());
        return "计费SDK支付默认取消";
    }
}
