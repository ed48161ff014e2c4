/*
 * Legend battle result dialog kept as one shared instance with static view fields. show builds the
 * instance on the first call and later dismisses the existing one before writing the new
 * LegendResult values. Callers chain setCallback on the returned instance. release drops
 * everything so the next show builds a new view.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.LegendResult;

public final class ResultDialogView extends ModalDialogView {
	
	private static ResultDialogView instance;
	static TextView nameText;
	static TextView scoreText;
	static TextView rankText;
	static TextView levelText;
	static TextView messageText;
	static TextView coinText;
	static TextView expText;
	static TextView itemText;
	static Button okButton;
	
	/**
	 * Runs only when a new instance is built. The player name is therefore written once, and
	 * AppBase.resourceCounter.count drops by one per built instance, not per show.
	 */
	private ResultDialogView(Context context) {
		super(R.layout.dialog_legend_victory_fail, context);
		nameText = (TextView)findViewById(R.id.text_name);
		scoreText = (TextView)findViewById(R.id.text_score);
		rankText = (TextView)findViewById(R.id.text_rank);
		levelText = (TextView)findViewById(R.id.text_level);
		messageText = (TextView)findViewById(R.id.text_message);
		coinText = (TextView)findViewById(R.id.text_coin);
		expText = (TextView)findViewById(R.id.text_exp);
		itemText = (TextView)findViewById(R.id.text_item);
		nameText.setText(AppBase.pushInfo.name);
		okButton = (Button)findViewById(R.id.button_ok);
		okButton.setOnClickListener(new ResultDialogClickListener(this));
		if(AppBase.resourceCounter!=null)
		AppBase.resourceCounter.count--;
	}
	
	/**
	 * The context is used only when the instance is built; later calls keep the first context.
	 */
	public static ResultDialogView show(Context context,LegendResult leds) {
		if (instance==null) {
			instance = new ResultDialogView(context);
		}
		else {
			DialogHelper.dismiss(instance);
		}
		scoreText.setText(String.valueOf(leds.score));
		rankText.setText(String.valueOf(leds.rank));
		levelText.setText(String.valueOf(leds.level));
		messageText.setText(leds.message);
		coinText.setText(String.valueOf(leds.coins));
		expText.setText(String.valueOf(leds.exp));
		itemText.setText(String.valueOf(leds.items));
		return instance;
	}
	
	public static void release() {
		if (instance!=null) {
			DialogHelper.dismiss(instance);
			instance = null;
		}
		nameText = null;
		scoreText = null;
		rankText = null;
		levelText = null;
		messageText = null;
		coinText = null;
		expText = null;
		itemText = null;
		okButton = null;
	}
	
	public final ResultDialogView setCallback(Callback c) {
		callback = c;
		return this;
	}
	
	@Override
	public final void dismiss() {
		if (callback!=null)
			callback.call();
		DialogHelper.dismiss(this);
		AppBase.battleState=null;
		// isShowing is set right after the launch so that a later dismiss does not start
		// LegendDialogActivity again.
		if(!LegendDialogActivity.isShowing){
		((BaseActivity)getContext()).startForResult(LegendDialogActivity.class,278, null);
		LegendDialogActivity.isShowing=true;
		}
	}

}
