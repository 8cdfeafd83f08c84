/*
 * Abstract base for the game's scenes: its constructor copies the activity, engine, camera and
 * vertex buffer manager from the ResourcesManager singleton into protected fields for subclasses.
 */
package com.daldalia.happyfarm.scene;

import com.daldalia.happyfarm.HappyFarmActivity;
import com.daldalia.happyfarm.ResourcesManager;
import com.daldalia.happyfarm.adt.SceneType;
import com.daldalia.happyfarm.constants.GameConstants;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

abstract public class MyBaseScene extends Scene implements GameConstants {
	protected ResourcesManager mMyResManager;
	protected HappyFarmActivity mMyActivity;
	protected Engine mMyEngine;
	protected Camera mMyCamera;
	protected VertexBufferObjectManager mMyVbom;
	
	/**
	 * Runs before any subclass constructor body, so these fields are already set when subclass
	 * constructors call createScene; ResourcesManager must already hold the objects being read.
	 */
	public MyBaseScene() {
		this.mMyResManager = ResourcesManager.getInstance();
		this.mMyActivity = mMyResManager.getMyActivity();
		this.mMyEngine = mMyResManager.getMyEngine();
		this.mMyCamera = mMyResManager.getMyCamera();
		this.mMyVbom = mMyResManager.getMyVbom();
	}
	
	// abstract
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneType getSceneType();
	public abstract void disposeScene();
	public abstract void initScene();
	public abstract void exitScene();
}
