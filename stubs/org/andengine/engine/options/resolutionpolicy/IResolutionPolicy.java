// Stand-in for AndEngine (not the real engine): marker for how the view is sized (nothing is drawn here).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
