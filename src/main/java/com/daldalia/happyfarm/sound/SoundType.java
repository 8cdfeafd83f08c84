/*
 * Names the audio requests, and MySoundManager.playSound maps each effect to a clip.
 */
package com.daldalia.happyfarm.sound;

public enum SoundType {
	MUSIC_BG,//背景音乐
	SOUND_CLICK,//按钮
	SOUND_EAT,//吃的声音
	SOUND_STAR,//闪亮声音
	SOUND_JUMP,
	SOUND_SERVICE,
	SOUND_BEEP,
	SOUND_SCORE,
	SOUND_NEW,
	SOUND_NG,
	SOUND_GAME_OVER,
}
