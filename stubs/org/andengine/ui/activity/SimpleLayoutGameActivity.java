// Stand-in for AndEngine (not the real engine): the layout game activity whose resources and scene come from onCreateResources()/onCreateScene().
package org.andengine.ui.activity;

public abstract class SimpleLayoutGameActivity extends LayoutGameActivity {
}
