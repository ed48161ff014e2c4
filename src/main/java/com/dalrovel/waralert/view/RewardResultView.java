/*
 * Daily login reward dialog built from a DailyLogin record. The constructor adds one
 * RewardItemView per entry of dayCountList and marks the current streak day as the bonus tile. It
 * then writes a summary message, credits that day's gems or coins to AppBase.pushInfo, may toast a
 * server message, and shows itself. dismiss closes the dialog, clears AppBase.eventData and, when
 * the turntable flag is on and awards exist, adds a PlatLayer to the current scene.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.layer.PlatLayer;
import com.dalrovel.waralert.model.DailyLogin;

public final class RewardResultView extends ModalDialogView {
	   
   public RewardResultView(Context context, DailyLogin data) {
       super(R.layout.view_daily_reward_result, context);
       rewardInfo = data;
       
       rewardList = (LinearLayout) findViewById(R.id.view_daily_reward_list_pannel);
       messageText = (TextView) findViewById(R.id.view_daily_reward_message); 

       LinearLayout.LayoutParams originParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       paddingParams.leftMargin = DensityUtil.dipToPx(context, 2f);
       
       // The index is also passed as the RewardItemView type, so tile 0 gets the gem label, then
       // coin, sword, arrow and general. Index 4 takes its icon from day5PropsResId.
       for (int idx = 0; idx < data.dayCountList.size(); idx++) {
           RewardItemView item;
           if (idx == 4) {
               // bonus is true only where idx equals loginStreak - 1; for example, a streak of 3
               // highlights tile 2.
               item = new RewardItemView(context, (Integer) data.dayCountList.get(idx), data.day5PropsResId, idx, idx == data.loginStreak - 1);
           } else if (idx == 3 || idx == 2) {
               item = new RewardItemView(context, (Integer) data.dayCountList.get(idx), R.drawable.daily_card_b, idx, idx == data.loginStreak - 1);
           } else {
        	   item = new RewardItemView(context, (Integer) data.dayCountList.get(idx), R.drawable.daily_coin_b, idx, idx == data.loginStreak - 1);
           }
   
           // Only tiles after the first get the 2dp left margin. The same two LayoutParams objects
           // are reused for every tile.
           if (idx > 0) {
        	   rewardList.addView(item, paddingParams);
           } else {
        	   rewardList.addView(item, originParams);
           }
       }	
       
       // Streak 5 only shows the fifth count concatenated with day5PropsName and credits nothing
       // locally. Streaks 3 and 4 credit gems, and any other streak credits coins. For example, a
       // streak of 3 with counts [100, 200, 10, 20, 1] adds 10 gems. loginStreak must be at least
       // 1 and within the list, since it is used as index loginStreak - 1.
       if (data.loginStreak == 5) {
           messageText.setText(getContext().getString(R.string.daily_login_reward_message_quint,
        		   data.dayCountList.get(4) + data.day5PropsName));
       } else if (data.loginStreak == 4 || data.loginStreak == 3) {
           messageText.setText(getContext().getString(R.string.daily_login_reward_message_gem,
        		   data.dayCountList.get(data.loginStreak - 1)));
           AppBase.pushInfo.gemCount += (Integer) data.dayCountList.get(data.loginStreak - 1);
       } else {
           messageText.setText(getContext().getString(R.string.daily_login_reward_message_coin,
        		   data.dayCountList.get(data.loginStreak - 1)));
           AppBase.pushInfo.coinCount += (Integer) data.dayCountList.get(data.loginStreak - 1);
       }
       
       // Without a message the toast is skipped. With a message, it is shown only while
       // MainActivity.instance exists.
       if (data.message != null) {
           Resources res = getContext().getResources();
           String message = res.getString(R.string.notice_server_message, data.message);
           if (MainActivity.instance != null) {
               Toast toast = new Toast(MainActivity.instance);
               toast.setView(new TextLineView(MainActivity.instance, message));
               toast.setDuration(Toast.LENGTH_LONG);
               toast.show();
           }
       }
       
       // Shown only after all tiles and text are set.
       DialogHelper.show(this);
   }

   @Override
  public void dismiss() {
      DialogHelper.dismiss(this);

      AppBase.eventData = null;
      // PlatLayer is added only when the turntable flag is on and the record has at least one
      // award.
      if (AppBase.imageCache.turntable && rewardInfo != null
              && rewardInfo.awards != null && rewardInfo.awards.size() > 0) {
          AppBase.getCurrentScene().addChild(new PlatLayer(AppBase.getCurrentScene(), this.rewardInfo.awards), 111, 3333);
      }
  }
   
   DailyLogin rewardInfo;

   LinearLayout rewardList;
   TextView messageText;
   
}
