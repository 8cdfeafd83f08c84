/*
 * Zero-based region indices for a packed texture atlas of backgrounds, buttons, cloud, heroes,
 * enemies and food. The values run consecutively in the alphabetical order of the names.
 */
package com.daldalia.happyfarm.texturepacker;

public interface TexturePackerItem {
	int BG_GAMENEXT_ID = 0;
	int BG_HELP_ID = 1;
	int BG_PAUSE_ID = 2;
	int BTN_HELP_ID = 3;
	int BTN_MENU_ID = 4;
	int BTN_PUB_ID = 5;
	int BTN_RATE_ID = 6;
	int BTN_RESTART_ID = 7;
	int BTN_RESUME_ID = 8;
	int CLOUD1_ID = 9;
	int ENEMY01_ID = 10;
	int ENEMY02_ID = 11;
	int HERO01_ID = 12;
	int HERO01_FOOD01_ID = 13;
	int HERO01_FOOD02_ID = 14;
	int HERO01_FOOD03_ID = 15;
	int HERO02_FOOD01_ID = 16;
	int HERO02_FOOD02_ID = 17;
	int SHARE_ID = 18;
	int SOUND_OFF_ID = 19;
	int SOUND_ON_ID = 20;
	int TOP_PAUSE_ID = 21;
	int TOP_RESTART_ID = 22;
}
