// Stand-in for the Skymobi pay SDK's order: keeps the goods and the price.
package com.skymobi.sdkproxy;

public class PayOrder {
	final String goodsName;
	final int price;

	public PayOrder(String goodsName, int price, String orderId, String goodsDescribe, String extra) {
		this.goodsName = goodsName;
		this.price = price;
	}
}
