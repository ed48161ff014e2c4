/*
 * Dialog activity with twelve avatars in two rows of six, built in code from drawable ids chosen
 * by the player's camp. Camps 0 and 1 each get their own set of twelve. Only those two camps store
 * the views in avatarViews and get the click listener. Any other camp sees six of each set without
 * listeners. Close returns RESULT_OK only after markChanged has been called.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.IconPairView;

public class ChangeAvatarDialogActivity extends DialogActivity{
	public static boolean isShowing = false;
	RelativeLayout avatarGrid;
	Button confirmButton;
	/**
	 * Holds views whose ids run 1 to 12, which showSelectedAvatar compares with selectedAvatarId.
	 */
	IconPairView avatarViews[];
	int avatarIds[];
	int selectedAvatarId;
	boolean changed = false;
	int selectedIndex = 0;

	/**
	 * Sets changed on the given activity so that close reports RESULT_OK.
	 */
	static void markChanged(ChangeAvatarDialogActivity activity) {
		activity.changed = true;
	}

	@Override
	protected final void onPauseHook() {}
	
	@Override
	protected final void onResumeHook() {}
	

	@Override
	public final void close() {
		isShowing = false;
		// Without a change no result is set, and Android then delivers RESULT_CANCELED.
		if(changed){
			setResult(RESULT_OK);
		}
		finish();
		System.gc();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.avatar_change_layout2 );
		super.onCreate(savedInstanceState);
		avatarGrid = (RelativeLayout)findViewById(R.id.avatar_grid_layout);
		confirmButton = (Button) findViewById(R.id.avatar_confirm_button);
		avatarViews= new IconPairView[12];
		avatarIds = new int[12];
		if(AppBase.pushInfo.camp==0){
			avatarIds[0] = R.drawable.player_main_avatar_1;avatarIds[1] = R.drawable.player_main_avatar_2;avatarIds[2] = R.drawable.player_main_avatar_3;
			avatarIds[3] = R.drawable.player_main_avatar_4;avatarIds[4] = R.drawable.player_main_avatar_5;avatarIds[5] = R.drawable.player_main_avatar_6;
			avatarIds[6] = R.drawable.player_main_avatar_7;avatarIds[7] = R.drawable.player_main_avatar_8;avatarIds[8] = R.drawable.player_main_avatar_9;
			avatarIds[9] = R.drawable.player_main_avatar_10;avatarIds[10] = R.drawable.player_main_avatar_11;avatarIds[11] = R.drawable.player_main_avatar_12;
		}else if(AppBase.pushInfo.camp==1){
			avatarIds[0] = R.drawable.player_main_avatar_red_1;avatarIds[1] = R.drawable.player_main_avatar_red_2;avatarIds[2] = R.drawable.player_main_avatar_red_3;
			avatarIds[3] = R.drawable.player_main_avatar_red_4;avatarIds[4] = R.drawable.player_main_avatar_red_5;avatarIds[5] = R.drawable.player_main_avatar_red_6;
			avatarIds[6] = R.drawable.player_main_avatar_red_7;avatarIds[7] = R.drawable.player_main_avatar_red_8;avatarIds[8] = R.drawable.player_main_avatar_red_9;
			avatarIds[9] = R.drawable.player_main_avatar_red_10;avatarIds[10] = R.drawable.player_main_avatar_red_11;avatarIds[11] = R.drawable.player_main_avatar_red_12;
		}else{
			avatarIds[0] = R.drawable.player_main_avatar_1;avatarIds[1] = R.drawable.player_main_avatar_2;avatarIds[2] = R.drawable.player_main_avatar_3;
			avatarIds[3] = R.drawable.player_main_avatar_4;avatarIds[4] = R.drawable.player_main_avatar_5;avatarIds[5] = R.drawable.player_main_avatar_6;
			avatarIds[6] = R.drawable.player_main_avatar_red_1;avatarIds[7] = R.drawable.player_main_avatar_red_2;avatarIds[8] = R.drawable.player_main_avatar_red_3;
			avatarIds[9] = R.drawable.player_main_avatar_red_4;avatarIds[10] = R.drawable.player_main_avatar_red_5;avatarIds[11] = R.drawable.player_main_avatar_red_6;
		}
		
    	avatarGrid.removeAllViews();
    	// dp sizes become pixels with rounding. At density 2.0, itemWidth is (int)120.5 = 120 px,
    	// colSpace 18 px and rowSpace 12 px.
    	float density = getResources().getDisplayMetrics().density;
		int colSpace = (int) (9 *  density + 0.5f) ;
		int rowSpace = (int) (6 * density + 0.5f);
		int itemWidth = (int) (60 * density+ 0.5f);
		AvatarOptionClickListener listener = new AvatarOptionClickListener(this);
		for (int i=0;i<12;i++) {
			IconPairView avatar = new IconPairView(this);
			// Id i+1 ties each view to its slot for showSelectedAvatar.
			avatar.setId(i+1);
	    	avatar.setIcon(avatarIds[i]);
			avatar.setBackgroundResource(0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemWidth);
			// Index 7 gives col 1 and row 1, so leftMargin is itemWidth+colSpace (138 px at
			// density 2) and topMargin is itemWidth+rowSpace (132 px). Cells in the first column
			// or first row keep margin 0.
			int col = i%6;
			int row = i/6;
			if(col!=0){
				params.leftMargin = col*(itemWidth+colSpace);
			}
			if(row>0){
				params.topMargin= row*itemWidth+rowSpace;
			}
			avatarGrid.addView(avatar,params);
			// For any camp other than 0 or 1, avatarViews stays all null.
			if(AppBase.pushInfo.camp==0 || AppBase.pushInfo.camp==1){
				avatarViews[i] = avatar;
				avatar.setOnClickListener(listener);
	    	}
		}
		confirmButton.setOnClickListener(new AvatarConfirmClickListener(this));
	}
	
	/**
	 * Shows the badge only on the view whose id equals selectedAvatarId and hides it on the rest.
	 * It reads all twelve slots, so it needs the views stored for camp 0 or 1.
	 */
	public final void showSelectedAvatar() {
		for(int i=0;i<12;i++){
			if(avatarViews[i].getId()==selectedAvatarId){
				avatarViews[i].setBadgeVisibility(View.VISIBLE);
			}else{
				avatarViews[i].setBadgeVisibility(View.INVISIBLE);
			}
		}
	}
}
