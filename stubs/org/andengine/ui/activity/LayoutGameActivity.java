// Stand-in for AndEngine (not the real engine): sets the layout and hands the RenderSurfaceView's touches to the engine.
package org.andengine.ui.activity;

import android.os.Bundle;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(getEngine());
	}
}
