package com.brirovex.utils.app;

import com.brirovex.utils.common.ExchangePropUtilBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric starts AppApplication and AppUtil from the manifest, then this plays the
 * game's scripts and calls each of AppUtil's static Call... methods once. Not a test (surefire
 * leaves it out); run it with:
 * mvn -q test -Dtest=GameScriptExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {

	@Test
	public void run() {
		AppUtil act = Robolectric.buildActivity(AppUtil.class).setup().get();
		AppUtil.CallShareText(act, "Share with", "My score", "I scored 42!");
		System.out.println("CallShareText -> " + org.robolectric.Shadows.shadowOf(act).getNextStartedActivity());
		System.out.println("CallGetLang -> " + AppUtil.CallGetLang(act));
		System.out.println("CallGetCountry -> " + AppUtil.CallGetCountry(act));
		System.out.println("CallGetPackageUtils -> " + AppUtil.CallGetPackageUtils(act).getInstalledPackages(act).size() + " packages");
		System.out.println("CallGetPkgInfo -> " + AppUtil.CallGetPkgInfo(act));
		System.out.println("CallGetChannelId -> " + AppUtil.CallGetChannelId(act));
		System.out.println("CallGetVersionName -> " + AppUtil.CallGetVersionName(act));
		System.out.println("CallGetVersionCode -> " + AppUtil.CallGetVersionCode(act));
		System.out.println("CallPay -> " + AppUtil.CallPay(act, "gems_100", "100 Gems", 600, "user-7", "srv-2"));
		AppUtil.CallInitAnalytics(act, "EXAMPLEKEY0000000000");
		System.out.println("CallInitAnalytics -> started");
		new ExchangePropUtilBase().RunVerifyExchangeCode("CODE-42");
	}
}
