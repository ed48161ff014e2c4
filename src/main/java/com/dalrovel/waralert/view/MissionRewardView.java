/*
 * Shows the reward dialog for a finished mission and applies the reward to AppBase.pushInfo while
 * building it, so creating the view is what grants the reward. The constructor fills up to three
 * rows, clears the cached troop lists and pendingPvp, shows itself, plays the reward sound and
 * removes the mission from MissionCacheManager. The OK button closes it through
 * MissionRewardClickListener with tryFinish(true). A plain dismiss closes it only when missionId
 * is 12 or more, and every close runs the given callback.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.resource.MissionCacheManager;

public final class MissionRewardView extends ModalDialogView
{
	LinearLayout rowOne;
	ImageView iconOne;
	TextView countOne;
	TextView titleView;
	LinearLayout rowTwo;
	ImageView iconTwo;
	TextView countTwo;
	LinearLayout rowThree;
	ImageView iconThree;
	TextView countThree;
	Button okButton;
	/**
	 * Kept after construction because tryFinish reads missionId from it.
	 */
	MissionInfo reward;

	public MissionRewardView(Context context, MissionInfo reward, Callback callback)
	{
		super(R.layout.dialog6, context);
		rowOne = (LinearLayout) findViewById(R.id.rowOne);
		iconOne = (ImageView) findViewById(R.id.iconOne);
		countOne = (TextView) findViewById(R.id.countOne);
		titleView = (TextView) findViewById(R.id.missionTitle);
		rowTwo = (LinearLayout) findViewById(R.id.rowTwo);
		iconTwo = (ImageView) findViewById(R.id.iconTwo);
		countTwo = (TextView) findViewById(R.id.countTwo);
		rowThree = (LinearLayout) findViewById(R.id.rowThree);
		iconThree = (ImageView) findViewById(R.id.iconThree);
		countThree = (TextView) findViewById(R.id.countThree);
		okButton = (Button) findViewById(R.id.okButton);
		this.callback = callback;
        this.reward = reward;
        this.titleView.setText(this.reward.title);
		// Row one shows gems when there are any and otherwise coins, even a coin count of zero,
		// and only the shown currency is added. Example: 5 gems and 100 coins show x5 and add 5 to
		// gemCount, leaving coinCount unchanged.
		if (this.reward.rewardGemCount > 0)
		{
			this.countOne.setText((new StringBuilder("x")).append(this.reward.rewardGemCount).toString());
			this.iconOne.setImageResource(R.drawable.gold_ico);
			AppBase.pushInfo.gemCount = (AppBase.pushInfo.gemCount + this.reward.rewardGemCount);
		}
		else
		{
			this.countOne.setText((new StringBuilder("x")).append(this.reward.rewardCoinCount).toString());
			this.iconOne.setImageResource(R.drawable.coins_ico);
			AppBase.pushInfo.coinCount = (AppBase.pushInfo.coinCount + this.reward.rewardCoinCount);
		}
		// Ore takes precedence over wood: with ore 20 and wood 30, only x20 is shown and added.
		// With neither, row two keeps the layout's icon and text.
		if (this.reward.oreAmount > 0)
		{
			this.countTwo.setText((new StringBuilder("x")).append(this.reward.oreAmount).toString());
			this.iconTwo.setImageResource(R.drawable.ore_ico);
			AppBase.pushInfo.ore = (AppBase.pushInfo.ore + this.reward.oreAmount);
		}
		else if (this.reward.woodAmount > 0)
		{
			this.countTwo.setText((new StringBuilder("x")).append(this.reward.woodAmount).toString());
			this.iconTwo.setImageResource(R.drawable.wood_ico);
			AppBase.pushInfo.wood = (AppBase.pushInfo.wood + this.reward.woodAmount);
		}
		MissionRewardClickListener buttonClick = new MissionRewardClickListener(this);
		this.okButton.setOnClickListener(buttonClick);
		{
			// A bonus icon takes row three ahead of any items, is always shown as x1 and changes
			// nothing in pushInfo.
			if (this.reward.bonusIcon > 0)
			{
				this.rowThree.setVisibility(View.VISIBLE);
				this.iconThree.setImageResource(this.reward.bonusIcon);
				this.countThree.setText("x1");
				this.iconThree.setBackgroundResource(R.drawable.starbase_icon_border);
			}
			else if (this.reward.itemCount > 0 && this.reward.itemIcon > 0)
			{
				this.rowThree.setVisibility(View.VISIBLE);
				this.iconThree.setImageResource(this.reward.itemIcon);
				this.iconThree.setBackgroundResource(R.drawable.item);
				this.countThree.setText((new StringBuilder("x")).append(this.reward.itemCount).toString());
				// Only the troopboat and siege_35 icons add their count to pushInfo; any other
				// item icon is shown without changing a counter.
				if (R.drawable.troopboat_icon == this.reward.itemIcon)
				{
					AppBase.pushInfo.boats = (AppBase.pushInfo.boats + this.reward.itemCount);
				}
				else if (R.drawable.siege_35 == this.reward.itemIcon)
				{
					AppBase.pushInfo.seamanCount = (AppBase.pushInfo.seamanCount + this.reward.itemCount);
				}
			}
			else
			{
				this.rowThree.setVisibility(View.GONE);
			}
			
			AppBase.troopsA = null;
			AppBase.troopsC = null;
			AppBase.troopsB = null;
			AppBase.troopsD = null;
			// Shown from inside the constructor, so the caller only needs to create the view.
			DialogHelper.show(this);
			ToastUtil.playRewardSound();
			MissionCacheManager.removeMission(this.reward.missionId);
			AppBase.pendingPvp = null;
		}
	}

	final void tryFinish(boolean immediate)
	{
		// With immediate false, missions below 12 stay open, and the callback runs only when the
		// dialog actually closes.
		if (immediate || reward.missionId >= 12)
		{
			DialogHelper.dismiss(this);
			if (callback != null)
			{
				callback.call();
			}
		}
	}
	
	@Override
	public final void dismiss()
	{
		tryFinish(false);
	}
}
