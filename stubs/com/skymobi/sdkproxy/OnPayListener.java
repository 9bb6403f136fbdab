// Stand-in for the Skymobi pay SDK's listener.
package com.skymobi.sdkproxy;

public interface OnPayListener {
	void onPayFailure(int code, String message);

	void onPaySuccess(PayOrder order);
}
