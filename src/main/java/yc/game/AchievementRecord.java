/*
 * Sixteen static counters. updatePersonalRecord bumps one; only indices 0 to 15 are valid.
 */
package yc.game;

/**
 * The player's personal records, each a count.
 */
public class AchievementRecord {
	public static final int[] personalRecord = new int[16];

	public static void updatePersonalRecord(byte record) {
		personalRecord[record]++;
	}
}
