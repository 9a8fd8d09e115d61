/*
 * Maps in-game shop purchases to paid SMS orders and applies a purchase through doSMSReslut. Items
 * are addressed by a row (weapon, armour or function shop) and a column, and every table here is
 * indexed that way, with rows of 5, 5 and 8 entries. sendMessage checks the level cap and the
 * bought flag, records the row and column in SMS_TYPE and SHOP_INDEX, and hands the price and tip
 * to Billing.sendSKYMessage. doSMSReslut grants the goods, marks one-time items as bought, shows
 * the success text and saves records; checkReslut clears a SUCCEED status in Billing.
 */
package yc.message;

import com.yc.framework.core.YiCaiGameActivity;

import yc.game.AchievementRecord;
import yc.game.CGame;
import yc.game.CGoods;
import yc.game.Key;
import yc.game.Record;
import yc.game.UI_System;
import yc.soundmanager.SoundManage;

public class MessageSMS {
	/** Columns of the armour row; TYPE_WEAPON1 to TYPE_WEAPON5 are those of the spear row. */
	public static final  int	TYPE_LORICAE1		= 0;
	public static final  int	TYPE_LORICAE2		= 1;
	public static final  int	TYPE_LORICAE3		= 2;
	public static final  int	TYPE_LORICAE4		= 3;
	public static final  int	TYPE_LORICAE5		= 4;
	public static final  int	TYPE_WEAPON1		= 0;
	public static final  int	TYPE_WEAPON2		= 1;
	public static final  int	TYPE_WEAPON3		= 2;
	public static final  int	TYPE_WEAPON4		= 3;
	public static final  int	TYPE_WEAPON5		= 4;
	/** 玄铁晶石 */
	public static final  int	TYPE_XUANTIE		= 0;
	/** 金币，等级 */
	public static final  int	TYPE_MONEY			= 1;
	/** Column 2 of the function row ("连升5级"). */
	public static final  int	TYPE_LEVELUP		= 2;
	/** Like the three above, columns of the function row (row 2). */
	public static final int	TYPE_MOHUA			= 3;						//魔化
	public static final int	TYPE_RESUME			= 4;						//活力恢复
	public static final int	TYPE_FUHUO			= 5;						//复活
	public static final int	TYPE_BUYITEM		= 6;						//购买道具
	public static final int	TYPE_BUYGAME		= 7;						//购买正版
	/** 商城类型 */
	public static final	int	shangchengType_weapon   	= 0;
	public static final int	shangchengType_loricae        	= 1;
	public static final int	shangchengType_function    	= 2;
	public static int        	shangchengType;
	public  static int        	allConsume;
	public  static int SMS_TYPE = -1;//计费点类型 
	public  static int SHOP_INDEX=-1;//计费点所在商店道具下标
	/**
	 * True marks items that may be bought any number of times: only function columns 0, 1, 2, 5
	 * and 6 (玄铁, 金币, 连升5级, 复活, 药水) are repeatable, and every spear and armour is one-time.
	 */
	public  static final	boolean[][]    CouldBugAgian={
		{false,false,false,false,false},
		{false,false,false,false,false},
		{true,true,true, false,false,true,true,false}
		};   //道具是否可以多次购买
	/**
	 * Per-item bought flags, all false at start and sized like CouldBugAgian; doSMSReslut sets
	 * them, and sendMessage refuses a one-time item whose flag is set.
	 */
	public  static  boolean[][] hasBuy={ new boolean[5], new boolean[5], new boolean[8] };
	/**
	 * Prices in the units the tip texts show, e.g. row 0 column 4 is 6 for the 6元 spear.
	 */
	public	static final int[][]    smsPrice={
		{2,2,4,4,6},
		{2,2,4,4,6},
		{2,2,2,2,2,2,2,4}
		};
	/**
	 * Price strings handed to Billing, each 100 times the smsPrice entry at the same position,
	 * e.g. 4 becomes "400".
	 */
	public static final String[][] skyPrice={
		{"200","200","400","400","600"},
		{"200","200","400","400","600"},
		{"200","200","200","200","200","200","200","400"}};
	
	
	public	static final String[][]  STR_SMSTIP = {
		{  "购买天龙破城枪，点击确定将会发送一条2元短信，不含通信费。", 
		   "购买霹雳锐锋枪，点击确定将会发送一条2元短信，不含通信费。",
		   "购买龙胆风牙枪，点击确定将会发送一条4元短信，不含通信费。", 
		   "购买幽冥玄火枪，点击确定将会发送一条4元短信，不含通信费。", 
		   "购买霸王烈焰枪，点击确定将会发送一条6元短信，不含通信费。" },
		{  "购买腾龙甲，点击确定将会发送一条2元短信，不含通信费。",    
		   "购买雷霆甲，点击确定将会发送一条2元短信，不含通信费。",   
		   "购买刑天甲，点击确定将会发送一条4元短信，不含通信费。",     
		   "购买玄火甲，点击确定将会发送一条4元短信，不含通信费。",    
		   "购买七海蛟龙甲，点击确定将会发送一条6元短信，不含通信费。" },
		{  "立即获得500枚玄铁晶石，需要花费2元购买。", 
			"立即获得5000金币，需要花费2元购买。",
			"一次性提升主角5个等级，需要花费2元购买。", 
			"获得魔神降临技能。魔化值的消耗速度减半，恢复速度加倍，需要花费2元购买。",                      
			"购买活力恢复，获得活力恢复技能。生命和怒气的恢复速度翻倍，需要花费2元购买。",                   
			"立即复活项羽，点击确定将会发送一条2元短信，不含通信费。",
			"立即获得20瓶天仙玉露（生命+500），点击确定将会发送一条2元短信，不含通信费。",
			"恭喜您成功通关游戏试玩关卡，只需4元购买正版，开启魔王变身，经历垓下之战等著名战役，体验一代霸王项羽传奇一生，我们将会赠送您500金钱以感谢您的支持，您的支持将是我们最大的动力。"} };
	public static final String[][] STR_SMSNAME = {
		{ "天龙破城枪", "霹雳锐锋枪", "龙胆风牙枪", "幽冥玄火枪", "霸王烈焰枪" },
		{ "腾龙甲", "雷霆甲", "刑天甲", "玄火甲", "七海蛟龙甲" }, 
		{ "玄铁晶石", "富甲天下", "连升5级", "魔神降世", "活力恢复", "复活", "药水","硬卡"} }; 
	
	public static final  String[][]  STR_SUCCESS={
		{"天龙破城枪购买成功","霹雳锐锋枪购买成功","龙胆风牙枪购买成功"
			,"幽冥玄火枪购买成功","霸王烈焰枪购买成功"},
		{"腾龙甲购买成功","雷霆甲购买成功","刑天甲购买成功"
			,"玄火甲购买成功","七海蛟龙甲购买成功"},
		{"购买玄铁成功","购买金钱成功","恭喜购买成功，人物等级"+"已经提升5级","魔化消耗减半,恢复加倍","快速回复"
			,"复活成功","购买药水成功","恭喜购买成功，继续畅游精彩冒险之旅"} };
	/**
	 * order is the shop row and index the column; the two equipment rows both hand the matching
	 * UI_System.shangchengGood entry to addAEquip.
	 */
	public static void doSMSReslut(int order,int index){//处理游戏内道具添加
		if(order==shangchengType_weapon){
			CGame.curHero.addAEquip(UI_System.shangchengGood[order][index], false, null);
		}
		if(order==shangchengType_loricae){
			CGame.curHero.addAEquip(UI_System.shangchengGood[order][index], false, null);
		}
		// Indices TYPE_MOHUA and TYPE_RESUME have no branch below; for them the purchase shows
		// only through hasBuy, which hasBuyMohua and hasBuyResume read.
		if(order==shangchengType_function){
			if(index==TYPE_XUANTIE)
				CGame.totalMojin+=500;          //增加玄铁
			if(index==TYPE_MONEY)
				CGame.totalMoney += 5000;      
			if(index==TYPE_LEVELUP){ //5级
				CGame.curHero.LevelUp(5);
			}
			// Reviving resets input, clears two hero flags, copies property 5 into 4 and 3 into 2,
			// puts the hero into state 17, and switches the game back to ST_PLAY with the music
			// resumed.
			if(index==TYPE_FUHUO){ //复活
				Key.initKey();
				CGame.curHero.clearFlag(16384);
				CGame.curHero.clearFlag(8192);
				CGame.curHero.property[4]=CGame.curHero.property[5];
				CGame.curHero.property[2]=CGame.curHero.property[3];
				CGame.curHero.setState((short) 17);
				CGame.setState(CGame.ST_PLAY);
				SoundManage.resumeMusic();
			}
			if(index==TYPE_BUYITEM){ 
				CGoods swapGoods = CGoods.createGoods((short) 0, (short) 4, null);
				CGame.curHero.addItem(swapGoods, 20, false);
				CGame.setState(CGame.ST_PLAY);
			}
			if(index==TYPE_BUYGAME){
				// Sets baseInfo[8] to 840 (140*6) and adds the 500 money bonus that the tip text
				// promises.
				CGame.curHero.baseInfo[8]=140*6;
				hasBuy[shangchengType_function][TYPE_BUYGAME]=true;
				CGame.totalMoney += 500;
				CGame.setState(CGame.ST_PLAY);
			}
		}	
		
		// Only one-time items are marked here: buying spear column 4 sets its flag, so a later
		// sendMessage shows 已经购买, while function column 1 (5000 gold) stays unmarked and can be
		// bought again.
		if(!CouldBugAgian[order][index])
		hasBuy[order][index]= true;
		CGame.tipToShow = STR_SUCCESS[order][index];
		// The revive text goes through addTips; every other purchase sets isShowTip so that
		// tipToShow is displayed.
		if(index==TYPE_FUHUO&&order==shangchengType_function){
			CGame.addTips(CGame.tipToShow);
		}
		else
			CGame.isShowTip = true;
		AchievementRecord.updatePersonalRecord((byte) 8);
		AchievementRecord.updatePersonalRecord((byte) 3);
		// RMS_SJF_SMS is saved after every purchase; RMS_SJL_ROL_HD2 is skipped for a revive.
		Record.saveToRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);
		if(!(index==TYPE_FUHUO&&order==shangchengType_function))
		Record.saveToRMS("RMS_SJL_ROL_HD2",Record.RECORD_CUR_ID);
	}
	/**
	 * Only a SUCCEED status is reset to INITIAL, so a later getResult does not report the same
	 * success again; FAIL or DEALWITH stay as they are.
	 */
	public static void checkReslut(){
		if(Billing.getResult()==Billing.SUCCEED){
			Billing.sms_value=Billing.INITIAL;
		}
	}
	
	public static void doMoregame(){
	}
	public static void callBuyGame(){
	}
	public static boolean hasBuyResume(){
		return hasBuy[shangchengType_function][TYPE_RESUME];
	}
	public static boolean hasBuyMohua(){
		return hasBuy[shangchengType_function][TYPE_MOHUA];
	}
	public static boolean hasBuyGame(){
		return hasBuy[shangchengType_function][TYPE_BUYGAME];
	}
	/**
	 * Returns true when billing was started, not when payment succeeded, since sendSKYMessage
	 * reports nothing back; false means the level cap or the bought flag stopped it.
	 */
	public static boolean sendMessage(int type, int index) {
		boolean result = false;
		boolean dontSend = false;
		// Buying five levels at the level cap is refused with 等级已满, and no SMS is sent.
		if ((type == shangchengType_function) && (index == TYPE_LEVELUP)) {
			if (CGame.curHero.isMaxLevel()) {
				CGame.addTips("等级已满");
				dontSend = true;
			}
		}
		if (!dontSend) {
			// These are recorded before the bought check, so they are updated even when 已经购买 is
			// shown.
			SMS_TYPE = type;
			SHOP_INDEX = index;
			// Every row has entries, so for the three shop rows the final else, which returns true
			// without billing, is not reached.
			if (CouldBugAgian[type].length > 0) {
				if (CouldBugAgian[type][index]) {
					Billing.sendSKYMessage(YiCaiGameActivity.billingActivity,
							skyPrice[type][index], STR_SMSTIP[type][index]);
					result = true;
				} else if (!CouldBugAgian[type][index]
						&& !hasBuy[type][index]) {
					Billing.sendSKYMessage(YiCaiGameActivity.billingActivity,
							skyPrice[type][index], STR_SMSTIP[type][index]);
					result = true;
				} else {
					CGame.addTips("已经购买");
				}
			} else
				result = true;
		}
		return result;
	}
}
