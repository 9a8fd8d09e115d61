/*
 * Writes one save file for each record name and slot id into the app's private files, named by
 * joining the two, as "RMS_SJF_SMS" and 0 make "RMS_SJF_SMS0". Whoever reads a file back must use
 * exactly the write order given here.
 */
package yc.game;

import android.content.Context;
import android.util.Log;

import com.yc.framework.core.YiCaiGameActivity;

import java.io.DataOutputStream;
import java.io.IOException;

import yc.message.MessageSMS;

/**
 * Saves the game's records in the app's private files, one file a record name and slot.
 */
public class Record {
	public static final int RECORD_CUR_ID = 0;

	/**
	 * RMS_SJF_SMS keeps the bought flags; RMS_SJL_ROL_HD2 the hero (level, HP/MP, baseInfo) and the
	 * money.
	 */
	public static void saveToRMS(String name, int id) {
		try {
			// Needs YiCaiGameActivity.instance, which onCreate sets. MODE_PRIVATE overwrites any
			// earlier file of that name.
			DataOutputStream out = new DataOutputStream(YiCaiGameActivity.instance.openFileOutput(
					name + id, Context.MODE_PRIVATE));
			try {
				// Any other name still creates the file, left empty.
				if (name.equals("RMS_SJF_SMS")) {
					// Row-major, one byte per flag; with rows of 5, 5 and 8 the file is 18 bytes
					// and hasBuy[0][2] is the third.
					for (boolean[] row : MessageSMS.hasBuy)
						for (boolean bought : row)
							out.writeBoolean(bought);
				} else if (name.equals("RMS_SJL_ROL_HD2")) {
					CHero hero = CGame.curHero;
					// Order: level, the six property ints, the nine baseInfo shorts, then money
					// and mojin.
					out.writeInt(hero.level);
					for (int value : hero.property)
						out.writeInt(value);
					for (short value : hero.baseInfo)
						out.writeShort(value);
					out.writeInt(CGame.totalMoney);
					out.writeInt(CGame.totalMojin);
				}
			} finally {
				// Closed in finally, so a failed write still releases the file.
				out.close();
			}
		} catch (IOException e) {
			// A failed save is only logged; play goes on and the older file may be gone or
			// incomplete.
			Log.e("Record", "save " + name + " failed", e);
		}
	}
}
