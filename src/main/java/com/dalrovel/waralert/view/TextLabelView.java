/*
 * Inflates a layout holding one TextView and sets it from a string resource id, both in the
 * constructor and later through setText.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;

public final class TextLabelView extends RelativeLayout {

	TextView textView;
	
	public TextLabelView( final Context context, final int labelId ) {
		super( context );
		final LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.view_text_label, this, true );
		textView = (TextView) findViewById(R.id.text);
		// labelId goes to TextView.setText(int), which looks it up as a string resource rather
		// than printing the number.
		textView.setText(labelId);
	}

	public final void setText(int resId) {
		textView.setText( resId);
	}

}
