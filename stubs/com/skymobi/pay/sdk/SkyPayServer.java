/*
 * Stand-in for the SMS billing SDK's pay server (the real SDK, its pay screen and the SMS it sends
 * are not here). It keeps the return codes Billing logs and answers the handler given to init with a
 * Message of what 1000 once the main looper runs. Its answer is always unpaid; only a test's own
 * call to setAnswerForTest changes it.
 */
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

public class SkyPayServer {
	public static final int MSG_WHAT_TO_APP = 1000;
	private static final String UNPAID = "msg_code=100&pay_status=101";
	private static SkyPayServer instance;
	private Handler handler;
	private boolean paying;
	private String answer = UNPAID;

	public static synchronized SkyPayServer getInstance() {
		if (instance == null)
			instance = new SkyPayServer();
		return instance;
	}

	/** 0 done, -1 no handler, 1 a payment is still running: the server is then left uninitialised. */
	public int init(Handler payHandler) {
		if (payHandler == null)
			return -1;
		if (paying) {
			handler = null;
			return 1;
		}
		handler = payHandler;
		return 0;
	}

	/** The signer's fields as key=value pairs joined by '&'. */
	public String getSignOrderString(SkyPaySignerInfo info) {
		StringBuilder order = new StringBuilder();
		for (java.util.Map.Entry<String, String> field : info.fields.entrySet()) {
			if (order.length() > 0)
				order.append('&');
			order.append(field.getKey()).append('=').append(field.getValue());
		}
		return order.toString();
	}

	/** 0 sent, 2 not initialised, -1 no activity or order, 1 a payment is still running. */
	public int startActivityAndPay(Activity activity, String orderInfo) {
		if (handler == null)
			return 2;
		if (activity == null || orderInfo == null || orderInfo.length() == 0)
			return -1;
		if (paying)
			return 1;
		String price = "0";
		for (String pair : orderInfo.split("&"))
			if (pair.startsWith("price="))
				price = pair.substring("price=".length());
		final String result = answer + "&pay_price=" + price;
		paying = true;
		final Handler target = handler;
		target.post(new Runnable() {
			public void run() {
				paying = false;
				target.sendMessage(target.obtainMessage(MSG_WHAT_TO_APP, result));
			}
		});
		return 0;
	}

	/** For tests only: the answer's fields before pay_price, e.g. "msg_code=100&pay_status=102". */
	public void setAnswerForTest(String fields) {
		answer = fields == null ? UNPAID : fields;
	}
}
