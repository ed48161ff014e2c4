/*
 * Builds a modal dialog describing one DockEquipUseItem: the icon with its grade background, the
 * name, an optional description, and a rank label with two values whose icons depend on valueType.
 * DockEquipCallback creates it and passes it to DialogHelper.show. dismiss only removes it through
 * DialogHelper and has no other side effects.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.DockEquipUseItem;
import com.dalrovel.waralert.model.EqpInfo;

public final class EquipmentDetailView extends ModalDialogView
{
	ImageView iconView;
	TextView nameView;
	TextView descView;
	TextView valueOneView;
	TextView valueTwoView;
	TextView rankView;

	public EquipmentDetailView(Context context, DockEquipUseItem equip)
	{
		super(R.layout.dialog30, context);
		iconView = (ImageView) findViewById(R.id.equipIcon);
		nameView = (TextView) findViewById(R.id.equipName);
		descView = (TextView) findViewById(R.id.equipDesc);
		valueOneView = (TextView) findViewById(R.id.valueOneView);
		valueTwoView = (TextView) findViewById(R.id.valueTwoView);
		rankView = (TextView) findViewById(R.id.rankView);
		iconView.setBackgroundResource(EqpInfo.getQualityBackground(equip.grade));
		iconView.setImageResource(equip.imgResId);
		nameView.setText(equip.name);
		// An empty description hides the view so no blank line is left; otherwise the view is made
		// visible again explicitly.
		if (StringUtil.isEmpty(equip.desc))
		{
			descView.setVisibility(View.GONE);
		}
		else
		{
			descView.setVisibility(View.VISIBLE);
			descView.setText(equip.desc);
		}
		// valueType chooses fields and icons: 0 uses valueOneA and valueTwoA with the attack and
		// seaman_max icons, 1 uses valueOneB and valueTwoB with the defense and hitpoint icons,
		// and 2 pairs valueOneB with valueTwoC and the capture_percent icon. Any other value
		// leaves the rank and both value views as the layout defines them.
		if (equip.valueType == 0)
		{
			valueOneView.setText(String.valueOf(equip.valueOneA));
			valueOneView.setBackgroundResource(R.drawable.attack_icon);
			valueTwoView.setText(String.valueOf(equip.valueTwoA));
			valueTwoView.setBackgroundResource(R.drawable.seaman_max_icon);
			rankView.setText(R.string.equipTypeA);
		}
		else if (equip.valueType == 1)
		{
			rankView.setText(R.string.equipTypeB);
			valueOneView.setText(String.valueOf(equip.valueOneB));
			valueOneView.setBackgroundResource(R.drawable.defense_icon);
			valueTwoView.setText(String.valueOf(equip.valueTwoB));
			valueTwoView.setBackgroundResource(R.drawable.hitpoint_icon);
		}
		else if (equip.valueType == 2)
		{
			rankView.setText(R.string.equipTypeC);
			valueOneView.setText(String.valueOf(equip.valueOneB));
			valueOneView.setBackgroundResource(R.drawable.defense_icon);
			valueTwoView.setText(String.valueOf(equip.valueTwoC));
			valueTwoView.setBackgroundResource(R.drawable.capture_percent_icon);
		}
	}

	@Override
	public final void dismiss()
	{
		DialogHelper.dismiss(this);
	}
}
