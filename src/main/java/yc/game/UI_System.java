/*
 * The shop's goods, built once when the class loads from MessageSMS.STR_SMSNAME. Each goods gets
 * type row + 1, so row 0 makes type 1 spears and row 1 type 2 armours, with the column as its id
 * and the SMS name as its name.
 */
package yc.game;

import yc.message.MessageSMS;

/**
 * The system menu's shop: row 0 the spears, row 1 the armours, in MessageSMS's order.
 */
public class UI_System {
	public static final CGoods[][] shangchengGood = new CGoods[2][];

	static {
		for (int row = 0; row < shangchengGood.length; row++) {
			// Each row's length follows STR_SMSNAME, which needs at least two rows.
			shangchengGood[row] = new CGoods[MessageSMS.STR_SMSNAME[row].length];
			for (int i = 0; i < shangchengGood[row].length; i++)
				shangchengGood[row][i] = CGoods.createGoods((short) (row + 1), (short) i,
						MessageSMS.STR_SMSNAME[row][i]);
		}
	}

	public static int getRealCityID() {
		return CGame.cityID;
	}
}
