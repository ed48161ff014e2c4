/*
 * Confirm action for the item offered by StatusPropsCallback. It shows loading and calls
 * buyAndUseExtPoints with a StatusAddAttrCallback. That callback keeps this listener, to reach the
 * activity, and the item, for its price.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.Callback;

final class StatusPropsDialogListener implements Callback {

    final StatusPropsCallback callback;
    private final StoreItem props;

    StatusPropsDialogListener(StatusPropsCallback callback, StoreItem props) {
        this.callback = callback;
        this.props = props;
    }

    @Override
    public void call() {
        callback.activity.showLoading();
        GameApi.getInstance().buyAndUseExtPoints(
                new StatusAddAttrCallback(this, callback.activity, props));
    }

}
