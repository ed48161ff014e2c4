/*
 * Equipment cell on the item_base layout that shows a DockEquipUseItem with a grade-based
 * background and a selection marker. changeBaseItem stores the item, sets its image, then picks
 * the background through EqpInfo.getQualityBackground from the item's grade. A tap passes the
 * current item to the hosting DockEquipUseActivity through selectItem. setNoContent clears the
 * item and shows the empty-slot image, after which getItemId returns 0.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DockEquipUseActivity;
import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.model.EqpInfo;

public class DockEquipUseItemView extends RelativeLayout {
	ImageView baseImg;
	ImageView selectImg;

	DockEquipUseItem dockEquipUseItem;

	public DockEquipUseItemView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_base, this, true);

		baseImg = (ImageView) findViewById(R.id.baseItemImg);
		selectImg = (ImageView) findViewById(R.id.baseItemSelectImg);
		
		baseImg.setOnClickListener(new ClickAdapter(){			
			@Override
			public void click(View v) {
				baseItemClickAction();
			}
		});
	}

	public void changeBaseItem(DockEquipUseItem baseItem) {
		this.dockEquipUseItem = baseItem;
		baseImg.setImageResource(this.dockEquipUseItem.imgResId);	
		// This runs after the field is assigned, because the background is read from
		// dockEquipUseItem.grade.
		setBaseItemBackgroundResource();
	}
	
	public void setBaseItemBackgroundResource() {
		baseImg.setBackgroundResource(EqpInfo.getQualityBackground(dockEquipUseItem.grade));
	}
	
	/**
	 * The context is cast to DockEquipUseActivity, so this view must be built with that activity
	 * as its context.
	 */
	public void baseItemClickAction() {
		((DockEquipUseActivity)getContext()).selectItem(dockEquipUseItem);
	};

	public void setSelect() {
		selectImg.setVisibility(View.VISIBLE);
	}
	
	public void setNotSelect() {
		selectImg.setVisibility(View.INVISIBLE);
	}
	
	/***
	 * 设置空物品
	 */
	public void setNoContent() {
		selectImg.setVisibility(View.INVISIBLE);
		this.dockEquipUseItem = null;
		baseImg.setImageResource(R.drawable.base_item_no_content);
	}
	
	/**
	 * 获取DockEquipUseItem的id
	 */
	public int getItemId() {
		return dockEquipUseItem == null ? 0 : dockEquipUseItem.id;
	}
}
