package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

class MainBackgroundLayerClosure24x1 implements Action.Callback {
    final MainBackgroundLayerClosure24 parent;
    private final Sprite sprite;
    
    MainBackgroundLayerClosure24x1(final MainBackgroundLayerClosure24 parent, final Sprite sprite) {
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
