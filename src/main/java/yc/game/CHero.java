/*
 * Holds one hero's numbers, with CGame.curHero as the instance in use. Equipment is a list and the
 * bag is a count for each CGoods key; both queue their tips through CGame.addTips.
 */
package yc.game;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The hero: level, HP and MP, flags, equipment and the item bag.
 */
public class CHero {
	public static final int PRO_HP = 2;
	public static final int PRO_MP = 4;
	public static final int MAX_LEVEL = 60;

	public int level = 1;
	/**
	 * Slot 2 (HP) starts at 100 and slot 4 (MP) at 50; slots 3 and 5 hold 100 and 50.
	 */
	public int[] property = { 0, 0, 100, 100, 50, 50 };
	public short[] baseInfo = new short[9];
	public int flag;
	public short state;
	public int x;
	public int y;
	public Vector equips = new Vector();
	/** Goods name (or type:id) to count. */
	public Hashtable items = new Hashtable();

	public void clearFlag(int mask) {
		// Clears only the bits set in mask; all other flag bits stay as they were.
		flag &= ~mask;
	}

	public void setState(short newState) {
		state = newState;
	}

	public boolean isMaxLevel() {
		return level >= MAX_LEVEL;
	}

	public void LevelUp(int levels) {
		// Capped at MAX_LEVEL: level 55 plus 10 gives 60.
		level = Math.min(MAX_LEVEL, level + levels);
	}

	/** Puts the goods among the equipment; a tip, when given, is queued. */
	public void addAEquip(CGoods goods, boolean wear, String tip) {
		// The Vector keeps duplicates, so adding the same goods twice lists it twice.
		equips.addElement(goods);
		goods.worn = wear;
		if (tip != null)
			CGame.addTips(tip);
	}

	/** Adds count of the goods to the bag; showTip queues "name xcount". */
	public void addItem(CGoods goods, int count, boolean showTip) {
		Integer had = (Integer) items.get(goods.key());
		// The count adds to what is held, and an absent key starts at 0: 2 held plus 3 stores 5.
		items.put(goods.key(), Integer.valueOf((had == null ? 0 : had.intValue()) + count));
		if (showTip)
			CGame.addTips(goods.key() + " x" + count);
	}
}
