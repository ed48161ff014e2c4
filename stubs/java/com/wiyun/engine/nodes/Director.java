// Stands in for WiEngine's com.wiyun.engine.nodes.Director (native engine, not rebuilt). No rendering, no GL.
//
// The clock: nothing moves by itself. The host or a test calls
//     Director.getInstance().tick(float dt)
// to let dt seconds pass: Scheduler timers (Timer, Node.schedule/scheduleOnce) fire, then running actions
// step (onStart/onUpdate/onStop callbacks, Animation end callbacks).
// runOnGLThread runs the runnable at once, on the calling thread.
// The context is the Activity that built the WYGLSurfaceView; the window is 800x480 unless the host calls
// setWindowSize; the default density (setDefaultInDensity, default 1) chooses normal or "Small" layers.
package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {

	private static Director sInstance = new Director();
	private static float sDefaultInDensity = 1;

	private Context mContext;
	private float mWindowWidth = 800;
	private float mWindowHeight = 480;
	private List<Scene> mScenes = new ArrayList<Scene>();
	private List<IDirectorLifecycleListener> mListeners = new ArrayList<IDirectorLifecycleListener>();

	public static Director getInstance() {
		return sInstance;
	}

	public static float getDefaultInDensity() {
		return sDefaultInDensity;
	}

	public static void setDefaultInDensity(float density) {
		sDefaultInDensity = density;
	}

	public Context getContext() {
		return mContext;
	}

	public void attachContext(Context context) {
		mContext = context;
	}

	public WYSize getWindowSize() {
		return WYSize.make(mWindowWidth, mWindowHeight);
	}

	public void setWindowSize(float width, float height) {
		mWindowWidth = width;
		mWindowHeight = height;
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, mWindowHeight - y);
	}

	// scenes

	public void runWithScene(Scene scene) {
		mScenes.add(scene);
	}

	public void pushScene(Scene scene) {
		mScenes.add(scene);
	}

	public void popScene() {
		if (!mScenes.isEmpty())
			mScenes.remove(mScenes.size() - 1).cleanup();
	}

	public Scene getRunningScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	// the engine stops: scenes, timers and running actions are dropped (no callbacks fire)
	public void end() {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners))
			l.onDirectorEnded();
		mListeners.clear();
		mScenes.clear();
		Scheduler.getInstance().clear();
	}

	// threads and clock

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	public void tick(float dt) {
		Scheduler.getInstance().tick(dt);
	}

	// lifecycle

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	// called by WYGLSurfaceView once its Activity has been created
	public void surfaceCreated() {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onSurfaceCreated();
			l.onSurfaceChanged((int) mWindowWidth, (int) mWindowHeight);
		}
	}

	public static interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}
}
