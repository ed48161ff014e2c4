/*
 * One selectable icon in a group. The constructor sets the image, id and selected state and
 * attaches ToggleClickListener to the select icon. Clicks only report the id to the
 * SelectionListener and do not change selected themselves; the flag is set through
 * setSelectedState.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;

public final class ToggleIconView extends RelativeLayout {
	public boolean selected;
	public ImageView image;
	public ImageView iconView;
	public SelectionListener selectListener;

	public ToggleIconView(Context context, int iconResId, boolean selected, int id) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_toggle_icon, this, true);
		iconView = (ImageView) findViewById(R.id.selectView);
		image = (ImageView) findViewById(R.id.image);
		image.setImageResource(iconResId);
		// setId stores the id that ToggleClickListener later passes to onSelect.
		setId( id );
		this.selected = selected;
		this.setSelectedState(selected);
		iconView.setOnClickListener( new ToggleClickListener(this) );
	}

	/**
	 * Until this is called selectListener is null, so clicks report nothing.
	 */
	public final void setSelectListener(SelectionListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Records the flag that ToggleClickListener reads and swaps the select icon image to match.
	 */
	public final void setSelectedState(final boolean selected) {
		this.selected = selected;
		if (this.selected) {
			iconView.setImageResource(R.drawable.font_quality_select_off);
		} else {
			iconView.setImageResource(R.drawable.font_quality_select_on);
		}
	}

}
