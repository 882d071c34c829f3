/*
 * Checks the AppUtil activity and its plugin layer under Robolectric, which builds the application
 * and the activity from the manifest. Most tests start the activity, call one static Call method
 * and read the outcome from the started intents, the shadow package manager or ShadowLog, where
 * the engine's message class and MultiDex write. The manager from AppUtil.getPluginMgr is static
 * and shared, so tests that change it or the default locale undo the change in finally. The tests
 * at the end build managers and plugins by hand, with no activity.
 */
package com.brirovex.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.brirovex.plugins.base.PluginBase;
import com.brirovex.plugins.base.PluginBaseInActivity;
import com.brirovex.plugins.base.PluginListenerBase;
import com.brirovex.plugins.mgr.PluginInActivityMgr;
import com.brirovex.plugins.mgr.PluginMgrBase;
import com.brirovex.plugins.nopay.PluginInActivityNoPay;
import com.brirovex.utils.common.ExchangePropUtilBase;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * One test for each thing the plug-in does, through the application and activity that Robolectric
 * starts from the manifest, then the rules that those rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	/**
	 * The application id; the installed-list, package-info and metadata checks look the package up
	 * by this name.
	 */
	private static final String PKG = "com.brirovex.utils.app";

	/** Records every lifecycle call that the activity manager hands on. */
	static class RecordingPlugin extends PluginBaseInActivity {
		/**
		 * Holds the name of each lifecycle call in the order it arrives.
		 */
		final List<String> calls = new ArrayList<>();
		public String getSdkID() { return "rec"; }
		public void onCreate(Activity a, Bundle b) { calls.add("create"); }
		public void onStart(Activity a) { calls.add("start"); }
		public void onResume(Activity a) { calls.add("resume"); }
		public void onPause(Activity a) { calls.add("pause"); }
		public void onStop(Activity a) { calls.add("stop"); }
		public void onRestart(Activity a) { calls.add("restart"); }
		public void onDestroy(Activity a) { calls.add("destroy"); }
		/**
		 * Appends the request code so the check can tell request 7's result from any other.
		 */
		public void onActivityResult(Activity a, int req, int res, Intent d) { calls.add("result" + req); }
		public void onNewIntent(Activity a, Intent i) { calls.add("intent"); }
		public String pay(String payID, String backendID, int price, String productDesc, String productName) { return null; }
	}

	/**
	 * setup() runs create, start and resume, so the returned activity is already resumed and
	 * registered.
	 */
	private static AppUtil startActivity() {
		return Robolectric.buildActivity(AppUtil.class).setup().get();
	}

	/**
	 * Substring match over every message logged under the tag; false when the tag has no entries.
	 */
	private static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) return true;
		}
		return false;
	}

	private static PluginBaseInActivity noPayPlugin() {
		// Null when no plugin was loaded for "0"; the cast fails if that plugin is not an activity
		// plugin.
		return (PluginBaseInActivity) AppUtil.getPluginMgr().getPluginBy("0");
	}

	// app start
	@Test
	public void appStartInstallsMultiDexAndCreatesNoPayPlugin() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
		assertEquals(PKG, RuntimeEnvironment.getApplication().getPackageName());
		// MultiDex.install logs under its own tag with a message that starts with "MultiDex", so
		// this proves install ran at app start.
		assertTrue(logged("MultiDex", "MultiDex"));
		// The no-pay plugin logs this while the application is created, before any activity
		// exists.
		assertTrue(logged("InAppNoPay", "SDK onAppCreate 初始化+"));
		assertTrue(logged("AppApplication", "App onCreate -"));
	}

	// activity lifecycle
	@Test
	public void everyLifecycleCallReachesEveryPlugin() {
		RecordingPlugin recorder = new RecordingPlugin();
		// The test relies on this being the manager's own list, so adding to it makes the activity
		// forward its calls to the recorder.
		Vector<PluginBase> plugins = AppUtil.getPluginMgr().getPlugins();
		plugins.add(recorder);
		try {
			ActivityController<AppUtil> controller = Robolectric.buildActivity(AppUtil.class).setup();
			AppUtil activity = controller.get();
			// Creating the activity stores it in the manager.
			assertSame(activity, AppUtil.getPluginMgr().getU3DActivity());
			// The no-pay plugin gets its listener during the activity's create.
			assertTrue(noPayPlugin().getListener() != null);
			Intent request = new Intent("pick");
			activity.startActivityForResult(request, 7);
			// Delivers the result for request code 7, which the recorder logs as "result7".
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
			// newIntent gives "intent"; the later stop, restart and resume run a second visible
			// cycle before destroy.
			controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
			// containsAll checks only that each call arrived, not their order or count; the
			// failure message prints what arrived.
			assertTrue(recorder.calls.toString(), recorder.calls.containsAll(List.of("create", "start", "resume",
					"result7", "intent", "pause", "stop", "restart", "destroy")));
		} finally {
			// Without this the recorder would stay in the shared list and receive later tests'
			// calls.
			plugins.remove(recorder);
		}
	}

	// share text
	@Test
	public void shareTextStartsChooserAroundSendIntent() {
		AppUtil activity = startActivity();
		AppUtil.CallShareText(activity, "t", "sub", "txt");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("t", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("txt", send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject argument lands in the send intent's EXTRA_TITLE, not EXTRA_SUBJECT.
		assertEquals("sub", send.getStringExtra(Intent.EXTRA_TITLE));
	}

	// language and country
	@Test
	public void langAndCountryComeFromDefaultLocale() {
		Locale before = Locale.getDefault();
		try {
			// Set before the activity starts so it reads this locale; the finally block restores
			// the old one for later tests.
			Locale.setDefault(new Locale("fr", "CA"));
			AppUtil activity = startActivity();
			assertEquals("fr", AppUtil.CallGetLang(activity));
			assertEquals("CA", AppUtil.CallGetCountry(activity));
		} finally {
			Locale.setDefault(before);
		}
	}

	// installed packages and package info: the game's package is in the installed list, and its info is found there
	@Test
	public void installedPackagesHoldTheGamePackage() {
		AppUtil activity = startActivity();
		boolean found = false;
		for (PackageInfo pi : AppUtil.CallGetPackageUtils(activity).getInstalledPackages(activity)) {
			// The |= keeps found true once the package has matched.
			found |= PKG.equals(pi.packageName);
		}
		assertTrue(found);
		assertEquals("2.3.1", AppUtil.CallGetPkgInfo(activity).versionName);

		// After removal CallGetPkgInfo returns null rather than throwing.
		shadowOf(activity.getPackageManager()).removePackage(PKG);
		assertNull(AppUtil.CallGetPkgInfo(activity));
	}

	// channel
	@Test
	public void channelIsManifestMetaDataAndEmptyWhenAbsent() {
		AppUtil activity = startActivity();
		assertEquals("official", AppUtil.CallGetChannelId(activity));

		// Edits the package manager's own record, so the next lookup sees no metadata and the
		// channel falls back to "".
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.metaData = null;
		assertEquals("", AppUtil.CallGetChannelId(activity));
	}

	// version
	@Test
	public void versionNameAndCodeComeFromManifest() {
		AppUtil activity = startActivity();
		assertEquals("2.3.1", AppUtil.CallGetVersionName(activity));
		// The version code comes back as the manifest's 231.
		assertEquals(231, AppUtil.CallGetVersionCode(activity));
	}

	// pay
	@Test
	public void payReachesNoPayPluginAndSendsOnPayDone() {
		AppUtil activity = startActivity();
		String result = AppUtil.CallPay(activity, "gems_100", "100 Gems", 600, "user-7", "srv-2");
		// The no-pay plugin always answers with its fixed cancel message.
		assertEquals("计费SDK支付默认取消", result);

		PluginListenerBase listener = noPayPlugin().getListener();
		assertEquals("gems_100", listener.payID);
		assertEquals(600, listener.price);
		assertSame(noPayPlugin(), listener.sender);
		// The order ID must be at least 14 digits and nothing else.
		assertTrue(listener.orderID.matches("\\d{14,}"));
		// The engine's message class logs object.method(message), so these three checks read the
		// JSON sent to the game.
		assertTrue(logged("UnityPlayer", "ToolCrossPlatform.OnPayDone("));
		assertTrue(logged("UnityPlayer", "\"OrderId\":\"" + listener.orderID + "\""));
		assertTrue(logged("UnityPlayer", "\"PayPoint\":\"gems_100\""));
	}

	// replay a purchase: the replay takes the other plugin's stored values, and a subclass may swap the backend ID
	@Test
	public void replayPaysAgainWithOtherPluginsValues() {
		AppUtil activity = startActivity();
		AppUtil.CallPay(activity, "gems_100", "100 Gems", 600, "user-7", "srv-2");
		PluginListenerBase stored = noPayPlugin().getListener();

		PluginInActivityNoPay replayer = new PluginInActivityNoPay();
		// onCreate gives the plugin its listener; without it saveListener only logs, as the last
		// test shows.
		replayer.onCreate(activity, null);
		// Paying with another plugin copies that plugin's stored listener values into this one's.
		assertEquals("计费SDK支付默认取消", replayer.pay(noPayPlugin()));
		PluginListenerBase replayed = replayer.getListener();
		assertEquals(stored.payID, replayed.payID);
		assertEquals(stored.backendID, replayed.backendID);
		assertEquals(stored.price, replayed.price);
		assertEquals(stored.productDesc, replayed.productDesc);
		assertEquals(stored.productName, replayed.productName);

		PluginInActivityNoPay swapper = new PluginInActivityNoPay() {
			// The replay takes its backend ID from this hook, here "backend-" plus "gems_100".
			public String getBackendIDByOther(PluginBaseInActivity other) {
				return "backend-" + other.getListener().payID;
			}
		};
		swapper.onCreate(activity, null);
		swapper.pay(noPayPlugin());
		assertEquals("backend-gems_100", swapper.getListener().backendID);
		// Overriding the backend ID leaves the other copied values, such as the price 600, as they
		// were.
		assertEquals(600, swapper.getListener().price);
	}

	// analytics
	@Test
	public void initAnalyticsStartsFlurrySession() {
		AppUtil activity = startActivity();
		AppUtil.CallInitAnalytics(activity, "TESTKEY0000000000000");
		// Runs the work posted to the main looper so the session has started before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FlurryAgent.isSessionActive());
	}

	// exchange code
	@Test
	public void exchangeCodeIsLoggedByBase() {
		// The base class only logs the code; it checks nothing.
		new ExchangePropUtilBase().RunVerifyExchangeCode("CODE-42");
		assertTrue(logged("ExchangePropUtilBase", "兑换中base=CODE-42"));
	}

	// rules of pay: no plugin for the default ID gives the not-found message
	@Test
	public void payWithoutPluginForDefaultIdGivesNotFound() {
		PluginInActivityMgr mgr = new PluginInActivityMgr() {
			public String getSDKIDDefault() {
				// No plugin is ever loaded for "9", so pay has nothing to call and names the
				// missing ID.
				return "9";
			}
		};
		assertEquals("默认设定未找到合适计费SDK=9", mgr.pay("p", "b", 1, "d", "n"));
	}

	// rules of loading: duplicate IDs load once, an ID without plugin is skipped, loading runs once
	@Test
	public void pluginsLoadOncePerId() {
		PluginMgrBase mgr = new PluginMgrBase() {
			public Vector<String> getAllPluginIDs() {
				// "0" twice and "none", for which createPluginBy returns null.
				return new Vector<>(List.of("0", "0", "none"));
			}
			public PluginBase createPluginBy(String sdkID) {
				return "0".equals(sdkID) ? new PluginInActivityNoPay() : null;
			}
		};
		mgr.LoadPlugins();
		// The second call adds nothing, so the count stays 1.
		mgr.LoadPlugins();
		assertEquals(1, mgr.getPlugins().size());
		assertNull(mgr.getPluginBy("none"));
	}

	// rules of saveListener: without a listener it only logs
	@Test
	public void saveListenerWithoutListenerOnlyLogs() {
		// onCreate is never called, so the plugin has no listener.
		PluginInActivityNoPay plugin = new PluginInActivityNoPay();
		plugin.saveListener("p", "b", 1, "d", "n");
		// saveListener returns without making a listener.
		assertNull(plugin.getListener());
		assertTrue(logged("PluginBaseInActivity", "未初始化支付Listener错误！"));
	}
}
