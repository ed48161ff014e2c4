/*
 * Shows a battle result in a modal dialog kept as one static instance. show creates the view on
 * its first call, or shows the existing instance again through DialogHelper, then fills the static
 * text fields from the BattleResult. release dismisses the view and clears all static references.
 * dismiss runs the optional callback, closes the dialog, clears AppBase.battleState and starts
 * DuelDialogActivity unless that activity's flag is already set.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.DuelDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.BattleResult;

public final class DuelResultView extends ModalDialogView {
	   
	private static DuelResultView instance;
	
	/**
	 * The child views are static fields assigned in the private constructor, so they are set
	 * before these setText calls. After release() they are null until the next show builds a new
	 * instance. The context passed on later calls is not used.
	 */
	public static DuelResultView show(Context context, BattleResult data) {
		if (instance == null) {
			instance = new DuelResultView(context);
		} else {
			DialogHelper.show(instance);
		}
		valueOneText.setText(String.valueOf(data.valueOne));
		valueTwoText.setText(String.valueOf(data.valueTwo));
		valueThreeText.setText(String.valueOf(data.valueThree));
		descriptionText.setText(data.description);
		countOneText.setText(String.valueOf(data.countOne));
		countTwoText.setText(String.valueOf(data.countTwo));
		countThreeText.setText(String.valueOf(data.countThree));
		return instance;
	}
	
	/**
	 * Drops the static references to the dialog and its children. The next show then builds a
	 * fresh view.
	 */
	public static void release() {
		if (instance != null) {
			DialogHelper.dismiss(instance);
			instance = null;
		}
		nameText = null;
		valueOneText = null;
		valueTwoText = null;
		valueThreeText = null;
		descriptionText = null;
		countOneText = null;
		countTwoText = null;
		countThreeText = null;
		confirmButton = null;
	}
	
	static TextView nameText;
	static TextView valueOneText;
	static TextView valueTwoText;
	static TextView valueThreeText;
	static TextView descriptionText;
	static TextView countOneText;
	static TextView countTwoText;
	static TextView countThreeText;
	static Button confirmButton;
	
	
	   private DuelResultView(Context context) {
	       super(R.layout.view_report, context);

	       nameText = (TextView) findViewById(R.id.view_report_text_name);
	       valueOneText = (TextView) findViewById(R.id.view_report_text_value_one);
	       valueTwoText = (TextView) findViewById(R.id.view_report_text_value_two);
	       valueThreeText = (TextView) findViewById(R.id.view_report_text_value_three);
	       descriptionText = (TextView) findViewById(R.id.view_report_text_message);
	       countOneText = (TextView) findViewById(R.id.view_report_text_count_one);
	       countTwoText = (TextView) findViewById(R.id.view_report_text_count_two);
	       countThreeText = (TextView) findViewById(R.id.view_report_text_count_three);
	       
	       // The name is set only at construction, so it keeps the value AppBase.pushInfo.name had
	       // when the instance was created.
	       nameText.setText(AppBase.pushInfo.name);
	       
	       confirmButton = (Button) findViewById(R.id.view_report_btn_confirm);
	       confirmButton.setOnClickListener(new DialogButtonListener(this));

	       // Each construction decrements the pending counter once, and only when resourceCounter
	       // exists.
	       if (AppBase.resourceCounter != null) {
	    	   AppBase.resourceCounter.pending--;
	       }
	   }	

	/**
	 * Returns this so the call can be chained onto show(...).
	 */
	public DuelResultView setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}
	
	@Override
	public void dismiss() {
		if (callback != null) {
			callback.call();
		}
		DialogHelper.dismiss(this);
		AppBase.battleState = null;
		
		if (!DuelDialogActivity.isShowing) {
			((BaseActivity) getContext()).startForResult(DuelDialogActivity.class, 278, null);
			DuelDialogActivity.isShowing = true;
		}
	}
}
