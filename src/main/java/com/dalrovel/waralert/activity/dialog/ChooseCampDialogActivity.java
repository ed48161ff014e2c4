/*
 * Full activity, not a DialogActivity, for choosing between two camps. selectedCamp starts from
 * AppBase.sceneVersion. One CampSelectClickListener handles taps on all six views, and
 * updateSelection redraws the icons and buttons for the current value. close does nothing here.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.AppBase;

public class ChooseCampDialogActivity extends BaseActivity{
	public static boolean isShowing = false;
	ImageView campOneFrame;
	ImageView campTwoFrame;
	ImageView campOneIcon;
	ImageView campTwoIcon; 
	Button campOneButton;
	Button campTwoButton;
	/**
	 * updateSelection tests only for 1; every other value takes its second branch.
	 */
	int selectedCamp;
	String TAG = "ChooseCampDialogActivity";
	
    @Override
    protected final void onPauseHook() {}

    @Override
    protected final void onResumeHook() {}

    @Override
    public final void close() {
    	
    }
    
    /**
     * When selectedCamp is 1, the first icon gets the select image and only the second button
     * shows. Otherwise the second icon gets it and only the first button shows. Both branches swap
     * the same two drawables between the icons.
     */
    final void updateSelection(){
    	if(selectedCamp==1){
    		campOneIcon.setImageResource(R.drawable.ui_main_camp_red_select);
        	campTwoIcon.setImageResource(R.drawable.ui_main_camp_green_deselect);
        	campOneButton.setVisibility(View.INVISIBLE);
        	campTwoButton.setVisibility(View.VISIBLE);
    	}else{
    		campTwoIcon.setImageResource(R.drawable.ui_main_camp_red_select);
        	campOneIcon.setImageResource(R.drawable.ui_main_camp_green_deselect);
        	campOneButton.setVisibility(View.VISIBLE);
        	campTwoButton.setVisibility(View.INVISIBLE);
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the dialog activities, this one runs super.onCreate before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camp_select_layout );
        
        //find the views
        campOneFrame = (ImageView) findViewById(R.id.firstCampBkg);
        campTwoFrame = (ImageView)findViewById(R.id.secondCampBkg);
        campOneIcon = (ImageView)findViewById(R.id.firstCampIcon);
        campTwoIcon = (ImageView)findViewById(R.id.secondCampIcon);
        campOneButton = (Button) findViewById(R.id.firstCampButton);
        campTwoButton = (Button) findViewById(R.id.secondCampButton);
        //end find the views
        
        selectedCamp = AppBase.sceneVersion; 
        CampSelectClickListener listener = new CampSelectClickListener(this);
        //set the listeners to the views
        campOneFrame.setOnClickListener(listener);
        campTwoFrame.setOnClickListener(listener);
        campOneIcon.setOnClickListener(listener);
        campTwoIcon.setOnClickListener(listener);
        campOneButton.setOnClickListener(listener);
        campTwoButton.setOnClickListener(listener);
        
        updateSelection();
    }
}
