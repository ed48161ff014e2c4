/*
 * Shows both fighters as compact bars pinned to the top corners, with a vs button centred between
 * them. Pressing the vs button calls hideAttrBar, which slides both bars and the button up out of
 * view. When the button's slide finishes, the hidden-state button appears in its place. Pressing
 * that button calls showAttrBar, which slides everything back down. Both methods move by the same
 * 70 units in opposite directions, so alternating presses return the nodes to their starting
 * positions.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerInfo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 双方信息分列左右显示，且提供可收起的战斗属性条
 *
 */
public class PvpSmallSkeletonLayer extends PvpSkeletonLayer {
	Sprite leftHandingBar, rightHandingBar;
	Button vsBtn, vsHiddenBtn;
	
	public PvpSmallSkeletonLayer(PlayerInfo challengingPlayer) {
		// The inherited no-argument constructor builds nothing, so the atlas must be made here
		// before buildLeftHandingBar and buildRightHandingBar call buildAttrBar.
		pvpAttrIconAtlas = (Texture2D)Texture2D.makePNG(R.drawable.icon_sheet_45x20).autoRelease();
		vsBtn = Button.make(R.drawable.vs, 0,0,0, this, "hideAttrBar");
		vsBtn.setPosition(ws.width/2, ws.height-vsBtn.getHeight()/2);
		addChild(vsBtn);
		
		leftHandingBar = buildLeftHandingBar(AppBase.pushInfo);
		// Offsetting by half the bar's size keeps it flush with the corner. For example, a 200 by
		// 60 bar in a 480-high window sits at (100, 450).
		leftHandingBar.setPosition(leftHandingBar.getWidth()/2, ws.height-leftHandingBar.getHeight()/2);
		addChild(leftHandingBar);
		rightHandingBar = buildRightHandingBar(challengingPlayer);
		rightHandingBar.setPosition(ws.width-rightHandingBar.getWidth()/2, ws.height-rightHandingBar.getHeight()/2);
		addChild(rightHandingBar);
		
		// Sits at the same spot as vsBtn but starts hidden. hideAttrBar reveals it only after the
		// slide ends.
		vsHiddenBtn = Button.make(R.drawable.vs_hidden, 0,0,0, this, "showAttrBar");
		vsHiddenBtn.setPosition(ws.width/2, ws.height-vsHiddenBtn.getHeight()/2);
		vsHiddenBtn.setVisible(false);
		addChild(vsHiddenBtn);
	}
	
	/**
	 * Same as the parent's builder, except the value sits at x 48 instead of 60 to fit the
	 * narrower two-column layout.
	 */
	@Override
	protected Sprite buildAttrBar(int id, int value) {
		Sprite bar = (Sprite)Sprite.make(R.drawable.attr_bar).autoRelease();
		
		Sprite idSp = Sprite.make(pvpAttrIconAtlas, pvpAttrIconFrameAt(id,0));
		idSp.setPosition(14, 10);
		bar.addChild(idSp);
		
		Label valueLabel = Label.make(""+value, 10, 0, "font/858-CAI978.ttf");
		valueLabel.setPosition(48, 10);
		bar.addChild(valueLabel);
		
		return bar;
	}
	/**
	 * Arranges the four attributes in a two-by-two grid (attack and defence on top, health and
	 * speed below), with the head icon at the left end.
	 */
	protected Sprite buildLeftHandingBar(PlayerInfo playerInfo) {
		Sprite bar = (Sprite)Sprite.make(R.drawable.handing_bar).autoRelease();
		
		Sprite attackBar = (Sprite)buildAttrBar(0, playerInfo.atkValue).autoRelease();
		attackBar.setPosition(98, 44);
		bar.addChild(attackBar);
		
		Sprite defenceBar = (Sprite)buildAttrBar(1, playerInfo.defValue).autoRelease();
		defenceBar.setPosition(174, 44);
		bar.addChild(defenceBar);
		
		Sprite healthBar = (Sprite)buildAttrBar(2, playerInfo.hpValue).autoRelease();
		healthBar.setPosition(98, 18);
		bar.addChild(healthBar);
		
		Sprite speedBar = (Sprite)buildAttrBar(3, playerInfo.speed).autoRelease();
		speedBar.setPosition(174, 18);
		bar.addChild(speedBar);
		
		int headIconId = playerInfo.icon>0?playerInfo.icon:R.drawable.default_avatar;
		Sprite headIcon = (Sprite)Sprite.make(headIconId).autoRelease();
		headIcon.setPosition(30, 30);
		bar.addChild(headIcon);
		
		return bar;
	}
	
	/**
	 * Flips the bar image and mirrors the left layout by hand. The head icon sits at x 184 instead
	 * of 30, and the grid columns sit at x 40 and 116 instead of 98 and 174.
	 */
	protected Sprite buildRightHandingBar(PlayerInfo playerInfo) {
		Sprite bar = (Sprite)Sprite.make(R.drawable.handing_bar).autoRelease();
		bar.setFlipX(true);
		
		Sprite attackBar = (Sprite)buildAttrBar(0, playerInfo.atkValue).autoRelease();
		attackBar.setPosition(40, 44);
		bar.addChild(attackBar);
		
		Sprite defenceBar = (Sprite)buildAttrBar(1, playerInfo.defValue).autoRelease();
		defenceBar.setPosition(116, 44);
		bar.addChild(defenceBar);
		
		Sprite healthBar = (Sprite)buildAttrBar(2, playerInfo.hpValue).autoRelease();
		healthBar.setPosition(40, 18);
		bar.addChild(healthBar);
		
		Sprite speedBar = (Sprite)buildAttrBar(3, playerInfo.speed).autoRelease();
		speedBar.setPosition(116, 18);
		bar.addChild(speedBar);
		
		int headIconId = playerInfo.icon>0?playerInfo.icon:R.drawable.default_avatar;
		Sprite headIcon = (Sprite)Sprite.make(headIconId).autoRelease();
		headIcon.setPosition(184, 30);
		bar.addChild(headIcon);
		
		return bar;
	}
	
	/**
	 * Each node receives its own copy of the 0.5-second, 70-unit upward move, so the nodes animate
	 * independently.
	 */
	public void hideAttrBar() {
		MoveBy mb = (MoveBy)MoveBy.make(0.5f, 0, 70).autoRelease();
		leftHandingBar.runAction((MoveBy)mb.copy_3());
		if(rightHandingBar!=null) {
			rightHandingBar.runAction((MoveBy)mb.copy_3());
		}
		
		// Only the vs button's copy carries the callback, so vsHiddenBtn becomes visible once that
		// slide stops rather than at the start.
		MoveBy mb2 = (MoveBy)mb.copy_3();
		mb2.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int tag, float elapsed) {
				
			}
			
			@Override
			public void onStop(int tag) {
				vsHiddenBtn.setVisible(true);
			}
			
			@Override
			public void onStart(int tag) {
				
			}
		});

		vsBtn.runAction(mb2);
	}
	
	/**
	 * The hidden-state button disappears at once, before the slide, and the downward move undoes
	 * hideAttrBar's upward move.
	 */
	public void showAttrBar() {
		vsHiddenBtn.setVisible(false);
		MoveBy mb = (MoveBy)MoveBy.make(0.5f, 0, -70).autoRelease();
		leftHandingBar.runAction((MoveBy)mb.copy_3());
		if(rightHandingBar!=null) {
			rightHandingBar.runAction((MoveBy)mb.copy_3());
		}
		vsBtn.runAction((MoveBy)mb.copy_3());
	}
	
}
