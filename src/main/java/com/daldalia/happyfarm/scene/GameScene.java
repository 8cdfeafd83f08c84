/*
 * Runs one round of a falling-item catching game on a 480x800 scene. The hero stands at the
 * bottom, is moved sideways by GameCtrl.mAccX, jumps on touch, and the round ends on the first
 * item whose tag is not an OK tag. createScene builds five layer entities, then the hero, the
 * object pools, touch handling and two repeating timers. One timer, every 0.1 s, spawns items and
 * ramps up the difficulty; the other, every 0.03 s, rolls the shown score, moves the hero and
 * checks collisions. Falling items live in mFoodALLArray, and caught or faded items pass through
 * mFoodDeleteArray back to their FoodPOOL, chosen by tag. The GameCtrl flags mGameRunning,
 * mGameOver and mTouchOk gate both timers and touch; the help, pause, resume, restart and
 * game-over methods flip these flags.
 */
package com.daldalia.happyfarm.scene;

import android.opengl.GLES20;

import com.google.android.gms.games.Games;
import com.daldalia.happyfarm.GameCtrl;
import com.daldalia.happyfarm.SceneManager;
import com.daldalia.happyfarm.adt.ComboPOOL;
import com.daldalia.happyfarm.adt.FoodPOOL;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.constants.SpriteTag;
import com.daldalia.happyfarm.entity.Cloud;
import com.daldalia.happyfarm.entity.Food;
import com.daldalia.happyfarm.entity.Hero01;
import com.daldalia.happyfarm.sound.MySoundManager;
import com.daldalia.happyfarm.sound.SoundType;
import com.daldalia.happyfarm.util.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.adt.array.ArrayUtils;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class GameScene extends MyBaseScene implements SpriteTag {
	
	
	/**
	 * X of the top pause button; it is moved off-screen to -300 while the help screen shows, and
	 * touchHelpScreen puts it back here.
	 */
	private static final int TOP_PAUSE_POS_X = 410;
	

	/***********************  碰撞检测参数的初始值   ★★★★★   ************************************************************************            开始   ***/
	// 玩家的最大起始坐标
	private static final int HERO_MAX_POS_Y = 600;
	// 食物消失最大位置
	private static final int DISAPPEAR_MAX_POS = 720;
	// 掉落处理的定时间隔（秒）
	private static final float FALLING_FOOD_SECOND = 0.1f;
	// 食物坠落时的初始数值
	private static final int FALLING_SPEED_INIT = 100;
	// 食物坠落时的最大值随机范围
	private static final int FALLING_SPEED_RANGE = 20;
	// 食物坠落时的每帧所增加的数值
	private static final float FALLING_SPEED_ADD = 0.7f;
	// 食物左右移动时的初始数值
	private static final int ACC_SPEED_INIT = 8;
	// 食物左右移动时的最大值随机范围
	private static final int ACC_SPEED_RANGE = 13;
	// 食物左右移动时的每帧所增加的数值
	private static final float ACC_SPEED_ADD = 0.5f;
	// 以下为食物出现频率的初始值和最小值，以及每多少个食物衰减一次
	private static final int FALLING_CTRL_MOD_NUM_INIT = 10;
	private static final int FALLING_CTRL_MOD_NUM_MIN = 3;
	private static final int FALLING_CTRL_MOD_BY_FOOD = 30;
	/**
	 * The first enemy comes with item 47. Each enemy after that comes 5 items sooner than the last
	 * gap, never under 10: enemies drop at items 47, 89, 126, 158, 185, 207, 224, 236, 246, 256
	 * and so on.
	 */
	private static final int ENEMY_MOD_NUM_INIT = 47;
	private static final int ENEMY_MOD_NUM_MIN = 10;
	private static final int ENEMY_MOD_NUM_MINUTE = 5;
	// 根据加速度切换动画状态的阈值
	private static final float ACC_WAIT = 0.5f;
	private static final float ACC_SLOW = 2.5f;
	// 各状态动画每帧的持续时间
	private static final int WAIT_DURATION = 1100;
	private static final int SLOW_DURATION = 500;
	private static final int FAST_DURATION = 200;
	// OK食物出现比例的初始值、最小值，以及每几个食物降低一次
	private static final int OK_FOOD_RATE_INIT = 90;
	private static final int OK_FOOD_RATE_MIN = 40;
	private static final int OK_FOOD_MINUTE_RATE = 3;
	// 每33个食物出现一次OK食物阵列
	private static final int SERVICE_RATE = 33;
    
	/***********************  碰撞检测参数的初始值   ★★★★★   ************************************************************************            结束   ***/
	
	/***********************  其他参数的初始值   ★★★★★   ***************************************************************************            开始   ***/
	// 跳跃的高度
	private static final float JUMP_HEIGHT = 120.0f;
	// 跳起和落下各自所用的时间
	private static final float JUMP_UP_SECOND = 0.5f;
	//  最高分数
	private static final int MAX_SCORES = 999999990;
	// 吃正常物体时所加的分数
	private static final int SCORE_ADDED = 100;
	// 吃ＯＫ物体，跳起吃时所加的分数
	private static final int SCORE_ADDED_JUMP = 150;
	// 显示分数每次滚动增加的数值
	private static final int SCORE_ADDED_MOVIE = 10;
	// 吃的动画时间
	private static final float EAT_SECOND = 1.2f;
	// 愤怒时间
	private static final int ANGRY_DURATION = 500;
	// 吃时动画的时间
	private static final int EAT_DURATION = 300;
	// 食物落地后渐渐消失的时间
	private static final float DISAPPEAR_SECOND = 0.8f;
	
	/***********************  其他参数的初始值   ★★★★★   ****************************************************************************           结束   ***/

	// 加速度换算成移动距离的倍数
	private float mMultiple = 2f;
	// 角色当前的动画状态
	GameStateEnum mGameState;
	// 是否允许产生新的掉落食物，出现OK食物阵列后暂停一段时间
	boolean mFallingHandle;
	// 角色可以吃的食物TAG
	private int[] mPlayerOKFoodTAG = { 10, 20, 30 };

	/**
	 * Cursor into mFoodServiceIndexArray. It wraps to 0 after the last entry, so the same shuffled
	 * order of patterns repeats.
	 */
	private int mFoodServiceCurrentIndex;
	/**
	 * Permutation of the row indices of mFoodOkServiceArray, shuffled once in
	 * createSceneInitProcess.
	 */
	private Integer[] mFoodServiceIndexArray;
	/**
	 * Items caught or faded in a pass; they are recycled and dropped from mFoodALLArray at the end
	 * of checkFallingFood and then cleared.
	 */
	ArrayList<Food> mFoodDeleteArray;
	Hero01 mPlayer;
	/**
	 * Count of spawn events, not of sprites: a whole OK-food pattern counts as one.
	 */
	int mTotalFoodNums;
	/**
	 * Number of 0.1 s spawner ticks while spawning is allowed; an item spawns whenever it is a
	 * multiple of mCurrenFallingCtrlModNum.
	 */
	int mCurrenFallingCtrlNums;
	int mCurrenOkFoodRate;

	int mCurrenFallingCtrlModNum;
	int mCurrenEnemyModNum;
	/**
	 * The mTotalFoodNums value at which the next enemy replaces a normal spawn.
	 */
	int mCurrenEnemyDisplayNum;
	float mCurrenSpeed;
	float mCurrenAccSpeed;

	/**
	 * Every item currently falling or fading, checked each tick by checkFallingFood.
	 */
	private ArrayList<Food> mFoodALLArray;
	private Sprite mHelpScreen;
	private Sprite mBtnPauseTop;

	Text mScoreText;
	private ComboPOOL mComboPool;
	// 角色的新X坐标
	private float mHeroNewX;
	// 角色每次移动的距离
	private float mHeroStepX;
	// 角色X坐标的移动范围
	private int mMinX;
	private int mMaxX;
	private FoodPOOL mHero01Food01Pool;
	private FoodPOOL mHero01Food02Pool;
	private FoodPOOL mHero01Food03Pool;
	private FoodPOOL mHero02Food01Pool;
	private FoodPOOL mHero02Food02Pool;
	private FoodPOOL mEnemy01Pool;
	private FoodPOOL mEnemy02Pool;
	boolean mJumping;
	private boolean mShowHelpScreen;
	// 每个数字的个位数表示列，十位数表示行
	private static final int[][] mFoodOkServiceArray = { /* 01 */{ 0, 2, 4, 6,
			8, 10, 18, 20, 28, 30, 38, 40, 48, 50, 58, 60, 62, 64, 66, 68 },
	/* 02 */{ 3, 13, 23, 33, 43, 53, 63, 5, 15, 25, 35, 45, 55, 65 },
	/* 03 */{ 0, 2, 4, 6, 8, 18, 28, 30, 32, 34, 36, 38, 40, 50, 60, 62, 64, 66,
			68 },
	/* 04 */{ 0, 2, 4, 6, 8, 18, 28, 30, 32, 34, 36, 38, 48, 58, 60, 62, 64, 66,
			68 },
	/* 05 */{ 0, 8, 10, 18, 20, 28, 30, 32, 34, 36, 38, 48, 58, 68 },
	/* 06 */{ 0, 2, 4, 6, 8, 10, 20, 30, 32, 34, 36, 38, 48, 58, 60, 62, 64,
			66, 68 },
	/* 07 */{ 0, 2, 4, 6, 8, 10, 20, 30, 32, 34, 36, 38, 40, 48, 50, 58, 60, 62,
			64, 66, 68 },
	/* 08 */{ 0, 2, 4, 6, 8, 18, 28, 38, 48, 58, 68 },
	/* 09 */
	{ 0, 2, 4, 6, 8, 10, 18, 20, 28, 30, 32, 34, 36, 38, 40, 48, 50, 58, 60,
			62, 64, 66, 68 },
	/* 09 */{ 0, 2, 4, 6, 8, 10, 18, 20, 28, 30, 32, 34, 36, 38, 48, 58, 68 },
	/* 01 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 14, 18, 24, 28, 34, 38, 44,
			48, 54, 58, 64, 66, 68, },
	/* 02 */{ 2, 12, 22, 32, 42, 52, 62, 6, 16, 26, 36, 46, 56, 66 },
	/* 03 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 18, 28, 34, 36, 38, 44, 54,
			64, 66, 68 },
	/* 04 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 18, 28, 34, 36, 38, 48, 58,
			64, 66, 68 },
	/* 05 */{ 0, 10, 20, 30, 40, 50, 60, 4, 8, 14, 18, 24, 28, 34, 36, 38, 48,
			58, 68 },
	/* 06 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 14, 24, 34, 36, 38, 48, 58,
			64, 66, 68 },
	/* 07 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 14, 24, 34, 36, 38, 44, 48,
			54, 58, 64, 66, 68 },
	/* 08 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 18, 28, 38, 48, 58, 68 },
	/* 08 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 14, 18, 24, 28, 34, 36, 38,
			44, 48, 54, 58, 64, 66, 68 },
	/* 08 */{ 0, 10, 20, 30, 40, 50, 60, 4, 6, 8, 14, 18, 24, 28, 34, 36, 38,
			48, 58, 68 },
	/* 01 */{ 24, 33, 35, 42, 46, 51, 57, 60, 62, 64, 66, 68 },
	/* 02 */{ 24, 33, 35, 42, 44, 46, 51, 53, 55, 57, 60, 62, 64, 66, 68 },
	/* 03 */{ 20, 22, 24, 26, 28, 31, 37, 42, 46, 53, 55, 64 },
	/* 04 */{ 20, 22, 24, 26, 28, 31, 37, 42, 46, 53, 55, 64, 33, 35, 44 },
	/* 05 */{ 10, 12, 14, 16, 18, 24, 34, 44, 54, 64 },
	/* 06 */{ 0, 8, 11, 17, 22, 26, 33, 35, 44, 54, 64 },
	/* 06 */{ 0, 10, 20, 30, 40, 50, 60, 2, 14, 24, 32, 43, 54, 65, 8, 18, 28,
			38, 48, 58, 68 },
	/* 06 */{ 2, 12, 22, 32, 42, 52, 62, 4, 16, 26, 34, 45, 56, 67 },
	/* 06 */{ 1, 11, 21, 31, 41, 51, 61, 3, 5, 7, 33, 35, 63, 65, 67 },
	/* 06 */{ 1, 11, 21, 31, 41, 51, 61, 3, 5, 7, 33, 35 },
	/* 06 */{ 2, 12, 22, 32, 42, 52, 62, 7, 16, 25, 34, 45, 56, 67 },
	/* 07 */{ 0, 10, 20, 30, 40, 50, 60, 8, 18, 28, 38, 48, 58, 68, 12, 23, 34,
			45, 56, },
	/* 07 */{ 2, 12, 22, 32, 42, 52, 62, 4, 16, 26, 34 },
	/* 07 */{ 20, 28, 31, 37, 42, 46, 53, 55, 64 },
	/* 01 */{ 2, 12, 22, 32, 42, 52, 62, 4, 16, 26, 34, 46, 56, 64 },
	/* 01 */{ 1, 11, 21, 31, 41, 51, 61, 63, 65, 67 },
	/* 02 */{ 6, 16, 26, 36, 46, 56, 40, 51, 62, 64 },
	/* 03 */{ 1, 11, 21, 31, 41, 51, 61, 7, 17, 27, 37, 47, 57, 67, 33, 35 },
	/* 03 */{ 0, 10, 20, 30, 40, 50, 60, 62, 24, 34, 44, 54, 64, 66, 8, 18, 28,
			38, 48, 58, 68 },
	/* 04 */{ 1, 7, 12, 16, 23, 25, 34, 43, 45, 52, 56, 61, 67 },
	/* 03 */{ 1, 3, 5, 7, 16, 25, 34, 43, 52, 61, 63, 65, 67 },
	/* 03 */{ 4, 14, 24, 34, 44, 54, 64, 30, 32, 36, 38 },
	/* 03 */{ 2, 6, 12, 16, 20, 22, 24, 26, 28, 32, 36, 40, 42, 44, 46, 48, 52,
			56, 62, 66 },
	/* 03 */{ 2, 4, 6, 11, 17, 26, 34, 44, 64 },
	/* 18 */{ 21, 31, 41, 51, 61, 24, 34, 44, 54, 64, 27, 37, 47, 57, 67 },
	/* 03 */{ 4, 13, 15, 22, 26, 31, 34, 37, 40, 43, 45, 48, 52, 56, 61, 67 },
	/* 04 */{ 3, 5, 13, 15, 23, 25, 31, 33, 35, 37, 42, 44, 46, 53, 55, 64 },
	/* 03 */{ 4, 13, 15, 22, 24, 26, 31, 33, 35, 37, 43, 45, 53, 55, 63, 65 },
	/* 03 */{ 0, 2, 4, 6, 8, 14, 24, 30, 32, 34, 36, 38, 44, 54, 60, 62, 64,
			66, 68 },
	/* 03 */{ 18, 27, 36, 41, 45, 52, 54, 63 },
	/* 03 */{ 4, 13, 15, 22, 24, 26, 31, 33, 35, 37, 42, 44, 46, 53, 55, 64 },
	/* 03 */{ 0, 10, 20, 30, 40, 50, 60, 2, 4, 6, 23, 25, 33, 35, 43, 45, 62,
			64, 66, 8, 18, 28, 38, 48, 58, 68 },
	/* 03 */{ 51, 61, 44, 54, 64, 27, 37, 47, 57, 67 },
	/* 03 */{ 60, 52, 62, 44, 54, 64, 36, 46, 56, 66, 28, 38, 48, 58, 68 },
	/* 03 */{ 4, 12, 16, 20, 22, 24, 26, 28, 32, 36, 42, 46, 52, 54, 56 },
	/* 03 */{ 0, 4, 8, 11, 14, 17, 22, 24, 26, 30, 32, 34, 36, 38, 42, 44, 46,
			51, 54, 57, 60, 64, 68 },
	/* 03 */{ 0, 10, 20, 30, 40, 50, 60, 8, 18, 28, 38, 48, 58, 68, 2, 6, 62,
			66 },
	/* 03 */{ 0, 10, 20, 30, 40, 50, 60, 8, 18, 28, 38, 48, 58, 68, 2, 6, 62,
			66, 34 } };
	
	/**
	 * Set in the game-over timer when the best score beat the stored one, so only a new record is
	 * sent to the leaderboard.
	 */
	boolean mSubmitScore;

	public GameScene() {
		// Builds the whole scene at construction time, so the resource manager and vertex buffer
		// object manager used by createSceneItem must already be available.
		createScene();
	}

	// 加入敌人
	final void addEnemyToArray() {
		// Roughly 70% of enemies come from mEnemy01Pool (tag 60), the rest from mEnemy02Pool (tag
		// 70). Both tags end the round on contact.
		Food mTempItem = null;
		if (MathUtils.random(1, 10) <= 7)// 70%
			mTempItem = mEnemy01Pool.obtainPoolItem();
		else
			mTempItem = mEnemy02Pool.obtainPoolItem();
		// Only Y is reset to -230, above the visible area, so the enemy falls into view.
		mTempItem.setY(-230);
		this.addFoodToArray(mTempItem);
		MySoundManager.getInstance().playSound(SoundType.SOUND_BEEP);
	}

	// 添加至掉落的集合里
	private void addFoodToArray(Food item) {
		// Gives each item its own fall and sideways speed, drawn from [current, current + range].
		// For example, with mCurrenSpeed at 100 the fall speed lands between 100 and 120.
		item.setSpeed(
				MathUtils.random(mCurrenSpeed, mCurrenSpeed
						+ FALLING_SPEED_RANGE),
				MathUtils.random(mCurrenAccSpeed, mCurrenAccSpeed
						+ ACC_SPEED_RANGE));
		// Pooled items that are still in the scene tree are reused in place rather than attached a
		// second time; new ones go to layer 1, the item layer.
		if (item.getParent() == null)
			this.getChildByIndex(1).attachChild(item);
		mFoodALLArray.add(item);
	}

	// 招财进宝ＯＫ食物
	final void addOkFoodsServiceToArray() {
		Food[] mBuffer;
		// Wraps the cursor after the last pattern, so patterns cycle through the same shuffled
		// order.
		if (mFoodServiceCurrentIndex > mFoodOkServiceArray.length - 1)
			mFoodServiceCurrentIndex = 0;
		int mRandIndex = mFoodServiceIndexArray[mFoodServiceCurrentIndex];
		mFoodServiceCurrentIndex++;
		int len = mFoodOkServiceArray[mRandIndex].length;
		mBuffer = new Food[len];
		FoodPOOL mTempPools = null;
		// One pool is chosen for the whole pattern, so every sprite in it is the same OK kind (tag
		// 10, 20 or 30).
		int m = MathUtils.random(1, 3);
		if (m == 1)
			mTempPools = mHero01Food01Pool;
		else if (m == 2)
			mTempPools = mHero01Food02Pool;
		else
			mTempPools = mHero01Food03Pool;
		// Each pattern value encodes a cell: ones digit is the column (0–8), tens digit is the row
		// (0–6). For example, 64 gives x = 4*45+15 = 195 and y = 6*70-600 = -180, so all rows
		// start above the screen.
		for (int j = 0; j < len; j++) {
			int col = mFoodOkServiceArray[mRandIndex][j] % 10;
			int row = mFoodOkServiceArray[mRandIndex][j] / 10;
			// 索引代表间隔 0,45,90,135,……
			mBuffer[j] = mTempPools.obtainPoolItem();
			this.addFoodToArray(mBuffer[j]);
			// Overrides the random speeds that addFoodToArray just set, so every sprite falls at
			// the same rate and the pattern keeps its shape.
			mBuffer[j].setSpeed(mCurrenSpeed, mCurrenAccSpeed);
			mBuffer[j].setPosition(col * 45 + 15, (row * 70) - HERO_MAX_POS_Y);
		}
		MySoundManager.getInstance().playSound(SoundType.SOUND_SERVICE);
	}

	// 产生ＯＫ或ＮＧ
	final void addOkOrNgFoodToArray() {
		Food mTempItem = null;
		// A roll of 1..100 at or below mCurrenOkFoodRate gives an OK item. At the start rate of
		// 90, about 9 in 10 items are OK; at the floor of 40, fewer than half are.
		int mRate = MathUtils.random(1, 100);
		// 普通食物出现的几率
		if (mRate <= mCurrenOkFoodRate) {
			mRate = MathUtils.random(1, 3);
			if (mRate == 1) {
				mTempItem = mHero01Food01Pool.obtainPoolItem();
			} else if (mRate == 2) {
				mTempItem = mHero01Food02Pool.obtainPoolItem();
			} else {
				mTempItem = mHero01Food03Pool.obtainPoolItem();
			}

		} else {
			int m = MathUtils.random(1, 10);
			if (m <= 5) {
				mTempItem = mHero02Food01Pool.obtainPoolItem();
			} else {
				mTempItem = mHero02Food02Pool.obtainPoolItem();
			}
		}
		this.addFoodToArray(mTempItem);
	}

	// 增加分数
	private void addScore() {
		MySoundManager.getInstance().playSound(SoundType.SOUND_EAT);
		int mScoreAdded = 0;
		// A hero above ground level, meaning mid-jump, earns 150 instead of 100. At the jump peak
		// Y is 600-120 = 480.
		if (mPlayer.getY() < HERO_MAX_POS_Y)
			mScoreAdded = SCORE_ADDED_JUMP;
		else
			mScoreAdded = SCORE_ADDED;
		// Both awards are multiples of 10, as is the cap, so the 10-per-tick roll-up in the main
		// loop lands exactly on the score.
		GameCtrl.mScore += mScoreAdded;
		if (GameCtrl.mScore >= MAX_SCORES)
			GameCtrl.mScore = MAX_SCORES;
		if (GameCtrl.mScore > GameCtrl.mBestScore)
			GameCtrl.mBestScore = GameCtrl.mScore;
		// 显示所加的分数
		showComboScore(mScoreAdded);
	}

	// 判断碰撞
	final void checkFallingFood() {
		// Size is read once; this is sound because removal is deferred to mFoodDeleteArray, so the
		// list does not shrink or shift during the loop.
		int size = mFoodALLArray.size();
		for (int i = 0; i < size; i++) {
			/** 取出食物 */
			final Food mTempFood = mFoodALLArray.get(i);
			/** 搜索有效图片  ************/
			if (mTempFood.isCheckCollide()) {
				/** 是否还未落到地面 */
				if (mTempFood.getY() < DISAPPEAR_MAX_POS
						- mTempFood.getHeightScaled()) {
					/** 是否吃到  */
					if (mTempFood.collidesWith(mPlayer)) {
						/** 角色吃的食物是否ＯＫ ********/
						if (!ArrayUtils.contains(mPlayerOKFoodTAG,
								mTempFood.getTag())) {
							// A wrong item ends the round at once. The early return skips the
							// recycle step below, and entries left in mFoodDeleteArray stay there
							// until initLevel clears them.
							mGameState = GameStateEnum.ANGRY;
							setPlayerAnimate();
							MySoundManager.getInstance().playSound(SoundType.SOUND_NG);
							doGameNext();
							return;
						} else {/**ＯＫ食物时*/
							mGameState = GameStateEnum.EAT;
							setPlayerAnimate();
							// A caught OK item is queued for removal at the end of this pass, so
							// it is hit only once.
							mFoodDeleteArray.add(mTempFood);
							// After 1.2 s the hero goes back to WAIT. Until then setGameState
							// refuses walk states, so the eat animation is not cut short.
							this.registerUpdateHandler(new TimerHandler(
									EAT_SECOND, new ITimerCallback() {
										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											unregisterUpdateHandler(pTimerHandler);
											mGameState = GameStateEnum.WAIT;
											setPlayerAnimate();
										}
									}));
							addScore();
						}
					}
				} else {
					//******************************食物消失*********************************************************************************************************/
					/** 停止碰撞检测和物理移动 */
					mTempFood.setCheckCollide(false);
					// Turning off collision and movement on landing means the item is handled only
					// once here, instead of being snapped and faded on every tick.
					mTempFood.setPhysicsEnabled(false);
					/** 掉到下面，因为平时都让东西掉在上面进行，所以，道具会看到突然在下面就没了，因此增加消失效果*/
					mTempFood.setY(DISAPPEAR_MAX_POS
							- mTempFood.getHeightScaled());
					// Fades from full to 0.1 alpha over 0.8 s.
					mTempFood.registerEntityModifier(new AlphaModifier(DISAPPEAR_SECOND,
							1.0f, 0.1f));

					/** 一定时间后作为要删除的加入删除数组 */
					this.registerUpdateHandler(new TimerHandler(0.86f,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									mFoodDeleteArray.add(mTempFood);
								}
							}));
					
				}
				//******************************食物消失*********************************************************************************************************/

			}
		}
		/**删除需要删除的图片后，回收到池里 */
		recyclePOOLS(mFoodDeleteArray);
		// Runs after recycling; the list removal only drops references from the active list.
		int sizeBuffer = mFoodDeleteArray.size();
		for (int i = 0; i < sizeBuffer; i++) {
			/**删除数组里的所有图片 */
			mFoodALLArray.remove(mFoodDeleteArray.get(i));
		}
		/**清空数组，等待重用 */
		mFoodDeleteArray.clear();
	}

	private void createSceneInitProcess() {
		// Layers 0 and 1 must already exist, so createSceneItem has to run before this method.
		mPlayer = new Hero01();
		// Centres the hero horizontally on the 480-wide scene and stands it on the ground line Y =
		// 600.
		mPlayer.setPosition((480f - mPlayer.getWidth()) / 2f, HERO_MAX_POS_Y);
		// Right clamp that keeps the hero's right edge at 480.
		mMaxX = 480 - (int) mPlayer.getWidth();
		this.getChildByIndex(0).attachChild(mPlayer);
		initCommonVar();
		mFoodALLArray = new ArrayList<Food>();
		mFoodDeleteArray = new ArrayList<Food>();
		// The second argument of each pool (10 to 70) matches a case in recyclePOOLS and the OK
		// tags 10, 20 and 30.
		mHero01Food01Pool = new FoodPOOL(mMyResManager.mHero01_Food01TR,
				10, 20);
		mHero01Food02Pool = new FoodPOOL(mMyResManager.mHero01_Food02TR,
				20, 20);
		mHero01Food03Pool = new FoodPOOL(mMyResManager.mHero01_Food03TR,
				30, 20);
		mHero02Food01Pool = new FoodPOOL(mMyResManager.mHero02_Food01TR,
				40);
		mHero02Food02Pool = new FoodPOOL(mMyResManager.mHero02_Food02TR,
				50);
		mEnemy01Pool = new FoodPOOL(mMyResManager.mEnemy01TR, 60);
		mEnemy02Pool = new FoodPOOL(mMyResManager.mEnemy02TR, 70);
		mComboPool = new ComboPOOL();
		int len = mFoodOkServiceArray.length;
		mFoodServiceIndexArray = new Integer[len];
		for (int i = 0; i < len; i++) {
			mFoodServiceIndexArray[i] = i;
		}
		// Arrays.asList is a view backed by the array, so the shuffle reorders the array in place;
		// toArray then copies it back.
		List<Integer> list = Arrays.asList(mFoodServiceIndexArray);
		Collections.shuffle(list);
		mFoodServiceIndexArray = list.toArray(new Integer[len]);
		mFoodServiceCurrentIndex = 0;
		// Registers the spawner. It fires from now on, but does nothing until mGameRunning is set.
		setFallingFood();
	}

	private void createSceneItem() {
		// Five empty layer entities, drawn in index order: 0 clouds and hero, 1 falling items, 3
		// buttons, score and help, 4 the dark overlay.
		for (int i = 0; i < 5; i++) {
			this.attachChild(new Entity());
		}
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				480, 800, mMyResManager.mBgGameTR, mMyVbom)));
		mBtnPauseTop = new ButtonSprite(TOP_PAUSE_POS_X, 10,
				mMyResManager.mBtnTopPauseTR, mMyVbom,
				new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						GameCtrl.playClickedSound();
						doPauseGame();
					}
				});
		this.registerTouchArea(mBtnPauseTop);
		this.getChildByIndex(3).attachChild(mBtnPauseTop);
		// The text is created with room for 10 characters, enough for the 9-digit score cap.
		mScoreText = new Text(16, 16, mMyResManager.mScoreBFont, "1234567890",
				10, new TextOptions(HorizontalAlign.LEFT), mMyVbom);
		mScoreText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.getChildByIndex(3).attachChild(mScoreText);
		Rectangle mLayerTop = new Rectangle(0, 0, 480f, 800f, mMyVbom);
		// Translucent black overlay at 60% opacity; initScene hides it, and doGameNext and
		// exitScene show it.
		mLayerTop.setColor(0, 0, 0, 0.6f);
		this.getChildByIndex(4).attachChild(mLayerTop);
		mShowHelpScreen = false;
		int mCount = SPUtil.getInstance().getRateCount();
		// The help screen is shown when the stored rate count is 0 or 1, and the round waits for a
		// tap on it before starting.
		if (mCount == 0 || mCount == 1) {
			mShowHelpScreen = true;
			// 暂停按钮消失
			mBtnPauseTop.setX(-300);
			// 显示帮助画面，点击后开始游戏
			mHelpScreen = new Sprite((480 - mMyResManager.mBgHelpTR.getWidth())
					/ 2, 58, mMyResManager.mBgHelpTR, mMyVbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown())
						touchHelpScreen();
					return true;
				}
			};
			this.getChildByIndex(3).attachChild(mHelpScreen);
			this.registerTouchArea(mHelpScreen);
		}
		// Binds a touch to the area it went down on, so the move and up parts of that touch go to
		// the same button or sprite.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		setMoveingCloud(0);
	}

	private void createSceneMainLoop() {
		// The loop runs every 0.03 s, about 33 times a second, for the scene's whole life.
		this.registerUpdateHandler(new TimerHandler(0.03f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The shown score climbs 10 per tick, so a 150-point catch takes 15 ticks,
						// about 0.45 s. This runs even while paused or after game over.
						if (GameCtrl.mDisplayScore < GameCtrl.mScore) {
							GameCtrl.mDisplayScore += SCORE_ADDED_MOVIE;
							mScoreText.setText("" + GameCtrl.mDisplayScore);
						}
						if (!GameCtrl.mGameRunning)
							return;
						movePlayer();
						checkFallingFood();
					}
				}));
		/*
		 * 是否在执行游戏轮询， 角色的移动 食物的轮询
		 */
	}

	private void createSceneTouch() {
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				// 游戏进行中且不在跳跃中时才能跳
				if (pSceneTouchEvent.isActionDown() && !mJumping
						&& GameCtrl.mGameRunning) {
					mJumping = true;
					// 通过修改器让角色跳起后落下
					SequenceEntityModifier iMod = new SequenceEntityModifier(
							new IEntityModifierListener() {
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									mJumping = false;
								}

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}
							},
							new MoveYModifier(JUMP_UP_SECOND, HERO_MAX_POS_Y,
									HERO_MAX_POS_Y - JUMP_HEIGHT,
									EaseQuadOut.getInstance()),
							new MoveYModifier(JUMP_UP_SECOND, HERO_MAX_POS_Y
									- JUMP_HEIGHT, HERO_MAX_POS_Y,
									EaseQuadIn.getInstance()));
					// 修改动画到实体
					mPlayer.registerEntityModifier(iMod);
					// 播放跳跃声音
					MySoundManager.getInstance().playSound(SoundType.SOUND_JUMP);
				}
				// Every scene touch is consumed, including taps that do not start a jump.
				return true;
			}
		});
	}

	/**
	 * Stops play at once and shows the overlay. After 1 s it saves a new best score for the EASY
	 * level only, shows the exact final score without the roll-up, opens the game-over child
	 * scene, and submits a record.
	 */
	private void doGameNext() {
		MySoundManager.getInstance().playSound(SoundType.SOUND_GAME_OVER);
		GameCtrl.mTouchOk = false;
		GameCtrl.mGameRunning = false;
		GameCtrl.mGameOver = true;
		getChildByIndex(4).setVisible(true);
		this.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				mSubmitScore = false;
				switch (GameCtrl.mCurrentLevel) {
				case EASY:
					if (GameCtrl.mBestScore > SPUtil.getInstance()
							.getScoreByLevel()) {
						mSubmitScore = true;
						SPUtil.getInstance().setScoreByLevel(
								GameCtrl.mBestScore);
					}
					GameCtrl.mBestDisplayScore = GameCtrl.mBestScore;
					break;
				}
				mScoreText.setText("" + GameCtrl.mScore);
				SceneManager.getInstance()
						.goToGameOverChildSceneFromGameScene();
				if (mSubmitScore)
					sendToScoreloop();
			}
		}));
	}

	/**
	 * Starts or restarts play; mJumping is cleared so a jump cut off by game over does not block
	 * the next one.
	 */
	private void doReadyGoToStartGame() {
		GameCtrl.mGameRunning = true;
		GameCtrl.mTouchOk = true;
		GameCtrl.mGameOver = false;
		mJumping = false;
	}

	/**
	 * Resets every difficulty counter to its starting value and puts the hero back into the WAIT
	 * animation.
	 */
	private void initCommonVar() {
		mGameState = GameStateEnum.WAIT;
		setPlayerAnimate();
		mTotalFoodNums = 0;
		mFallingHandle = true;
		mCurrenFallingCtrlNums = 0;
		mCurrenFallingCtrlModNum = FALLING_CTRL_MOD_NUM_INIT;
		mCurrenOkFoodRate = OK_FOOD_RATE_INIT;
		mCurrenEnemyModNum = ENEMY_MOD_NUM_INIT;
		mCurrenEnemyDisplayNum = ENEMY_MOD_NUM_INIT;
		mCurrenSpeed = FALLING_SPEED_INIT;
		mCurrenAccSpeed = ACC_SPEED_INIT;
	}

	/**
	 * Recycles every active item to its pool and empties both lists. The timers keep running and
	 * need no re-registration.
	 */
	private void initLevel() {
		initCommonVar();
		if (mFoodALLArray != null) {
			recyclePOOLS(mFoodALLArray);
			mFoodALLArray.clear();
		}
		mFoodDeleteArray.clear();
	}

	final void movePlayer() {
		// The step is the tilt value times 2. For example, mAccX = 3 moves 6 px per tick and picks
		// FAST_WALK because 3 > 2.5.
		mHeroStepX = (GameCtrl.mAccX * mMultiple);
		mHeroNewX = mPlayer.getX() + mHeroStepX;
		if (mHeroNewX < mMinX) {
			mHeroNewX = mMinX;
		}
		if (mHeroNewX > mMaxX) {
			mHeroNewX = mMaxX;
		}
		mPlayer.setX(mHeroNewX);
		// 根据加速度的大小切换等待、慢走、快走动画
		if (GameCtrl.mAccX >= -ACC_WAIT && GameCtrl.mAccX <= ACC_WAIT) {
			setGameState(GameStateEnum.WAIT);
		} else if ((GameCtrl.mAccX > ACC_WAIT && GameCtrl.mAccX <= ACC_SLOW)
				|| (GameCtrl.mAccX > -ACC_SLOW && GameCtrl.mAccX <= -ACC_WAIT))
			setGameState(GameStateEnum.SLOW_WALK);
		else
			setGameState(GameStateEnum.FAST_WALK);
	}

	/**
	 * Sends each item back to the pool that matches its tag; a tag outside 10 to 70 matches no
	 * case and is skipped.
	 */
	private void recyclePOOLS(ArrayList<Food> mList) {
		// 通过其ID回收到不同的ＯＢＪＰＯＯＬ
		for (int i = 0, size = mList.size(); i < size; i++) {
			switch (mList.get(i).getTag()) {
			case 10:
				mHero01Food01Pool.recyclePoolItem(mList.get(i));
				break;
			case 20:
				mHero01Food02Pool.recyclePoolItem(mList.get(i));
				break;
			case 30:
				mHero01Food03Pool.recyclePoolItem(mList.get(i));
				break;
			case 40:
				mHero02Food01Pool.recyclePoolItem(mList.get(i));
				break;
			case 50:
				mHero02Food02Pool.recyclePoolItem(mList.get(i));
				break;
			case 60:
				mEnemy01Pool.recyclePoolItem(mList.get(i));
				break;
			case 70:
				mEnemy02Pool.recyclePoolItem(mList.get(i));
				break;
			}
		}
	}

	private void setFallingFood() {
		this.registerUpdateHandler(new TimerHandler(FALLING_FOOD_SECOND, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Nothing happens while the game is stopped or during the 5 s pause after
						// a pattern, and the tick counter does not advance then either.
						if (GameCtrl.mGameRunning && mFallingHandle) {
							mCurrenFallingCtrlNums++;
							if (mCurrenFallingCtrlNums
									% mCurrenFallingCtrlModNum == 0) {
								mTotalFoodNums++;
								if (mTotalFoodNums % FALLING_CTRL_MOD_BY_FOOD == 0) {
									mCurrenFallingCtrlModNum -= 1;
									if (mCurrenFallingCtrlModNum < FALLING_CTRL_MOD_NUM_MIN)
										mCurrenFallingCtrlModNum = FALLING_CTRL_MOD_NUM_MIN;
								}

								// An enemy slot takes priority: if the count also hits a multiple
								// of 33, no pattern comes that time.
								if (mTotalFoodNums == mCurrenEnemyDisplayNum) {
									mCurrenEnemyModNum -= ENEMY_MOD_NUM_MINUTE;
									if (mCurrenEnemyModNum <= ENEMY_MOD_NUM_MIN)
										mCurrenEnemyModNum = ENEMY_MOD_NUM_MIN;
									mCurrenEnemyDisplayNum += mCurrenEnemyModNum;
									// 加入敌人
									addEnemyToArray();
								} else {
									// Every 33rd item is a full OK pattern. Spawning then stops
									// for 5 s so the pattern can fall without other items mixed
									// in.
									if ((mTotalFoodNums % SERVICE_RATE) == 0) {
										mFallingHandle = false;
										registerUpdateHandler(new TimerHandler(
												5, new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														unregisterUpdateHandler(pTimerHandler);
														mFallingHandle = true;
													}
												}));
										addOkFoodsServiceToArray();
									} else {
										addOkOrNgFoodToArray();
									}
								}
								// Speeds grow with every spawn: after 100 spawns the fall base is
								// 100 + 70 = 170 and the sideways base is 8 + 50 = 58.
								mCurrenSpeed += FALLING_SPEED_ADD;
								mCurrenAccSpeed += ACC_SPEED_ADD;
								// 每3个食物降低一次OK食物的比例，直到最小值
								if (mCurrenOkFoodRate > OK_FOOD_RATE_MIN) {
									if (mTotalFoodNums % OK_FOOD_MINUTE_RATE == 0) {
										mCurrenOkFoodRate -= 1;
										if (mCurrenOkFoodRate <= OK_FOOD_RATE_MIN)
											mCurrenOkFoodRate = OK_FOOD_RATE_MIN;
									}
								}
							}
						}
					}
				}));
	}

	/**
	 * Skips the animation restart when the state is unchanged, so movePlayer can call this every
	 * tick. EAT and ANGRY are locked; only the eat timer or initCommonVar leaves them.
	 */
	private void setGameState(GameStateEnum state) {
		if (mGameState != state && mGameState != GameStateEnum.EAT
				&& mGameState != GameStateEnum.ANGRY) {
			mGameState = state;
			setPlayerAnimate();
		}
	}

	private void setMoveingCloud(int which) {
		// Four clouds at different speeds, scales and alphas are placed on the chosen layer. The
		// two pairs of numbers passed to Cloud differ between the clouds.
		Cloud other = new Cloud(-2, -1);
		other.setPosition(300, -20);
		other.setScale(0.3f);
		other.setAlpha(0.4f);
		other.setFlippedHorizontal(true);
		this.getChildByIndex(which).attachChild(other);
		Cloud other1 = new Cloud(-6, -4);
		other1.setPosition(280, 60);
		other1.setScale(0.7f);
		other1.setAlpha(0.8f);
		other1.setFlippedHorizontal(true);
		this.getChildByIndex(which).attachChild(other1);
		Cloud other2 = new Cloud(9, 12);
		other2.setPosition(50, 140);
		this.getChildByIndex(which).attachChild(other2);
		Cloud other3 = new Cloud(15, 18);
		other3.setPosition(-400, 220);
		this.getChildByIndex(which).attachChild(other3);
	}

	/**
	 * Frames 0–3 serve WAIT and both walks, with 1100, 500 or 200 ms per frame. Frames 4–7 are
	 * eating and 8–11 angry; each duration array has four entries to match its four frames.
	 */
	final void setPlayerAnimate() {
		long[] mTemp = null;
		switch (mGameState) {
		case WAIT:
			mPlayer.stopAnimation();
			mTemp = new long[] { WAIT_DURATION, WAIT_DURATION, WAIT_DURATION,
					WAIT_DURATION };
			mPlayer.animate(mTemp, 0, 3, true);
			break;
		case SLOW_WALK:
			mPlayer.stopAnimation();
			mTemp = new long[] { SLOW_DURATION, SLOW_DURATION, SLOW_DURATION,
					SLOW_DURATION };
			mPlayer.animate(mTemp, 0, 3, true);
			break;
		case FAST_WALK:
			mPlayer.stopAnimation();
			mTemp = new long[] { FAST_DURATION, FAST_DURATION, FAST_DURATION,
					FAST_DURATION };
			mPlayer.animate(mTemp, 0, 3, true);
			break;
		case EAT:
			mPlayer.stopAnimation();
			mTemp = new long[] { EAT_DURATION, EAT_DURATION, EAT_DURATION,
					EAT_DURATION };
			mPlayer.animate(mTemp, 4, 7, true);
			break;
		case ANGRY:
			mPlayer.stopAnimation();
			mTemp = new long[] { ANGRY_DURATION, ANGRY_DURATION,
					ANGRY_DURATION, ANGRY_DURATION };
			mPlayer.animate(mTemp, 8, 11, true);
			break;
		}
	}

	// 显示所加的分数
	private void showComboScore(int scoresAdded) {
		// The pooled text is placed 50 px above the hero; what happens to it after that is left to
		// ComboPOOL.
		Text scoreComboTxt = mComboPool.obtainPoolItem();
		scoreComboTxt.setText("+" + scoresAdded);
		scoreComboTxt.setPosition(mPlayer.getX() - 8, mPlayer.getY() - 50);
		MySoundManager.getInstance().playSound(SoundType.SOUND_STAR);
	}

	/**
	 * Removes the help sprite and its touch area, brings the pause button back on-screen and
	 * starts play.
	 */
	final void touchHelpScreen() {
		unregisterTouchArea(mHelpScreen);
		getChildByIndex(3).detachChild(mHelpScreen);
		mBtnPauseTop.setX(TOP_PAUSE_POS_X);
		doReadyGoToStartGame();
		mShowHelpScreen = false;
	}

	@Override
	public void createScene() {
		// Order matters: the layers come first, since the later steps attach the hero, items and
		// clouds to them by index.
		createSceneItem();
		createSceneInitProcess();
		createSceneTouch();
		createSceneMainLoop();
	}

	@Override
	public void disposeScene() {
	}

	public void doPauseGame() {
		// Pause is ignored after game over and while the help screen is up.
		if (!GameCtrl.mGameOver && !mShowHelpScreen) {
			GameCtrl.mGameRunning = false;
			GameCtrl.mTouchOk = false;
			SceneManager.getInstance().goToPauseChildSceneFromGameScene();
		}
	}

	public void doRestartGame() {
		// Reloads the best score from storage for the level, so a best reached in the last round
		// is kept only if doGameNext saved it.
		GameCtrl.mScore = GameCtrl.mDisplayScore = 0;
		GameCtrl.mBestScore = SPUtil.getInstance().getScoreByLevel();
		GameCtrl.mBestDisplayScore = GameCtrl.mBestScore;
		mScoreText.setText("" + GameCtrl.mDisplayScore);
		initLevel();
		// 显示帮助画面时不开始游戏
		if (!mShowHelpScreen)
			doReadyGoToStartGame();
	}

	/**
	 * Only restores the run flags; every counter and item keeps the state it had when paused.
	 */
	public void doResumeGame() {
		GameCtrl.mGameRunning = true;
		GameCtrl.mTouchOk = true;
	}

	@Override
	public void exitScene() {
		getChildByIndex(4).setVisible(true);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	@Override
	public void initScene() {
		getChildByIndex(4).setVisible(false);
	}

	@Override
	public void onBackKeyPressed() {
		// Back either dismisses the help screen, which starts the round, or pauses.
		if (mShowHelpScreen)
			touchHelpScreen();
		else
			doPauseGame();
	}

	public void sendToScoreloop() {
		// Submits to the Google Play Games leaderboard only when signed in. The leaderboard ID is
		// taken from LEVELS_TO_GSM_STRING using the level's value as the index.
		if (mMyActivity.isSignedIn())
			Games.Leaderboards.submitScore(mMyActivity.getApiClient(),
					GameCtrl.LEVELS_TO_GSM_STRING[GameCtrl.mCurrentLevel.getValue()],
					GameCtrl.mScore);
	}

	/**
	 * Hero animation states. setGameState treats EAT and ANGRY as locked states that tilt cannot
	 * override.
	 */
	enum GameStateEnum {
		// 等待状态
		WAIT, 
		// 慢走时候的动画
		SLOW_WALK, 
		// 快走时候的动画
		FAST_WALK, 
		// 吃的时候的动画
		EAT, 
		// 愤怒的时候的动画
		ANGRY;
	}

}
