package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.view.adapter.DockEquipUseAdapter;
import com.dalrovel.waralert.view.pageitem.DockEquipUseItemView;

/**
 * Chooses the equipment (AppBase.itemsF) to put into a ship slot.
 * params ["0"]: equip a free slot; ["1", boatId, slot]: replace the equipment in use.
 */
public class DockEquipUseActivity extends PageDialogActivity {
	public static boolean isShowing = false;

	// 0 = equip new, 1 = replace
	int editState = 0;
	DockEquipUseItem selectedEquip;
	DockEquipUseItem usingEquip;
	int usingEquipType;
	int usingLogId;
	boolean changed = false;

	TextView nameText;
	TextView descText;
	Button actionButton;
	DockEquipUseAdapter equipGrid;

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

	public final void selectItem(DockEquipUseItem item) {
		if (item == null) {
			return;
		}
		selectedEquip = item;
		nameText.setText(selectedEquip.name);
		descText.setText(selectedEquip.desc);
		if (editState == 0) {
			actionButton.setText(R.string.btn_use);
		} else if (usingEquip != null && usingEquip == selectedEquip) {
			actionButton.setText(R.string.btn_drop);
		} else {
			actionButton.setText(R.string.btn_replace);
		}
		if (pageViews != null && pageViews.size() > 0) {
			for (int i = 0; i < pageViews.size(); i++) {
				DockEquipUseItemView itemView = (DockEquipUseItemView) pageViews.get(i);
				if (itemView.getItemId() == selectedEquip.id) {
					itemView.setSelect();
				} else {
					itemView.setNotSelect();
				}
			}
		}
	}

	@Override
	public final void onItemSelected(int index) {
		if (AppBase.itemsF != null && index < AppBase.itemsF.size()) {
			selectItem((DockEquipUseItem) AppBase.itemsF.get(index));
		}
	}

	@Override
	public final void enableNext() {
		nextButton.setBackgroundResource(R.drawable.b_common_next);
		nextButton.setClickable(true);
	}

	@Override
	public final void disableNext() {
		nextButton.setBackgroundResource(R.drawable.b_common_next_off);
		nextButton.setClickable(false);
	}

	@Override
	public final void enablePrevious() {
		prevButton.setBackgroundResource(R.drawable.b_common_prev);
		prevButton.setClickable(true);
	}

	@Override
	public final void disablePrevious() {
		prevButton.setBackgroundResource(R.drawable.b_common_prev_off);
		prevButton.setClickable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dock_equip_use_layout);
		super.onCreate(savedInstanceState);
		isShowing = true;
		setTitleText(R.string.btn_equip);
		if (params != null && params.length > 0) {
			editState = Integer.parseInt(params[0]);
			if (editState == 1 && params.length > 1) {
				usingLogId = Integer.parseInt(params[1]);
			}
		}
		nameText = (TextView) findViewById(R.id.equip_name);
		descText = (TextView) findViewById(R.id.equip_desc);
		actionButton = (Button) findViewById(R.id.action_btn);
		actionButton.setOnClickListener(new DockEquipUseClickListener(this));
		if (AppBase.itemsF == null || AppBase.itemsF.size() == 0) {
			showMessage(R.string.str_empty_list);
			return;
		}
		for (Object item : AppBase.itemsF) {
			if (((DockEquipUseItem) item).id == usingLogId) {
				usingEquip = (DockEquipUseItem) item;
			}
		}
		equipGrid = new DockEquipUseAdapter(AppBase.itemsF);
		setPageData(equipGrid, 0);
	}
}
