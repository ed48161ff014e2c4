package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.layer.MainBackgroundLayer;
import com.dalrovel.waralert.layer.MainSkeletonLayer;
import com.dalrovel.waralert.layer.MainSmallBackgroundLayer;
import com.dalrovel.waralert.layer.MainSmallSkeletonLayer;
import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

/**
 * 母港Scene
 * 
 */
public class MainScene extends ScaleableScene {

    Texture2D playerAttrIconTex;

    public MainScene() {
        this.playerAttrIconTex = Texture2D.makePNG(R.drawable.playerattr_icon_tex);
        addBackgroundLayer();
        addSkeletonLayer();
    }

    // 跳过新手引导后刷新全部数据
    public void refreshDataForSkipGuide() {
        backgroundLayer.replaceBuild(0);
        backgroundLayer.replaceBuild(1);
        backgroundLayer.replaceBuild(2);
        refreshData();
    }

    @Override
    protected boolean onBackButton() {
        return false;
    }

    @Override
    public void addBackgroundLayer() {
        if (AppBase.isHighDensity()) {
            backgroundLayer = new MainBackgroundLayer();
        } else {
            backgroundLayer = new MainSmallBackgroundLayer();
        }
        backgroundLayer.setOwnerScene(this);
        addChild(backgroundLayer);
    }

    @Override
    public void addSkeletonLayer() {
        if (AppBase.isHighDensity()) {
            skeletonLayer = new MainSkeletonLayer();
        } else {
            skeletonLayer = new MainSmallSkeletonLayer();
        }
        skeletonLayer.setOwnerScene(this);
        addChild(skeletonLayer);
    }

    @Override
    public void processMission(int missionId) {
        skeletonLayer.processMission(missionId);
        backgroundLayer.processMission(missionId);
    }

    @Override
    public void runSceneAction(int mask) {
        switch (mask) {
            case CELLARA_HARVEST_ACTION_TAG:
                // 食物从北仓库飞到食物按钮
                flyIcon(2, 111111, MainSkeletonLayer.FOOD_BTN_TAG);
                break;
            case RECRUIT_ACTION_TAG:
                // 水手从酒店飞到水手按钮
                flyIcon(1, 333333, MainSkeletonLayer.SEAMAN_BTN_TAG);
                break;
            case CELLARB_HARVEST_ACTION_TAG:
                // 食物从南仓库飞到食物按钮
                flyIcon(2, 222222, MainSkeletonLayer.FOOD_BTN_TAG);
                break;
            default:
                break;
        }
    }

    private void flyIcon(int frameX, int fromTag, int toTag) {
        final WYPoint pStart = this.backgroundLayer.getNodeWorldPosition(fromTag);
        final WYPoint pEnd = this.skeletonLayer.getNodeWorldPosition(toTag);
        if (pStart == null || pEnd == null) {
            return;
        }
        final Sprite iconSprite = (Sprite) Sprite.make(playerAttrIconTex, playerAttrFrameAt(frameX, 0)).autoRelease();
        final MoveTo action = (MoveTo) MoveTo.make(0.5f, pStart.x, pStart.y, pEnd.x, pEnd.y).autoRelease();
        action.setCallback(new Callback() {

            @Override
            public void onStop(int i) {
                removeChild(iconSprite, true);
                skeletonLayer.refreshData();
            }

            @Override
            public void onStart(int i) {
            }

            @Override
            public void onUpdate(int i, float pro) {
            }
        });
        iconSprite.setPosition(pStart);
        this.addChild(iconSprite);
        iconSprite.runAction(action);
    }
}
