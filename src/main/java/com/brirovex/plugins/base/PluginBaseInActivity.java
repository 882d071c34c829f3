/*
 * Base class for plugins tied to an Activity: every lifecycle hook is an empty default that a
 * manager forwards to, and subclasses must implement pay. A subclass installs a PluginListenerBase
 * through setListener, normally in its onCreate, and saveListener copies one pay request onto that
 * listener together with a generated order ID. pay(other) replays a request recorded on another
 * plugin's listener, so that plugin must have run saveListener first.
 */
package com.brirovex.plugins.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Random;

public abstract class PluginBaseInActivity extends PluginBase {
	private static String TAG = "PluginBaseInActivity";

	private PluginListenerBase mListenerBase = null;

	/**
	 * 需要子类在onCreate中，手动调用设置
	 * 
	 * @param listener
	 */
	public void setListener(PluginListenerBase listener) {
		mListenerBase = listener;
	}

	public PluginListenerBase getListener() {
		return mListenerBase;
	}


	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}


	public void onStart(Activity activity) {
	}


	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}


	public void onStop(Activity activity) {
	}


	/**
	 * 如果active未被清理，则重载时候，会走onRestart函数并不走onCreate
	 * 
	 * @param activity
	 */
	public void onRestart(Activity activity) {
	}


	public void onDestroy(Activity activity) {
	}


	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}


	public void onNewIntent(Activity activity, Intent intent) {
	}


	/**
	 * 由调用者的pay插件参数决定当前执行的插件
	 * 此处去实现pay逻辑
	 * @param payID
	 * @param backendID
	 * @param price
	 * @param productDesc
	 * @param productName
	 */
	public abstract String pay(String payID, String backendID, int price, String productDesc, String productName);

	/**
	 * 根据父pay的参数，来设置监听器的参数
	 * @param payID
	 * @param backendID
	 * @param price
	 * @param productDesc
	 * @param productName
	 */
	public void saveListener(String payID, String backendID, int price, String productDesc, String productName) {
		PluginListenerBase listener = getListener();
		// With no listener installed yet, only a log line is written and nothing is recorded, so a
		// caller reading getListener() afterwards still gets null.
		if (listener == null) {
			Log.d(TAG, "未初始化支付Listener错误！");
			return;
		}

		listener.sender = this;
		listener.payID = payID;
		listener.backendID = backendID;
		// The order ID is the millisecond clock followed by a random 0 to 999 as text, with no
		// padding: clock 12345 and random 7 give "123457", so lengths vary.
		listener.orderID = "" + System.currentTimeMillis() + new Random().nextInt(1000);
		listener.price = price;
		listener.productDesc = productDesc;
		listener.productName = productName;
	}
	public String pay(PluginBaseInActivity other) {
		// Both calls dereference other's listener, so other must have a listener and a recorded
		// request, or a NullPointerException is thrown.
		String backendID = getBackendIDByOther(other);
		PluginListenerBase listener = other.getListener();// 调用者会根据其pay的参数在自己的listener已经设置好了，此处直接取用即可
		return pay(listener.payID, backendID, listener.price, listener.productDesc, listener.productName);
	}

	/**
	 * 孩子重写修改此函数即可 默认是父pay的backendID
	 * @param other
	 * @return
	 */
	public String getBackendIDByOther(PluginBaseInActivity other) {
		// Default reuses the backend ID recorded on the other plugin's listener; overriders get
		// the same other argument.
		return other.getListener().backendID;
	}
}
