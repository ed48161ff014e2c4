/*
 * Abstract base for the game's engine layers. It keeps a reference to the owning scene, a shared
 * static table from boat type numbers to drawable resource IDs, thin wrappers over Button.make,
 * and helpers that open Android activities. Subclasses supply node world positions, request codes,
 * mission handling and data refresh. Each activity helper records the target class in
 * MainActivity.activityClass, then posts the launch to the UI thread of the activity that the
 * Director holds as its context.
 */
package com.dalrovel.waralert.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrovel.waralert.R;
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

	/**
	 * This is only assigned through setOwnerScene, so getOwnerScene returns null until a caller
	 * sets it.
	 */
	protected ScaleableScene ownerScene;
	
	// 舰船类型对应的图片资源 ID
	protected static Map<Integer, Integer> boatResIdCache = new HashMap<Integer, Integer>();
	static {
		// Keys 1 to 11 map to the same images as keys 12 to 22, in the same order, so type 1 and
		// type 12 give the same drawable. Keys 23 to 30 are absent, so a lookup for them returns
		// null, and unboxing that into an int throws NullPointerException.
		boatResIdCache.put(1, R.drawable.d_7f02002f);
		boatResIdCache.put(2, R.drawable.d_7f020032);
		boatResIdCache.put(3, R.drawable.d_7f020033);
		boatResIdCache.put(4, R.drawable.d_7f020038);
		boatResIdCache.put(5, R.drawable.d_7f020039);
		boatResIdCache.put(6, R.drawable.d_7f02003a);
		boatResIdCache.put(7, R.drawable.d_7f02003b);
		boatResIdCache.put(8, R.drawable.d_7f02003c);
		boatResIdCache.put(9, R.drawable.d_7f02003d);
		boatResIdCache.put(10, R.drawable.d_7f020030);
		boatResIdCache.put(11, R.drawable.d_7f020031);
		
		boatResIdCache.put(12, R.drawable.d_7f02002f);
		boatResIdCache.put(13, R.drawable.d_7f020032);
		boatResIdCache.put(14, R.drawable.d_7f020033);
		boatResIdCache.put(15, R.drawable.d_7f020038);
		boatResIdCache.put(16, R.drawable.d_7f020039);
		boatResIdCache.put(17, R.drawable.d_7f02003a);
		boatResIdCache.put(18, R.drawable.d_7f02003b);
		boatResIdCache.put(19, R.drawable.d_7f02003c);
		boatResIdCache.put(20, R.drawable.d_7f02003d);
		boatResIdCache.put(21, R.drawable.d_7f020030);
		boatResIdCache.put(22, R.drawable.d_7f020031);

		// Keys 31 to 34 each get a drawable that no other key uses.
		boatResIdCache.put(31, R.drawable.d_7f020034);

		boatResIdCache.put(32, R.drawable.d_7f020035);

		boatResIdCache.put(33, R.drawable.d_7f020036);

		boatResIdCache.put(34, R.drawable.d_7f020037);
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

	/**
	 * Each getButton overload passes its arguments unchanged to the Button.make overload with the
	 * same parameter list.
	 */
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
		// The static field is set before the launch is posted, so it already names the requested
		// class while the Runnable is still waiting to run.
		MainActivity.activityClass = requestActivity;
		
		final String[] params = strings;
		
		// The cast below assumes the Director's context is an Activity, so any other Context
		// throws ClassCastException.
		Context ctx = Director.getInstance().getContext();

		((Activity) ctx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(Director.getInstance().getContext(), requestActivity);
				// If strings is null, the activity starts without a "params" extra.
				if (null != params) {
					intent.putExtra("params", params);
				}
				Director.getInstance().getContext().startActivity(intent);
			}
		});
	}

	public void goActivityWithResult(final Class requestActivity, final int requestCode, final String... strings) {
		MainActivity.activityClass = requestActivity;
		
		// Because strings is varargs, a call with no extra arguments gives an empty array rather
		// than null. The "params" extra is then still added, holding zero elements.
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
				// The request is started on the captured Activity, so that activity's
				// onActivityResult receives this requestCode.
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
