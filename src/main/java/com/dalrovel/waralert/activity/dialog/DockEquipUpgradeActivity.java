package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.dalrovel.waralert.view.Callback;
import com.dalrovel.waralert.view.PopupDialog;
import com.dalrovel.waralert.view.SimpleDialogView;

/**
 * Upgrade of one ship equipment (AppBase.troopList): collected props, success rate,
 * quick finish with gems, rate props and the upgrade itself.
 */
public class DockEquipUpgradeActivity extends DialogActivity {
	public static boolean isShowing = false;

	TextView nameText;
	TextView levelText;
	TextView progressText;
	TextView rateText;
	TextView quickCostText;
	View quickView;
	Button quickButton;
	Button dropButton;
	Button upgradeButton;
	Button rateButton;

	boolean changed = false;

	// Buys the props still missing for the upgrade.
	static void requestQuickFinish(DockEquipUpgradeActivity activity) {
		activity.showLoading();
		GameApi.getInstance().buyProp(AppBase.troopList.needProps.id,
				AppBase.troopList.needPropsCount - AppBase.troopList.hasPropsCount,
				new DockEquipUpgradeResponseHandler(activity, 1));
	}

	// Asks before leaving the upgrade.
	static void confirmDrop(final DockEquipUpgradeActivity activity) {
		DialogHelper.show(new PopupDialog(R.layout.view_choice, activity, new Callback() {
			@Override
			public void call() {
				activity.close();
			}
		}));
	}

	static void showNotReady(DockEquipUpgradeActivity activity) {
		DialogHelper.showMessage(R.string.build_upgrade_less_props, activity);
	}

	// The dock reads its slot rows again when this window closes.
	static void updateEquipViews(DockEquipUpgradeActivity activity) {
		activity.changed = true;
	}

	static void showUpgradeConfirm(DockEquipUpgradeActivity activity) {
		DialogHelper.show(new SimpleDialogView(R.layout.view_simple_dialog, activity,
				new EquipUpgradeStartListener(activity)));
	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public final void close() {
		isShowing = false;
		if (changed) {
			setResult(RESULT_OK);
		}
		finish();
		System.gc();
	}

	public final void showUpgradeData() {
		if (AppBase.troopList == null) {
			showMessage(R.string.str_empty_list);
			return;
		}
		nameText.setText(AppBase.troopList.eqpName);
		levelText.setText("Lv." + AppBase.troopList.oldLevel);
		progressText.setText(AppBase.troopList.hasPropsCount + "/" + AppBase.troopList.needPropsCount);
		rateText.setText(AppBase.troopList.succRate);
		if (AppBase.troopList.hasPropsCount < AppBase.troopList.needPropsCount) {
			quickCostText.setText(String.valueOf(AppBase.troopList.getFinishCost()));
			quickView.setVisibility(View.VISIBLE);
		} else {
			quickView.setVisibility(View.INVISIBLE);
		}
		if (AppBase.levelCounter == 11) {
			showGuideArrow(upgradeButton, DensityUtil.dipToPx(this, 20.0F),
					DensityUtil.dipToPx(this, 20.0F), new EquipUpgradeConfirmListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dock_equip_upgrade_layout);
		super.onCreate(savedInstanceState);
		isShowing = true;
		setTitleText(R.string.str_equip_upgrade);
		nameText = (TextView) findViewById(R.id.equip_name);
		levelText = (TextView) findViewById(R.id.equip_level);
		progressText = (TextView) findViewById(R.id.equip_progress);
		rateText = (TextView) findViewById(R.id.equip_success_rate);
		quickCostText = (TextView) findViewById(R.id.quick_cost);
		quickView = findViewById(R.id.quick_view);
		quickButton = (Button) findViewById(R.id.quick_btn);
		dropButton = (Button) findViewById(R.id.drop_btn);
		upgradeButton = (Button) findViewById(R.id.upgrade_btn);
		rateButton = (Button) findViewById(R.id.rate_btn);

		DockEquipUpgradeClickListener listener = new DockEquipUpgradeClickListener(this);
		quickButton.setOnClickListener(listener);
		dropButton.setOnClickListener(listener);
		upgradeButton.setOnClickListener(listener);
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppBase.troopList != null && AppBase.troopList.recommProps != null) {
					DialogHelper.show(new BuyPropsRecommendView(DockEquipUpgradeActivity.this,
							AppBase.troopList.recommProps,
							new EquipUpgradeCostListener(DockEquipUpgradeActivity.this)));
				}
			}
		});
		showUpgradeData();
	}
}
