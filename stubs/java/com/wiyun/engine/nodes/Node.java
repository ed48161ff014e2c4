// Stands in for WiEngine's com.wiyun.engine.nodes.Node (native engine, not rebuilt): a plain Java node tree
// (children ordered by z, tags, position, anchor, scale, size, visibility, enabled state), no rendering.
// Actions and timers run on the clock of Director.tick(dt).
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseWYObject {

	public Node mParent;
	public List<Node> mChildren = new ArrayList<Node>();
	public int mTag = -1;
	public int mZOrder;
	public float mPositionX;
	public float mPositionY;
	public float mAnchorX = 0.5f;
	public float mAnchorY = 0.5f;
	public boolean mRelativeAnchorPoint = true;
	public float mScaleX = 1;
	public float mScaleY = 1;
	public float mRotation;
	public float mWidth;
	public float mHeight;
	public boolean mVisible = true;
	public boolean mEnabled = true;
	public boolean mTouchEnabled;
	public boolean mGestureEnabled;

	protected Node() {
	}

	public Node autoRelease(boolean includeChildren) {
		return this;
	}

	// tree

	public void addChild(Node child) {
		addChild(child, child.mZOrder);
	}

	public void addChild(Node child, int z) {
		int i = mChildren.size();
		while (i > 0 && mChildren.get(i - 1).mZOrder > z)
			i--;
		child.mZOrder = z;
		child.mParent = this;
		mChildren.add(i, child);
	}

	public void addChild(Node child, int z, int tag) {
		child.mTag = tag;
		addChild(child, z);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || !mChildren.remove(child))
			return;
		child.mParent = null;
		if (cleanup)
			child.cleanup();
	}

	public void removeChild(int tag, boolean cleanup) {
		removeChild(getChild(tag), cleanup);
	}

	// stops the actions and timers of this node and of all its children
	public void cleanup() {
		stopAllActions();
		Scheduler.getInstance().unscheduleAll(this);
		for (Node child : new ArrayList<Node>(mChildren))
			child.cleanup();
	}

	public Node getChild(int tag) {
		for (Node child : mChildren)
			if (child.mTag == tag)
				return child;
		return null;
	}

	public int getChildPointer(int tag) {
		return publish(getChild(tag));
	}

	public List<Node> getChildren() {
		return mChildren;
	}

	public Node getParent() {
		return mParent;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public int getTag() {
		return mTag;
	}

	// geometry

	public void setPosition(float x, float y) {
		mPositionX = x;
		mPositionY = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return mPositionX;
	}

	public float getPositionY() {
		return mPositionY;
	}

	public void translate(float dx, float dy) {
		setPosition(mPositionX + dx, mPositionY + dy);
	}

	public void setAnchorPercent(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		mRelativeAnchorPoint = relative;
	}

	public void setContentSize(float w, float h) {
		mWidth = w;
		mHeight = h;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setScale(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	public void setScale(float sx, float sy) {
		mScaleX = sx;
		mScaleY = sy;
	}

	public float getScale() {
		return mScaleX;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	// node space to world space: anchor, scale, rotation (clockwise degrees) and position, up to the root
	public WYPoint convertToWorldSpace(float x, float y) {
		float ax = mAnchorX * mWidth;
		float ay = mAnchorY * mHeight;
		float lx = (x - ax) * mScaleX;
		float ly = (y - ay) * mScaleY;
		double r = -Math.toRadians(mRotation);
		float px = (float) (lx * Math.cos(r) - ly * Math.sin(r)) + mPositionX;
		float py = (float) (lx * Math.sin(r) + ly * Math.cos(r)) + mPositionY;
		if (!mRelativeAnchorPoint) {
			px += ax;
			py += ay;
		}
		return mParent == null ? WYPoint.make(px, py) : mParent.convertToWorldSpace(px, py);
	}

	// state

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	// true when this node and all its parents are enabled
	public boolean isEnabledFromRoot() {
		for (Node n = this; n != null; n = n.mParent)
			if (!n.mEnabled)
				return false;
		return true;
	}

	// true when this node and all its parents are visible
	public boolean isVisibleFromRoot() {
		for (Node n = this; n != null; n = n.mParent)
			if (!n.mVisible)
				return false;
		return true;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setGestureEnabled(boolean enabled) {
		mGestureEnabled = enabled;
	}

	// actions

	public void runAction(Action action) {
		Scheduler.getInstance().addAction(action, this);
	}

	public void stopAction(Action action) {
		Scheduler.getInstance().removeAction(action);
	}

	public void stopAction(int tag) {
		Scheduler.getInstance().removeAction(getAction(tag));
	}

	public void stopAllActions() {
		for (Action a : Scheduler.getInstance().actionsOf(this))
			Scheduler.getInstance().removeAction(a);
	}

	public void stopAllActions(boolean includeChildren) {
		stopAllActions();
		if (includeChildren)
			for (Node child : new ArrayList<Node>(mChildren))
				child.stopAllActions(true);
	}

	public Action getAction(int tag) {
		for (Action a : Scheduler.getInstance().actionsOf(this))
			if (a.getTag() == tag)
				return a;
		return null;
	}

	public void pauseAction(int tag) {
		Action a = getAction(tag);
		if (a != null)
			a.mPaused = true;
	}

	public void resumeAction(int tag) {
		Action a = getAction(tag);
		if (a != null)
			a.mPaused = false;
	}

	public boolean hasRunningAction() {
		return !Scheduler.getInstance().actionsOf(this).isEmpty();
	}

	// timers: the selector gets the elapsed time as its first argument

	public void schedule(TargetSelector selector) {
		Scheduler.getInstance().schedule(new Timer(selector, 0, false, this));
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		Scheduler.getInstance().schedule(new Timer(selector, delay, true, this));
	}

	// overridable input hooks; nothing is dispatched by the stand-in

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesPointerBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesPointerEnded(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
