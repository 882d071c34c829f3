package com.brirovex.plugins.base;

/**
 * Base of every plugin. A manager keeps one plugin per getSdkID.
 */
public abstract class PluginBase {

	public abstract String getSdkID();
}
