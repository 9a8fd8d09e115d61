/*
 * Handles payment result messages whose what is 1000 by parsing the text in message.obj into a map
 * and branching on its codes. A msg_code other than 100 shows a failure toast. Otherwise
 * pay_status decides the outcome: 102 with a positive price completes the purchase through Billing
 * and MessageSMS and logs an analytics event, and 101 reports failure and puts the hero back in
 * play. Third-party status codes only show a toast. The pending item is read from
 * MessageSMS.SMS_TYPE and SHOP_INDEX, which must be set before the message arrives.
 */
package yc.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.yc.framework.core.YiCaiGameActivity;

import java.util.HashMap;
import java.util.Map;

import yc.game.CGame;
import yc.game.Key;
import yc.game.UI_Mainmenu;
import yc.game.UI_System;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

final class PayResultHandler extends Handler
{

    PayResultHandler()
    {
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The base call runs for every message, but only what 1000 is handled here.
        if (message.what != 1000) return;
        String result = (String) message.obj;
        Map<String, String> params = new HashMap<String, String>();
        // result is a list of key=value pairs joined by '&'
        String[] parts = result.split("&|=");
        for (int i = 0; i < parts.length; i += 2)
            params.put(parts[i], parts[i + 1]);
        // msg_code must be present and numeric, because parseInt(null) throws
        // NumberFormatException.
        int code = Integer.parseInt(params.get("msg_code"));
        switch (code)
        {
            // Only 100 goes on to the status checks below; any other code ends in the failure
            // branch.
            case 100:
                break;

            default:
                Integer.parseInt(params.get("error_code"));
                Toast.makeText(YiCaiGameActivity.instance, "付费失败！", Toast.LENGTH_LONG).show();
                // When the failed item was TYPE_BUYGAME from the function shop, the hero's
                // baseInfo[8] is set to 840 and the game returns to ST_PLAY.
                if ((MessageSMS.SMS_TYPE == MessageSMS.shangchengType_function) && (MessageSMS.SHOP_INDEX == MessageSMS.TYPE_BUYGAME))
                {
                    CGame.curHero.baseInfo[8] = 840;
                    CGame.setState(CGame.ST_PLAY);
                }
                return;
        }
        // pay_status takes priority: when it is present, the third-party block below is never
        // reached, even if 3rdpay_status is also sent.
        if (params.get("pay_status") != null)
        {
            int payStatus = Integer.parseInt(params.get("pay_status"));
            // pay_price is parsed unconditionally, so it must be present whenever pay_status is.
            int price = Integer.parseInt(params.get("pay_price"));
            if (params.get("error_code") != null)
                Integer.parseInt(params.get("error_code"));
            // Price is counted in hundredths and the toast uses integer division, so 600 shows 6
            // and 650 also shows 6.
            if ((payStatus == 102) && (price > 0))
            {
                Toast.makeText(YiCaiGameActivity.instance, 
                        "付费成功" + price / 100 + "元", Toast.LENGTH_LONG).show();
                // sms_value is SUCCEED only while doSMSReslut runs, so that call can see the
                // success, and it is reset to INITIAL straight after.
                Billing.sms_value = Billing.SUCCEED;
                MessageSMS.doSMSReslut(MessageSMS.SMS_TYPE, MessageSMS.SHOP_INDEX);
                Billing.sms_value = Billing.INITIAL;
                // The event is indexed by the same SMS_TYPE and SHOP_INDEX pair, so both must be
                // in range for skyPrice, STR_SMSTIP and smsPrice.
                HashMap<String, String> event = new HashMap<String, String>();
                event.put(String.valueOf(MessageSMS.SMS_TYPE), "PaySuccess");
                event.put("price", MessageSMS.skyPrice[MessageSMS.SMS_TYPE][MessageSMS.SHOP_INDEX]);
                event.put("GoodsInfo", MessageSMS.STR_SMSTIP[MessageSMS.SMS_TYPE][MessageSMS.SHOP_INDEX]);
                event.put(String.valueOf(MessageSMS.smsPrice[MessageSMS.SMS_TYPE][MessageSMS.SHOP_INDEX]), "价格（元）");
                MobclickAgent.onEvent(YiCaiGameActivity.instance, "buygame", event);
            }
            else if (payStatus == 101)
            {
                Toast.makeText(YiCaiGameActivity.instance, "付费失败！", Toast.LENGTH_LONG).show();
                Billing.sms_value = Billing.FAIL;
                Billing.sms_value = Billing.INITIAL;
                if ((MessageSMS.SMS_TYPE == MessageSMS.shangchengType_function) && (MessageSMS.SHOP_INDEX == MessageSMS.TYPE_BUYGAME))
                {
                    CGame.curHero.baseInfo[8] = 840;
                    CGame.setState(CGame.ST_PLAY);
                    return;
                }
                else if ((MessageSMS.SMS_TYPE == MessageSMS.shangchengType_function) && (MessageSMS.SHOP_INDEX == MessageSMS.TYPE_FUHUO))
                {
                    SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
                    Key.initKey();
                    CGame.curHero.clearFlag(16384);
                    CGame.curHero.clearFlag(8192);
                    CGame.oldMP = (short) CGame.curHero.property[5];
                    CGame.oldHP = (short) CGame.curHero.property[3];
                    if (CGame.systemVariates[71] == 0)
                        CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
                    else
                        UI_Mainmenu.option_resumeGame();
                }
                // The TYPE_BUYGAME branch returns before this point, so no PayFail event is sent
                // for it.
                HashMap<String, String> event = new HashMap<String, String>();
                event.put(String.valueOf(MessageSMS.SMS_TYPE), "PayFail");
                event.put("price", MessageSMS.skyPrice[MessageSMS.SMS_TYPE][MessageSMS.SHOP_INDEX]);
                event.put("GoodsInfo", MessageSMS.STR_SMSTIP[MessageSMS.SMS_TYPE][MessageSMS.SHOP_INDEX]);
                MobclickAgent.onEvent(YiCaiGameActivity.instance, "buygame", event);
                return;
            }
            // Any other pay_status shows nothing and changes no state.
            return;
        }
        if (params.get("3rdpay_status") != null)
        {
            // code is reused for the third-party status. 201 and 202 report order submission
            // success and failure, and 203 and 204 report payment success and failure, each only
            // with a toast.
            code = Integer.parseInt(params.get("3rdpay_status"));
            // This is parsed before the code checks, so pay_price is required even for codes that
            // don't display it.
            int price = Integer.parseInt(params.get("pay_price"));
            if (code == 201)
            {
                Toast.makeText(YiCaiGameActivity.instance, 
                        "用户第三方订单提交成功！", Toast.LENGTH_LONG).show();
                return;
            }
            if (code == 203)
            {
                Toast.makeText(YiCaiGameActivity.instance, 
                        "用户第三方付费成功！" + price / 100 + "元", Toast.LENGTH_LONG).show();
                return;
            }
            if (code == 202)
            {
                Toast.makeText(YiCaiGameActivity.instance, 
                        "用户第三方订单提交失败！", Toast.LENGTH_LONG).show();
                return;
            }
            if (code == 204)
            {
                Toast.makeText(YiCaiGameActivity.instance, 
                        "用户第三方付费失败！", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
