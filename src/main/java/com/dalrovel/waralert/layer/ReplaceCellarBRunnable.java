/*
 * Swaps the cellarB button on the background for a new one and rebuilds its overlays from stateB.
 * The new button is added before the old one is removed, and it then becomes both cellarB and
 * clickedBuilding. A produceStatus of 0 adds the exclamation. A produce record with status 0 gets
 * the producing-time label, status 1 gets the collect button, and no record gets the
 * name-and-level sprite.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Button;

class ReplaceCellarBRunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Button newCellarB;
    
    ReplaceCellarBRunnable(final MainBackgroundLayer layer, final Button newCellarB) {
        this.layer = layer;
        this.newCellarB = newCellarB;
    }
    
    @Override
    public void run() {
        this.layer.background.addChild(this.newCellarB);
        this.layer.background.removeChild(this.layer.cellarB, true);
        this.layer.cellarB = this.newCellarB;
        this.layer.clickedBuilding = this.layer.cellarB;
        if (AppBase.stateB.produceStatus == 0) {
            this.layer.addExcalmation(1);
        }
        if (AppBase.stateB.playerProduce != null) {
            if (AppBase.stateB.playerProduce.status == 0) {
                this.layer.addCellarBProducingTimeLabel();
                // Returns early here; the else branch only applies when playerProduce is null, so
                // any status other than 0 or 1 adds nothing.
                return;
            }
            if (AppBase.stateB.playerProduce.status == 1) {
                this.layer.addCollectBtn(1);
            }
        }
        else {
            this.layer.addNameLevelSprite(1, R.string.build_south_cellar, AppBase.stateB.level);
        }
    }
}
