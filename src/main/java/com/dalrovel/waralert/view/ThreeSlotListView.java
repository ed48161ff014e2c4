/*
 * Shows one page of opponents in a row of three PlayerCardViews. category selects
 * AppBase.cityListA, cityListB or cityListC and is also passed to each card as its mode. type is
 * passed to PageUtil.getPageItems to get the page, and setType changes it and refills the same
 * three cards.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Opponent;
import com.dalrovel.waralert.resource.PageUtil;

import java.util.List;

public final class ThreeSlotListView extends LinearLayout {

	int type;
	int category;
	PlayerCardView[] slots;
	
	public ThreeSlotListView( final Context context, final int type, final int category) {
		super( context );
		this.type = type;
		this.category = category;
		buildSlots();
		refresh();
	}
	
	private void buildSlots() {
		// An 11 dip gap goes before every card except the first.
		int space = DensityUtil.dipToPx(getContext(), 11.0F);
		slots = new PlayerCardView[3];
		for( int i = 0; i < 3; i ++ ) {
			final PlayerCardView slot = new PlayerCardView(getContext(), category );
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			if(i > 0){
				params.leftMargin = space;
			}
			addView(slot,params);
			slots[i] = slot;
		}
	}
	
	private void refresh() {
		List<Opponent> list = null;
		switch(category){
		case 0:
			list = PageUtil.getPageItems(type, AppBase.cityListA);
			break;
		case 1:
			list = PageUtil.getPageItems(type, AppBase.cityListB);
			break;
		case 2:
			list = PageUtil.getPageItems(type, AppBase.cityListC);
			break;
		}
		int len = list.size();
		int i = 0;
		// Up to three items are bound, and cards past the end of the page are hidden with
		// INVISIBLE so the row keeps its width; e.g. a page of two binds slots 0 and 1 and hides
		// slot 2.
		for( ; i < len && i < 3; i ++ ) {
			slots[i].setVisibility(View.VISIBLE);
			slots[i].bind(list.get(i));
		}
		if( i < 3 ) {
			for( ; i < 3; i ++ ) {
				slots[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public final void setType(final int type) {
		this.type = type;
		refresh();
	}
}
