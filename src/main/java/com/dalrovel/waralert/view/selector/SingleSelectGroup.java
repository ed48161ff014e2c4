/*
 * Adds one ToggleIconView per entry of indexes to a LinearLayout and tracks the selected one by
 * its caller-supplied index, not by its position. The constructor keys each view by its index in
 * views and gives it the shared listener. select moves the selected state from the current view to
 * the requested one.
 */
package com.dalrovel.waralert.view.selector;

import android.widget.LinearLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.ToggleIconView;

import java.util.HashMap;

public final class SingleSelectGroup {
	public HashMap<Integer, ToggleIconView> views;
	public int selectedIndex;

	public SingleSelectGroup(LinearLayout contain,
			SelectionListener listener, int[] icons, int[] indexes, int selected) {
		selectedIndex = selected;
		views = new HashMap<Integer, ToggleIconView>();

		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.topMargin = DensityUtil.dipToPx(contain.getContext(), 6);

		// icons is read at the same positions as indexes, so it must be at least as long. For
		// example, indexes {2,5,7} with selected 5 starts only the second view selected. The first
		// view is added without the 6 dp top margin and the others with it.
		for (int i = 0; i < indexes.length; i++) {
			ToggleIconView view = new ToggleIconView(contain.getContext(), icons[i], indexes[i] == selectedIndex, indexes[i]);

			if (i == 0) {
				contain.addView(view);
			}
			else {
				contain.addView(view, lParams);
			}
			
			view.setSelectListener(listener);
			views.put(indexes[i], view);
		}
	}

	/***
	 * 设置选中的索引
	 * 
	 * @param index
	 */
	public final boolean select(int index) {
		// Reselecting the current index, or asking for an index missing from views, changes
		// nothing and returns false.
		if(selectedIndex == index){
			return false;
		}
		
		ToggleIconView view = views.get(index);
		if(view == null) {
			return false;
		}
		
		view.setSelectedState(true);
		view = views.get(selectedIndex);
		if(view == null) {
			return false;
		}
		
		view.setSelectedState(false);
		selectedIndex = index;
		return true;
	}
}
