/*
 * Ship cell that inflates item_boat and shows a Boat's icon, its name and a selection marker.
 * changeBoatItem sets the name and looks up the icon by boat id through BoatCacheManager. A tap on
 * the icon hands the boat to the hosting ShipDialogActivity. setSelect and setNotSelect toggle the
 * marker and the name together. setNoContent drops the boat, so taps are ignored and getItemId
 * returns 0.
 */
package com.dalrovel.waralert.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.ShipDialogActivity;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.resource.BoatCacheManager;

public class BoatItemView extends RelativeLayout {
	ImageView boatImg;
	ImageView selectImg;
	TextView boatName;

	Boat boatItem;

	public BoatItemView(Context context) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.item_boat, this, true);

		boatImg = (ImageView) findViewById(R.id.boatImg);
		selectImg = (ImageView) findViewById(R.id.boatSelectImg);
		boatName = (TextView) findViewById(R.id.boatItemName);

		boatImg.setOnClickListener(new ClickAdapter() {
			@Override
			public void click(View v) {
				// An empty cell ignores taps, whether it was emptied by setNoContent or never
				// filled. The cast below needs this view to be built with a ShipDialogActivity as
				// its context.
				if(boatItem == null) {
					return;
				}
				
				((ShipDialogActivity) getContext()).showBoat(boatItem);
			}
		});
	}

	public void changeBoatItem(Boat boatItem) {
		this.boatItem = boatItem;
		boatName.setText(this.boatItem.name);
		// The icon is not stored on the Boat; it is fetched by id, so the cache must know this id.
		boatImg.setImageResource(BoatCacheManager.getIconRes(this.boatItem.id));
	}

	public void setSelect() {
		selectImg.setVisibility(View.VISIBLE);
		boatName.setVisibility(View.VISIBLE);
	}

	public void setNotSelect() {
		selectImg.setVisibility(View.INVISIBLE);
		boatName.setVisibility(View.INVISIBLE);
	}
	
	/***
	 * 设置空物品
	 */
	public void setNoContent() {
		selectImg.setVisibility(View.INVISIBLE);
		boatItem = null;
		boatImg.setImageResource(R.drawable.base_boat_no_content);
	}
	
	/**
	 * 获取Boat的id
	 */
	public int getItemId() {
		return boatItem == null ? 0 : boatItem.id;
	}
}
