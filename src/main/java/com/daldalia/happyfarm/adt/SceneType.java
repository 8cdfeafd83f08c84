/*
 * The splash, menu and game scenes, and their child scenes.
 */
package com.daldalia.happyfarm.adt;

public enum SceneType {
	SCENE_SPLASH,
	SCENE_MENU,
	SCENE_GAME,
	CHILD_SCENE_HELP,
	CHILD_SCENE_PAUSE,
	CHILD_SCENE_GAMEOVER,
}
