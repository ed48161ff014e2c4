/*
 * Builds a compact profile screen for another player. The constructor assembles a head panel
 * (avatar button, level label, name label) and pins it to the top-left. It adds a tiled bottom bar
 * of navigation buttons and a home button at the bottom-right, then calls addRightBtn. Button
 * callbacks are given as method names that resolve on this layer.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class OtherSmallSkeletonLayer extends OtherSkeletonLayer {

	public OtherSmallSkeletonLayer(OtherPlayerInfo otherB) {
		other = otherB;

		Sprite headImgSprite = (Sprite) Sprite.make(R.drawable.head_small)
				.autoRelease();

		Sprite plane = (Sprite) Sprite.make(R.drawable.small_main_bg2);

		avatar = (Button) Button.make(otherB.avatarId, 0, this, "showStatus")
				.autoRelease();
		avatar.setPosition(32, 30);

		plane.addChild(avatar);

		Label label = (Label) Label.make("" + otherB.level, 20, 0,
				"font/785-CAI978.ttf").autoRelease();

		label.setPosition(72, 26);
		plane.addChild(label);
		plane.setPosition(52, 50);
		headImgSprite.addChild(plane);

		Label score = (Label) Label.make("" + otherB.name, 10, 0,
				"font/858-CAI978.ttf").autoRelease();
		score.setPosition(52, 12);
		headImgSprite.addChild(score);

		// The center sits half the sprite's size in from the top-left, so the top edge touches the
		// screen top and the left edge sits 10 units in.
		headImgSprite.setPosition(headImgSprite.getWidth() / 2 + 10,
				ws.height - headImgSprite.getHeight() / 2);
		Node bar = buildBottomBar();
		// A bottom-left anchor lets position (0,0) lay the bar along the screen's bottom edge.
		bar.setAnchorPercent(0, 0);
		bar.setPosition(0, 0);
		addChild(bar);

		goHomeBtn = Button.make(R.drawable.go_home, 0, this, "goHome");
		goHomeBtn.setPosition(ws.width - goHomeBtn.getWidth() / 2,
				goHomeBtn.getHeight() / 2);
		addChild(goHomeBtn);

		// Added after the bar and the home button, so it draws above them.
		addChild(headImgSprite);
		
		addRightBtn(20);

		// The extra button 18 appears only when relationShipType is 0 and the static scoreA names
		// this player as friendId. The null check guards that shared field.
		if (otherB.relationShipType == 0) {
			if (AppBase.scoreA != null && AppBase.scoreA.friendId == otherB.playerId) {
				addRightBtn(18);
			}
		}		
		
	}

	@Override
	public Node buildBottomBar() {

		final TiledSprite ts = (TiledSprite) TiledSprite.make(
				Texture2D.makePNG(R.drawable.bottom_bar)).autoRelease();
		ts.setTileDirection(true, false);
		ts.setSpacing(0, 0);
		// Tiles repeat horizontally only, filling the screen width at a scaled height of 50.
		ts.setContentSize(ws.width, LayoutUtil.scale(50));

		newsBtn = Button.make(R.drawable.newss, 0, this, "showNews");
		newsBtn.setPosition(36, 34);
		storeBtn = Button.make(R.drawable.store, 0, this, "showStore");
		storeBtn.setPosition(96, 34);
		rewardBtn = Button.make(R.drawable.goods, 0, this, "showPackage");
		rewardBtn.setPosition(162, 34);
		socialBtn = Button.make(R.drawable.social2, 0, this, "showScoial");
		socialBtn.setPosition(230, 34);

		Sprite labelBg = (Sprite) Sprite.make(R.drawable.label_bg)
				.autoRelease();
		labelBg.setPosition(328, 16);

		ts.addChild(newsBtn);
		ts.addChild(storeBtn);
		ts.addChild(rewardBtn);
		ts.addChild(socialBtn);

		ts.addChild(labelBg);

		return ts;

	}

	@Override
	protected WYRect iconFrameAt(int x, int y) {
		// The frame is always 45x45, wherever it is placed.
		return LayoutUtil.frame(x, y, 45, 45);
	}

	@Override
	protected WYRect operaFrameAt(int x, int y) {
		return LayoutUtil.frame(x, y, 45, 45);
	}

}
