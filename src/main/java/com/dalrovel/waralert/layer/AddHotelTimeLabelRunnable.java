/*
 * Swaps the name sprite shown on layer.hotel. It detaches the sprite recorded earlier, if any,
 * then attaches the new one and records it, so the next run can detach it in turn.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.nodes.Sprite;

class AddHotelTimeLabelRunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Sprite newHotelNameSprite;
    
    AddHotelTimeLabelRunnable(final MainBackgroundLayer layer, final Sprite newHotelNameSprite) {
        this.layer = layer;
        this.newHotelNameSprite = newHotelNameSprite;
    }
    
    @Override
    public void run() {
        // Null before the first swap, so nothing is detached on that run.
        if (this.layer.hotelNameSprite != null) {
            this.layer.hotel.removeChild(this.layer.hotelNameSprite, true);
        }
        this.layer.hotel.addChild(this.newHotelNameSprite);
        this.layer.hotelNameSprite = this.newHotelNameSprite;
    }
}
