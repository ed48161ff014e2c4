/*
 * Shows one shared duel-result dialog whose text views sit in static fields so the static show
 * method can fill them. show builds the instance on first use or dismisses the existing one, then
 * writes three counts, the description and three stats from a BattleResult. Dismissing runs the
 * optional callback, clears AppBase.battleState and, unless DuelDialogActivity is already marked
 * as showing, starts it for a result and sets that flag. release dismisses and drops the instance
 * together with every static view reference.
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

public final class DuelResultDialog extends ModalDialogView
{
	static TextView nameView;
	static TextView countOneView;
	static TextView countTwoView;
	static TextView countThreeView;
	static TextView descView;
	static TextView statOneView;
	static TextView statTwoView;
	static TextView statThreeView;
	static Button okButton;
	/**
	 * Kept across show calls; the constructor runs only while this is null, so the context passed
	 * to later calls is not used.
	 */
	private static DuelResultDialog instance;

	private DuelResultDialog(Context context)
	{
		super(R.layout.dialog1, context);

		nameView = (TextView) findViewById(R.id.nameView);
		countOneView = (TextView) findViewById(R.id.countOneView);
		countTwoView = (TextView) findViewById(R.id.countTwoView);
		countThreeView = (TextView) findViewById(R.id.countThreeView);
		descView = (TextView) findViewById(R.id.descView);
		statOneView = (TextView) findViewById(R.id.statOneView);
		statTwoView = (TextView) findViewById(R.id.statTwoView);
		statThreeView = (TextView) findViewById(R.id.statThreeView);
		// Set only at construction, so a reused instance keeps the name that pushInfo held when it
		// was built.
		nameView.setText(AppBase.pushInfo.name);
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new DismissClickListener(this));
	}

	public static DuelResultDialog show(Context context, BattleResult result)
	{
		if (instance == null)
		{
			instance = new DuelResultDialog(context);
		}
		else
		{
			// Dismissed before refilling; show does not display the dialog itself and leaves that
			// to whoever receives the returned instance.
			DialogHelper.dismiss(instance);
		}
		countOneView.setText(String.valueOf(result.countOne));
		countTwoView.setText(String.valueOf(result.countTwo));
		countThreeView.setText(String.valueOf(result.countThree));
		descView.setText(result.description);
		statOneView.setText(String.valueOf(result.statOne));
		statTwoView.setText(String.valueOf(result.statTwo));
		statThreeView.setText(String.valueOf(result.statThree));
		return instance;
	}

	public static void release()
	{
		if (instance != null)
		{
			DialogHelper.dismiss(instance);
			instance = null;
		}
		// Cleared along with the instance so the next show rebuilds the dialog and its views
		// together.
		nameView = null;
		countOneView = null;
		countTwoView = null;
		countThreeView = null;
		descView = null;
		statOneView = null;
		statTwoView = null;
		statThreeView = null;
		okButton = null;
	}

	public final DuelResultDialog setCallback(Callback cb)
	{
		// callback is inherited from ModalDialogView; returning this lets the call chain directly
		// after show.
		callback = cb;
		return this;
	}

	@Override
	public final void dismiss()
	{
		if (callback != null)
		{
			callback.call();
		}
		DialogHelper.dismiss(this);
		AppBase.battleState = null;
		// The static flag keeps a second launch from happening while DuelDialogActivity is up;
		// sceneFlag is set before the start and the flag right after it.
		if (!DuelDialogActivity.isShowing)
		{
			AppBase.sceneFlag = true;
			((BaseActivity) getContext()).startForResult(DuelDialogActivity.class, 279, null);
			DuelDialogActivity.isShowing = true;
		}
	}
}
