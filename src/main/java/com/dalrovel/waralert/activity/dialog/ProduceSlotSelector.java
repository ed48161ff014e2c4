/*
 * Tap handler for one produce slot: it checks only the tapped slot's view, records it as
 * selectedIndex and shows that item's time and coin cost, plus its food cost when type is 2.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.view.OnTapListener;

final class ProduceSlotSelector implements OnTapListener {
	final ProduceGoodsActiviy activity;
	public int slotIndex;

	public ProduceSlotSelector(
			final ProduceGoodsActiviy produceGoodsActiviy, final int i) {
		activity = produceGoodsActiviy;
		slotIndex = i;
	}

	@Override
	public final void onTap() {

		// At most three slot views are updated, fewer when the list is shorter.
		for (int i = 0; (i < activity.produceItems.size())
				&& (i < 3); i++) {
			if (i == slotIndex)
				activity.itemViews[i].setChecked(true);
			else
				activity.itemViews[i].setChecked(false);
		}
		activity.selectedIndex = slotIndex;
		// timeNeed is scaled by 60 before formatting, so 15 becomes 900.
		activity.timeText.setText(TimeFormatter.formatDuration(activity.produceItems.get(
				activity.selectedIndex).timeNeed * 60));
		activity.quantityText.setText(String
				.valueOf(activity.produceItems.get(activity.selectedIndex).costCount));
		if (activity.type == 2)
			activity.energyText.setText(String
					.valueOf(activity.produceItems.get(activity.selectedIndex).foodCount));
	}
}
