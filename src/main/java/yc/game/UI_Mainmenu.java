/*
 * Resumes by reloading the current city with the hero at his own position.
 */
package yc.game;

/**
 * The main menu's actions.
 */
public class UI_Mainmenu {
	/** Plays on in the city and at the place where the game was, with HP and MP from oldHP/oldMP. */
	public static void option_resumeGame() {
		CGame.initLoad_Common(CGame.cityID, CGame.curHero.x, CGame.curHero.y, 1, false);
	}
}
