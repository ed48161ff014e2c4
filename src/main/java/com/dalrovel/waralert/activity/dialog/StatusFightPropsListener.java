/*
 * Confirm action of the recommended-item view: it shows loading and calls buyAndUseResetAttr with
 * a StatusFightPropsCallback. That callback carries this listener, the activity as context, and
 * the offered item whose price it deducts.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.Callback;

final class StatusFightPropsListener implements Callback {

    final StatusFightCallback callback;
    private final StoreItem props;

    StatusFightPropsListener(StatusFightCallback callback, StoreItem props) {
        this.callback = callback;
        this.props = props;
    }

    @Override
    public void call() {
        callback.activity.showLoading();
        GameApi.getInstance().buyAndUseResetAttr(
                new StatusFightPropsCallback(this, callback.activity, props));
    }

}
