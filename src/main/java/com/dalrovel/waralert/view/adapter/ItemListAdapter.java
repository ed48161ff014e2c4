package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.pageitem.StoreItemView;

import java.util.ArrayList;

/** Page-grid entry: black-market goods shown as StoreItemView cells. */
public class ItemListAdapter extends PageGridAdapter {

	public ItemListAdapter(ArrayList items) {
		super(items, 60, 2, StoreItemView.class);
	}

	@Override
	void bindItem(View view, Object item) {
		((StoreItemView) view).changeWeaponItem((StoreItem) item);
	}

	@Override
	void bindEmpty(View view) {
		((StoreItemView) view).setNoContent();
	}
}
