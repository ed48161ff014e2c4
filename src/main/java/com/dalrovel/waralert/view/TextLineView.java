/*
 * Shows one line of mission text by inflating a layout with a single TextView. One constructor
 * takes a string resource id and the other a ready string, and both inflate the same layout.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;

public final class TextLineView extends LinearLayout {

	TextView textView;
	
	public TextLineView( final Context context, final int labelId ) {
		super( context );
		final LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.mission_view_text, this, true );
		textView = (TextView) findViewById(R.id.ContentView);
		// setText(int) treats labelId as a string resource id, not as a number to print.
		textView.setText(labelId);
	}

	public TextLineView(Context context, String content) {
		super( context );
		final LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.mission_view_text, this, true );
		textView = (TextView) findViewById(R.id.ContentView);
		// Here the text is set as given, with no resource lookup.
		textView.setText(content);
	}

}
