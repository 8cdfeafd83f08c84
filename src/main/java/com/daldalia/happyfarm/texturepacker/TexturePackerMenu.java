/*
 * Zero-based region indices for menu images, such as the title, score and buttons, in a packed
 * atlas.
 */
package com.daldalia.happyfarm.texturepacker;

public interface TexturePackerMenu {
	int BEST_SCORE_ID = 0;
	int BTN_MORE_ID = 1;
	int BTN_PLAY_ID = 2;
	int BTN_SCORE_ID = 3;
	int NEW_ID = 4;
	int SCORE_ID = 5;
	int TITLE_ID = 6;
}
