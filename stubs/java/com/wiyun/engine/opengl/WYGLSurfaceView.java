// Stands in for WiEngine's com.wiyun.engine.opengl.WYGLSurfaceView (native engine, not rebuilt): a plain View,
// no GL. Building it attaches the Director to its Activity; once the Activity's onCreate has returned (a post
// to the main looper), the Director's lifecycle listeners are told the surface exists.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {

	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		Director.getInstance().attachContext(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Director.getInstance().surfaceCreated();
			}
		});
	}
}
