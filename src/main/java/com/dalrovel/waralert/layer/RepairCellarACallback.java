/*
 * Handles the server reply to a cellarA repair request. A failure shows the server error toast and
 * clears clickedRepairBtn, and a result rejected by preProceesReturnCode only clears the flag. An
 * accepted result sets stateA.status to 0 and places a sprite over cellarA. It then runs the
 * layer's repair action on that sprite, whose callbacks remove the repair button at start and, at
 * stop, remove the sprite and rebuild building 0.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

class RepairCellarACallback extends JsonResponseHandler {
    final MainBackgroundLayer layer;
    
    RepairCellarACallback(final MainBackgroundLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void procFail() {
        this.layer.getOwnerScene().showToast(R.string.server_error, new Object[0]);
        this.layer.clickedRepairBtn = false;
    }
    
    @Override
    public void procSucc() {
        if (this.layer.preProceesReturnCode(this.resultDatas)) {
            AppBase.stateA.status = 0;
            // The sprite starts on repairFrameAt(0, 0) and sits at cellarA's position, so the
            // animation plays over the building.
            final Sprite sprite = (Sprite)Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.d_7f0202be).autoRelease(), this.layer.repairFrameAt(0, 0)).autoRelease();
            sprite.setPosition(this.layer.cellarA.getPositionX(), this.layer.cellarA.getPositionY());
            this.layer.background.addChild(sprite);
            final Repeat repeat = (Repeat)this.layer.getRepairAction().autoRelease();
            // The callback captures the final local sprite so onStop can remove exactly this node.
            repeat.setCallback(new Action.Callback() {
                public void onStart(final int n) {
                    layer.background.removeChild(layer.cellarARepairBtn, true);
                }
                
                // clickedRepairBtn stays set for the whole animation and is cleared only here,
                // after replaceBuild(0).
                public void onStop(final int n) {
                    layer.background.removeChild(sprite, true);
                    layer.replaceBuild(0);
                    layer.clickedRepairBtn = false;
                }
                
                public void onUpdate(final int n, final float n2) {
                }
            });
            sprite.runAction(repeat);
            ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050004);
            AppBase.troopsC = null;
        }
        else {
            // A rejected result runs no animation, so the flag has to be cleared here; otherwise
            // it would stay set.
            this.layer.clickedRepairBtn = false;
        }
    }
}
