/*
 * Contract for a dialog list row that binds itself to a view by type and reports its numeric
 * stats.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

public interface DialogEntry {

	public void bindView(final int type, View view);

	public float getBaseValue();

	public float getBonus();

	public int getCount();

	public int getLevel();

	public float getRate();

	public Class getTargetClass();

	public int getType();

	public float getWeight();
}
