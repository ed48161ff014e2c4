package com.dalrovel.waralert.view.adapter;

import android.view.View;

import com.dalrovel.waralert.activity.dialog.DialogEntry;

import java.util.ArrayList;

/** Page-grid entry over a list of items: square cells, 4 columns, 10dp gaps. */
public abstract class PageGridAdapter implements DialogEntry {

	ArrayList items;
	final float cellSize;
	final int rows;
	final Class viewClass;

	PageGridAdapter(ArrayList items, float cellSize, int rows, Class viewClass) {
		this.items = items;
		this.cellSize = cellSize;
		this.rows = rows;
		this.viewClass = viewClass;
	}

	public void setData(ArrayList items) {
		this.items = items;
	}

	// shows the item in its cell view
	abstract void bindItem(View view, Object item);

	// shows an empty cell
	abstract void bindEmpty(View view);

	@Override
	public void bindView(final int position, View view) {
		if (items != null && position < items.size()) {
			bindItem(view, items.get(position));
		} else {
			bindEmpty(view);
		}
	}

	// cell width (dp)
	@Override
	public float getBonus() {
		return cellSize;
	}

	// cell height (dp)
	@Override
	public float getRate() {
		return cellSize;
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
		return rows;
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
		return viewClass;
	}
}
