/*
 * Action callback for the cellarB repair animation, which reaches the layer through its parent
 * RepairCellarBCallback. When the animation starts, it removes cellarBRepairBtn from the
 * background. When it stops, it removes the animated sprite, rebuilds building 1 through
 * replaceBuild and then clears clickedRepairBtn.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

class CellarBRepairAnimCallback implements Action.Callback {
    final RepairCellarBCallback parent;
    private final Sprite sprite;
    
    CellarBRepairAnimCallback(final RepairCellarBCallback parent, final Sprite sprite) {
        this.parent = parent;
        this.sprite = sprite;
    }
    
    public void onStart(final int n) {
        this.parent.layer.background.removeChild(this.parent.layer.cellarBRepairBtn, true);
    }
    
    public void onStop(final int n) {
        this.parent.layer.background.removeChild(this.sprite, true);
        this.parent.layer.replaceBuild(1);
        this.parent.layer.clickedRepairBtn = false;
    }
    
    public void onUpdate(final int n, final float n2) {
    }
}
