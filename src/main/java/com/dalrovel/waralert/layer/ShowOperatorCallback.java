/*
 * Action callback that, when its action stops, builds the operator sprite from the clicked
 * building's type and status plus the time string. It places the sprite at clickedBuilding's
 * position and tags it 111. It then adds the sprite to the background, starting at scale 0 with
 * scaleToNormal running on it.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

class ShowOperatorCallback implements Action.Callback {
    final MainBackgroundLayer layer;
    private final String time;
    
    ShowOperatorCallback(final MainBackgroundLayer layer, final String time) {
        this.layer = layer;
        this.time = time;
    }
    
    public void onStart(final int n) {
    }
    
    public void onStop(final int n) {
        (this.layer.operator = (Sprite)this.layer.buildOperator(this.layer.clickedBuildingType, this.layer.clickedBuildingStatus, this.time).autoRelease(true)).setPosition(this.layer.clickedBuilding.getPositionX(), this.layer.clickedBuilding.getPositionY());
        this.layer.operator.setTag(111);
        // Starting from scale 0 means the sprite only becomes visible as scaleToNormal grows it.
        this.layer.operator.setScale(0.0f);
        this.layer.operator.runAction(this.layer.scaleToNormal);
        this.layer.background.addChild(this.layer.operator);
    }
    
    public void onUpdate(final int n, final float n2) {
    }
}
