/*
 * Base for a map layer that can be panned, flung and zoomed. It clamps the scale between minScale
 * and maxScale and keeps the scaled background covering the window whenever it moves. It also
 * builds operation buttons whose taps call overridable callbacks on the layer by name. Static
 * tables map each monster id to one of 15 numbered map points, and each point to a coordinate.
 * setScale recomputes the scaled size that moveBy and fling use as bounds, so background must be
 * assigned before the first setScale. A fling drives an Android Scroller, and updateScrollOffset,
 * scheduled in the constructor, copies the scroller's position onto the layer each frame until it
 * finishes.
 */
package com.dalrovel.waralert.layer;

import android.widget.Scroller;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ScaleableLayer extends BaseLayer {

	protected static final int DOCK_TAG = 0x70;
	protected static final int SHIP_TAG = 0x71;
	
	/**
	 * Monster id to point index (1 to 15), which is then looked up in pointIdx2Point. Keys and
	 * values are autoboxed Integers in these raw maps.
	 */
	protected static Map monsterId2PointIdx = new HashMap();
	/**
	 * Point index to a fixed coordinate; every value in monsterId2PointIdx is a key here.
	 */
	protected static Map pointIdx2Point = new HashMap();
	/**
	 * The indices 1 to 15 in order, the same keys as pointIdx2Point, for walking every point.
	 */
	protected static ArrayList pointIdxList = new ArrayList();
	
	static {
		// Several monsters share a point. For example, ids 1, 11 and 19 all map to index 7, which
		// pointIdx2Point resolves to (235, 460).
		monsterId2PointIdx.put(1, 7);
		monsterId2PointIdx.put(2, 4);
		monsterId2PointIdx.put(3, 6);
		monsterId2PointIdx.put(4, 13);
		monsterId2PointIdx.put(5, 14);
		monsterId2PointIdx.put(6, 2);
		monsterId2PointIdx.put(7, 5);
		monsterId2PointIdx.put(8, 11);
		monsterId2PointIdx.put(9, 12);
		monsterId2PointIdx.put(10, 6);
		monsterId2PointIdx.put(11, 7);
		monsterId2PointIdx.put(12, 8);
		monsterId2PointIdx.put(13, 5);
		monsterId2PointIdx.put(14, 10);
		monsterId2PointIdx.put(15, 12);
		monsterId2PointIdx.put(16, 8);
		monsterId2PointIdx.put(17, 3);
		monsterId2PointIdx.put(18, 4);
		monsterId2PointIdx.put(19, 7);
		monsterId2PointIdx.put(20, 5);
		monsterId2PointIdx.put(21, 1);
		monsterId2PointIdx.put(22, 8);
		monsterId2PointIdx.put(23, 3);
		monsterId2PointIdx.put(24, 4);
		monsterId2PointIdx.put(25, 5);
		monsterId2PointIdx.put(26, 7);
		monsterId2PointIdx.put(27, 3);
		monsterId2PointIdx.put(28, 10);
		monsterId2PointIdx.put(29, 12);
		monsterId2PointIdx.put(30, 13);
		monsterId2PointIdx.put(31, 8);
		monsterId2PointIdx.put(32, 3);
		monsterId2PointIdx.put(33, 5);
		monsterId2PointIdx.put(34, 10);
		monsterId2PointIdx.put(35, 6);
		monsterId2PointIdx.put(36, 8);
		monsterId2PointIdx.put(37, 9);
		monsterId2PointIdx.put(38, 3);
		monsterId2PointIdx.put(39, 4);
		monsterId2PointIdx.put(40, 11);
		monsterId2PointIdx.put(41, 3);
		monsterId2PointIdx.put(42, 1);
		monsterId2PointIdx.put(43, 8);
		monsterId2PointIdx.put(44, 5);
		monsterId2PointIdx.put(45, 12);
		monsterId2PointIdx.put(46, 1);
		monsterId2PointIdx.put(47, 3);
		monsterId2PointIdx.put(48, 4);
		monsterId2PointIdx.put(49, 5);
		monsterId2PointIdx.put(50, 6);
		monsterId2PointIdx.put(51, 8);
		monsterId2PointIdx.put(52, 9);
		monsterId2PointIdx.put(53, 10);
		monsterId2PointIdx.put(54, 6);
		monsterId2PointIdx.put(55, 13);
		monsterId2PointIdx.put(56, 1);
		monsterId2PointIdx.put(57, 3);
		monsterId2PointIdx.put(58, 4);
		monsterId2PointIdx.put(59, 5);
		monsterId2PointIdx.put(60, 13);
		monsterId2PointIdx.put(61, 7);
		monsterId2PointIdx.put(62, 4);
		monsterId2PointIdx.put(63, 6);
		monsterId2PointIdx.put(64, 13);
		monsterId2PointIdx.put(65, 15);
		monsterId2PointIdx.put(66, 2);
		monsterId2PointIdx.put(67, 5);
		monsterId2PointIdx.put(68, 11);
		monsterId2PointIdx.put(69, 12);
		monsterId2PointIdx.put(70, 6);
		monsterId2PointIdx.put(71, 7);
		monsterId2PointIdx.put(72, 8);
		monsterId2PointIdx.put(73, 5);
		monsterId2PointIdx.put(74, 10);
		monsterId2PointIdx.put(75, 12);
		monsterId2PointIdx.put(76, 8);
		monsterId2PointIdx.put(77, 3);
		monsterId2PointIdx.put(78, 4);
		monsterId2PointIdx.put(79, 5);
		monsterId2PointIdx.put(80, 10);
		monsterId2PointIdx.put(81, 1);
		monsterId2PointIdx.put(82, 8);
		monsterId2PointIdx.put(83, 3);
		monsterId2PointIdx.put(84, 4);
		monsterId2PointIdx.put(85, 5);
		monsterId2PointIdx.put(86, 7);
		monsterId2PointIdx.put(87, 3);
		monsterId2PointIdx.put(88, 10);
		monsterId2PointIdx.put(89, 12);
		monsterId2PointIdx.put(90, 13);
		monsterId2PointIdx.put(91, 8);
		monsterId2PointIdx.put(92, 3);
		monsterId2PointIdx.put(93, 5);
		monsterId2PointIdx.put(94, 10);
		monsterId2PointIdx.put(95, 6);
		monsterId2PointIdx.put(96, 8);
		monsterId2PointIdx.put(97, 9);
		monsterId2PointIdx.put(98, 3);
		monsterId2PointIdx.put(99, 4);
		monsterId2PointIdx.put(100, 11);
		monsterId2PointIdx.put(101, 1);
		monsterId2PointIdx.put(102, 8);
		monsterId2PointIdx.put(103, 3);
		monsterId2PointIdx.put(104, 5);
		monsterId2PointIdx.put(105, 12);
		monsterId2PointIdx.put(106, 1);
		monsterId2PointIdx.put(107, 3);
		monsterId2PointIdx.put(108, 4);
		monsterId2PointIdx.put(109, 5);
		monsterId2PointIdx.put(110, 6);
		monsterId2PointIdx.put(111, 8);
		monsterId2PointIdx.put(112, 9);
		monsterId2PointIdx.put(113, 10);
		monsterId2PointIdx.put(114, 6);
		monsterId2PointIdx.put(115, 13);
		monsterId2PointIdx.put(116, 1);
		monsterId2PointIdx.put(117, 3);
		monsterId2PointIdx.put(118, 4);
		monsterId2PointIdx.put(119, 5);
		monsterId2PointIdx.put(120, 13);
		monsterId2PointIdx.put(121, 7);
		monsterId2PointIdx.put(122, 4);
		monsterId2PointIdx.put(123, 6);
		monsterId2PointIdx.put(124, 13);
		monsterId2PointIdx.put(125, 14);
		monsterId2PointIdx.put(126, 2);
		monsterId2PointIdx.put(127, 5);
		monsterId2PointIdx.put(128, 11);
		monsterId2PointIdx.put(129, 12);
		monsterId2PointIdx.put(130, 6);
		monsterId2PointIdx.put(131, 7);
		monsterId2PointIdx.put(132, 8);
		monsterId2PointIdx.put(133, 5);
		monsterId2PointIdx.put(134, 10);
		monsterId2PointIdx.put(135, 12);
		monsterId2PointIdx.put(136, 8);
		monsterId2PointIdx.put(137, 3);
		monsterId2PointIdx.put(138, 4);
		monsterId2PointIdx.put(139, 5);
		monsterId2PointIdx.put(140, 10);
		monsterId2PointIdx.put(141, 1);
		monsterId2PointIdx.put(142, 8);
		monsterId2PointIdx.put(143, 3);
		monsterId2PointIdx.put(144, 4);
		monsterId2PointIdx.put(145, 5);
		monsterId2PointIdx.put(146, 7);
		monsterId2PointIdx.put(147, 3);
		monsterId2PointIdx.put(148, 10);
		monsterId2PointIdx.put(149, 12);
		monsterId2PointIdx.put(150, 13);
		monsterId2PointIdx.put(151, 8);
		monsterId2PointIdx.put(152, 3);
		monsterId2PointIdx.put(153, 5);
		monsterId2PointIdx.put(154, 10);
		monsterId2PointIdx.put(155, 6);
		monsterId2PointIdx.put(156, 8);
		monsterId2PointIdx.put(157, 9);
		monsterId2PointIdx.put(158, 3);
		monsterId2PointIdx.put(159, 4);
		monsterId2PointIdx.put(160, 11);
		monsterId2PointIdx.put(161, 1);
		monsterId2PointIdx.put(162, 8);
		monsterId2PointIdx.put(163, 3);
		monsterId2PointIdx.put(164, 5);
		monsterId2PointIdx.put(165, 12);
		monsterId2PointIdx.put(166, 1);
		monsterId2PointIdx.put(167, 3);
		monsterId2PointIdx.put(168, 4);
		monsterId2PointIdx.put(169, 5);
		monsterId2PointIdx.put(170, 6);
		monsterId2PointIdx.put(171, 8);
		monsterId2PointIdx.put(171, 8);
		monsterId2PointIdx.put(172, 9);
		monsterId2PointIdx.put(172, 9);
		monsterId2PointIdx.put(173, 10);
		monsterId2PointIdx.put(173, 10);
		monsterId2PointIdx.put(174, 6);
		monsterId2PointIdx.put(174, 6);
		monsterId2PointIdx.put(175, 13);
		monsterId2PointIdx.put(175, 13);
		monsterId2PointIdx.put(176, 1);
		monsterId2PointIdx.put(177, 13);
		monsterId2PointIdx.put(178, 1);
		monsterId2PointIdx.put(179, 9);
		monsterId2PointIdx.put(180, 1);
		monsterId2PointIdx.put(181, 2);
		monsterId2PointIdx.put(182, 4);
		monsterId2PointIdx.put(183, 12);
		monsterId2PointIdx.put(184, 1);
		monsterId2PointIdx.put(185, 4);
		monsterId2PointIdx.put(186, 15);
		monsterId2PointIdx.put(187, 14);
		monsterId2PointIdx.put(188, 4);
		monsterId2PointIdx.put(188, 4);
		monsterId2PointIdx.put(189, 2);
		monsterId2PointIdx.put(190, 14);
		monsterId2PointIdx.put(191, 2);
		monsterId2PointIdx.put(192, 9);
		monsterId2PointIdx.put(193, 15);
		monsterId2PointIdx.put(194, 14);
		monsterId2PointIdx.put(195, 2);
		monsterId2PointIdx.put(196, 14);
		monsterId2PointIdx.put(197, 13);
		monsterId2PointIdx.put(198, 2);
		monsterId2PointIdx.put(199, 7);
		monsterId2PointIdx.put(200, 2);
		monsterId2PointIdx.put(201, 9);
		monsterId2PointIdx.put(202, 14);
		monsterId2PointIdx.put(203, 2);
		monsterId2PointIdx.put(204, 2);
		monsterId2PointIdx.put(205, 14);
		monsterId2PointIdx.put(206, 15);
		monsterId2PointIdx.put(207, 2);
		monsterId2PointIdx.put(208, 14);
		monsterId2PointIdx.put(209, 13);
		monsterId2PointIdx.put(210, 2);
		monsterId2PointIdx.put(211, 7);
		monsterId2PointIdx.put(212, 2);
		monsterId2PointIdx.put(213, 9);
		monsterId2PointIdx.put(214, 14);
		monsterId2PointIdx.put(215, 9);
		monsterId2PointIdx.put(216, 2);
		monsterId2PointIdx.put(217, 14);
		monsterId2PointIdx.put(218, 14);
		monsterId2PointIdx.put(219, 2);
		monsterId2PointIdx.put(220, 14);
		monsterId2PointIdx.put(221, 13);
		monsterId2PointIdx.put(222, 2);
		monsterId2PointIdx.put(223, 7);
		monsterId2PointIdx.put(223, 7);
		// An id with no entry, such as 250, gets null from get.
		monsterId2PointIdx.put(301, 15);
		
		pointIdx2Point.put(1, WYPoint.make(468, 509));
		
		pointIdx2Point.put(2, WYPoint.make(975, 509));
		
		pointIdx2Point.put(3, WYPoint.make(315, 303));
		
		pointIdx2Point.put(4, WYPoint.make(443, 361));
		
		pointIdx2Point.put(5, WYPoint.make(832, 354));
		
		pointIdx2Point.put(6, WYPoint.make(599, 257));
		
		pointIdx2Point.put(7, WYPoint.make(235, 460));
		
		pointIdx2Point.put(8, WYPoint.make(639, 430));
		
		pointIdx2Point.put(9, WYPoint.make(807, 508));
		
		pointIdx2Point.put(10, WYPoint.make(1021, 354));
		
		pointIdx2Point.put(11, WYPoint.make(236, 177));
		
		pointIdx2Point.put(12, WYPoint.make(494, 191));
		
		pointIdx2Point.put(13, WYPoint.make(761, 210));
		
		pointIdx2Point.put(14, WYPoint.make(924, 118));
		
		pointIdx2Point.put(15, WYPoint.make(1047, 202));
		
		pointIdxList.add(1);
		pointIdxList.add(2);
		pointIdxList.add(3);
		pointIdxList.add(4);
		pointIdxList.add(5);
		pointIdxList.add(6);
		pointIdxList.add(7);
		pointIdxList.add(8);
		pointIdxList.add(9);
		pointIdxList.add(10);
		pointIdxList.add(11);
		pointIdxList.add(12);
		pointIdxList.add(13);
		pointIdxList.add(14);
		pointIdxList.add(15);
	}
	
	/**
	 * Each type picks both the texture column and the callback used in getOperaBtn.
	 */
	protected static final int OPERA_BTN_TYPE_HARVEST = 1;
	protected static final int OPERA_BTN_TYPE_RECRUIT = 2;
	protected static final int OPERA_BTN_TYPE_REPAIR = 3;
	protected static final int OPERA_BTN_TYPE_BOMB = 4;
	
	protected Node background;
	/**
	 * Background size times the current scale, updated only in setScale. It stays 0 until setScale
	 * first runs, and fling and moveBy take their bounds from it.
	 */
	protected float mScaledWidth;
	protected float mScaledHeight;
	
	protected Scroller mScroller;
	/**
	 * Set when a fling starts and cleared by stopFling or when updateScrollOffset sees the
	 * scroller finish. It keeps fling from restarting mid-flight.
	 */
	protected boolean mFlinging;
	
	/**
	 * Not assigned in this class, so it stays 0 unless a subclass sets it, and then only maxScale
	 * limits setScale.
	 */
	protected float minScale;
	protected float maxScale;

	 /**
	  * Loaded on the first getOperaBtn call and shared by every button cut from it.
	  */
	 Texture2D operaBtnTex;

	public ScaleableLayer() {
		// With the anchor at 0,0 the position is the layer's corner, which is what the bounds in
		// fling and moveBy (window size minus scaled size, up to 0) assume.
		this.setAnchorPercent(0.0f, 0.0f);
		// Runs updateScrollOffset on the layer's schedule so an active fling moves the layer.
		this.schedule(new TargetSelector(this, "updateScrollOffset(float)",
				new Object[] { 0.0f }));
		mScroller = new Scroller(Director.getInstance().getContext());
		mFlinging = false;
		// Scale is capped at 1 until setMaxScale changes it.
		maxScale = 1.0f;
		setTouchEnabled(true);
	}

	protected abstract void addBackground();
	
	/**
	 * Empty callbacks for subclasses to override. The buttons from getOperaBtn reach bomb,
	 * harvest, repair and recruit through their signature strings, so renaming them breaks those
	 * taps.
	 */
	public void bomb(int monsterId) {}

	/**
	 * Cuts a 60x68 cell from the button sheet. For example, column 3, row 0 gives the rect at
	 * (180, 0).
	 */
	protected WYRect btnFrameAt(int col, int row) {
		return frameAt(col, row, 60, 68);
	}

	/**
	 * Ignored while a fling is running or the layer is disabled. Velocities and position are
	 * truncated to int for the Scroller.
	 */
	public void fling(float velocityX, float velocityY) {
		if (!mFlinging && isEnabled()) {

			WYSize size = Director.getInstance().getWindowSize();
			mFlinging = true;
			// The x range is window width minus scaled width up to 0. A window 800 wide over a
			// layer scaled to 1200 lets x run from -400 to 0, so the layer never leaves a gap on
			// screen.
			mScroller.fling((int) getPositionX(), (int) getPositionY(),
					(int) velocityX, (int) velocityY,
					(int) (size.width - mScaledWidth), 0,
					(int) (size.height - mScaledHeight), 0);
		}
	}

	/**
	 * Grid lookup on a sheet of equal cells: column times width, row times height.
	 */
	protected WYRect frameAt(int col, int row, int width, int height) {
		return WYRect.make(col * width, row * height, width, height);
	}

	/**
	 * Returns null for any operaType that is not one of the four OPERA_BTN_TYPE constants.
	 * Harvest, repair and bomb pass targetId to their callback; recruit takes no argument.
	 */
	public Button getOperaBtn(int operaType, int targetId) {
		Button operaBtn = null;

		// The texture is decoded once and reused for later buttons.
		if (null == operaBtnTex) {
			operaBtnTex = Texture2D.makePNG(R.drawable.opera);
		}

		switch (operaType) {
		case OPERA_BTN_TYPE_HARVEST:
			operaBtn = getButton(Sprite.make(operaBtnTex, btnFrameAt(1, 0)),
					null, null, null, new TargetSelector(
							this,"harvest(int)",new Object[] {targetId }));
			break;

		case OPERA_BTN_TYPE_RECRUIT:
			operaBtn = getButton(Sprite.make(operaBtnTex, btnFrameAt(0, 0)),
					null, null, null, new TargetSelector(this,
							"recruit",null));
			break;

		case OPERA_BTN_TYPE_REPAIR:
			operaBtn = getButton(Sprite.make(operaBtnTex, btnFrameAt(2, 0)),
					null, null, null, new TargetSelector(
							this,"repair(int)",new Object[] {targetId }));
			break;
			
		case OPERA_BTN_TYPE_BOMB:
			operaBtn = getButton(Sprite.make(operaBtnTex, btnFrameAt(3, 0)),
					null, null, null, new TargetSelector(
							this,"bomb(int)",new Object[] {targetId }));
			break;
		default:
			break;
		}

		return operaBtn;
	}

	/**
	 * Builds the two frames from the 200x130 cells at columns 1 and 0 of row 0, and plays them
	 * five times through Repeat.
	 */
	protected Repeat getRepairAction() {

		Animation animation = new Animation(0, (byte) 0);
		animation.a(0.2f, repairFrameAt(1, 0),
				repairFrameAt(0, 0));
		return Repeat.make(((Animate) (Animate.make(animation)
				.autoRelease())), 5);
	}

	public void harvest(int targetId) {}

	/**
	 * High-density screens use larger 65x73 cells; otherwise the cells are 40x45.
	 */
	protected WYRect lockFrameAt(int col, int row) {
		if (AppBase.isHighDensity()) {
			return frameAt(col, row, 65, 73);
		} else {
			return frameAt(col, row, 40, 45);
		}
	}

	/**
	 * Clamps the requested delta so the layer's corner stays between (window size minus scaled
	 * size) and 0, then shifts by the clamped amount.
	 */
	public void moveBy(float dx, float dy) {
		WYSize size = Director.getInstance().getWindowSize();
		float x = getPositionX();
		float y = getPositionY();
		// Here x is reused as the clamped delta. With a window 800 wide, scaled width 1200 and x
		// at -100, dx is limited to the range -300 to 100, so dx 250 becomes 100 and the layer
		// lands at x = 0. If the scaled width is smaller than the window, the result is always -x,
		// which pins the layer at 0.
		x = Math.min(-x, Math.max(size.width - (x + mScaledWidth), dx));
		y = Math.min(-y, Math.max(size.height - (y + mScaledHeight), dy));
		translate(x, y);
	}

	public void recruit() {}

	public void refreshItems() {}

	public void removeItem(int targetId) {}
	
	public void repair(int targetId) {}
	
	protected WYRect repairFrameAt(int col, int row) {
		return frameAt(col, row, 200, 130);
	}

	public void replaceBuild(int buildId) {}

	/**
	 * Only stores the cap; the current scale is not reclamped until the next setScale.
	 */
	protected void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public void setScale(float scale) {
		// Clamps the requested scale; for example, with maxScale 1 a request of 2 becomes 1. A
		// background 1200 wide then gives mScaledWidth 1200.
		float newScale = Math.min(maxScale, Math.max(scale, minScale));
		super.setScale(newScale);

		mScaledWidth = (background.getWidth()) * newScale;
		mScaledHeight = (background.getHeight()) * newScale;
		// Re-clamps the position to the new size. With a window 800 wide, x at -400 and the width
		// shrinking from 1200 to 1000, the zero move becomes 200, so x goes to -200 and the right
		// edge meets the window edge.
		moveBy(0, 0);
	}

	/**
	 * Stops the scroller at once, so the next updateScrollOffset sees it as finished.
	 */
	public void stopFling() {
		if (mFlinging) {
			mScroller.forceFinished(true);
			mFlinging = false;
		}

	}

	/**
	 * Called every frame. It moves the layer to the scroller's current point, which stays within
	 * the bounds given in fling.
	 */
	public void updateScrollOffset(float dt) {
		// computeScrollOffset returns false once the fling has ended, which clears mFlinging so
		// fling can start again. A disabled layer also stops following the scroller here.
		if (!mScroller.computeScrollOffset() || !isEnabled()) {
			mFlinging = false;
			return;
		}

		setPosition(mScroller.getCurrX(), mScroller.getCurrY());

	}
}
