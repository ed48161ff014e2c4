/*
 * Action callback for a building's upgrade animation. When the animation stops, it removes the
 * animated sprite, rebuilds the building chosen by buildType through replaceBuild, and points
 * clickedBuilding at that building's field. Types 0, 1 and 2 map to cellarA, cellarB and hotel.
 * Any other type only removes the sprite.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

class UpgradeAnimCallback implements Action.Callback {
    private final int buildType;
    final MainBackgroundLayer layer;
    private final Sprite sprite;
    
    UpgradeAnimCallback(final MainBackgroundLayer layer, final Sprite sprite, final int buildType) {
        this.layer = layer;
        this.sprite = sprite;
        this.buildType = buildType;
    }
    
    public void onStart(final int n) {
    }
    
    public void onStop(final int n) {
        // The sprite is removed for every buildType, including values the switch ignores.
        this.layer.background.removeChild(this.sprite, true);
        switch (this.buildType) {
            case 0: {
                this.layer.replaceBuild(0);
                // Assigned after replaceBuild(0) returns, so clickedBuilding takes whatever
                // cellarA holds at that moment.
                this.layer.clickedBuilding = this.layer.cellarA;
                break;
            }
            case 1: {
                this.layer.replaceBuild(1);
                this.layer.clickedBuilding = this.layer.cellarB;
                break;
            }
            case 2: {
                this.layer.replaceBuild(2);
                this.layer.clickedBuilding = this.layer.hotel;
                break;
            }
        }
    }
    
    public void onUpdate(final int n, final float n2) {
    }
}
