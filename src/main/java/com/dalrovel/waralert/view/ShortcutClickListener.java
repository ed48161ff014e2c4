/*
 * Handles a click on a task row of the account-switch dialog. Based on the row's taskType it opens
 * the mission list or one of three ProduceGoodsActiviy screens, then dismisses the parent dialog.
 * Static flags on the target activities keep a second copy from opening; when a flag is already
 * set the click returns early and the dialog stays open.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.MissionListDialogActivity;
import com.dalrovel.waralert.activity.dialog.ProduceGoodsActiviy;

final class ShortcutClickListener extends ClickAdapter {
	
	private final AccountSwitchView parent;

	ShortcutClickListener(final QuitTaskItemView owner,
			final AccountSwitchView parent) {
		super();
		this.owner = owner;
		this.parent = parent;
	}

	final QuitTaskItemView owner;

	@Override
	public final void click(final View v) {
		BaseActivity context = (BaseActivity) owner.getContext();

		// Types 1, 2 and 3 open the same activity and differ only in the value passed to
		// QuitTaskItemView.withFlag (4, 11, 12) and the string extra ("2", "0", "1").
		switch (owner.taskType) {
		case 0:
			// isOpen is set after the dialog starts, so a second click while it is open returns
			// here without dismissing the parent.
			if( !MissionListDialogActivity.isOpen ){
				context.startDialog(null, MissionListDialogActivity.class );
				MissionListDialogActivity.isOpen = true;
			}
			else {
				return;
			}
			break;
			
		case 1:
			if(ProduceGoodsActiviy.isShowing){
				Logger.debug(QuitTaskItemView.tag, "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
				return;
			}
			context.startForResult( ProduceGoodsActiviy.class,
					QuitTaskItemView.withFlag(4), "2");
			ProduceGoodsActiviy.isShowing = true;
			break;
		case 2:
			if(ProduceGoodsActiviy.isShowing){
				Logger.debug(QuitTaskItemView.tag, "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
				return;
			}
			context.startForResult( ProduceGoodsActiviy.class,
					QuitTaskItemView.withFlag(11), "0");
			ProduceGoodsActiviy.isShowing = true;
			break;
		case 3:
			if(ProduceGoodsActiviy.isShowing){
				Logger.debug(QuitTaskItemView.tag, "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
				return;
			}
			context.startForResult( ProduceGoodsActiviy.class,
					QuitTaskItemView.withFlag(12), "1");
			ProduceGoodsActiviy.isShowing = true;
			break;
		}
		// Also reached for any taskType outside 0 to 3, so such a row just dismisses the dialog.
		parent.dismiss();
	}

}
