package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.layer.IslandBackgroudLayer;
import com.dalrovel.waralert.layer.IslandSkeletonLayer;
import com.dalrovel.waralert.layer.IslandSmallSkeletonLayer;
import com.dalrovel.waralert.model.Chapter;

/**
 * 岛屿Scene
 * 
 */
public class IslandScene extends ScaleableScene {

    Chapter island;

    public IslandScene(Chapter island) {
        this.island = island;
        addBackgroundLayer();
        addSkeletonLayer();
    }

    @Override
    public void showWorldMap() {
        // 世界地図がない
    }

    @Override
    protected boolean onBackButton() {
        AppBase.popScene2();
        return true;
    }

    @Override
    public void addBackgroundLayer() {
        backgroundLayer = new IslandBackgroudLayer(island);
        backgroundLayer.setOwnerScene(this);
        addChild(backgroundLayer);
    }

    @Override
    public void addSkeletonLayer() {
        if (AppBase.isHighDensity()) {
            skeletonLayer = new IslandSkeletonLayer();
        } else {
            skeletonLayer = new IslandSmallSkeletonLayer();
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
    }
}
