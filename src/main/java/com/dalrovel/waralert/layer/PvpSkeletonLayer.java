/*
 * Builds a fighter-info layer for a player-versus-player screen, with one vertical info bar per
 * side. The constructor makes the attribute icon atlas first, then calls buildHandingBar once for
 * the player in AppBase.pushInfo and once for the challenger. buildHandingBar builds one sprite
 * per attribute through buildAttrBar, which cuts its icon from that atlas via pvpAttrIconFrameAt.
 * Subclasses reuse these builders, so the atlas must exist before any bar is built.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerInfo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class PvpSkeletonLayer extends SkeletonLayer {
	Texture2D pvpAttrIconAtlas;
	
	public PvpSkeletonLayer() {
		
	}
	
	/**
	 * The atlas is created before either bar, because buildAttrBar reads it for every attribute
	 * icon. The two bars mirror each other: both sit 118 below the top edge, one 70 in from the
	 * left side and one 70 in from the right side.
	 */
	public PvpSkeletonLayer(PlayerInfo challengingPlayer) {
		pvpAttrIconAtlas = (Texture2D)Texture2D.makePNG(R.drawable.icon_sheet_45x20).autoRelease();
		WYSize ws = Director.getInstance().getWindowSize();
		Sprite leftHandingBar = (Sprite)buildHandingBar(AppBase.pushInfo).autoRelease();
		leftHandingBar.setPosition(70, ws.height-118);
		addChild(leftHandingBar);
		Sprite rightHandingBar = (Sprite)buildHandingBar(challengingPlayer).autoRelease();
		rightHandingBar.setPosition(ws.width-70, ws.height-118);
		addChild(rightHandingBar);
	}

	@Override
	public WYPoint getNodeWorldPosition(int tag) {
		return null;
	}
	
	@Override
	public void refreshData() {
		
	}

	@Override
	public int getRequestCode(int tag) {
		return 0;
	}

	@Override
	public void processMission(int tag) {
		
	}
	
	/**
	 * Stacks one player's details top to bottom in the bar's own coordinates. The head icon is at
	 * y 190, with the level to its right at x 86. The name is at y 152. Attack, defence, health
	 * and speed then follow at y 100, 74, 48 and 24.
	 */
	protected Sprite buildHandingBar(PlayerInfo playerInfo) {
		Sprite bar = (Sprite)Sprite.make(R.drawable.handing_bar).autoRelease();
		
		// An icon id of zero or below counts as no avatar, so the default avatar drawable is shown
		// instead.
		int headIconId = playerInfo.icon>0?playerInfo.icon:R.drawable.default_avatar;
		Sprite headIcon = (Sprite)Sprite.make(headIconId).autoRelease();
		headIcon.setPosition(40, 190);
		bar.addChild(headIcon);
		
		Label levelLabel = (Label)Label.make(""+playerInfo.level, 20, 0, "font/785-CAI978.ttf").autoRelease();
		levelLabel.setPosition(86, 192);
		bar.addChild(levelLabel);
		
		Label nameLabel = (Label)Label.make(playerInfo.name, 10, 0, "font/858-CAI978.ttf").autoRelease();
		nameLabel.setPosition(56, 152);
		bar.addChild(nameLabel);
		
		Sprite attackBar = (Sprite)buildAttrBar(0, playerInfo.atkValue).autoRelease();
		attackBar.setPosition(56, 100);
		bar.addChild(attackBar);
		
		Sprite defenceBar = (Sprite)buildAttrBar(1, playerInfo.defValue).autoRelease();
		defenceBar.setPosition(56, 74);
		bar.addChild(defenceBar);
		
		Sprite healthBar = (Sprite)buildAttrBar(2, playerInfo.hpValue).autoRelease();
		healthBar.setPosition(56, 48);
		bar.addChild(healthBar);
		
		Sprite speedBar = (Sprite)buildAttrBar(3, playerInfo.speed).autoRelease();
		speedBar.setPosition(56, 24);
		bar.addChild(speedBar);
		
		return bar;
	}
	
	/**
	 * The attribute id picks the icon column, and the value is drawn as text to its right. For
	 * example, id 2 (health) with value 350 shows the third icon and the label 350 at x 60.
	 */
	protected Sprite buildAttrBar(int id, int value) {
		Sprite bar = (Sprite)Sprite.make(R.drawable.attr_bar).autoRelease();
		
		Sprite idSp = Sprite.make(pvpAttrIconAtlas, pvpAttrIconFrameAt(id,0));
		idSp.setPosition(14, 10);
		bar.addChild(idSp);
		
		Label valueLabel = Label.make(""+value, 10, 0, "font/858-CAI978.ttf");
		valueLabel.setPosition(60, 10);
		bar.addChild(valueLabel);
		
		return bar;
	}
	
	/**
	 * Asks LayoutUtil.frame for the 20 by 20 cell at this column and row. Callers pass row 0 and
	 * columns 0 to 3, one column per attribute.
	 */
	protected WYRect pvpAttrIconFrameAt(int col, int row) {
		return LayoutUtil.frame(col, row, 20, 20);
	}

}
