/*
 * Zero-based region indices for the game and menu backgrounds in a packed texture atlas.
 */
package com.daldalia.happyfarm.texturepacker;

public interface TexturePackerBg1 {
	int BG_GAME_ID = 0;
	int BG_MENU_ID = 1;
}
