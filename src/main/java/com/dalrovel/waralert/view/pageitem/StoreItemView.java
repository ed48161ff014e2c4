/*
 * Store cell on the item_store_weapon layout that shows a StoreItem's icon, a background chosen
 * from the item's category and equipment type, and a selection marker. A tap on a filled cell is
 * routed by the kind of hosting activity. changeWeaponItem also hides the marker, so a refilled
 * cell starts unselected. setNoContent empties the cell and getItemId then returns 0.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.BlackShipDialogActivity;
import com.dalrovel.waralert.activity.dialog.StoreActivity;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.model.StoreItem;

public class StoreItemView extends RelativeLayout {
	ImageView storeItemImg;
	ImageView storeSelectImg;
	StoreItem storeBaseItem;

	public StoreItemView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_store_weapon, this, true);
	
		storeItemImg = (ImageView) findViewById(R.id.storeItemImg);
		storeSelectImg = (ImageView) findViewById(R.id.storeSelectImg);
		storeItemImg.setOnClickListener(new ClickAdapter() {
			
			@Override
			public void click(View v) {
				if(storeBaseItem != null) {			
					Context c = getContext();
					// instanceof is used rather than a plain cast. A StoreActivity gets
					// selectItem, a BlackShipDialogActivity gets showItem, and a context of any
					// other type leaves the tap without effect.
					if(c instanceof StoreActivity) {
						((StoreActivity)c).selectItem(storeBaseItem);
					}
					else if(c instanceof BlackShipDialogActivity) {
						((BlackShipDialogActivity)getContext()).showItem(storeBaseItem);
					}
				}
				else {
					clickable = false;
				}
			}
		});
	}

	public void changeWeaponItem(StoreItem storeItem) {
		this.storeBaseItem = storeItem;
		storeItemImg.setImageResource(this.storeBaseItem.iconId);
		// Category 0 items are cast to EqpInfo and their type decides the background. For example,
		// category 0 with type 3 takes the grade background. Category 0 with type 9, or any other
		// category, takes the repair look.
		if (this.storeBaseItem.category == 0) {
			EqpInfo equip = (EqpInfo)storeBaseItem;
			if(equip.type != 9) {
				// 前台获得品阶
				storeItemImg.setBackgroundResource(EqpInfo.getQualityBackground(equip.grade));
			}
			else {
				storeItemImg.setBackgroundResource(R.drawable.base_item_repair_look);
			}
		}
		else {
			storeItemImg.setBackgroundResource(R.drawable.base_item_repair_look);
		}	
		// The marker is hidden even if the cell showed it before it was refilled.
		storeSelectImg.setVisibility(View.INVISIBLE);
	}
	
	/***
	 * 设置空物品
	 */
	public void setNoContent() {
		storeSelectImg.setVisibility(View.INVISIBLE);
		storeBaseItem = null;
		storeItemImg.setImageResource(R.drawable.base_item_no_content);
	}
	

	public void setSelect() {
		storeSelectImg.setVisibility(View.VISIBLE);
	}
	
	public void setNotSelect() {
		storeSelectImg.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 获取StoreItem的id
	 */
	public int getItemId() {
		return storeBaseItem == null ? 0 : storeBaseItem.id;
	}
}
