package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.activity.dialog.DialogEntry;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.view.pageitem.BoatItemView;

import java.util.ArrayList;

/** Page-grid entry: the boats of AppBase.itemsE shown as BoatItemView cells. */
public class BoatAdapter implements DialogEntry {

	ArrayList items;

	public BoatAdapter() {
		items = AppBase.itemsE;
	}

	@Override
	public void bindView(final int position, View view) {
		BoatItemView itemView = (BoatItemView) view;
		if (items != null && position < items.size()) {
			itemView.changeBoatItem((Boat) items.get(position));
		} else {
			itemView.setNoContent();
		}
	}

	// cell width (dp)
	@Override
	public float getBonus() {
		return 80;
	}

	// cell height (dp)
	@Override
	public float getRate() {
		return 80;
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
		return 1;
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
		return BoatItemView.class;
	}
}
