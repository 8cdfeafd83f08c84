/*
 * Pool of short-lived score texts. Obtaining a text attaches it to the game scene's fourth child
 * if it has no parent yet, shows it, and starts a one-second fade from opaque to clear. The fade's
 * finish listener hands the text back to the pool, and recycling hides it.
 */
package com.daldalia.happyfarm.adt;

import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.modifier.IModifier;

/**
 * Pool of the "+100" / "+150" texts: each shows on the game scene, fades out and returns itself
 * to the pool.
 */
public class ComboPOOL extends GenericPool<Text> {

	@Override
	protected Text onAllocatePoolItem() {
		// Four characters of room, the length of "+150" and "+100".
		return new Text(0, 0, ResourcesManager.getInstance().mComboBFont, "+150", 4,
				ResourcesManager.getInstance().getMyVbom());
	}

	@Override
	protected void onHandleObtainItem(final Text text) {
		// 加在游戏场景的UI层
		if (text.getParent() == null)
			SceneManager.getInstance().mGameScene.getChildByIndex(3).attachChild(text);
		// A recycled text stays attached to its layer, so the parent check above attaches each
		// text only once, and showing it again is enough.
		text.setVisible(true);
		// Drops a fade still running from an earlier use, so only the new fade can recycle the
		// text.
		text.clearEntityModifiers();
		text.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Runs when the one-second alpha fade from 1 to 0 ends.
				recyclePoolItem(text);
			}
		}, new AlphaModifier(1.0f, 1.0f, 0.0f)));
	}

	@Override
	protected void onHandleRecycleItem(Text text) {
		text.setVisible(false);
	}
}
