/*
 * Full-screen activity that hosts the game engine's OpenGL surface and enters an OtherScene built
 * from AppBase.armyData. onCreate sets up the window and the surface, registers the activity as
 * the Director's lifecycle listener and passes the screen density to Director. The scene is
 * created on the first surface creation, and onDestroy ends the Director.
 */
package com.dalrovel.waralert.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.OtherScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class OtherActivity extends BaseActivity implements
		Director.IDirectorLifecycleListener {

	public static boolean running = false;
	private WYGLSurfaceView surfaceView;

	private OtherScene scene;
	/**
	 * Guards onSurfaceCreated so the scene is built only once per activity, even if the surface is
	 * created again.
	 */
	private boolean sceneCreated;

	@Override
	public final void close() {
	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestWindowFeature to be called before setContentView, which comes
		// next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		surfaceView = new WYGLSurfaceView(this, false);
		setContentView(surfaceView);

		Director.getInstance().addLifecycleListener(this);

		// Reads the density of the default display and passes it to Director as its default
		// density.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Director.setDefaultInDensity(dm.density);
	}

	@Override
	protected void onDestroy() {
		running = false;
		// Ends the Director before the activity itself is destroyed.
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorScreenCaptured(String arg0) {
	}

	@Override
	public void onSurfaceChanged(int arg0, int arg1) {
	}

	@Override
	public void onSurfaceCreated() {
		if (!sceneCreated) {
			// Set before the scene is built, so a later surface creation skips this block.
			sceneCreated = true;
			scene = new OtherScene(AppBase.armyData);
			AppBase.enterScene(scene);
		}
	}

	@Override
	public void onSurfaceDestroyed() {
	}
}
