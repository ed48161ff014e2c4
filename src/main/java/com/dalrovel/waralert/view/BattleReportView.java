/*
 * Shows a lost battle's report in a modal dialog. The constructor binds the views, writes the
 * LostResult values into them and subtracts the loss from AppBase.pushInfo.coinCount. It then
 * shows itself through DialogHelper.show, so building one already puts it on screen. dismiss runs
 * the callback, removes the view and clears AppBase.battleState.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.LostResult;

public final class BattleReportView extends ModalDialogView {
	
	TextView nameText;
	
	TextView levelText;
	
	TextView armyText;
	
	TextView powerText;
	
	TextView rankText;
	
	TextView descText;
	
	TextView goldText;
	
	TextView foodText;
	
	TextView timeText;
	
	TextView troopText;
	
	Button okButton;
	
	public BattleReportView(Context context, LostResult result, Callback callback) {
		super(R.layout.dialog_battle_report, context);
		nameText = (TextView)findViewById(R.id.text_name);
		// The field names follow neither the view ids nor the values: levelText shows result.loss,
		// powerText shows result.power and rankText shows result.rank.
		levelText = (TextView)findViewById(R.id.text_cost);
		armyText = (TextView)findViewById(R.id.text_score);
		powerText = (TextView)findViewById(R.id.text_rank);
		rankText = (TextView)findViewById(R.id.text_level);
		descText = (TextView)findViewById(R.id.text_message);
		goldText = (TextView)findViewById(R.id.text_gold_change);
		foodText = (TextView)findViewById(R.id.text_coin);
		timeText = (TextView)findViewById(R.id.text_exp);
		troopText = (TextView)findViewById(R.id.text_item);
		okButton = (Button)findViewById(R.id.button_ok);
		nameText.setText(AppBase.pushInfo.name);
		levelText.setText(String.valueOf(result.loss));
		armyText.setText(String.valueOf(result.army));
		powerText.setText(String.valueOf(result.power));
		rankText.setText(String.valueOf(result.rank));
		descText.setText(result.message);
		goldText.setText(String.valueOf(result.gold));
		foodText.setText(String.valueOf(result.food));
		timeText.setText(String.valueOf(result.time));
		troopText.setText(String.valueOf(result.troops));
		// The loss is subtracted each time this constructor runs, so a coinCount of 500 with a
		// loss of 120 becomes 380.
		AppBase.pushInfo.coinCount-=result.loss;
		this.callback = callback;
		okButton.setOnClickListener(new BattleReportClickListener(this));
		DialogHelper.show(this);
	}
	
	@Override
	public final void dismiss() {
		if (callback!=null)
			callback.call();
		DialogHelper.dismiss(this);
		AppBase.battleState=null;
	}
	
}
