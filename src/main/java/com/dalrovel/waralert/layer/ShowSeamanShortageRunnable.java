/*
 * Asks the main activity to perform an action. When that action's callback fires, it queues a
 * seaman refresh of the current scene's skeleton layer on the GL thread.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.activity.ActionCallback;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Director;

class ShowSeamanShortageRunnable implements Runnable {
	final IslandBackgroudLayer layer;
	ShowSeamanShortageRunnable(IslandBackgroudLayer layer) {
		this.layer = layer;
	}
	
	public void run() {
		// The skeleton layer is looked up when the callback runs, so it belongs to whichever scene
		// is current at that moment.
		MainActivity.instance.performAction(new ActionCallback() {
			public void callback() {
				// refresh on the GL thread once the action has finished
		    	Director.getInstance().runOnGLThread(new Runnable() {
		    		public void run() {
		    			AppBase.getCurrentScene().getSkeletonLayer().refreshSeaman();
		    		}
		    	});
			}
		});
	}
}
