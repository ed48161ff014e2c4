package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.view.pageitem.BoatItemView;

/** Page-grid entry: the boats of AppBase.itemsE shown as BoatItemView cells. */
public class BoatAdapter extends PageGridAdapter {

	public BoatAdapter() {
		super(AppBase.itemsE, 80, 1, BoatItemView.class);
	}

	@Override
	void bindItem(View view, Object item) {
		((BoatItemView) view).changeBoatItem((Boat) item);
	}

	@Override
	void bindEmpty(View view) {
		((BoatItemView) view).setNoContent();
	}
}
