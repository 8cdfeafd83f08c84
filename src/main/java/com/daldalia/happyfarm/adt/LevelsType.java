package com.daldalia.happyfarm.adt;

public enum LevelsType {
	EASY;

	/**
	 * Index of the level's leaderboard in GameCtrl.LEVELS_TO_GSM_STRING.
	 */
	public int getValue() {
		// Follows declaration order, so new levels must go at the end to keep existing indices.
		return ordinal();
	}
}
