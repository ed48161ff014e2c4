/*
 * Swaps the hotel button on the background for a new one and rebuilds its overlays from stateC.
 * The new button is added before the old one is removed, and it then becomes both hotel and
 * clickedBuilding. A produceStatus of 0 adds the exclamation. A produce record with status 0 gets
 * the producing-time label, status 1 gets the collect button, and no record gets the
 * name-and-level sprite.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Button;

class ReplaceHotelRunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Button newHotel;
    
    ReplaceHotelRunnable(final MainBackgroundLayer layer, final Button newHotel) {
        this.layer = layer;
        this.newHotel = newHotel;
    }
    
    @Override
    public void run() {
        this.layer.background.addChild(this.newHotel);
        this.layer.background.removeChild(this.layer.hotel, true);
        this.layer.hotel = this.newHotel;
        this.layer.clickedBuilding = this.layer.hotel;
        if (AppBase.stateC.produceStatus == 0) {
            this.layer.addExcalmation(2);
        }
        if (AppBase.stateC.playerProduce != null) {
            if (AppBase.stateC.playerProduce.status == 0) {
                this.layer.addHotelProducingTimeLabel();
                // Returns early here; the else branch only applies when playerProduce is null, so
                // any status other than 0 or 1 adds nothing.
                return;
            }
            if (AppBase.stateC.playerProduce.status == 1) {
                this.layer.addCollectBtn(2);
            }
        }
        else {
            this.layer.addNameLevelSprite(2, R.string.build_hotel, AppBase.stateC.level);
        }
    }
}
