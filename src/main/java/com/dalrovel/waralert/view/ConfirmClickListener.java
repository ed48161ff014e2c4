/*
 * Routes clicks in the owning share dialog by view id. The share button shares and then dismisses.
 * The second close button removes item 222 from the main layer's background layer and then
 * dismisses. Any other id does nothing.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;

final class ConfirmClickListener extends ClickAdapter {
	
	final FacebookShareDialogView owner;
	
	ConfirmClickListener(FacebookShareDialogView owner) {
		this.owner = owner;
	}

	@Override
	public final void click(View v) {
		if (v.getId()==R.id.shareButton) {
			owner.share();
			owner.dismiss();
		}
		else if (v.getId()==R.id.closeButton2) {
			MainActivity.instance.mainLayer.getBackgroundLayer().removeItem(222);
			owner.dismiss();
		}
	}

}
