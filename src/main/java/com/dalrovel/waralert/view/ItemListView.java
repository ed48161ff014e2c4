/*
 * Lays out a list of DockEquipInfo entries in a LinearLayout, one child per entry. It uses
 * DockEquipItemView rows when detailed is true and ItemSlotView otherwise. The constructor and
 * setItems both store the list and call refreshItems, which removes every child and rebuilds them
 * all, so each update recreates the item views.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.DockEquipInfo;

import java.util.ArrayList;

public final class ItemListView extends LinearLayout {

	/**
	 * data must be non-null and hold only DockEquipInfo elements, because refreshItems casts each
	 * one. An empty list leaves no children.
	 */
	public ItemListView(Context context, ArrayList data, boolean detailed) {
		super(context);
		
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dock_bag_list, this, true);
        
        items = data;
        showDetailed = detailed;

        refreshItems();
	}

    public void setItems(ArrayList data) {
    	items = data;
        refreshItems();
    }

    private void refreshItems() {
    	this.removeAllViews();

        LayoutParams originParams, paddingParams;
    	// The 20dp gap is converted to pixels for the screen density; for example, it is 40px at
    	// density 2.
    	int padding = DensityUtil.dipToPx(this.getContext(), 20f);
    	if (showDetailed) {
            for (int idx = 0; idx < items.size(); idx++) {
                DockEquipItemView view = new DockEquipItemView(getContext(), (DockEquipInfo) items.get(idx));
                originParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paddingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paddingParams.leftMargin = padding;
                // The first child gets no margin and each later child gets the left margin, so
                // gaps fall only between items. Three items give two 20dp gaps.
                if (idx > 0) {
                	this.addView(view, paddingParams);
                } else {
                	this.addView(view, originParams);
                }
            }    		
    	} else {
            for (int idx = 0; idx < items.size(); idx++) {
                ItemSlotView view = new ItemSlotView(getContext(), (DockEquipInfo) items.get(idx));
                originParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paddingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paddingParams.leftMargin = padding;

                if (idx > 0) {
                	this.addView(view, paddingParams);
                } else {
                	this.addView(view, originParams);
                }
            }
    	}
    }
    
    boolean showDetailed;
    /**
     * Raw list whose elements are cast to DockEquipInfo on each rebuild.
     */
    ArrayList items;
}
