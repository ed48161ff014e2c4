/*
 * Swaps the name sprite shown on layer.cellarA. It detaches the sprite recorded earlier, if any,
 * then attaches the new one and records it, so the next run can detach it in turn.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.nodes.Sprite;

class AddCellarATimeLabelRunnable implements Runnable {
    final MainBackgroundLayer layer;
    private final Sprite newCellarANameSprite;
    
    AddCellarATimeLabelRunnable(final MainBackgroundLayer layer, final Sprite newCellarANameSprite) {
        this.layer = layer;
        this.newCellarANameSprite = newCellarANameSprite;
    }
    
    @Override
    public void run() {
        // Null before the first swap, so nothing is detached on that run.
        if (this.layer.cellarANameSprite != null) {
            this.layer.cellarA.removeChild(this.layer.cellarANameSprite, true);
        }
        this.layer.cellarA.addChild(this.newCellarANameSprite);
        this.layer.cellarANameSprite = this.newCellarANameSprite;
    }
}
