/*
 * Handles the server's reply to a gem order and, when it succeeds, opens the payment activity for
 * that order. The order number is read from the tradeNoUpon field of the response; if it is
 * missing or empty, an error message is shown instead. In both cases the loading indicator on
 * GemDialogActivity is hidden at the end.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.content.Intent;

import com.vellazo.sdk.payment.PaymentInfo;
import com.vellazo.sdk.payment.PaymentsActivity;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.GemDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class GemPaymentCallback extends ContextRequestCallback {

    final GemShopItemView ownerView;

    GemPaymentCallback(final GemShopItemView view, final Context context) {
        super(context, 0);
        this.ownerView = view;
    }

    @Override
    public final void procSucc() {
        final String orderId = this.resultDatas.optString("tradeNoUpon");
        if (StringUtil.isEmpty(orderId)) {
            DialogHelper.showMessage(R.string.error_dialog_title, this.ownerView.getContext());
        } else {
            // The order id and the purchased pack are stored in AppBase static fields before the
            // payment screen starts.
            AppBase.currentCountry = orderId;
            AppBase.currentUser = this.ownerView.product;
            final Intent intent = new Intent(this.ownerView.getContext(), PaymentsActivity.class);
            // The amount is sent in tenths, so a getPrice(true) of 6.0 becomes 60. The name and
            // the description are the same string: the game name, the gem count, then a fixed
            // suffix.
            final PaymentInfo info = new PaymentInfo(this.ownerView.getResources().getString(R.string.game_name) + this.ownerView.product.gemCount + "\u91d1\u5757",
                    this.ownerView.getResources().getString(R.string.game_name) + this.ownerView.product.gemCount + "\u91d1\u5757", (int) (this.ownerView.product.getPrice(true) * 10.0),
                    "overage", orderId);
            intent.putExtra("com.mappn.sdk.paymentinfo", info);
            // Request code 1111 marks this payment's result when it returns to GemDialogActivity.
            GemDialogActivity.instance.startActivityForResult(intent, 1111);
        }
        GemDialogActivity.instance.hideLoading();
    }

}
