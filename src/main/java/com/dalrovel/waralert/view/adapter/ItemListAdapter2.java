package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.activity.dialog.DialogEntry;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.pageitem.StoreItemView;

import java.util.ArrayList;

/** Page-grid entry: store goods shown as StoreItemView cells. */
public class ItemListAdapter2 implements DialogEntry {

	ArrayList items;

	public ItemListAdapter2(ArrayList items) {
		this.items = items;
	}

	@Override
	public void bindView(final int position, View view) {
		StoreItemView itemView = (StoreItemView) view;
		if (items != null && position < items.size()) {
			itemView.changeWeaponItem((StoreItem) items.get(position));
		} else {
			itemView.setNoContent();
		}
	}

	// cell width (dp)
	@Override
	public float getBonus() {
		return 60;
	}

	// cell height (dp)
	@Override
	public float getRate() {
		return 60;
	}

	// horizontal gap (dp)
	@Override
	public float getBaseValue() {
		return 10;
	}

	// vertical gap (dp)
	@Override
	public float getWeight() {
		return 10;
	}

	// rows per page
	@Override
	public int getCount() {
		return 2;
	}

	// columns per page
	@Override
	public int getType() {
		return 4;
	}

	// number of items
	@Override
	public int getLevel() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Class getTargetClass() {
		return StoreItemView.class;
	}
}
