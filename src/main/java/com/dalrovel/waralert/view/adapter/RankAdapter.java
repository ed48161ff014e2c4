package com.dalrovel.waralert.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.waralert.model.MinePlayer;
import com.dalrovel.waralert.view.ArmyItemView;

import java.util.ArrayList;

/** Rows of a rank list (MineInfo.entries). */
public class RankAdapter extends BaseAdapter {

	Context context;
	ArrayList entries;

	public RankAdapter(Context context, ArrayList entries) {
		this.context = context;
		this.entries = entries;
	}

	public void updateData(ArrayList entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MinePlayer player = (MinePlayer) entries.get(position);
		if (convertView instanceof ArmyItemView) {
			((ArmyItemView) convertView).setData(player);
			return convertView;
		}
		return new ArmyItemView(context, player);
	}
}
