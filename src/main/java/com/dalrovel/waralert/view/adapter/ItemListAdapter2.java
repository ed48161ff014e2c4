package com.dalrovel.waralert.view.adapter;

import java.util.ArrayList;

/** Page-grid entry: store goods shown as StoreItemView cells (the store's tabs). */
public class ItemListAdapter2 extends ItemListAdapter {

	public ItemListAdapter2(ArrayList items) {
		super(items);
	}
}
