/*
 * Extends the Unity player activity so that each lifecycle callback runs the superclass version
 * first and then goes to one static plugin manager. The static Call methods take an activity
 * argument and cover text sharing, locale and package lookups, channel and version reads, payment
 * forwarding and analytics setup. The channel and version reads log their result and return a
 * fixed default when the package manager query or metadata read throws.
 */
package com.brirovex.utils.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.brirovex.plugins.mgr.PluginInActivityMgr;
import com.brirovex.utils.common.PackageUtils;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Iterator;
import java.util.Locale;

/**
 * 扩展代码：用来接收activity的各个方法
 */
public class AppUtil extends UnityPlayerActivity{

    private static String TAG = "AppUtil";   // log tag

    /**
     * Static, so every instance of this activity and every static caller going through
     * getPluginMgr share one manager.
     */
    private static PluginInActivityMgr pluginMgr = new PluginInActivityMgr();
    public  static PluginInActivityMgr getPluginMgr(){
        return pluginMgr;
    }

    //各个activity方法的回调／生命周期，第一个调用
    @Override
    protected void onCreate(Bundle savedInstanceState){
        Log.w(TAG,"AppUtil onCreate");
        super.onCreate(savedInstanceState);
        // The activity is handed over with setU3DActivity before the manager's onCreate, so it is
        // set before creation is forwarded.
        pluginMgr.setU3DActivity(this);
        pluginMgr.onCreate(this,savedInstanceState);
    }

    //各个activity方法的回调／生命周期，再次激活
    @Override
    protected void onStart(){
        Log.w(TAG,"AppUtil onStart");
        super.onStart();
        pluginMgr.onStart(this);
    }

    //各个activity方法的回调／生命周期，完全退出
    @Override
    protected void onDestroy() {
        Log.w(TAG,"AppUtil onDestroy");
        super.onDestroy();
        pluginMgr.onDestroy(this);
    }

    //各个activity方法的回调／生命周期，最小化／后台
    @Override
    protected void onPause() {
        Log.w(TAG,"AppUtil onPause");
        super.onPause();
        pluginMgr.onPause(this);
    }

    //各个activity方法的回调／生命周期，恢复
    @Override
    protected void onResume() {
        Log.w(TAG,"AppUtil onResume");
        super.onResume();
        pluginMgr.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w(TAG,"AppUtil onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        pluginMgr.onActivityResult(this,requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent){
        Log.w(TAG,"AppUtil onNewIntent");
        super.onNewIntent(intent);
        pluginMgr.onNewIntent(this,intent);
    }

    @Override
    protected void onStop(){
        Log.w(TAG,"AppUtil onStop");
        super.onStop();
        pluginMgr.onStop(this);
    }

    @Override
    protected void onRestart(){
        Log.w(TAG,"AppUtil onRestart");
        super.onRestart();
        pluginMgr.onRestart(this);
    }

    ///// 向上层暴露的接口 /////

    public static void CallShareText(UnityPlayerActivity act, String t, String sub, String txt){
        // The chooser is titled t and sub goes into EXTRA_TITLE, while the subject extra is always
        // the literal "Share".
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
        sendIntent.putExtra(Intent.EXTRA_TITLE, sub);
        // Set on the inner send intent, and the chooser built from it is what gets started.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(Intent.createChooser(sendIntent,t));
    }

    //// util call

    // 获取语言
    public static String CallGetLang(UnityPlayerActivity act){
        // Reads the process default Locale rather than the activity's configuration, so an English
        // (United States) default gives "en".
        String lang = Locale.getDefault().getLanguage();
        Log.w(TAG,"语言="+lang);
        return lang;
    }

    //获取国家区域
    public static String CallGetCountry(UnityPlayerActivity act){
        // Under the same default this gives "US", and it gives an empty string when the locale has
        // no country.
        String country = Locale.getDefault().getCountry();
        Log.w(TAG,"地区="+country);
        return country;
    }

    //获取已安装的包类
    public static PackageUtils CallGetPackageUtils(UnityPlayerActivity act){
        // Returns the shared PackageUtils instance from getInstance instead of building a new one.
        return PackageUtils.getInstance();
    }

    // 游戏的包信息
    public static PackageInfo CallGetPkgInfo(UnityPlayerActivity act){
        // Scans the list from PackageUtils rather than querying this package directly. Returns
        // null when this package is absent from that list.
        // 获取包名
        String pkg_name = act.getPackageName();
        Log.w(TAG,"pkgName="+pkg_name);

        // 从已安装的应用列表获取
        for(Iterator<PackageInfo> it = PackageUtils.getInstance().getInstalledPackages(act).iterator(); it.hasNext();){
            PackageInfo pi = it.next();
            // The name must match exactly, and the loop returns the first PackageInfo that does.
            if (pi.packageName.equals(pkg_name)){
                return pi;
            }
        }
        return null;
    }
    // 读取游戏渠道号
    public static String CallGetChannelId(UnityPlayerActivity act){
        PackageManager pm = act.getPackageManager();
        // 获取包名
        String pkg_name = act.getPackageName();
        String def_channel = "";
        try {
            // meta-data
            ApplicationInfo appInfo = pm.getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null; if DC_CHANNEL is absent, get
            // returns null. Either way toString throws, the catch handles it, and the empty
            // default is returned.
            def_channel =  appInfo.metaData.get("DC_CHANNEL").toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.w(TAG,"渠道号="+def_channel);
        return def_channel;
    }
    public static String CallGetVersionName(UnityPlayerActivity act){
        PackageManager pm = act.getPackageManager();
        // 获取包名
        String pkg_name = act.getPackageName();
        // This value is returned only when getPackageInfo throws; otherwise the manifest
        // versionName replaces it.
        String def_version_name = "1.0.0";
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(pkg_name, PackageManager.GET_CONFIGURATIONS);
            def_version_name = mPackageInfo.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.w(TAG,"游戏版本名="+def_version_name);
        return def_version_name;
    }
    public static int CallGetVersionCode(UnityPlayerActivity act){
        PackageManager pm = act.getPackageManager();
        // 获取包名
        String pkg_name = act.getPackageName();
        // The fallback of 100 applies only when the package lookup throws, in the same way as the
        // version name.
        int def_version_code = 100;
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(pkg_name, PackageManager.GET_CONFIGURATIONS);
            def_version_code = mPackageInfo.versionCode;
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.w(TAG,"游戏版本号="+def_version_code);
        return def_version_code;
    }
    //////// 支付相关
    public static String CallPay(UnityPlayerActivity act,String payid,String productName, int amount,String uid,String serverid) {
        Log.d(TAG, "调用计费" + payid + "/" + productName + "/" + amount +"/"+uid+"/"+serverid );
        // Passes all five arguments to the shared plugin manager unchanged and returns its string
        // result as is.
        return AppUtil.getPluginMgr().pay(payid,productName,amount,uid,serverid);
    }

    //统计

    public static void CallInitAnalytics(UnityPlayerActivity activity,final String apiKey) {
        Log.w(TAG,"初始化统计分析 "+apiKey);
        // Each call builds a new FlurryAgent.Builder with logging enabled and initializes it with
        // the given activity and apiKey.
        new FlurryAgent.Builder()  .withLogEnabled(true).build(activity, apiKey);
    }
}
