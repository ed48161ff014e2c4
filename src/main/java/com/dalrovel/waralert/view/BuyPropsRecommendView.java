package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.StoreItem;

/** "You lack this, buy it?" dialog: confirm runs the buy callback. */
public final class BuyPropsRecommendView extends ModalDialogView {

	@Override
	public void dismiss() {
		DialogHelper.dismiss(this);
	}

	public BuyPropsRecommendView(Context context, StoreItem props, Callback onBuy) {
		super(R.layout.buy_props_recommend_dialog, context);

		this.callback = onBuy;
		this.props = props;
		iconView = (ImageView) findViewById(R.id.props_icon);
		nameView = (TextView) findViewById(R.id.props_name);
		descView = (TextView) findViewById(R.id.props_desc);
		priceView = (TextView) findViewById(R.id.props_price);
		buyButton = (Button) findViewById(R.id.dialog_btn_confirm);

		iconView.setImageResource(props.iconId);
		nameView.setText(props.name);
		descView.setText(props.desc);
		priceView.setText(String.valueOf(props.priceCount));
		buyButton.setOnClickListener(new ClickAdapter() {
			@Override
			public void click(View source) {
				if (BuyPropsRecommendView.this.callback != null) {
					BuyPropsRecommendView.this.callback.call();
				}
				dismiss();
			}
		});
	}

	StoreItem props;
	ImageView iconView;
	TextView nameView;
	TextView descView;
	TextView priceView;
	Button buyButton;

}
