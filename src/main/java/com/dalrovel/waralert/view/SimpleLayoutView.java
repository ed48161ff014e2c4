/*
 * Wraps the auto_offset layout in a RelativeLayout that has no logic of its own; the constructor
 * inflates the layout and attaches it to this view.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;

public final class SimpleLayoutView extends RelativeLayout
{

	public SimpleLayoutView(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.auto_offset, this, true);
	}

}
