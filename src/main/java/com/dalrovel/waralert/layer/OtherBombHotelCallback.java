/*
 * Handles the server reply to bombing another player's hotel, acting on the hotel fields of the
 * shared OtherBackgroundLayer. procFail shows both a dialog and a toast with the server-error text
 * and resets clickBombBtn. A return code that preProceesReturnCode rejects just resets the flag.
 * On success an explosion sprite over the hotel runs the explode animation, which is auto-released
 * here. The animation's callback removes hotelExploreBtn at start, replaces the hotel with its own
 * ruin image after 0.7 progress, and removes the explosion and resets clickBombBtn when it stops.
 * The layer shakes, and missions from the reply are cached and checked.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

class OtherBombHotelCallback extends JsonResponseHandler {
   final OtherBackgroundLayer layer;

   OtherBombHotelCallback(OtherBackgroundLayer layer) {
      this.layer = layer;
   }

   @Override
   public void procFail() {
      DialogHelper.showMessage(R.string.server_error, Director.getInstance().getContext());
      this.layer.clickBombBtn = false;
      this.layer.getOwnerScene().showToast(R.string.server_error);
   }

   @Override
   public void procSucc() {
      // Rejected return codes skip all drawing and mission updates.
      if(!this.layer.preProceesReturnCode(this.resultDatas)) {
         this.layer.clickBombBtn = false;
      } else {
         // The explosion sprite begins on frame (0, 0) and is placed on the hotel's position.
         final Sprite sprite = (Sprite)Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.d_7f02004d).autoRelease(), this.layer.exploreFrameAt(0, 0)).autoRelease();
         sprite.setPosition(this.layer.hotel.getPositionX(), this.layer.hotel.getPositionY());
         this.layer.background.addChild(sprite);
         Animate animate = (Animate)this.layer.getExploreAnimate().autoRelease();
         animate.setCallback(new Action.Callback() {
            // Ensures only one ruin is created even though onUpdate keeps reporting progress above
            // 0.7.
            boolean removed = false;

            @Override
            public void onStart(int actionId) {
               layer.background.removeChild(layer.hotelExploreBtn, true);
            }

            @Override
            public void onStop(int actionId) {
               layer.background.removeChild(sprite, true);
               // Resetting clickBombBtn only at stop keeps the flag set for the full explosion on
               // the success path.
               layer.clickBombBtn = false;
            }

            @Override
            public void onUpdate(int actionId, float progress) {
               // swap in the ruined building once, late in the explosion
               if(progress > 0.7F && !this.removed) {
                  // The hotel uses a different ruin drawable from the two cellar handlers.
                  Sprite ruin = (Sprite)Sprite.make(R.drawable.d_7f020189).autoRelease();
                  ruin.setPosition(layer.hotel.getPositionX(), layer.hotel.getPositionY());
                  layer.background.addChild(ruin);
                  layer.background.removeChild(layer.hotel, true);
                  // Later code that reads layer.hotel, including the hotel repair handler, now
                  // works on the ruin sprite.
                  layer.hotel = ruin;
                  this.removed = true;
               }

            }
         });
         sprite.runAction(animate);
         Shake shake = (Shake)Shake.make(0.8F, 5.0F).autoRelease();
         this.layer.runAction(shake);
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050002);
         // Missions are added from the accepted reply before checking the current scene's mission
         // progress.
         MissionCacheManager.addMissionFromJson(this.resultDatas);
         AppBase.getCurrentScene().checkMissionProgressStatus();
         AppBase.troopsC = null;
      }

   }
}
