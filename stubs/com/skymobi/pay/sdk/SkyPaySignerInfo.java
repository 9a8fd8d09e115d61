/*
 * Stand-in for the SMS billing SDK's order signer (the real SDK is not here). It keeps the fields
 * that Billing sets and SkyPayServer.getSignOrderString joins them; it signs nothing.
 */
package com.skymobi.pay.sdk;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class SkyPaySignerInfo {
	final Map<String, String> fields = new LinkedHashMap<String, String>();

	private void set(String key, String value) {
		fields.put(key, value);
	}

	public void setMerchantPasswd(String value) { set("merchantPasswd", value); }
	public void setMerchantId(String value) { set("merchantId", value); }
	public void setAppId(String value) { set("appId", value); }
	public void setNotifyAddress(String value) { set("notifyAddress", value); }
	public void setAppName(String value) { set("appName", value); }
	public void setAppVersion(String value) { set("appVersion", value); }
	public void setPayType(String value) { set("payType", value); }
	public void setPrice(String value) { set("price", value); }
	public void setOrderId(String value) { set("orderId", value); }

	/** encode: the value holds characters of the order syntax and is URL-encoded. */
	public void setReserved1(String value, boolean encode) { set("reserved1", reserved(value, encode)); }
	public void setReserved2(String value, boolean encode) { set("reserved2", reserved(value, encode)); }
	public void setReserved3(String value, boolean encode) { set("reserved3", reserved(value, encode)); }

	private static String reserved(String value, boolean encode) {
		try {
			return encode ? URLEncoder.encode(value, "UTF-8") : value;
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
