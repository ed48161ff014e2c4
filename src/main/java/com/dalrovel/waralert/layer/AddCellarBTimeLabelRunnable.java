/*
 * Swaps the name sprite shown on layer.cellarB. It detaches the sprite recorded earlier, if any,
 * then attaches the new one and records it, so the next run can detach it in turn.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.nodes.Sprite;

class AddCellarBTimeLabelRunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Sprite newCellarBNameSprite;
    
    AddCellarBTimeLabelRunnable(final MainBackgroundLayer layer, final Sprite newCellarBNameSprite) {
        this.layer = layer;
        this.newCellarBNameSprite = newCellarBNameSprite;
    }
    
    @Override
    public void run() {
        // Null before the first swap, so nothing is detached on that run.
        if (this.layer.cellarBNameSprite != null) {
            this.layer.cellarB.removeChild(this.layer.cellarBNameSprite, true);
        }
        this.layer.cellarB.addChild(this.newCellarBNameSprite);
        this.layer.cellarBNameSprite = this.newCellarBNameSprite;
    }
}
