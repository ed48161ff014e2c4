/*
 * Click handler for the event detail close button; a click calls the owning EventDetailView's
 * close, the same path the back key takes.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class EventDetailCloseListener extends ClickAdapter {

    final EventDetailView ownerView;

    EventDetailCloseListener(final EventDetailView view) {
        this.ownerView = view;
    }

    @Override
    public final void click(final View v) {
        this.ownerView.close();
    }

}
