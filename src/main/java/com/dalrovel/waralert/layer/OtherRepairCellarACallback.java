/*
 * Handles the server reply to repairing another player's cellarA. A failure, or a return code that
 * preProceesReturnCode rejects, only resets clickedRepairBtn; procFail also shows a server-error
 * toast. On success a repair sprite over cellarA runs the layer's repeating repair action. The
 * action removes cellarARepairBtn when it starts. When it stops, it removes the sprite, calls
 * replaceBuild(0), grants the repair experience and resets the flag.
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

class OtherRepairCellarACallback extends JsonResponseHandler {
   final OtherBackgroundLayer layer;

   OtherRepairCellarACallback(OtherBackgroundLayer layer) {
      this.layer = layer;
   }

   @Override
   public void procFail() {
      this.layer.clickedRepairBtn = false;
      this.layer.getOwnerScene().showToast(R.string.server_error);
   }

   @Override
   public void procSucc() {
      // A false result skips the animation, so no experience is granted.
      if(!this.layer.preProceesReturnCode(this.resultDatas)) {
         this.layer.clickedRepairBtn = false;
      } else {
         // The repair sprite starts on frame (0, 0) of the repair sheet and sits on cellarA's
         // current node.
         final Sprite sprite = (Sprite)Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.d_7f0202be).autoRelease(), this.layer.repairFrameAt(0, 0)).autoRelease();
         sprite.setPosition(this.layer.cellarA.getPositionX(), this.layer.cellarA.getPositionY());
         this.layer.background.addChild(sprite);
         Repeat repeat = (Repeat)this.layer.getRepairAction().autoRelease();
         repeat.setCallback(new Action.Callback() {
            @Override
            public void onStart(int actionId) {
               layer.background.removeChild(layer.cellarARepairBtn, true);
            }

            @Override
            public void onStop(int actionId) {
               layer.background.removeChild(sprite, true);
               // Index 0 refers to cellarA here; the hotel repair handler passes 2.
               layer.replaceBuild(0);
               // Experience comes from AppBase.imageCache and is added only when the action
               // reaches onStop, not when the reply arrives.
               AppBase.pushInfo.expValue += AppBase.imageCache.helpRepairGetExpValue;
               // clickedRepairBtn remains set for the whole repair animation and is cleared only
               // after the building is replaced.
               layer.clickedRepairBtn = false;
            }

            @Override
            public void onUpdate(int actionId, float progress) {
            }
         });
         sprite.runAction(repeat);
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050004);
         AppBase.troopsC = null;
      }

   }
}
