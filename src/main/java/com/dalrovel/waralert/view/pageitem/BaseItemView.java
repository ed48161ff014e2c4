/*
 * Abstract grid cell that inflates the shared item_base layout and shows a BaseItem's image under
 * a selection marker. Subclasses choose the background and the tap response. changeBaseItem stores
 * the item before it calls setBaseItemBackgroundResource, so a subclass can read baseItem there. A
 * tap on the image calls baseItemClickAction.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.BaseItem;

public abstract class BaseItemView extends RelativeLayout {
	ImageView baseImg;
	ImageView selectImg;

	BaseItem baseItem;

	public BaseItemView(Context context, int id) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		//基础部分布局
		layoutInflater.inflate(R.layout.item_base, this, true);

		// Both views come from item_base, so these lookups only work after the inflate above.
		baseImg = (ImageView) findViewById(R.id.baseItemImg);
		selectImg = (ImageView) findViewById(R.id.baseItemSelectImg);
		
		baseImg.setOnClickListener(new ClickAdapter(){	
			@Override
			public void click(View v) {
				baseItemClickAction();	
			}
		});
	}
	
	/**
	 * The item must not be null, because its imageRes is read at once; use setNoContent to empty
	 * the cell instead.
	 */
	public void changeBaseItem(BaseItem baseItem) {
		this.baseItem = baseItem;
		baseImg.setImageResource(this.baseItem.imageRes);
		setBaseItemBackgroundResource();
	}
	
	public abstract void setBaseItemBackgroundResource();
	
	public abstract void baseItemClickAction();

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
		baseItem = null;
		baseImg.setImageResource(R.drawable.base_item_no_content);
	}
	
	/**
	 * 获取BaseItem的id
	 */
	public int getItemId() {
		// 0 marks an empty cell. It is returned before any item is set and after setNoContent, and
		// getStoreCate does the same.
		return baseItem == null ? 0 : baseItem.id;
	}
	
	/***
	 * 获取商品分类
	 */
	public int getStoreCate() {
		return baseItem == null ? 0 : baseItem.storeCate;
	}
}
