/*
 * Starts an SMS payment through the SkyPayServer SDK and exposes the payment status as a static
 * byte. sendSKYMessage creates a new PayResultHandler and initialises the server with it. It then
 * signs an order built from fixed merchant settings plus the caller's price, appends method,
 * system, description and channel parameters, and launches the payment screen on
 * YiCaiGameActivity.billingActivity. All state is static, so each call replaces the previous
 * callback, server reference and order string. getResult returns sms_value, which nothing in this
 * class changes after it starts at INITIAL.
 */
package yc.message;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;
import com.yc.framework.core.YiCaiGameActivity;

/**
 *<strong>功能：</strong>计费控制类[斯凯]
 */
public class Billing {
	/** 斯凯计费 */
	private static SkyPayServer skyPayServer = null;
	/** 提示框 */
	private static TextView tipView = null;
	/** 付费回调接口 */
	private static PayResultHandler payCallback = null;
	/** 确认按钮 */
	private static Button actionButton = null;
	/** 订单信息 */
	private static String orderInfo = null;
	/**
	 * Parameter names of the order string; payMethod, systemId, productName, orderDesc and
	 * channelId are the same keys that sendSKYMessage writes literally into orderInfo.
	 */
	public static final String ORDER_INFO_TOKEN = "token";
	public static final String ORDER_INFO_PORTAL_ID = "portalId";
	public static final String ORDER_INFO_CHANNEL_ID = "channelId";
	public static final String ORDER_INFO_SYSTEM_ID = "systemId";
	public static final String ORDER_INFO_PAY_METHOD = "payMethod";
	public static final String ORDER_INFO_PRODUCT_NAME = "productName";
	public static final String ORDER_INFO_ORDER_DESC = "orderDesc";
	public static final String ORDER_INFO_SKY_ID = "skyId";
	public static final String ORDER_INFO_CARD_TYPE_INDEX = "cardTypeIndex";
	public static final String STRING_CHARGE_STATUS = "3rdpay_status";
	public static final String STRING_PAY_STATUS = "pay_status";
	public static final String STRING_MSG_CODE = "msg_code";
	public static final String STRING_PAY_PRICE = "pay_price";
	public static final String STRING_ERROR_CODE = "error_code";
	//**********要提供的结果类型*********
	//未开始
	public static final byte INITIAL = 0;
	//正在进行中
	public static final byte DEALWITH = 50;
	//成功
	public static final byte SUCCEED = 100;
	//失败
	public static final byte FAIL = -1;

	/**
	 * Current payment status, one of the four constants above; it starts at INITIAL, and
	 * MessageSMS.checkReslut puts it back to INITIAL after a SUCCEED.
	 */
	public static byte sms_value = INITIAL;

	public static byte getResult(){
		return sms_value;
	}
	/**
	 * 获取渠道ID
	 */
	public static String getChannelId(){
		// Fallback returned when the package lookup throws NameNotFoundException.
		String result="pelbezo";
		try {
			ApplicationInfo appInfo = YiCaiGameActivity.billingActivity.getPackageManager().getApplicationInfo(YiCaiGameActivity.billingActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getString gives null when the UMENG_CHANNEL entry is absent, which is why
			// sendSKYMessage checks for null before appending the channel.
			result =appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 计费申请
	 * @param activity
	 */
	public static void sendSKYMessage(final Activity activity,String price,String desc) {
        //设计回调
        payCallback = new PayResultHandler();

        //获取SkyPayServer的实例对象，完成计费管理
        skyPayServer = SkyPayServer.getInstance();

        //初始化计费管理器
        int ret = skyPayServer.init(payCallback);
        // The init result is only logged; the method goes on to sign and pay even when init
        // returned 1 or -1.
        if (ret == 0) {
            Log.i("skymobipay", "斯凯付费实例初始化成功!");
        }else if (ret == 1) {
        	Log.i("skymobipay", "初始化失败！服务正处于付费状态！");
        }else if (ret == -1) {
        	Log.i("skymobipay", "初始化失败！传入参数为空！");
        }
        
        // The order id is the milliseconds since boot as a decimal string, e.g. 123456789 becomes
        // "123456789".
        String cardOrderId = "" + SystemClock.elapsedRealtime();

        // The price arrives as a numeric string; MessageSMS passes skyPrice entries such as "200",
        // each 100 times the smsPrice figure at the same position.
        SkyPaySignerInfo signerInfo = new SkyPaySignerInfo();

        //设置商户密码
        signerInfo.setMerchantPasswd("YOUR_MERCHANT_PASSWORD");
        //设置商户id
        signerInfo.setMerchantId("YOUR_MERCHANT_ID");
        //设置应用id
        signerInfo.setAppId("YOUR_APP_ID");
        //设置计费回调地址
        signerInfo.setNotifyAddress("");
        //设置应用名称
        signerInfo.setAppName("楚汉传奇");
        //设置应用版本
        signerInfo.setAppVersion("3000");

        //设置支付方式
        signerInfo.setPayType("0");
        //设置应用计费价格
        signerInfo.setPrice(price);//数字字符串
        //设置订单标识
        signerInfo.setOrderId(cardOrderId);
        //设置保留字段1
        signerInfo.setReserved1("1", false);
        //设置保留字段2
        signerInfo.setReserved2("2", false);
        //设置保留字段3
        signerInfo.setReserved3("1|=2/3", true);

        //获取签名后的订单信息
        String signOrderInfo = skyPayServer.getSignOrderString(signerInfo);
        Log.i("skymobipay", "signOrderInfo:" + signOrderInfo);
        // The signed fields follow the fixed payMethod and systemId pair, so orderInfo reads
        // payMethod=sms&systemId=...&<signed fields>, and later parameters are appended after
        // them.
        orderInfo = "payMethod=sms&systemId=YOUR_SYSTEM_ID&" + signOrderInfo;
        //支付渠道为3rd，恒走订单描述分支
        if("3rd".equals("sms")){
        	orderInfo = orderInfo + "&productName=金豆&orderDesc="+"第三方支付描述";//订单描述,有第三方支付
        }else{
        	// The description is the caller's text followed by the question 是否购买？, so a tip from
        	// MessageSMS.STR_SMSTIP ends up as that tip plus the suffix.
        	String orderDesc = desc+"是否购买？";
        	orderInfo = orderInfo + "&orderDesc=" + orderDesc;//订单描述,有第三方支付
        }
        String channelId = getChannelId();
        if(channelId!=null){
        	orderInfo = orderInfo + "&channelId=" + channelId;//渠道参数
        }
        Log.i("skymobipay", "mOrderInfo:" + orderInfo);
        // The payment screen is launched on billingActivity, not on the activity argument, which
        // is used only for the toast when payRet is 2.
        int payRet = skyPayServer.startActivityAndPay(YiCaiGameActivity.billingActivity, orderInfo);
        Log.i("skymobipay", "payRet:" + payRet);
        // A return of 0 only reports that the call was accepted; this method returns nothing to
        // its caller in any case.
        if (payRet == 0) {
        	Log.i("skymobipay", "斯凯付费接口调用成功!");
        }else if (payRet == 2) {
        	Log.i("skymobipay", "未初始化!");
        	Toast.makeText(activity, "未初始化", Toast.LENGTH_LONG).show();
        }else if (payRet == -1) {
        	Log.i("skymobipay", "传入参数有误!");
        }else if (payRet == 1) {
        	Log.i("skymobipay", "服务正处于付费状态!");
        }
    }
}
