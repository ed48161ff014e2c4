/*
 * One daily-reward tile. It inflates either the bonus or the normal layout, shows the given icon
 * with an "X count" label, and sets the label text from type.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;

public final class RewardItemView extends RelativeLayout {

   /**
    * type selects the label, and 0 or any unknown value falls to the gem label. On non-bonus tiles
    * the given icon is replaced by a fixed drawable per type, so icon is kept only on bonus tiles.
    * For example, type 2 with bonus false shows the daily_type_sword text with daily_card_a.
    */
   public RewardItemView(Context context, int count, int icon, int type, boolean bonus) {
       super(context);

       // bonus only switches the layout file. Both layouts are searched for the same three view
       // ids afterwards, so each must contain them.
       if (bonus) {
           LayoutInflater inflater = (LayoutInflater) this.getContext()
        		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           inflater.inflate(R.layout.view_daily_reward_item_b, this, true);
       } else {
           LayoutInflater inflater = (LayoutInflater) this.getContext()
        		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           inflater.inflate(R.layout.view_daily_reward_item, this, true);
       }

       iconImage = (ImageView) findViewById(R.id.view_daily_reward_icon);
       labelText = (TextView) findViewById(R.id.view_daily_reward_label);
       countText = (TextView) findViewById(R.id.view_daily_reward_count);

       iconImage.setImageResource(icon);
       // For example, count 3 shows as "X 3".
       countText.setText("X " + count);

       switch (type) {
           case 1: labelText.setText(R.string.daily_type_coin);
                   if (!bonus) {
                       iconImage.setImageResource(R.drawable.daily_coin);
                   }
                   break;
           case 2: labelText.setText(R.string.daily_type_sword);
                   if (!bonus) {
                       iconImage.setImageResource(R.drawable.daily_card_a);
                   }
                   break;
           case 3: labelText.setText(R.string.daily_type_arrow);
                   if (!bonus) {
                       iconImage.setImageResource(R.drawable.daily_card_a);
                   }
                   break;
           case 4: labelText.setText(R.string.daily_type_general);
                   if (!bonus) {
                       iconImage.setImageResource(R.drawable.daily_card_s);
                   }
                   break;
           // Case 0 shares the default branch, so the gem label and daily_coin icon also cover any
           // type outside 1 to 4.
           case 0:
           default: labelText.setText(R.string.daily_type_gem);
               if (!bonus) {
                   iconImage.setImageResource(R.drawable.daily_coin);
               }
               break;
       }
   }

   ImageView iconImage;
   TextView labelText;
   TextView countText;
   
}
