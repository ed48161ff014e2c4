/*
 * Removes the exclamation sprite from one building, chosen by buildType: 0 is cellarA, 1 is
 * cellarB and 2 is hotel. Any other value does nothing. Each case acts only when both the building
 * and its exclamation are non-null. It detaches the exclamation and nulls the field, so a second
 * run for the same building finds null and does nothing.
 */
package com.dalrovel.waralert.layer;

class RemoveExclamationRunnable implements Runnable {
    private final int buildType;
    final MainBackgroundLayer layer;
    
    RemoveExclamationRunnable(final MainBackgroundLayer layer, final int buildType) {
        this.layer = layer;
        this.buildType = buildType;
    }
    
    @Override
    public void run() {
        switch (this.buildType) {
            case 0: {
                if (this.layer.cellarA != null && this.layer.cellarAExclam != null) {
                    this.layer.cellarA.removeChild(this.layer.cellarAExclam, true);
                    // Nulling the field is what makes the null check above skip later runs.
                    this.layer.cellarAExclam = null;
                    break;
                }
                break;
            }
            case 1: {
                if (this.layer.cellarB != null && this.layer.cellarBExclam != null) {
                    this.layer.cellarB.removeChild(this.layer.cellarBExclam, true);
                    // Same reset as the cellarA case, here for cellarBExclam.
                    this.layer.cellarBExclam = null;
                    break;
                }
                break;
            }
            case 2: {
                if (this.layer.hotel != null && this.layer.hotelExclam != null) {
                    this.layer.hotel.removeChild(this.layer.hotelExclam, true);
                    // Same reset as the other cases, here for hotelExclam.
                    this.layer.hotelExclam = null;
                    break;
                }
                break;
            }
        }
    }
}
