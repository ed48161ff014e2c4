/*
 * Shows one player row. It inflates its layout, keeps the MinePlayer it is given and copies that
 * player's status, role, VIP flag, name and level into its child views. setData swaps the player
 * and repaints through the same refresh, so the view can be reused for another entry.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.MinePlayer;

public final class ArmyItemView extends RelativeLayout {

	
	TextView nameView;
	ImageView iconView;
	TextView titleView;
	TextView levelView;
	TextView countView;
	MinePlayer data;
	
	public ArmyItemView( final Context context, final MinePlayer data ) {
		super( context );
		final LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.view_army_item, this, true );
		this.data = data;
		nameView = (TextView) findViewById(R.id.armyNameView);
		iconView = (ImageView) findViewById(R.id.iconView);
		titleView = (TextView) findViewById(R.id.titleView);
		levelView = (TextView) findViewById(R.id.levelView);
		countView = (TextView) findViewById(R.id.countView);
		refresh();
	}

	/**
	 * Sets every child view on each call, so nothing from an earlier player is left behind.
	 */
	private void refresh() {
		
		// Status 3 hides the count but keeps its space (INVISIBLE, not GONE); any other status
		// shows the value.
		if(data.status == 3){
			countView.setVisibility(View.INVISIBLE);
		}
		else{
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf( data.value ));
		}
		nameView.setText( StringUtil.getRoleName(data.roleType ));
		// Role types 1, 2 and 3 pick yellow, red and blue backgrounds, and any other type falls
		// back to gray.
		if(data.roleType == 1){
			nameView.setBackgroundResource(R.drawable.role_yellow);
		}
		else if(data.roleType == 2){
			nameView.setBackgroundResource(R.drawable.role_red);
		}
		else if( data.roleType == 3){
			nameView.setBackgroundResource(R.drawable.role_blue);
		}
		else{
			nameView.setBackgroundResource( R.drawable.role_gray );
		}
		// Unlike the count, the VIP icon uses GONE, so the row closes the gap when the icon is
		// hidden.
		if(data.isVip){
			iconView.setVisibility(View.VISIBLE);
		}
		else{
			iconView.setVisibility(View.GONE);
		}
		titleView.setText(data.name);
		// The level is prefixed, e.g. playerLevel 12 shows "Lv.12".
		levelView.setText("Lv." + data.playerLevel);
	}

	public final void setData( final MinePlayer data) {
		this.data = data;
		refresh();
	}
}
