// Stand-in for the Skymobi pay SDK: lifecycle calls do nothing, pay() always answers unpaid.
package com.skymobi.sdkproxy;

import android.app.Activity;

public class SdkProxy {
	public static void init(Activity activity) {}
	public static void onCreate(Activity activity) {}
	public static void checkUpdate(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void release(Activity activity) {}
	public static void onDestroy() {}
	public static void pay(Activity activity, PayOrder order, OnPayListener listener) {
		listener.onPayFailure(-1, "未支付: " + order.goodsName + " " + order.price);
	}
}
