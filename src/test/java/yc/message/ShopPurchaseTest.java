/*
 * Buys shop goods through MessageSMS against SkyPayServer, whose answer a test sets or leaves
 * unpaid. Each buy sends the order and then idles so the posted answer reaches the pay handler.
 * The tests check the effects of a paid or unpaid answer: the goods, the bought flags, the save
 * files, the toasts and tips, and the game state. They also cover refusals of goods bought once,
 * the level cap, the order text and a second order sent while the first is paying.
 */
package yc.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.skymobi.pay.sdk.SkyPayServer;
import com.yc.framework.core.AppTestBase;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import yc.game.AchievementRecord;
import yc.game.CGame;
import yc.game.CHero;
import yc.game.UI_System;

public class ShopPurchaseTest extends AppTestBase {
	private static void answerPaid() {
		// A paid answer: with it the purchase is granted, as the first test shows.
		SkyPayServer.getInstance().setAnswerForTest("msg_code=100&pay_status=102");
	}

	private static boolean buy(int row, int column) {
		// True when the order was sent; idling delivers the answer afterwards.
		boolean sent = MessageSMS.sendMessage(row, column);
		idle();
		return sent;
	}

	@Test
	public void paidPurchaseGrantsTheGoodsAndSavesThem() throws Exception {
		answerPaid();
		// Taken first, since the static counters carry over from earlier tests.
		int records = AchievementRecord.personalRecord[8];
		assertTrue(buy(0, 2));
		assertEquals("付费成功4元", ShadowToast.getTextOfLatestToast());
		assertSame(UI_System.shangchengGood[0][2], CGame.curHero.equips.lastElement());
		assertTrue(MessageSMS.hasBuy[0][2]);
		assertEquals("龙胆风牙枪购买成功", CGame.tipToShow);
		assertTrue(CGame.isShowTip);
		assertEquals(records + 1, AchievementRecord.personalRecord[8]);
		assertEquals(Billing.INITIAL, Billing.getResult());
		// The third boolean is hasBuy[0][2], in Record's row-major order.
		DataInputStream flags = new DataInputStream(new FileInputStream(new File(app.getFilesDir(), "RMS_SJF_SMS0")));
		assertFalse(flags.readBoolean());
		assertFalse(flags.readBoolean());
		assertTrue(flags.readBoolean());
		flags.close();
		// A paid buy also saves the hero under slot 0.
		assertTrue(new File(app.getFilesDir(), "RMS_SJL_ROL_HD20").exists());
	}

	@Test
	public void unpaidPurchaseGrantsNothing() {
		int mojin = CGame.totalMojin;
		// With the default unpaid answer nothing changes and no flag file is written.
		assertTrue(buy(2, 0));
		assertEquals("付费失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(mojin, CGame.totalMojin);
		assertFalse(new File(app.getFilesDir(), "RMS_SJF_SMS0").exists());
	}

	@Test
	public void orderCarriesPriceTipAndChannel() {
		assertEquals("yicai", Billing.getChannelId());
		buy(1, 4);
		String order = ShadowLog.getLogsForTag("skymobipay").stream().filter(l -> l.msg.startsWith("mOrderInfo:"))
				.findFirst().get().msg;
		// Item (1,4) costs 600 in the order; orderDesc is its STR_SMSTIP text plus a question, and
		// channelId comes last.
		assertTrue(order.contains("&price=600&"));
		assertTrue(order.contains("&orderDesc=" + MessageSMS.STR_SMSTIP[1][4] + "是否购买？"));
		assertTrue(order.endsWith("&channelId=yicai"));
	}

	@Test
	public void unpaidTrialAndReviveStillPlayOn() {
		CHero hero = CGame.curHero;
		// State 0 first, so that state 4 afterwards shows the purchase path set it even though
		// unpaid.
		CGame.setState((byte) 0);
		buy(2, 7);
		assertEquals(840, hero.baseInfo[8]);
		assertEquals(4, CGame.state);
		assertFalse(MessageSMS.hasBuyGame());

		CGame.cityID = 3;
		CGame.preHeroX = 40;
		CGame.preHeroY = 50;
		hero.x = 7;
		hero.property[CHero.PRO_HP] = 0;
		// With systemVariates[71] at 0, the revive refills HP to 100, moves the hero to preHeroX
		// and preHeroY (40, 50) and plays on.
		CGame.systemVariates[71] = 0;
		CGame.setState((byte) 0);
		buy(2, 5);
		assertEquals(100, hero.property[CHero.PRO_HP]);
		assertEquals(40, hero.x);
		assertEquals(50, hero.y);
		assertEquals(4, CGame.state);

		hero.property[CHero.PRO_HP] = 0;
		CGame.systemVariates[71] = 1;
		// With the variate at 1, HP is still refilled; x was already 40, so this does not show
		// whether the hero moves.
		buy(2, 5);
		assertEquals(100, hero.property[CHero.PRO_HP]);
		assertEquals(40, hero.x);
	}

	@Test
	public void boughtOnceAndMaxLevelAreRefusedRepeatablesAreNot() {
		answerPaid();
		assertTrue(buy(2, 3));
		assertTrue(MessageSMS.hasBuyMohua());
		// Item (2,3) is bought once: the second try returns false and queues the refusal tip.
		assertFalse(buy(2, 3));
		assertEquals("已经购买", CGame.tips.lastElement());

		int money = CGame.totalMoney;
		assertTrue(buy(2, 1));
		assertTrue(buy(2, 1));
		// Item (2,1) can be bought again; two buys add 10000 money in all and never set its flag.
		assertEquals(money + 10000, CGame.totalMoney);
		assertFalse(MessageSMS.hasBuy[2][1]);

		// Five below the cap, so one buy of (2,2) reaches MAX_LEVEL and the next is refused
		// without touching SMS_TYPE.
		CGame.curHero.level = CHero.MAX_LEVEL - 5;
		assertTrue(buy(2, 2));
		assertTrue(CGame.curHero.isMaxLevel());
		MessageSMS.SMS_TYPE = 0;
		assertFalse(buy(2, 2));
		assertEquals("等级已满", CGame.tips.lastElement());
		assertEquals(0, MessageSMS.SMS_TYPE);
	}

	@Test
	public void checkReslutResetsSucceedOnly() {
		Billing.sms_value = Billing.FAIL;
		// FAIL is left alone; only SUCCEED is reset to INITIAL.
		MessageSMS.checkReslut();
		assertEquals(Billing.FAIL, Billing.getResult());
		Billing.sms_value = Billing.SUCCEED;
		MessageSMS.checkReslut();
		assertEquals(Billing.INITIAL, Billing.getResult());
	}

	@Test
	public void failedMessageAndThirdPartyStatusesToast() {
		SkyPayServer.getInstance().setAnswerForTest("msg_code=101&error_code=3");
		buy(2, 7);
		assertEquals("付费失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(840, CGame.curHero.baseInfo[8]);
		assertFalse(MessageSMS.hasBuyGame());

		String[] texts = { "用户第三方订单提交成功！", "用户第三方订单提交失败！", "用户第三方付费成功！2元", "用户第三方付费失败！" };
		// Third-party statuses 201 to 204 each toast their own text in order; the third also
		// carries the price of item (2,0).
		for (int status = 201; status <= 204; status++) {
			SkyPayServer.getInstance().setAnswerForTest("msg_code=100&3rdpay_status=" + status);
			buy(2, 0);
			assertEquals(texts[status - 201], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void secondOrderWhilePayingIsNotInitialised() {
		MessageSMS.sendMessage(2, 0);
		// The first order is still paying, so init leaves the server uninitialised and the second
		// order only toasts; idling then delivers the first order's unpaid answer.
		MessageSMS.sendMessage(2, 1);
		assertEquals("未初始化", ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals("付费失败！", ShadowToast.getTextOfLatestToast());
	}
}
