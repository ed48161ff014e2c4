/*
 * One row for a dock equipment slot, built once from a DockEquipInfo. The constructor chooses
 * which buttons, icon and status text are visible, and attaches one shared DockEquipClickListener
 * to the visible controls. It draws three states: a filled slot (positive id) with icon, upgrade
 * and equip buttons; an empty slot with no wait time, showing only the use button; and an empty
 * slot still waiting, showing a countdown text on a different background. No method applies new
 * data after construction.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.DockEquipInfo;
import com.dalrovel.waralert.model.EqpInfo;

public final class DockEquipItemView extends RelativeLayout {
 
    public DockEquipItemView(Context context, DockEquipInfo data) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dock_equipment_item, this, true);

        container = (RelativeLayout) findViewById(R.id.view_dock_equip_item_container);
        icon = (ImageView) findViewById(R.id.view_dock_equip_item_icon);
        upgradeButton = (Button) findViewById(R.id.view_dock_equip_item_upgrade_button);
        useButton = (Button) findViewById(R.id.view_dock_equip_item_use_button);
        equipButton = (Button) findViewById(R.id.view_dock_equip_item_equip_button);
        statusText = (TextView) findViewById(R.id.view_dock_equip_item_status);
        
        item = data;
        
        DockEquipClickListener listener = new DockEquipClickListener(this); 

        // A positive id marks a filled slot.
        if (item.id > 0) {
        	useButton.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            container.setBackgroundResource(R.drawable.droplist_item_0);
            
            upgradeButton.setVisibility(View.VISIBLE);
            
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.iconRes);
            icon.setBackgroundResource(EqpInfo.getQualityBackground(item.grade));

            upgradeButton.setVisibility(View.VISIBLE);
            upgradeButton.setOnClickListener(listener);
            // A click on the icon goes to the same replace branch in DockEquipClickListener as the
            // upgrade button.
            icon.setOnClickListener(listener);
            // At upgradeLevel 12 or more, the equip button gets no listener and is made INVISIBLE,
            // so it keeps its space in the row.
            if (item.upgradeLevel >= 12) {
            	equipButton.setVisibility(View.INVISIBLE);
            } else {
                equipButton.setVisibility(View.VISIBLE);
            	equipButton.setOnClickListener(listener);
            }
        } else {
            // waitTime 0 means the empty slot is ready. Any other value, for example 30, is
            // formatted into the progress string and the row uses the second background.
            if (item.waitTime == 0) {
                statusText.setVisibility(View.GONE);
                container.setBackgroundResource(R.drawable.droplist_item_0);
                
                equipButton.setVisibility(View.GONE);
            	upgradeButton.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);

                useButton.setVisibility(View.VISIBLE);
                useButton.setOnClickListener(listener);
            } else {
            	equipButton.setVisibility(View.GONE);
            	upgradeButton.setVisibility(View.GONE);
            	useButton.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getContext().getString(R.string.dock_equipment_progress_time, item.waitTime));
                container.setBackgroundResource(R.drawable.droplist_item_1);
            }
        }
        
        // This runs after all the branches, so it overrides them: when AppBase.levelCounter equals
        // 9, the equip button is GONE in every state.
        if (AppBase.levelCounter == 9) {
        	equipButton.setVisibility(View.GONE);
        }
     }

	RelativeLayout container;
	ImageView icon;
	Button upgradeButton;
	Button useButton;
	Button equipButton;
    TextView statusText;
    
    /**
     * The click listener and the response callbacks read this to get the slot id, eqpId and slot.
     */
    DockEquipInfo item;
	
}
