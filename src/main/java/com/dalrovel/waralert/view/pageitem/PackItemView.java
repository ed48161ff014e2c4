/*
 * Package cell on the item_base layout that shows an Item and picks its background by category.
 * changeBaseItem stores the item and sets its image. It then calls setBaseItemBackgroundResource,
 * which reads the category through getStoreCate. A tap on a filled cell passes the item to the
 * hosting PackageDialogActivity through selectPackage. setNoContent clears the item, so taps are
 * ignored and getItemId and getStoreCate return 0.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.PackageDialogActivity;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.EqpItem;
import com.dalrovel.waralert.model.Item;

public class PackItemView extends RelativeLayout {
	ImageView baseImg;
	ImageView selectImg;

	Item packBaseItem;

	public PackItemView(Context context) {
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
	
	public void changeBaseItem(Item baseItem) {
		this.packBaseItem = baseItem;
		baseImg.setImageResource(this.packBaseItem.imgResId);
		setBaseItemBackgroundResource();
	}
	
	public void setBaseItemBackgroundResource() {
		// Category 0 gets a grade-based background, read after casting the item to EqpItem.
		// Category 3 gets the suit look. Every other category, for example 5, gets the repair
		// look.
		int storeCate = getStoreCate();
		if(storeCate == 0) {
			baseImg.setBackgroundResource(EqpInfo.getQualityBackground(((EqpItem) packBaseItem).grade));
		}
		else if(storeCate == 3) {
			baseImg.setBackgroundResource(R.drawable.base_item_equip_suit_look);
		}
		else {
			baseImg.setBackgroundResource(R.drawable.base_item_repair_look);
		}	
	}
	
	public void baseItemClickAction() {
		// A cell emptied by setNoContent, or never filled, does nothing on tap.
		if(packBaseItem == null) {
			return;
		}
		((PackageDialogActivity) getContext()).selectPackage(packBaseItem);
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
		packBaseItem = null;
		baseImg.setImageResource(R.drawable.base_item_no_content);
	}
	
	/**
	 * 获取Item的id
	 */
	public int getItemId() {
		return packBaseItem == null ? 0 : packBaseItem.id;
	}
	
	/***
	 * 获取商品分类
	 */
	public int getStoreCate() {
		// The category comes from Item.category, and an empty cell reports 0.
		return packBaseItem == null ? 0 : packBaseItem.category;
	}
}
