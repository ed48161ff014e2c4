package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.model.Item;
import com.dalrovel.waralert.view.pageitem.PackItemView;

import java.util.ArrayList;

/** Page-grid entry: package items shown as PackItemView cells. */
public class PackageListAdapter extends PageGridAdapter {

	public PackageListAdapter(ArrayList items) {
		super(items, 60, 2, PackItemView.class);
	}

	@Override
	void bindItem(View view, Object item) {
		((PackItemView) view).changeBaseItem((Item) item);
	}

	@Override
	void bindEmpty(View view) {
		((PackItemView) view).setNoContent();
	}
}
