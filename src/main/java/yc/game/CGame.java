/*
 * Static state shared by the shop, saving, menus and the intro, with no locking and no reset.
 * addTips only appends; nothing here takes tips off the queue. initLoad_Common takes HP and MP
 * from oldHP and oldMP, so a caller sets those first.
 */
package yc.game;

import java.util.Vector;

/**
 * The game's shared state: the hero, the purse, the tips waiting to be shown and the play state.
 */
public class CGame {
	/** State of a running game. */
	public static final byte ST_PLAY = 4;
	/** True while the intro video plays. */
	public static boolean isPlay;
	public static CHero curHero;
	public static int totalMojin;
	public static int totalMoney;
	public static String tipToShow;
	public static boolean isShowTip;
	/**
	 * Holds the tip strings in the order they were added; tests clear it and read lastElement.
	 */
	public static Vector tips = new Vector();
	public static byte state;
	public static short oldHP;
	public static short oldMP;
	public static short[] systemVariates = new short[128];
	/** The city the hero is in, and where he stood in the last one. */
	public static int cityID;
	public static int preHeroX;
	public static int preHeroY;

	public static void addTips(String tip) {
		tips.addElement(tip);
	}

	public static void setState(byte newState) {
		state = newState;
	}

	/**
	 * Loads a city with the hero at (x, y), his HP and MP taken from oldHP and oldMP, and plays on.
	 */
	public static void initLoad_Common(int city, int x, int y, int loadType, boolean fromSave) {
		cityID = city;
		curHero.x = x;
		curHero.y = y;
		// The shorts are widened into the hero's int slots 2 and 4; oldHP 0 would load a hero with
		// no HP.
		curHero.property[CHero.PRO_HP] = oldHP;
		curHero.property[CHero.PRO_MP] = oldMP;
		// Always ends in ST_PLAY (4), the state the shop tests expect after a revive.
		setState(ST_PLAY);
	}
}
