/*
 * Two static key-state words for the game loop; initKey sets both to zero.
 */
package yc.game;

/**
 * Key state of the game loop.
 */
public class Key {
	public static int keyPressed;
	public static int keyHeld;

	/** Forgets every key pressed or held. */
	public static void initKey() {
		keyPressed = 0;
		keyHeld = 0;
	}
}
