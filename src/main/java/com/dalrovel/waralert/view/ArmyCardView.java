/*
 * Shows one ArmyInfo record as a card. The constructor inflates the layout into this
 * RelativeLayout and caches its child views. setData stores the record and calls refresh, which
 * copies the record's fields into those views. refresh does nothing while no record is set, so the
 * card keeps its layout defaults until setData is first called.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.view.TitleTextView;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.ArmyInfo;

public final class ArmyCardView extends RelativeLayout {   

   public ArmyCardView(Context context) {
       super(context);

       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Passing this with true attaches the inflated views as children of the card, which is why
       // the findViewById calls below find them.
       inflater.inflate(R.layout.view_duel_troop_item, this, true);

       levelText = (TitleTextView) findViewById(R.id.view_duel_troop_item_level);
       nameText = (TitleTextView) findViewById(R.id.view_duel_troop_item_name);
       countText = (TextView) findViewById(R.id.view_duel_troop_item_amt);
       iconImage = (ImageView) findViewById(R.id.view_duel_troop_item_icon);
       ownerText = (TextView) findViewById(R.id.view_duel_troop_item_owner);
       holdText = (TextView) findViewById(R.id.view_duel_troop_item_hour);
       actionButton = (Button) findViewById(R.id.view_duel_troop_item_btn);
       actionButton.setOnClickListener(new DuelStartClickListener(this));
       extraText = (TextView) findViewById(R.id.view_duel_troop_item_extra);
       leftIcon = (ImageView) findViewById(R.id.view_duel_troop_item_left_icon);
       rightIcon = (ImageView) findViewById(R.id.view_duel_troop_item_right_icon);
   }   
   
   /**
    * Re-applies every displayed field of data to the views, so it can be called again after the
    * held ArmyInfo changes in place. nameText is never written here and keeps the layout's text.
    */
   public void refresh() {
       if (data != null) {
           countText.setText(String.valueOf(data.totalBonus));
           // Duel types of 4 and above show a fixed string instead of the level range. For
           // example, duelType 2 with minLevel 10 and maxLevel 20 gives "LV:10-20".
           if (data.duelType >= 4) {
               levelText.setText(R.string.duel_troop_max_level);
           } else {
               levelText.setText("LV:" + data.minLevel + "-" + data.maxLevel);
           }
           holdText.setText("Hold " + data.guardCount + " times");
           // feeType 1 picks the coin drawable for both side icons. Any other value, including 0,
           // picks the other drawable.
           if (data.feeType == 1) {
        	   leftIcon.setImageResource(R.drawable.duel_reward_coin_s);
        	   rightIcon.setImageResource(R.drawable.duel_reward_coin_s);
           } else {
        	   leftIcon.setImageResource(R.drawable.duel_reward_sliver_s);
        	   rightIcon.setImageResource(R.drawable.duel_reward_sliver_s);        	   
           }
           extraText.setText(String.valueOf(data.entryFee));
           // A positive playerId means the card has a holder. Zero or a negative value shows
           // "nobody" and hides the avatar with INVISIBLE, so its space is kept.
           if (data.playerId > 0) {
               ownerText.setText(data.guardName);
               // Without a positive avatar resource id, a default avatar drawable is used.
               if (data.avatarIcnId > 0) {
                   iconImage.setImageResource(data.avatarIcnId);
               } else {
                   iconImage.setImageResource(R.drawable.avatar_011);
               }
               iconImage.setVisibility(View.VISIBLE);
           } else {
               ownerText.setText("nobody");
               iconImage.setVisibility(View.INVISIBLE);
           }
       }
   }
   
   public void setData(ArmyInfo data) {
       this.data = data;
       refresh();
   }
   
	/**
	 * The record last passed to setData; it is null until then.
	 */
	ArmyInfo data;
	
   TitleTextView levelText;
   TitleTextView nameText;
   TextView countText;
   ImageView iconImage;
   TextView ownerText;
   TextView holdText;
   Button actionButton;
   TextView extraText;
   ImageView leftIcon;
   ImageView rightIcon;
   
}
