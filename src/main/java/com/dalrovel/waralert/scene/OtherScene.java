/*
 * Shows another player's island. The constructor loads the attribute icon texture, keeps the given
 * player info and builds a background layer and a skeleton layer, picking full-size or small
 * variants by screen density. Missions go first to the skeleton layer and then to the background
 * layer. runSceneAction plays short icon animations chosen by a numeric mask: each flies a sprite
 * from a background-layer node to the skeleton layer's node 111 over half a second and removes it
 * when the move stops. The world-map and mission-refresh hooks do nothing here, and the back
 * button pops the scene.
 */
package com.dalrovel.waralert.scene;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.layer.OtherBackgroundLayer;
import com.dalrovel.waralert.layer.OtherSkeletonLayer;
import com.dalrovel.waralert.layer.OtherSmallBackgroundLayer;
import com.dalrovel.waralert.layer.OtherSmallSkeletonLayer;
import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

/**
 * 敵島Scene
 * 
 */
public class OtherScene extends ScaleableScene {
    /**
     * Identifier for this scene type; PvpScene in the same package uses 0x02.
     */
    public static final int ID = 0x01;

    /**
     * Sprite sheet shared by every icon that runSceneAction animates, loaded once in the
     * player-info constructor.
     */
    Texture2D playerAttrIconTex;
    /**
     * Player whose island is shown, passed unchanged to both layers when they are built.
     */
    OtherPlayerInfo other;

    public static OtherScene create(int i) {
        return new OtherScene(i);
    }

    /**
     * Returns the same object as create, typed as the engine's Scene for callers that need only
     * that type.
     */
    public static Scene createScene(int i) {
        return create(i);
    }

    protected OtherScene(int i) {
        super(i);
    }

    public OtherScene(OtherPlayerInfo b) {
        // Null is rejected before any texture is loaded, since both layers are built from this
        // object.
        if (b == null) {
            throw new IllegalArgumentException();
        }
        this.playerAttrIconTex = Texture2D.makePNG(R.drawable.playerattr_icon_tex);
        // Must be assigned before the two add calls below, because they pass this field into the
        // layer constructors.
        this.other = b;
        addBackgroundLayer();
        addSkeletonLayer();
    }

    @Override
    public void showWorldMap() {
        // 世界地図が無
    }

    @Override
    public void refreshMission() {
        // home機能ではない
    }

    @Override
    protected boolean onBackButton() {
        AppBase.popScene2();
        return true;
    }

    @Override
    public void addBackgroundLayer() {
        // High-density screens get the full-size layer and other screens the small variant; both
        // take the same player info.
        if (AppBase.isHighDensity()) {
            backgroundLayer = new OtherBackgroundLayer(other);
        } else {
            backgroundLayer = new OtherSmallBackgroundLayer(other);
        }
        backgroundLayer.setOwnerScene(this);
        addChild(backgroundLayer);
    }

    @Override
    public void addSkeletonLayer() {
        if (AppBase.isHighDensity()) {
            skeletonLayer = new OtherSkeletonLayer(other);
        } else {
            skeletonLayer = new OtherSmallSkeletonLayer(other);
        }
        skeletonLayer.setOwnerScene(this);
        addChild(skeletonLayer);
    }

    @Override
    public void processMission(int missionId) {
        // Both layers get the same mission id, the skeleton layer first.
        skeletonLayer.processMission(missionId);
        backgroundLayer.processMission(missionId);
    }

    @Override
    public void runSceneAction(int mask) {
        // Any mask other than the three listed reaches default and does nothing.
        switch (mask) {
            case 4444:
                // food icon flies from node 11 to the skeleton layer's node 111
                final Sprite foodSprite = (Sprite) Sprite.make(playerAttrIconTex, playerAttrFrameAt(2, 0)).autoRelease();
                // Start and end come from different layers as world positions, so the sprite is
                // added to the scene itself rather than to either layer.
                final WYPoint foodPStart = this.backgroundLayer.getNodeWorldPosition(11);
                final WYPoint foodPEnd = this.skeletonLayer.getNodeWorldPosition(111);
                // 0.5f is the move duration in seconds, used by all three animations.
                final MoveTo foodAction = (MoveTo) MoveTo.make(0.5f, foodPStart.x, foodPStart.y, foodPEnd.x, foodPEnd.y).autoRelease();
                foodAction.setCallback(new Callback() {

                    @Override
                    public void onStop(int i) {
                        // Detaching the sprite when the move ends means repeated calls don't leave
                        // icons piling up on the scene.
                        removeChild(foodSprite, true);
                    }

                    @Override
                    public void onStart(int i) {
                    }

                    @Override
                    public void onUpdate(int i, float pro) {
                    }
                });
                // The sprite is placed at the start point before the action runs, so it appears at
                // node 11 from the first frame.
                foodSprite.setPosition(foodPStart);
                this.addChild(foodSprite);
                foodSprite.runAction(foodAction);
                break;
            case 5555:
                // seaman icon flies from node 13 to the skeleton layer's node 111
                final Sprite seamanSprite = Sprite.make(playerAttrIconTex, playerAttrFrameAt(1, 0));

                // Same flight as the food case, but it starts from node 13 and uses frame (1, 0).
                final WYPoint smPStart = this.backgroundLayer.getNodeWorldPosition(13);
                final WYPoint smPEnd = this.skeletonLayer.getNodeWorldPosition(111);
                final MoveTo smAction = (MoveTo) MoveTo.make(0.5f, smPStart.x, smPStart.y, smPEnd.x, smPEnd.y).autoRelease();
                smAction.setCallback(new Callback() {

                    @Override
                    public void onStop(int i) {
                        removeChild(seamanSprite, true);
                    }

                    @Override
                    public void onStart(int i) {
                    }

                    @Override
                    public void onUpdate(int i, float pro) {
                    }
                });
                seamanSprite.setPosition(smPStart);
                this.addChild(seamanSprite);
                seamanSprite.runAction(smAction);
                break;
            case 6666:
                // icon flies from node 12 to the skeleton layer's node 111
                final Sprite capSprite = (Sprite) Sprite.make(playerAttrIconTex, playerAttrFrameAt(2, 0)).autoRelease();
                // Same flight, starting from background node 12.
                final WYPoint pStart = this.backgroundLayer.getNodeWorldPosition(12);
                final WYPoint pEnd = this.skeletonLayer.getNodeWorldPosition(111);
                final MoveTo action = (MoveTo) MoveTo.make(0.5f, pStart.x, pStart.y, pEnd.x, pEnd.y).autoRelease();
                action.setCallback(new Callback() {

                    @Override
                    public void onStop(int i) {
                        removeChild(capSprite, true);
                    }

                    @Override
                    public void onStart(int i) {
                    }

                    @Override
                    public void onUpdate(int i, float pro) {
                    }
                });
                capSprite.setPosition(pStart);
                this.addChild(capSprite);
                capSprite.runAction(action);
                break;
            default:
                break;
        }
    }
}
