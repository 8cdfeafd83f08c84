// Stand-in for AndEngine (not the real engine): a scene background (never drawn here).
package org.andengine.entity.scene.background;

public interface IBackground {
}
