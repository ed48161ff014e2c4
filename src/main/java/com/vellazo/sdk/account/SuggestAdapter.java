package com.vellazo.sdk.account;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * 邮箱输入框的自动补全：在 @ 之后补全常用邮箱域名
 */
class SuggestAdapter extends ArrayAdapter<String> {

	private static final String[] DOMAINS = { "163.com", "126.com", "qq.com", "sina.com", "sohu.com", "gmail.com",
			"hotmail.com", "yahoo.com.cn" };

	private Filter mFilter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			ArrayList<String> list = new ArrayList<String>();
			if (constraint != null) {
				String text = constraint.toString();
				int at = text.indexOf('@');
				String name = at < 0 ? text : text.substring(0, at);
				String domain = at < 0 ? "" : text.substring(at + 1);
				if (name.length() > 0) {
					for (String d : DOMAINS) {
						if (d.startsWith(domain)) {
							list.add(name + "@" + d);
						}
					}
				}
			}
			FilterResults results = new FilterResults();
			results.values = list;
			results.count = list.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			clear();
			if (results.values != null) {
				addAll((ArrayList<String>) results.values);
			}
			notifyDataSetChanged();
		}
	};

	SuggestAdapter(Context cntx) {
		super(cntx, android.R.layout.simple_dropdown_item_1line);
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}
}
