/*
 * Removes the background node tagged 222 and re-enables the honour button. If the current scene is
 * a MainScene, it first runs a frame animation built from lockFrameAt frames together with a Shake
 * made with 1.6 and 5.0. In that case the removal and re-enabling happen in the action's stop
 * callback. In any other scene they happen at once.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;

class UnlockHonourRunnable implements Runnable {
    final MainBackgroundLayer layer;
    
    UnlockHonourRunnable(final MainBackgroundLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void run() {
        if (AppBase.getCurrentScene() instanceof MainScene) {
            final Animation animation = new Animation(0, (byte)0);
            // The eight frames are five of lockFrameAt(0, 0) followed by three of lockFrameAt(1,
            // 0).
            animation.a(0.2f, this.layer.lockFrameAt(0, 0), this.layer.lockFrameAt(0, 0), this.layer.lockFrameAt(0, 0), this.layer.lockFrameAt(0, 0), this.layer.lockFrameAt(0, 0), this.layer.lockFrameAt(1, 0), this.layer.lockFrameAt(1, 0), this.layer.lockFrameAt(1, 0));
            // Spawn runs the frame animation and the shake at the same time, so the stop callback
            // fires once both have finished.
            final Spawn spawn = (Spawn)Spawn.make((Animate)Animate.make(animation).autoRelease(), (Shake)Shake.make(1.6f, 5.0f).autoRelease()).autoRelease();
            spawn.setCallback(new Action.Callback() {
                public void onStart(final int n) {
                }
                
                public void onStop(final int n) {
                    layer.background.removeChild(222, true);
                    // The honour button is enabled only after node 222 is gone.
                    layer.honour.setEnabled(true);
                }
                
                public void onUpdate(final int n, final float n2) {
                }
            });
            // the node tagged 222 plays the shake animation before it is removed
            this.layer.background.getChild(222).runAction(spawn);
            // Returning here keeps the immediate removal below from running while node 222 is
            // still animating.
            return;
        }
        Logger.debug("MainBackgroundLayer", "run remove item");
        this.layer.background.removeChild(222, true);
        this.layer.honour.setEnabled(true);
    }
}
