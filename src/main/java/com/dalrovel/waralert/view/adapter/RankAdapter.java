package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.waralert.model.MinePlayer;
import com.dalrovel.waralert.view.ArmyItemView;

import java.util.ArrayList;

/** Rows of a rank list (MineInfo.entries). */
public class RankAdapter extends ListRowAdapter {

	public RankAdapter(Context context, ArrayList entries) {
		super(context, entries);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MinePlayer player = (MinePlayer) items.get(position);
		if (convertView instanceof ArmyItemView) {
			((ArmyItemView) convertView).setData(player);
			return convertView;
		}
		return new ArmyItemView(context, player);
	}
}
