/*
 * Lists installed packages through the given context's package manager, by way of one instance
 * made when the class loads.
 */
package com.brirovex.utils.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 已安装的包类：one shared instance, handed to the game.
 */
public class PackageUtils {
    private static PackageUtils instance = new PackageUtils();

    public static PackageUtils getInstance(){
        return instance;
    }

    // 获取已安装的应用列表
    public List<PackageInfo> getInstalledPackages(Context context){
        // Flags 0 asks for no optional details in each PackageInfo.
        return context.getPackageManager().getInstalledPackages(0);
    }
}
