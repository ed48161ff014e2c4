// Stands in for WiEngine's com.wiyun.engine.nodes.Button (native engine, not rebuilt). No touches are dispatched:
// the host or a test calls click(), which fires the selectors (down, then up) when the button and all its
// parents are enabled and visible. The size is the normal state's.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {

	public Node mNormal;
	public Node mSelected;
	public Node mDisabled;
	public Node mFocused;
	public TargetSelector mDownSelector;
	public TargetSelector mUpSelector;

	protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector down, TargetSelector up) {
		mNormal = normal;
		mSelected = selected;
		mDisabled = disabled;
		mFocused = focused;
		mDownSelector = down;
		mUpSelector = up;
		if (normal != null)
			setContentSize(normal.getWidth(), normal.getHeight());
	}

	private static Sprite sprite(int resId) {
		return resId == 0 ? null : Sprite.make(resId);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused) {
		return new Button(normal, selected, disabled, focused, null, null);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector up) {
		return new Button(normal, selected, disabled, focused, null, up);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector down, TargetSelector up) {
		return new Button(normal, selected, disabled, focused, down, up);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Node target, String selector) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, selector, null));
	}

	public static Button make(int normal, int selected, int disabled, int focused) {
		return make(sprite(normal), sprite(selected), sprite(disabled), sprite(focused));
	}

	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector up) {
		return make(sprite(normal), sprite(selected), sprite(disabled), sprite(focused), up);
	}

	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector down, TargetSelector up) {
		return make(sprite(normal), sprite(selected), sprite(disabled), sprite(focused), down, up);
	}

	public static Button make(int normal, int selected, int disabled, int focused, Node target, String selector) {
		return make(sprite(normal), sprite(selected), sprite(disabled), sprite(focused), target, selector);
	}

	public static Button make(int normal, int selected, Node target, String selector) {
		return make(sprite(normal), sprite(selected), null, null, target, selector);
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		mNormal = normal == null ? null : Sprite.make(normal);
		mSelected = selected == null ? null : Sprite.make(selected);
		mDisabled = disabled == null ? null : Sprite.make(disabled);
		mFocused = focused == null ? null : Sprite.make(focused);
		if (mNormal != null)
			setContentSize(mNormal.getWidth(), mNormal.getHeight());
	}

	// a click as the engine would deliver it: only to a button enabled and visible up to the root
	public boolean click() {
		if (!isEnabledFromRoot() || !isVisibleFromRoot())
			return false;
		if (mDownSelector != null)
			mDownSelector.invoke();
		if (mUpSelector != null)
			mUpSelector.invoke();
		return true;
	}
}
