// Stand-in for AndEngine (not the real engine): what the game calls on an entity through the interface.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	void attachChild(IEntity pEntity);

	void detachChild(IEntity pEntity);

	void setVisible(boolean pVisible);

	void registerEntityModifier(IEntityModifier pModifier);
}
