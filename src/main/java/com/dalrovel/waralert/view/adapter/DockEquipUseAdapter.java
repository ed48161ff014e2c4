package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.view.pageitem.DockEquipUseItemView;

import java.util.ArrayList;

/** Page-grid entry: the equipment of AppBase.itemsF shown as DockEquipUseItemView cells. */
public class DockEquipUseAdapter extends PageGridAdapter {

	public DockEquipUseAdapter(ArrayList items) {
		super(items, 60, 2, DockEquipUseItemView.class);
	}

	@Override
	void bindItem(View view, Object item) {
		((DockEquipUseItemView) view).changeBaseItem((DockEquipUseItem) item);
	}

	@Override
	void bindEmpty(View view) {
		((DockEquipUseItemView) view).setNoContent();
	}
}
