/*
 * Swaps the cellarA button on the background for a new one and rebuilds its overlays from stateA.
 * The new button is added before the old one is removed, and it then becomes both cellarA and
 * clickedBuilding. A produceStatus of 0 adds the exclamation. A produce record with status 0 gets
 * the producing-time label, status 1 gets the collect button, and no record gets the
 * name-and-level sprite.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Button;

class ReplaceCellarARunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Button newCellarA;
    
    ReplaceCellarARunnable(final MainBackgroundLayer layer, final Button newCellarA) {
        this.layer = layer;
        this.newCellarA = newCellarA;
    }
    
    @Override
    public void run() {
        this.layer.background.addChild(this.newCellarA);
        this.layer.background.removeChild(this.layer.cellarA, true);
        this.layer.cellarA = this.newCellarA;
        this.layer.clickedBuilding = this.layer.cellarA;
        if (AppBase.stateA.produceStatus == 0) {
            this.layer.addExcalmation(0);
        }
        if (AppBase.stateA.playerProduce != null) {
            if (AppBase.stateA.playerProduce.status == 0) {
                this.layer.addCellarAProducingTimeLabel();
                // Returns early here; the else branch only applies when playerProduce is null, so
                // any status other than 0 or 1 adds nothing.
                return;
            }
            if (AppBase.stateA.playerProduce.status == 1) {
                this.layer.addCollectBtn(0);
            }
        }
        else {
            this.layer.addNameLevelSprite(0, R.string.build_north_cellar, AppBase.stateA.level);
        }
    }
}
