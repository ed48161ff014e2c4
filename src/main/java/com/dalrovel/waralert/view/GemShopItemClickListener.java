/*
 * Click handler for a gem pack's buy button; a click starts the purchase of that pack through
 * GemShopItemView.purchase.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class GemShopItemClickListener extends ClickAdapter {

    final GemShopItemView ownerView;

    GemShopItemClickListener(final GemShopItemView view) {
        this.ownerView = view;
    }

    @Override
    public final void click(final View v) {
        this.ownerView.purchase();
    }

}
