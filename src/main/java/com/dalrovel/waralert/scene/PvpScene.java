/*
 * Shows the outcome of a player-versus-player attack. The constructor turns scaling off, keeps the
 * AttackResult and builds a background layer from it and a skeleton layer from the opponent's
 * stats, choosing full-size or small layers by screen density. The opponent is read from the first
 * non-null part of the result, checked in the order win, lost, legend, then duel. Missions go to
 * the skeleton layer and then to the background layer; the refresh, world-map and scene-action
 * hooks are empty, and the back button only returns true.
 */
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

    /**
     * Result shown by the background layer and the source of the opponent data in
     * addSkeletonLayer; it must be set before either layer is added.
     */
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
        // Scaling is turned off before any layer is added.
        this.setScaleable(false);
        // Assigned before the add calls because both of them read it.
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
        // Returns true without popping the scene, while OtherScene pops in the same hook.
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
        // A fresh PlayerInfo is filled from the attack result, so the skeleton layer shows the
        // opponent's values and not the local player's.
        PlayerInfo playerInfo = new PlayerInfo();
        // The first non-null part is used. For example, if winResult and lostResult are both set,
        // only winResult is read. If the first three are null, duelResult is read without a null
        // check.
        if (atkResult.winResult != null) {
            playerInfo.id = atkResult.winResult.otherId;
            playerInfo.name = atkResult.winResult.otherName;
            playerInfo.avatarId = atkResult.winResult.otherAvatarResId;
            playerInfo.atkValue = atkResult.winResult.otherAtk;
            playerInfo.defValue = atkResult.winResult.otherDef;
            playerInfo.level = atkResult.winResult.otherLevel;
            // icon and avatarId both get the same avatar resource id.
            playerInfo.icon = atkResult.winResult.otherAvatarResId;
            playerInfo.hpValue = atkResult.winResult.otherHp;
        } else if (atkResult.lostResult != null) {
            playerInfo.id = atkResult.lostResult.otherId;
            playerInfo.name = atkResult.lostResult.otherName;
            playerInfo.avatarId = atkResult.lostResult.otherAvatarResId;
            playerInfo.atkValue = atkResult.lostResult.otherAtk;
            playerInfo.defValue = atkResult.lostResult.otherDef;
            playerInfo.level = atkResult.lostResult.otherLevel;
            playerInfo.icon = atkResult.lostResult.otherAvatarResId;
            playerInfo.hpValue = atkResult.lostResult.otherHp;
        } else if (atkResult.legendResult != null) {
            playerInfo.id = atkResult.legendResult.otherId;
            playerInfo.name = atkResult.legendResult.otherName;
            playerInfo.avatarId = atkResult.legendResult.otherAvatarResId;
            playerInfo.atkValue = atkResult.legendResult.otherAtk;
            playerInfo.defValue = atkResult.legendResult.otherDef;
            playerInfo.level = atkResult.legendResult.otherLevel;
            playerInfo.hpValue = atkResult.legendResult.otherHp;
            playerInfo.icon = atkResult.legendResult.otherAvatarResId;
        } else {
            playerInfo.id = atkResult.duelResult.otherId;
            playerInfo.name = atkResult.duelResult.otherName;
            playerInfo.avatarId = atkResult.duelResult.otherAvatarResId;
            playerInfo.atkValue = atkResult.duelResult.otherAtk;
            playerInfo.defValue = atkResult.duelResult.otherDef;
            playerInfo.level = atkResult.duelResult.otherLevel;
            playerInfo.hpValue = atkResult.duelResult.otherHp;
            playerInfo.icon = atkResult.duelResult.otherAvatarResId;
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
        // Same order as OtherScene: the skeleton layer handles the mission before the background
        // layer.
        skeletonLayer.processMission(missionId);
        backgroundLayer.processMission(missionId);
    }

    @Override
    public void runSceneAction(int mask) {
    }
}
