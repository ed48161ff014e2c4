/*
 * Island scene's skeleton layer: its go button at the screen's bottom-right returns to the map
 * scene, refreshes that scene and shows a sailing tip, while processMission guides the first step
 * of mission 11 with the guide layer.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

//岛屿
public class IslandSkeletonLayer extends MainSkeletonLayer {

	@Override
	public void addGoBtn() {
		goBtn = Button.make(R.drawable.explore_go, 0, this, "go");
		// Anchor (1,0) with position (ws.width, 0) pins the button's bottom-right corner to the
		// screen's bottom-right corner.
		goBtn.setAnchorPercent(1, 0);
		goBtn.setPosition(ws.width, 0);
		addChild(goBtn);
	}
	
	@Override
	public void go() {
		
		//回到地图层
		while (!(AppBase.getCurrentScene() instanceof MainScene)) {
			// The engine's scene stack and AppBase.sceneStack are popped together on each pass,
			// until a MainScene is current.
			Director.getInstance().popScene();//离开岛屿场景
			AppBase.sceneStack.pop();
		}
		//显示地图层骨架
		AppBase.getCurrentScene().showSkeletonLayer();
		//更新地图层信息层数据
		AppBase.getCurrentScene().refreshData();
		//更新所有任务
		AppBase.getCurrentScene().refreshMission();
		
		ToastUtil.cancel();
		ToastUtil.show(Director.getInstance().getContext(), R.string.start_sailing_tips);
	}
	
	@Override
	public void processMission(int mission) {
		switch (mission) {
		// Mission 11 is the only case handled, and other values do nothing; its guide target calls
		// clickMissionOperaBtn with 12 and the mission id.
		case 11:
			if (getOwnerScene().getCurrMissionStep() == 0) {//第0步
				Node missionBtn = getChild(getMissionBtnTag(mission));//获得任务按钮
				//获得任务按钮的世界坐标，显示指导层
				getOwnerScene().showGuideLayer(missionBtn.getParent().convertToWorldSpace(missionBtn.getPositionX(), missionBtn.getPositionY()), new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] { Integer.valueOf(12), Integer.valueOf(mission) }));
			}
			break;
		}
	}

}
