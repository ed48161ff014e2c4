/*
 * Calls showProduceTimeLabel(2) for the hotel only when stateC has a produce record, that record's
 * status is 0, and the layer's hotelStatus differs from stateC.produceStatus.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;

class RefreshHotelTimeRunnable implements Runnable {
    final MainBackgroundLayer layer;
    
    RefreshHotelTimeRunnable(final MainBackgroundLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void run() {
        if (AppBase.stateC.playerProduce != null && AppBase.stateC.playerProduce.status == 0 && this.layer.hotelStatus != AppBase.stateC.produceStatus) {
            this.layer.showProduceTimeLabel(2);
        }
    }
}
