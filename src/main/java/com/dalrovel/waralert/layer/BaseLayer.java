package com.dalrovel.waralert.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLayer extends Layer {

	protected ScaleableScene ownerScene;
	
	// 舰船类型对应的图片资源 ID
	protected static Map<Integer, Integer> boatResIdCache = new HashMap<Integer, Integer>();
	static {
		boatResIdCache.put(1, 2130837551);
		boatResIdCache.put(2, 2130837554);
		boatResIdCache.put(3, 2130837555);
		boatResIdCache.put(4, 2130837560);
		boatResIdCache.put(5, 2130837561);
		boatResIdCache.put(6, 2130837562);
		boatResIdCache.put(7, 2130837563);
		boatResIdCache.put(8, 2130837564);
		boatResIdCache.put(9, 2130837565);
		boatResIdCache.put(10, 2130837552);
		boatResIdCache.put(11, 2130837553);
		
		boatResIdCache.put(12, 2130837551);
		boatResIdCache.put(13, 2130837554);
		boatResIdCache.put(14, 2130837555);
		boatResIdCache.put(15, 2130837560);
		boatResIdCache.put(16, 2130837561);
		boatResIdCache.put(17, 2130837562);
		boatResIdCache.put(18, 2130837563);
		boatResIdCache.put(19, 2130837564);
		boatResIdCache.put(20, 2130837565);
		boatResIdCache.put(21, 2130837552);
		boatResIdCache.put(22, 2130837553);

		boatResIdCache.put(31, 2130837556);

		boatResIdCache.put(32, 2130837557);

		boatResIdCache.put(33, 2130837558);

		boatResIdCache.put(34, 2130837559);
	}

	public BaseLayer() {
		super();
	}

	/**
	 * 获取节点的世界坐标系位置
	 * @param index 节点索引
	 */
	public abstract WYPoint getNodeWorldPosition(int index);

	public ScaleableScene getOwnerScene() {
		return ownerScene;
	}

	protected Button getButton(int normal, int selected, int disabled, int denied) {
		return Button.make(normal, selected, disabled, denied);
	}
	
	protected Button getButton(int normal, int selected, int disabled, int denied, final Node name, String callback) {
		return Button.make(normal, selected, disabled, denied, name, callback);
	}
	
	protected Button getButton(int normal, int selected, int disabled, int denied, final TargetSelector tsSelected) {
		return Button.make(normal, selected, disabled, denied, tsSelected);
	}
	
	protected Button getButton(int normal, int selected, int disabled, int denied, final TargetSelector tsSelected, final TargetSelector tsUnselected) {
		return Button.make(normal, selected, disabled, denied, tsSelected, tsUnselected);
	}
	
	protected Button getButton(Node normal, Node selected, Node disabled, Node denied) {
		return Button.make(normal, selected, disabled, denied);
	}
	
	protected Button getButton(Node normal, Node selected, Node disabled, Node denied, final TargetSelector tsSelected) {
		return Button.make(normal, selected, disabled, denied, tsSelected);
	}

	protected Button getButton(Node normal, Node selected, Node disabled, Node denied, final TargetSelector tsSelected, final TargetSelector tsUnselected) {
		return Button.make(normal, selected, disabled, denied, tsSelected, tsUnselected);
	}

	protected Button getButton(int label, int alpha, final Node name, String callback) {
		return Button.make(label, alpha, name, callback);
	}

	protected Button getButton(Node label, Node alpha, Node default2, Node overlapped, final Node name, String callback) {
		return Button.make(label, alpha, default2, overlapped, name, callback);
	}

	public abstract int getRequestCode(int p);
	
	public void goActivity(final Class requestActivity, String[] strings) {
		MainActivity.activityClass = requestActivity;
		
		final String[] params = strings;
		
		Context ctx = Director.getInstance().getContext();

		((Activity) ctx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(Director.getInstance().getContext(), requestActivity);
				if (null != params) {
					intent.putExtra("params", params);
				}
				Director.getInstance().getContext().startActivity(intent);
			}
		});
	}

	public void goActivityWithResult(final Class requestActivity, final int requestCode, final String... strings) {
		MainActivity.activityClass = requestActivity;
		
		final String[] params = strings;

		final Activity ctx = (Activity) Director.getInstance().getContext();

		((Activity) ctx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(Director.getInstance().getContext(), requestActivity);
				if (null != params) {
					intent.putExtra("params", params);
				}
				ctx.startActivityForResult(intent, requestCode);
			}
		});
	}

	/**
	 * 处理任务
	 * @param missionIndex 任务索引
	 */
	public abstract void processMission(int missionIndex);

	public abstract void refreshData();

	public void setOwnerScene(ScaleableScene ownerScene) {
		this.ownerScene = ownerScene;
	}

}
