// Stand-in for AndEngine (not the real engine): fill-the-screen resolution policy.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
