package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.layer.PvpBackgroundLayer;
import com.dalrovel.waralert.layer.PvpSkeletonLayer;
import com.dalrovel.waralert.layer.PvpSmallBackgroundLayer;
import com.dalrovel.waralert.layer.PvpSmallSkeletonLayer;
import com.wiyun.engine.nodes.Scene;

/**
 * PVP Scene
 * 
 */
public class PvpScene extends ScaleableScene {
    public static final int ID = 0x02;

    AttackResult atkResult;

    public static PvpScene create(int i) {
        return new PvpScene(i);
    }

    public static Scene createScene(int i) {
        return create(i);
    }

    protected PvpScene(int i) {
        super(i);
    }

    public PvpScene(AttackResult atkResult) {
        this.setScaleable(false);
        this.atkResult = atkResult;
        addBackgroundLayer();
        addSkeletonLayer();
    }

    @Override
    public void refreshData() {
        // home機能ではない
    }

    @Override
    public void showWorldMap() {
        // 世界地図がない
    }

    @Override
    public void refreshMission() {
        // home機能ではない
    }

    @Override
    protected boolean onBackButton() {
        return true;
    }

    @Override
    public void addBackgroundLayer() {
        if (AppBase.isHighDensity()) {
            backgroundLayer = new PvpBackgroundLayer(atkResult);
        } else {
            backgroundLayer = new PvpSmallBackgroundLayer(atkResult);
        }
        backgroundLayer.setOwnerScene(this);
        addChild(backgroundLayer);
    }

    @Override
    public void addSkeletonLayer() {
        PlayerInfo playerInfo = new PlayerInfo();
        if (atkResult.playerA != null) {
            playerInfo.id = atkResult.playerA.id;
            playerInfo.name = atkResult.playerA.name;
            playerInfo.avatarId = atkResult.playerA.avatarId;
            playerInfo.power = atkResult.playerA.power;
            playerInfo.rank = atkResult.playerA.rank;
            playerInfo.level = atkResult.playerA.level;
            playerInfo.icon = atkResult.playerA.icon;
            playerInfo.guild = atkResult.playerA.guild;
        } else if (atkResult.playerB != null) {
            playerInfo.id = atkResult.playerB.id;
            playerInfo.name = atkResult.playerB.name;
            playerInfo.avatarId = atkResult.playerB.avatarId;
            playerInfo.power = atkResult.playerB.power;
            playerInfo.rank = atkResult.playerB.rank;
            playerInfo.level = atkResult.playerB.level;
            playerInfo.icon = atkResult.playerB.icon;
            playerInfo.guild = atkResult.playerB.guild;
        } else if (atkResult.playerC != null) {
            playerInfo.id = atkResult.playerC.id;
            playerInfo.name = atkResult.playerC.name;
            playerInfo.avatarId = atkResult.playerC.avatarId;
            playerInfo.power = atkResult.playerC.power;
            playerInfo.rank = atkResult.playerC.rank;
            playerInfo.level = atkResult.playerC.level;
            playerInfo.guild = atkResult.playerC.guild;
            playerInfo.icon = atkResult.playerC.icon;
        } else {
            playerInfo.id = atkResult.playerD.id;
            playerInfo.name = atkResult.playerD.name;
            playerInfo.avatarId = atkResult.playerD.avatarId;
            playerInfo.power = atkResult.playerD.power;
            playerInfo.rank = atkResult.playerD.rank;
            playerInfo.level = atkResult.playerD.level;
            playerInfo.guild = atkResult.playerD.guild;
            playerInfo.icon = atkResult.playerD.icon;
        }
        if (AppBase.isHighDensity()) {
            skeletonLayer = new PvpSkeletonLayer(playerInfo);
        } else {
            skeletonLayer = new PvpSmallSkeletonLayer(playerInfo);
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
