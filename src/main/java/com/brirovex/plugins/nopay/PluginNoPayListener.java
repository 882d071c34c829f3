package com.brirovex.plugins.nopay;

import com.brirovex.plugins.base.PluginListenerBase;

/**
 * Listener of the no-pay plugin (SDK ID "0").
 */
public class PluginNoPayListener extends PluginListenerBase {
}
