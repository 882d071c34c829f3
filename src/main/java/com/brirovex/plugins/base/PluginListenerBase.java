/*
 * Holds the arguments of one pay call and the plugin that sent it; every field starts null or
 * zero.
 */
package com.brirovex.plugins.base;

/**
 * 支付监听器：保存一次pay的参数，由saveListener填写
 */
public class PluginListenerBase {
	public PluginBaseInActivity sender = null;
	public String payID = null;
	public String backendID = null;
	public String orderID = null;
	public int price = 0;
	public String productDesc = null;
	public String productName = null;
}
