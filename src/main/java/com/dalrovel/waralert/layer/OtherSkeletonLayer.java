/*
 * Builds the on-screen controls shown while visiting another player. The constructor puts the
 * visited player's avatar, level and name on a top-left panel and adds a bottom bar, a go-home
 * button in the bottom-right, and right-side buttons 20 and, conditionally, 18. clickOperaBtn and
 * showStatus open dialog activities, each guarded by a static flag on the activity class so a
 * repeat press does nothing while the flag is set. goHome unwinds scenes back to MainScene and
 * refreshes it, and processMission can point the mission guide at the go-home button.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.CommentDialogActivity;
import com.dalrovel.waralert.activity.dialog.FleeingSailorsDialogActiviy;
import com.dalrovel.waralert.activity.dialog.OtherDockDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.scene.MainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class OtherSkeletonLayer extends SkeletonLayer {
   /**
    * getNodeWorldPosition resolves this tag through its case 111.
    */
   public static final int AVATAR_TAG = 111;
   /**
    * Opening the fleeing-sailors dialog passes this code through getRequestCode, giving 769.
    */
   public static final int CATCH_PROCESS = 1;
   public static final int LAYER_CODE = 3;
   Button avatar;
   Button goHomeBtn;
   OtherPlayerInfo other;

   /**
    * Leaves other, avatar and goHomeBtn null, so showStatus and getNodeWorldPosition(111) need the
    * other constructor; processMission checks goHomeBtn for null.
    */
   public OtherSkeletonLayer() {
   }

   public OtherSkeletonLayer(OtherPlayerInfo other) {
      this.other = other;
      Sprite panel = Sprite.make(R.drawable.d_7f020161);
      // The avatar image comes from other.avatarId, and a tap calls showStatus by name.
      this.avatar = (Button)Button.make(other.avatarId, 0, this, "showStatus").autoRelease();
      this.avatar.setPosition(LayoutUtil.scale(34.0F), LayoutUtil.scale(58.0F));
      panel.addChild(this.avatar);
      Label levelLabel = (Label)Label.make("" + other.level, 20.0F, 0, "font/785-CAI978.ttf").autoRelease();
      levelLabel.setPosition(LayoutUtil.scale(82.0F), LayoutUtil.scale(56.0F));
      panel.addChild(levelLabel);
      // With a centre anchor, this places the panel's left edge at 0 and its top edge at
      // ws.height.
      panel.setPosition(panel.getWidth() / 2.0F, ws.height - panel.getHeight() / 2.0F);
      Label nameLabel = (Label)Label.make("" + other.name, 10.0F, 0, "font/858-CAI978.ttf").autoRelease();
      nameLabel.setPosition(LayoutUtil.scale(50.0F), LayoutUtil.scale(24.0F));
      panel.addChild(nameLabel);
      Node bottomBar = this.buildBottomBar();
      // The bottom bar is anchored at its own lower-left corner, so position (0, 0) puts it at the
      // screen's bottom-left.
      bottomBar.setAnchorPercent(0.0F, 0.0F);
      bottomBar.setPosition(0.0F, 0.0F);
      this.addChild(bottomBar);
      this.goHomeBtn = Button.make(R.drawable.d_7f020176, 0, this, "goHome");
      // The go-home button's centre is offset by half its size, so its lower-right corner sits at
      // x ws.width, y 0.
      this.goHomeBtn.setPosition(ws.width - this.goHomeBtn.getWidth() / 2.0F, this.goHomeBtn.getHeight() / 2.0F);
      this.addChild(this.goHomeBtn);
      // The panel is added after the bar and the button, so at equal z-order it draws above them.
      this.addChild(panel);
      this.addRightBtn(20);
      // Button 18 appears only when relationShipType is 0 and AppBase.scoreA's friendId equals
      // this player's id; the null check runs first, so friendId is read only when scoreA exists.
      if(other.relationShipType == 0 && AppBase.scoreA != null && AppBase.scoreA.friendId == other.playerId) {
         this.addRightBtn(18);
      }

   }

   /**
    * The ids match those passed to addRightBtn; any other id is ignored. Each dialog's static
    * isShowing flag is set after launching, so a second press while it is set launches nothing.
    */
   public void clickOperaBtn(int btnId) {
      switch(btnId) {
      case 18:
         if(!FleeingSailorsDialogActiviy.isShowing) {
            // The request code is 1 | 768 = 769, and the extra argument is the string "2".
            this.goActivityWithResult(FleeingSailorsDialogActiviy.class, this.getRequestCode(1), "2");
            FleeingSailorsDialogActiviy.isShowing = true;
            return;
         }
         break;
      case 20:
         if(!CommentDialogActivity.isShowing) {
            String[] params = new String[1];
            StringBuilder builder = new StringBuilder(String.valueOf(this.other.playerId));
            params[0] = builder.toString();
            // The comment dialog receives the visited player's id as its only parameter, converted
            // to text.
            this.goActivity(CommentDialogActivity.class, params);
            CommentDialogActivity.isShowing = true;
            return;
         }
      }

   }

   @Override
   public WYPoint getNodeWorldPosition(int tag) {
      WYPoint point;
      switch(tag) {
      case 111:
         point = this.avatar.getParent().convertToWorldSpace(this.avatar.getPositionX(), this.avatar.getPositionY());
         break;
      default:
         point = null;
      }

      return point;
   }

   @Override
   public int getRequestCode(int code) {
      // OR-ing with 768 sets bits 8 and 9 and keeps a code below 256 in the low byte, so 1 becomes
      // 769.
      return code | 768;
   }

   public void goHome() {
      // Pops the engine scene and AppBase.sceneStack together, one step per loop, until the
      // current scene is a MainScene; nothing is popped if it already is one.
      while(!(AppBase.getCurrentScene() instanceof MainScene)) {
         Director.getInstance().popScene();
         AppBase.sceneStack.pop();
      }

      AppBase.getCurrentScene().showSkeletonLayer();
      AppBase.getCurrentScene().refreshData();
      AppBase.getCurrentScene().refreshMission();
      // Mission progress is rechecked only when AppBase.levelCounter is 7.
      if(AppBase.levelCounter == 7) {
         AppBase.getCurrentScene().checkMissionProgressStatus();
      }

   }

   protected WYRect iconFrameAt(int col, int row) {
      // Cells are 70 by 70, and col and row are passed straight to LayoutUtil.frame.
      return LayoutUtil.frame(col, row, 70, 70);
   }

   @Override
   public void processMission(int mission) {
      switch(mission) {
      case 7:
         if(this.goHomeBtn != null && this.getOwnerScene().getCurrMissionStep() == 2) {
            com.dalrovel.waralert.scene.ScaleableScene scene = this.getOwnerScene();
            Node parent = this.goHomeBtn.getParent();
            float x = this.goHomeBtn.getPositionX();
            float y = this.goHomeBtn.getPositionY();
            TargetSelector selector = new TargetSelector(this, "goHome", (Object[])null);
            scene.showGuideLayer(parent.convertToWorldSpace(x, y), selector);
         }
      default:
      }
   }

   @Override
   public void refreshData() {
   }

   public void showStatus() {
      // While isOpen is set, taps on the avatar open nothing; the parameters carry the player id
      // as text, then the name.
      if(!OtherDockDialogActivity.isOpen) {
         String[] params = new String[]{String.valueOf(this.other.playerId), this.other.name};
         this.goActivity(OtherDockDialogActivity.class, params);
         OtherDockDialogActivity.isOpen = true;
      }

   }
}
