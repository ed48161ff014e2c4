/*
 * Shows one gem pack in the gem shop, with its gem count and list price. Packs with a discount
 * also show the discount percent and the reduced price. Every price is followed by a fixed
 * currency character. The buy button calls purchase, which shows loading on GemDialogActivity and
 * sends an order request whose reply is handled by GemPaymentCallback.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.GemDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.GemPack;

public final class GemShopItemView extends RelativeLayout {

    GemPack product;

    TextView gemCountText;
    TextView priceText;
    TextView discountText;
    TextView discountedPriceText;
    Button buyButton;

    public GemShopItemView(final Context context, final GemPack info) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gem_shop_item, this, true);

        this.gemCountText = (TextView) this.findViewById(R.id.gem_shop_item_gem_count);
        this.priceText = (TextView) this.findViewById(R.id.gem_shop_item_price);
        this.discountText = (TextView) this.findViewById(R.id.gem_shop_item_discount);
        this.discountedPriceText = (TextView) this.findViewById(R.id.gem_shop_item_discounted_price);
        this.buyButton = (Button) this.findViewById(R.id.gem_shop_item_buy);

        this.product = info;
        this.gemCountText.setText(String.valueOf(this.product.gemCount));
        // AppBase.musicFlag chooses priceCn or price for the list price, and getPrice(true) or
        // getPrice(false) for the discounted price.
        if (AppBase.musicFlag) {
            this.priceText.setText(this.product.priceCn + "\u5143");
        } else {
            this.priceText.setText(this.product.price + "\u5143");
        }
        // A discount of 0 or less hides both discount views. A discount of 20 is shown as "20%"
        // inside the gem_shop_item_discount format.
        if (info.discount > 0) {
            this.discountText.setVisibility(View.VISIBLE);
            this.discountedPriceText.setVisibility(View.VISIBLE);
            this.discountText.setText(this.getContext().getString(
                    R.string.gem_shop_item_discount, info.discount + "%"));
            if (AppBase.musicFlag) {
                this.discountedPriceText.setText(this.product.getPrice(true)
                        + "\u5143");
            } else {
                this.discountedPriceText.setText(this.product.getPrice(false)
                        + "\u5143");
            }
        } else {
            this.discountText.setVisibility(GONE);
            this.discountedPriceText.setVisibility(GONE);
        }

        this.buyButton.setOnClickListener(new GemShopItemClickListener(this));
    }

    /**
     * The order amount is getPrice(true) times ten cut to an int, whatever musicFlag is, so 6.0
     * becomes 60. This matches the amount GemPaymentCallback later passes to PaymentInfo.
     */
    public final void purchase() {
        GemDialogActivity.instance.showLoading();
        GameApi.getInstance().addGfanOrder(Integer.valueOf(this.product.id),
                Integer.valueOf((int) (this.product.getPrice(true) * 10.0)),
                new GemPaymentCallback(this, this.getContext()));
    }

}
