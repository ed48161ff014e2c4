/*
 * Compound view that inflates a layout holding a main icon and a badge icon. Callers set the icon
 * resource and show or hide the badge.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;

public final class IconPairView extends RelativeLayout {
	
	ImageView iconView;
	
	ImageView badgeView;
	
	public IconPairView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.sgl_iconpair, this, true);
		iconView = (ImageView)findViewById(R.id.image_main);
		badgeView = (ImageView)findViewById(R.id.image_badge);
	}
	
	public final void setIcon(int resId) {
		iconView.setImageResource(resId);
	}
	
	/**
	 * Takes a View visibility constant, such as View.VISIBLE or View.GONE, and applies it to the
	 * badge only.
	 */
	public final void setBadgeVisibility(int visibility) {
		badgeView.setVisibility(visibility);
	}
	
}
