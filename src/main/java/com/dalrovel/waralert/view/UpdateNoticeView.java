/*
 * Update prompt overlay that inflates its layout, attaches one UpdateClickListener to the buttons
 * and shows itself through DialogHelper. When AppBase.imageCache.gameForceUpgrade is set, the
 * cancel button is hidden and Back finishes the activity, leaving no way to continue without
 * updating. Otherwise both buttons are active and Back only dismisses the prompt.
 */
package com.dalrovel.waralert.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

public final class UpdateNoticeView extends RelativeLayout {

   public UpdateNoticeView(Context context) {
       super(context);

       LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       inflater.inflate(R.layout.view_update, this, true);

       confirmButton = (Button) findViewById(R.id.dialog_btn_confirm);
       cancelButton = (Button) findViewById(R.id.dialog_btn_cancel);
       UpdateClickListener listener = new UpdateClickListener(this);
       if (AppBase.imageCache.gameForceUpgrade) {
           confirmButton.setOnClickListener(listener);
           cancelButton.setVisibility(View.GONE);
       } else {
           confirmButton.setOnClickListener(listener);
           cancelButton.setOnClickListener(listener); 
           cancelButton.setVisibility(View.VISIBLE);
       }
       
       // Focus settings let this view receive key events, which onKeyDown needs to catch Back.
       this.requestFocus();
       this.setFocusable(true);
       this.setFocusableInTouchMode(true);

       DialogHelper.show(this);
   }
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true in both modes. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	  if (AppBase.imageCache.gameForceUpgrade) {
	    		  ((Activity) this.getContext()).finish();
	              System.gc();
	    	  } else {
	        	  DialogHelper.dismiss(this);
	    	  }
	    	  return true;
		}
		return super.onKeyDown(keyCode, event);
	}
   
   @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch so taps do not reach the views underneath the prompt.
		return true;
   }   

   Button confirmButton;
   Button cancelButton;
   
}
