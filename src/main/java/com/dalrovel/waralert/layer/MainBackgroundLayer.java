/*
 * Builds the main town view as a pannable, zoomable layer: one background sprite carrying button
 * nodes for cellarA, cellarB, hotel, shipyard, storage, honour, duel and an optional boat, each
 * decorated from the shared AppBase building state (stateA, stateB, stateC, pushInfo). Tapping a
 * building runs clickBuilding, which records clickedBuilding, clickedBuildingType and
 * clickedBuildingStatus, scales and pans the layer so the building sits near the window centre,
 * and pops an operator sprite of action buttons. Those buttons' selectors remove the operator,
 * re-enable the building and launch dialog activities with request codes from getRequestCode.
 * Per-building Timers count AppBase produceRemainTime down to zero and then swap in a harvest or
 * recruit button. Server replies return through callbacks and the process*Error methods, which
 * post scene changes to the GL thread. processMission drives the tutorial guide layer, using
 * simulateClickBuilding to open operators without animation.
 */
package com.dalrovel.waralert.layer;

import android.view.MotionEvent;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.BuildingUpgradeActivity;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DuelDialogActivity;
import com.dalrovel.waralert.activity.dialog.GossipDialogActivity;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.activity.dialog.ProduceGoodsActiviy;
import com.dalrovel.waralert.activity.dialog.QuickConfirmActivity;
import com.dalrovel.waralert.activity.dialog.RankDialogActivity;
import com.dalrovel.waralert.activity.dialog.ShipDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import org.json.JSONObject;

public class MainBackgroundLayer extends ScaleableLayer {
   /**
    * Request codes and node tags share this flat list. The literals passed to getRequestCode and
    * setTag in the methods below match these values: for example showLegend passes 22
    * (ATTACK_LEGEND), build passes 5, 8 and 2 (BUILD_CELLAR_A, BUILD_CELLAR_B, BUILD_HOTEL), and
    * the harvest buttons are looked up by 111111, 222222 and 333333 in getNodeWorldPosition.
    */
   public static final int ATTACK_LEGEND = 22;
   /**
    * The *_NAME_SPRITE_TAG values are the literals addNameSprite sets on each name plate: 5555
    * cellarA, 6666 cellarB, 4444 hotel, 3333 shipyard, 9999 storage, 8888 honour, 7777 boat and
    * 2222 duel.
    */
   private static final int BOAT_NAME_SPRITE_TAG = 7777;
   public static final int BUILD_CELLAR_A = 5;
   public static final int BUILD_CELLAR_B = 8;
   public static final int BUILD_DUEL = 23;
   public static final int BUILD_HOTEL = 2;
   public static final int CELLARA_HARVEST_BTN_TAG = 111111;
   private static final int CELLARA_NAME_SPRITE_TAG = 5555;
   public static final int CELLARB_HARVEST_BTN_TAG = 222222;
   private static final int CELLARB_NAME_SPRITE_TAG = 6666;
   /**
    * Tag 1111 is set on every centering action from centerClickedBuilding and
    * centerClickedBuildingAndShowOperator, so wyTouchesBegan can stop a running pan/zoom with
    * stopAction(1111) when the user touches the screen.
    */
   protected static final int CENTER_SCALE_ACTION_TAG = 1111;
   private static final int DUEL_NAME_SPRITE_TAG = 2222;
   public static final int HARVEST_A_IMMEDIATE_DONE = 15;
   public static final int HARVEST_A_REDUCE_ONE_HOUR = 16;
   public static final int HARVEST_B_IMMEDIATE_DONE = 17;
   public static final int HARVEST_B_REDUCE_ONE_HOUR = 18;
   public static final int HARVEST_CELLAR_A = 7;
   public static final int HARVEST_CELLAR_B = 10;
   private static final int HONOUR_NAME_SPRITE_TAG = 8888;
   private static final int HOTEL_NAME_SPRITE_TAG = 4444;
   public static final int HOTEL_RECRUIT_BTN_TAG = 333333;
   public static final int LAYER_CODE = 1;
   /**
    * Tag 222 marks the lock sprite that addBackground lays over honour when the player level is
    * below 10; removeItem(222) checks for it with background.getChild(222).
    */
   public static final int LEGEND_LOCK_TAG = 222;
   /**
    * Tag 111 marks the operator popup on the background. clickBuilding, simulateClickBuilding,
    * wyTouchesBegan and the operator actions remove it by this tag, and processMission finds it
    * with getChild(111) to point the guide at one of its buttons.
    */
   public static final int OPERA_SKEL_TAG = 111;
   public static final int PRODUCE_CELLAR_A = 11;
   public static final int PRODUCE_CELLAR_B = 12;
   public static final int RECRUIT_IMMEDIATE_DONE = 13;
   public static final int RECRUIT_REDUCE_ONE_HOUR = 14;
   public static final int RECRUIT_SEAMAN = 4;
   public static final int REPLACE_COMPONENT = 20;
   public static final int REPLACE_SHIP = 19;
   private static final int SHIPYARD_NAME_SPRITE_TAG = 3333;
   private static final int STORAGE_NAME_SPRITE_TAG = 9999;
   private static final String TAG = "MainBackgroundLayer";
   public static final int UPGRADE_CELLAR_A = 6;
   public static final int UPGRADE_CELLAR_B = 9;
   public static final int UPGRADE_HOTEL = 3;
   Button blanKLeft;
   Button blankMiddle;
   Button blankRight;
   Button boat;
   Label boatName;
   Button cellarA;
   Sprite cellarAExclam;
   Button cellarAHarvestBtn;
   Label cellarAName;
   Sprite cellarANameSprite;
   /**
    * Created lazily in addCellarAProducingTimeLabel and scheduled to call cellarAProducing(float);
    * once the countdown reaches zero it is unscheduled and set to null, so the next label creates
    * a fresh Timer.
    */
   Timer cellarAProducingTimer;
   Button cellarARepairBtn;
   /**
    * Set to 1 by showProduceTimeLabel(0) and to 0 when cellarAProducing finishes, at which point
    * the 0 is also copied into AppBase.stateA.produceStatus.
    */
   private int cellarAStatus;
   Label cellarATimeLabel;
   Button cellarB;
   Sprite cellarBExclam;
   Button cellarBHarvestBtn;
   Label cellarBName;
   Sprite cellarBNameSprite;
   Timer cellarBProducingTimer;
   Button cellarBRepairBtn;
   private int cellarBStatus;
   Label cellarBTimeLabel;
   /**
    * The building button most recently chosen by clickBuilding, simulateClickBuilding or build. It
    * is disabled while chosen, and the next tap, a touch on the layer, or any operator action
    * calls setEnabled(true) on it again.
    */
   Button clickedBuilding;
   /**
    * Snapshot of the chosen building's produceStatus at tap time. buildOperator, immediateDone and
    * reduceOneHour branch on it; 1 is the value under which the producing timers keep counting
    * down.
    */
   int clickedBuildingStatus;
   /**
    * Uses the same numbering as clickBuilding's argument: 0 cellarA, 1 cellarB, 2 hotel, 3
    * shipyard, 6 boat. buildOperator and the operator actions switch on it.
    */
   int clickedBuildingType;
   Button downOpera;
   Button duel;
   Label duelName;
   /**
    * Guard for harvest: set to true before the collect request, so further calls do nothing until
    * harvested is set back to false.
    */
   boolean harvested;
   Button honour;
   Button hotel;
   Sprite hotelExclam;
   Label hotelName;
   Sprite hotelNameSprite;
   Timer hotelProducingTimer;
   Button hotelRecruitBtn;
   Button hotelRepairBtn;
   int hotelStatus;
   Label hotelTimeLabel;
   Button leftOpera;
   Label legendName;
   /**
    * Icon atlas texture loaded first in addBackground; getOperaButton cuts every operator icon out
    * of it with iconFrameAt, so it must be loaded before any operator is built.
    */
   Texture2D operaIconAltas;
   /**
    * The operator popup currently on the background (tag 111), or null after clickBuilding,
    * simulateClickBuilding or wyTouchesBegan has torn it down.
    */
   Sprite operator;
   Label recordName;
   /**
    * Guard for recruit, set before the collect request; recruit clears it again only when the
    * boat's seaman limit blocks the request.
    */
   boolean recruited;
   Button rightOpera;
   Button shipyard;
   Label shipyardName;
   /**
    * True from the moment centering with an operator starts, even before the animated version has
    * finished, so a touch during the animation still tears down the operator if one exists.
    */
   boolean showOperator;
   Action spawn;
   Button storage;
   Button upOpera;
   /**
    * Guard for repair, set before the repair request so repeated taps send only one request while
    * it stays true.
    */
   boolean clickedRepairBtn;
   /**
    * ScaleTo arguments are duration, start scale and end scale (as in getScaleAndCenterAction), so
    * this is a half-second grow from 0 to full size.
    */
   ScaleTo scaleToNormal;

   /**
    * Builds the whole scene in addBackground first, because the content size and the scale limits
    * below are read from the background sprite it creates.
    */
   public MainBackgroundLayer() {
      this.harvested = false;
      this.recruited = false;
      this.clickedRepairBtn = false;
      this.scaleToNormal = ScaleTo.make(0.5F, 0.0F, 1.0F);
      this.addBackground();
      WYSize windowSize = Director.getInstance().getWindowSize();
      this.setContentSize(this.background.getWidth(), this.background.getHeight());
      // The minimum zoom is the larger of the two window/background ratios, so that at minScale
      // the background still covers the window on both axes. Example: a 1600x1000 background in an
      // 800x480 window gives max(0.5, 0.48) = 0.5.
      this.minScale = Math.max(windowSize.width / this.background.getWidth(), windowSize.height / this.background.getHeight());
      // At scale 1 the scaled size equals the background's own size; the centering methods reset
      // these fields the same way before they clamp a pan.
      this.mScaledWidth = this.background.getWidth();
      this.mScaledHeight = this.background.getHeight();
   }


   /**
    * Builds the countdown plate for cellarA: a sprite holding the remaining-time label, the name
    * label and a level label. It starts the Timer that updates the label, then hands the finished
    * sprite to AddCellarATimeLabelRunnable on the GL thread.
    */
   final void addCellarAProducingTimeLabel() {
      Sprite sprite = (Sprite)Sprite.make(R.drawable.d_7f02008a).autoRelease();
      // The label starts from the current AppBase.stateA remaining time; cellarAProducing later
      // decrements that same shared value and rewrites this label.
      this.cellarATimeLabel = (Label)Label.make(TimeFormatter.formatDuration(AppBase.stateA.playerProduce.produceRemainTime), 11.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.cellarATimeLabel.setPosition(LayoutUtil.scale(88.0F), LayoutUtil.scale(30.0F));
      sprite.addChild(this.cellarATimeLabel);
      // Reuses an existing Timer instead of creating a second one when the plate is rebuilt while
      // the countdown is still running.
      if(this.cellarAProducingTimer == null) {
         this.cellarAProducingTimer = new Timer(this, "cellarAProducing(float)");
      }

      Scheduler.getInstance().schedule(this.cellarAProducingTimer);
      this.cellarAName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(R.string.build_north_cellar), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.cellarAName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(this.cellarAName);
      // The level text is "LV." followed by the level number, e.g. level 7 gives "LV.7".
      Label levelLabel = (Label)Label.make("LV." + String.valueOf(AppBase.stateA.level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      levelLabel.setPosition(LayoutUtil.scale(142.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(levelLabel);
      // Centres the plate horizontally on the building, at a y of half the plate's own height, as
      // addNameSprite does for name plates.
      sprite.setPosition(this.cellarA.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
      // The plate is only built here; adding it to the scene graph is left to the posted runnable,
      // which keeps node edits on the engine's GL thread.
      Director.getInstance().runOnGLThread(new AddCellarATimeLabelRunnable(this, sprite));
   }

   /**
    * Same steps as addCellarAProducingTimeLabel, for cellarB: reads AppBase.stateB and schedules
    * cellarBProducing(float).
    */
   final void addCellarBProducingTimeLabel() {
      Sprite sprite = (Sprite)Sprite.make(R.drawable.d_7f02008a).autoRelease();
      this.cellarBTimeLabel = (Label)Label.make(TimeFormatter.formatDuration(AppBase.stateB.playerProduce.produceRemainTime), 11.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.cellarBTimeLabel.setPosition(LayoutUtil.scale(88.0F), LayoutUtil.scale(30.0F));
      sprite.addChild(this.cellarBTimeLabel);
      if(this.cellarBProducingTimer == null) {
         this.cellarBProducingTimer = new Timer(this, "cellarBProducing(float)");
      }

      Scheduler.getInstance().schedule(this.cellarBProducingTimer);
      this.cellarBName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(R.string.build_south_cellar), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.cellarBName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(this.cellarBName);
      Label levelLabel = (Label)Label.make("LV." + String.valueOf(AppBase.stateB.level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      levelLabel.setPosition(LayoutUtil.scale(142.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(levelLabel);
      sprite.setPosition(this.cellarB.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
      Director.getInstance().runOnGLThread(new AddCellarBTimeLabelRunnable(this, sprite));
   }

   /**
    * Places a harvest button (getOperaBtn(1, …)) over cellarA or cellarB, or a recruit button
    * (getOperaBtn(2, 2)) over the hotel. Unlike addHarvestOrRecruitButton, it leaves the building
    * button enabled; any other index does nothing.
    */
   final void addCollectBtn(int building) {
      switch(building) {
      case 0:
         this.cellarAHarvestBtn = (Button)this.getOperaBtn(1, 0).autoRelease();
         // The button goes on the background at the building's own position, raised by half its
         // height so it sits above the building's centre; getNodeWorldPosition later converts this
         // position to world space.
         this.cellarAHarvestBtn.setPosition(this.cellarA.getPositionX(), this.cellarA.getPositionY() + this.cellarAHarvestBtn.getHeight() / 2.0F);
         this.background.addChild(this.cellarAHarvestBtn);
         break;
      case 1:
         this.cellarBHarvestBtn = (Button)this.getOperaBtn(1, 1).autoRelease();
         this.cellarBHarvestBtn.setPosition(this.cellarB.getPositionX(), this.cellarB.getPositionY() + this.cellarBHarvestBtn.getHeight() / 2.0F);
         this.background.addChild(this.cellarBHarvestBtn);
         break;
      case 2:
         this.hotelRecruitBtn = (Button)this.getOperaBtn(2, 2).autoRelease();
         this.hotelRecruitBtn.setPosition(this.hotel.getPositionX(), this.hotel.getPositionY() + this.hotelRecruitBtn.getHeight() / 2.0F);
         this.background.addChild(this.hotelRecruitBtn);
      }

   }

   /**
    * Adds a pulsing marker sprite at the centre of cellarA (0), cellarB (1) or the hotel (2). The
    * marker is a child of the building, so it moves with it; removeExclamation takes it away on
    * the GL thread.
    */
   final void addExcalmation(int building) {
      switch(building) {
      case 0:
         this.cellarAExclam = (Sprite)Sprite.make(R.drawable.d_7f020153).autoRelease();
         this.cellarAExclam.setPosition(this.cellarA.getWidth() / 2.0F, this.cellarA.getHeight() / 2.0F);
         this.cellarA.addChild(this.cellarAExclam);
         this.cellarAExclam.runAction((Action)this.getExcalmationAction().autoRelease());
         break;
      case 1:
         this.cellarBExclam = (Sprite)Sprite.make(R.drawable.d_7f020153).autoRelease();
         this.cellarBExclam.setPosition(this.cellarB.getWidth() / 2.0F, this.cellarB.getHeight() / 2.0F);
         this.cellarB.addChild(this.cellarBExclam);
         this.cellarBExclam.runAction((Action)this.getExcalmationAction().autoRelease());
         break;
      case 2:
         this.hotelExclam = (Sprite)Sprite.make(R.drawable.d_7f020153).autoRelease();
         this.hotelExclam.setPosition(this.hotel.getWidth() / 2.0F, this.hotel.getHeight() / 2.0F);
         this.hotel.addChild(this.hotelExclam);
         this.hotelExclam.runAction((Action)this.getExcalmationAction().autoRelease());
      }

   }

   /**
    * Same placement as addCollectBtn, but also disables the building button, so while the harvest
    * or recruit button is showing, taps land on that button instead of opening the operator.
    */
   private void addHarvestOrRecruitButton(int building) {
      switch(building) {
      case 0:
         this.cellarAHarvestBtn = (Button)this.getOperaBtn(1, 0).autoRelease();
         this.cellarAHarvestBtn.setPosition(this.cellarA.getPositionX(), this.cellarA.getPositionY() + this.cellarAHarvestBtn.getHeight() / 2.0F);
         this.background.addChild(this.cellarAHarvestBtn);
         this.cellarA.setEnabled(false);
         break;
      case 1:
         this.cellarBHarvestBtn = (Button)this.getOperaBtn(1, 1).autoRelease();
         this.cellarBHarvestBtn.setPosition(this.cellarB.getPositionX(), this.cellarB.getPositionY() + this.cellarBHarvestBtn.getHeight() / 2.0F);
         this.background.addChild(this.cellarBHarvestBtn);
         this.cellarB.setEnabled(false);
         break;
      case 2:
         this.hotelRecruitBtn = (Button)this.getOperaBtn(2, 2).autoRelease();
         this.hotelRecruitBtn.setPosition(this.hotel.getPositionX(), this.hotel.getPositionY() + this.hotelRecruitBtn.getHeight() / 2.0F);
         this.background.addChild(this.hotelRecruitBtn);
         this.hotel.setEnabled(false);
      }

   }

   /**
    * Same steps as addCellarAProducingTimeLabel, for the hotel: reads AppBase.stateC and schedules
    * recruiting(float) as the tick method.
    */
   final void addHotelProducingTimeLabel() {
      Sprite sprite = (Sprite)Sprite.make(R.drawable.d_7f02008a).autoRelease();
      this.hotelTimeLabel = (Label)Label.make(TimeFormatter.formatDuration(AppBase.stateC.playerProduce.produceRemainTime), 11.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.hotelTimeLabel.setPosition(LayoutUtil.scale(88.0F), LayoutUtil.scale(30.0F));
      sprite.addChild(this.hotelTimeLabel);
      if(this.hotelProducingTimer == null) {
         this.hotelProducingTimer = new Timer(this, "recruiting(float)");
      }

      Scheduler.getInstance().schedule(this.hotelProducingTimer);
      this.hotelName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(R.string.build_hotel), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      this.hotelName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(this.hotelName);
      Label levelLabel = (Label)Label.make("LV." + String.valueOf(AppBase.stateC.level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
      levelLabel.setPosition(LayoutUtil.scale(142.0F), LayoutUtil.scale(11.0F));
      sprite.addChild(levelLabel);
      sprite.setPosition(this.hotel.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
      Director.getInstance().runOnGLThread(new AddHotelTimeLabelRunnable(this, sprite));
   }

   /**
    * Builds the name-and-level plate for building 0–2 and attaches it through addNameSprite; for
    * any other index getNameLevelSprite returns null.
    */
   final void addNameLevelSprite(int building, int nameResId, int level) {
      this.addNameSprite(building, (Sprite)this.getNameLevelSprite(building, nameResId, level).autoRelease());
   }

   /**
    * Builds a plain name plate from a string resource and attaches it with the tag and position
    * addNameSprite picks for that index.
    */
   private void addNameSprite(int building, int nameResId) {
      this.addNameSprite(building, (Sprite)this.getNameSprite(building, nameResId).autoRelease());
   }

   /**
    * Attaches a ready-made plate to the building for index 0–7 and tags it with that building's
    * *_NAME_SPRITE_TAG; any other index leaves the plate unattached.
    */
   private void addNameSprite(int building, Sprite sprite) {
      switch(building) {
      case 0:
         sprite.setPosition(this.cellarA.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(5555);
         this.cellarA.addChild(sprite);
         break;
      case 1:
         sprite.setPosition(this.cellarB.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(6666);
         this.cellarB.addChild(sprite);
         break;
      case 2:
         sprite.setPosition(this.hotel.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(4444);
         this.hotel.addChild(sprite);
         break;
      case 3:
         sprite.setPosition(this.shipyard.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(3333);
         this.shipyard.addChild(sprite);
         break;
      case 4:
         sprite.setPosition(this.storage.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(9999);
         this.storage.addChild(sprite);
         break;
      case 5:
         sprite.setPosition(this.honour.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(8888);
         this.honour.addChild(sprite);
         break;
      case 6:
         // The boat's plate gets a negative y (minus half its height), placing it below the boat
         // rather than at its base like the others.
         sprite.setPosition(this.boat.getWidth() / 2.0F, -sprite.getHeight() / 2.0F);
         sprite.setTag(7777);
         this.boat.addChild(sprite);
         break;
      case 7:
         sprite.setPosition(this.duel.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
         sprite.setTag(2222);
         this.duel.addChild(sprite);
      }

   }

   /**
    * String variant, used for the boat, whose name comes from AppBase.pushInfo.boat.name rather
    * than a string resource.
    */
   private void addNameSprite(int building, String name) {
      this.addNameSprite(building, (Sprite)this.getNameSprite(building, name).autoRelease());
   }

   /**
    * Places a repair button (getOperaBtn(3, …)) over a building, raised by half its height.
    * Placement is skipped when getOperaBtn returns null. addBackground calls this for buildings
    * whose status is 1.
    */
   final void addRepairButton(int building) {
      switch(building) {
      case 0:
         this.cellarARepairBtn = this.getOperaBtn(3, 0);
         if(this.cellarARepairBtn != null) {
            this.cellarARepairBtn.setPosition(this.cellarA.getPositionX(), this.cellarA.getPositionY() + this.cellarARepairBtn.getHeight() / 2.0F);
            this.background.addChild(this.cellarARepairBtn);
         }
         break;
      case 1:
         this.cellarBRepairBtn = this.getOperaBtn(3, 1);
         if(this.cellarBRepairBtn != null) {
            this.cellarBRepairBtn.setPosition(this.cellarB.getPositionX(), this.cellarB.getPositionY() + this.cellarBRepairBtn.getHeight() / 2.0F);
            this.background.addChild(this.cellarBRepairBtn);
         }
         break;
      case 2:
         this.hotelRepairBtn = this.getOperaBtn(3, 2);
         if(this.hotelRepairBtn != null) {
            this.hotelRepairBtn.setPosition(this.hotel.getPositionX(), this.hotel.getPositionY() + this.hotelRepairBtn.getHeight() / 2.0F);
            this.background.addChild(this.hotelRepairBtn);
         }
      }

   }

   /**
    * Animates the clicked building toward the window centre while zooming back to scale 1, and
    * tags the action 1111 so a touch can stop it.
    */
   private void centerClickedBuilding() {
      // The action ends at scale 1, so the pan bounds are computed with the unscaled background
      // size rather than the current zoomed size.
      this.mScaledWidth = this.background.getWidth();
      this.mScaledHeight = this.background.getHeight();
      WYSize windowSize = Director.getInstance().getWindowSize();
      float halfWidth = windowSize.width / 2.0F;
      Node buildingX = this.clickedBuilding;
      float layerX = this.getPositionX();
      // Offset that would put the building exactly at the window centre: half the window width
      // minus the building's current screen x (layer x plus the building's x on the background).
      // Example: window width 800, layer x -100, building x 600 gives 400 - 500 = -100.
      float offsetX = halfWidth - (layerX + buildingX.getPositionX());
      float halfHeight = windowSize.height / 2.0F;
      Node buildingY = this.clickedBuilding;
      float layerY = this.getPositionY();
      float offsetY = halfHeight - (layerY + buildingY.getPositionY());
      // getScaleAndCenterAction clamps this offset so the pan never uncovers an edge of the
      // background.
      IntervalAction action = (IntervalAction)this.getScaleAndCenterAction(offsetX, offsetY).autoRelease();
      action.setTag(1111);
      this.runAction(action);
   }

   /**
    * Same centering as centerClickedBuilding, but marks showOperator at once and attaches
    * ShowOperatorCallback with the time text, so the operator popup is handled when the animation
    * ends rather than now.
    */
   private void centerClickedBuildingAndShowOperator(String timeText) {
      this.showOperator = true;
      this.mScaledWidth = this.background.getWidth();
      this.mScaledHeight = this.background.getHeight();
      WYSize windowSize = Director.getInstance().getWindowSize();
      float halfWidth = windowSize.width / 2.0F;
      Node buildingX = this.clickedBuilding;
      float layerX = this.getPositionX();
      float offsetX = halfWidth - (layerX + buildingX.getPositionX());
      float halfHeight = windowSize.height / 2.0F;
      Node buildingY = this.clickedBuilding;
      float layerY = this.getPositionY();
      float offsetY = halfHeight - (layerY + buildingY.getPositionY());
      IntervalAction action = (IntervalAction)this.getScaleAndCenterAction(offsetX, offsetY).autoRelease();
      action.setTag(1111);
      action.setCallback(new ShowOperatorCallback(this, timeText));
      this.runAction(action);
   }

   /**
    * Instant version used by simulateClickBuilding: it translates the layer at once, builds the
    * operator for clickedBuildingType and clickedBuildingStatus, and adds it under tag 111. It
    * uses the current mScaledWidth and mScaledHeight and does not reset them first.
    */
   private void centerClickedBuildingAndShowOperatorWithoutAction(String timeText) {
      this.showOperator = true;
      WYSize windowSize = Director.getInstance().getWindowSize();
      float halfWidth = windowSize.width / 2.0F;
      float buildingX = this.clickedBuilding.getPositionX();
      float layerX = this.getPositionX();
      float offsetX = halfWidth - (buildingX + layerX);
      float halfHeight = windowSize.height / 2.0F;
      float buildingY = this.clickedBuilding.getPositionY();
      float layerY = this.getPositionY();
      float offsetY = halfHeight - (buildingY + layerY);
      // Clamps the move so that after translating, the layer's left edge stays at or left of the
      // screen (move ≤ -x) and its right edge stays at or right of the window width. Example:
      // width 800, x -100, scaled width 1500, offset -700: max(800 - 1400, -700) = -600, min(100,
      // -600) = -600, so the layer ends at x -700 with its right edge exactly at 800.
      float moveX = Math.min(-this.getPositionX(), Math.max(windowSize.width - (this.getPositionX() + this.mScaledWidth), offsetX));
      float moveY = Math.min(-this.getPositionY(), Math.max(windowSize.height - (this.getPositionY() + this.mScaledHeight), offsetY));
      this.translate(moveX, moveY);
      // Built synchronously so the operator (tag 111) already exists when processMission runs
      // below; step 2 of missions 3 and 6 looks up its buttons by tag.
      this.operator = (Sprite)this.buildOperator(this.clickedBuildingType, this.clickedBuildingStatus, timeText).autoRelease(true);
      this.operator.setPosition(this.clickedBuilding.getPositionX(), this.clickedBuilding.getPositionY());
      this.operator.setTag(111);
      this.background.addChild(this.operator);
      // Advances the tutorial only for mission 3 on the hotel or mission 6 on cellarA, both of
      // which then point the guide at a button inside this operator.
      if(AppBase.levelCounter == 3 && this.clickedBuilding == this.hotel || AppBase.levelCounter == 6 && this.clickedBuilding == this.cellarA) {
         AppBase.getCurrentScene().processMission(AppBase.levelCounter);
      }

   }

   /**
    * Centres the clicked building instantly with the same clamp as the animated version, without
    * changing scale or showing an operator.
    */
   private void centerClickedBuildingWithoutAction() {
      this.mScaledWidth = this.background.getWidth();
      this.mScaledHeight = this.background.getHeight();
      WYSize windowSize = Director.getInstance().getWindowSize();
      float offsetX = windowSize.width / 2.0F - (this.clickedBuilding.getPositionX() + this.getPositionX());
      float offsetY = windowSize.height / 2.0F - (this.clickedBuilding.getPositionY() + this.getPositionY());
      float moveX = Math.min(-this.getPositionX(), Math.max(windowSize.width - (this.getPositionX() + this.mScaledWidth), offsetX));
      float moveY = Math.min(-this.getPositionY(), Math.max(windowSize.height - (this.getPositionY() + this.mScaledHeight), offsetY));
      this.translate(moveX, moveY);
   }

   /**
    * Scales 1.0 to 1.2 over 0.2 s and back again, repeated forever; each exclamation marker gets
    * its own instance.
    */
   private Action getExcalmationAction() {
      ScaleTo scaleUp = (ScaleTo)ScaleTo.make(0.2F, 1.0F, 1.2F).autoRelease();
      return RepeatForever.make((Sequence)Sequence.make(scaleUp, (ScaleTo)scaleUp.reverse().autoRelease()).autoRelease());
   }

   /**
    * Builds a name-and-level plate for 0–2, storing the name label in the cellarAName, cellarBName
    * or hotelName field so refreshBuildingName can reset its text. The level label sits at x 138,
    * to the right of the name at 66. Any other index returns null.
    */
   private Sprite getNameLevelSprite(int building, int nameResId, int level) {
      Sprite sprite;
      switch(building) {
      case 0:
         this.cellarAName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarAName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
         Label cellarALevel = (Label)Label.make("LV." + String.valueOf(level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         cellarALevel.setPosition(LayoutUtil.scale(138.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020089);
         sprite.addChild(this.cellarAName);
         sprite.addChild(cellarALevel);
         break;
      case 1:
         this.cellarBName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarBName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
         Label cellarBLevel = (Label)Label.make("LV." + String.valueOf(level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         cellarBLevel.setPosition(LayoutUtil.scale(138.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020089);
         sprite.addChild(this.cellarBName);
         sprite.addChild(cellarBLevel);
         break;
      case 2:
         this.hotelName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.hotelName.setPosition(LayoutUtil.scale(66.0F), LayoutUtil.scale(11.0F));
         Label hotelLevel = (Label)Label.make("LV." + String.valueOf(level), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         hotelLevel.setPosition(LayoutUtil.scale(138.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020089);
         sprite.addChild(this.hotelName);
         sprite.addChild(hotelLevel);
         break;
      default:
         sprite = null;
      }

      return sprite;
   }

   /**
    * Builds a plain name plate for 0–7, storing the label in the matching name field (storage uses
    * recordName, honour uses legendName) so refreshBuildingName can update it. Any other index
    * returns null.
    */
   private Sprite getNameSprite(int building, int nameResId) {
      Sprite sprite;
      switch(building) {
      case 0:
         this.cellarAName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarAName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.cellarAName);
         break;
      case 1:
         this.cellarBName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarBName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.cellarBName);
         break;
      case 2:
         this.hotelName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.hotelName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.hotelName);
         break;
      case 3:
         this.shipyardName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.shipyardName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.shipyardName);
         break;
      case 4:
         this.recordName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.recordName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.recordName);
         break;
      case 5:
         this.legendName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.legendName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.legendName);
         break;
      case 6:
         this.boatName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.boatName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.boatName);
         break;
      case 7:
         this.duelName = (Label)Label.make(Director.getInstance().getContext().getResources().getString(nameResId), 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.duelName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.duelName);
         break;
      default:
         sprite = null;
      }

      return sprite;
   }

   /**
    * Same as the resource variant, but takes the text directly and covers indices 0–6; 7 and any
    * other index return null.
    */
   private Sprite getNameSprite(int building, String name) {
      Sprite sprite;
      switch(building) {
      case 0:
         this.cellarAName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarAName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.cellarAName);
         break;
      case 1:
         this.cellarBName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.cellarBName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.cellarBName);
         break;
      case 2:
         this.hotelName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.hotelName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.hotelName);
         break;
      case 3:
         this.shipyardName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.shipyardName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.shipyardName);
         break;
      case 4:
         this.recordName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.recordName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.recordName);
         break;
      case 5:
         this.legendName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.legendName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.legendName);
         break;
      case 6:
         this.boatName = (Label)Label.make(name, 9.0F, 0, "font/858-CAI978.ttf").autoRelease();
         this.boatName.setPosition(LayoutUtil.scale(60.0F), LayoutUtil.scale(11.0F));
         sprite = Sprite.make(R.drawable.d_7f020088);
         sprite.addChild(this.boatName);
         break;
      default:
         sprite = null;
      }

      return sprite;
   }

   /**
    * Returns a 0.2 s Spawn that zooms from the current scale to 1 and moves by the clamped offset
    * at the same time. The clamp uses the layer's position at creation time, so the caller must
    * set mScaledWidth and mScaledHeight first.
    */
   private IntervalAction getScaleAndCenterAction(float offsetX, float offsetY) {
      WYSize windowSize = Director.getInstance().getWindowSize();
      float moveX = Math.min(-this.getPositionX(), Math.max(windowSize.width - (this.getPositionX() + this.mScaledWidth), offsetX));
      float moveY = Math.min(-this.getPositionY(), Math.max(windowSize.height - (this.getPositionY() + this.mScaledHeight), offsetY));
      // Spawn runs both actions together, so zoom and pan finish at the same moment.
      return Spawn.make((ScaleTo)ScaleTo.make(0.2F, this.getScale(), 1.0F).autoRelease(), (MoveBy)MoveBy.make(0.2F, moveX, moveY).autoRelease());
   }

   /**
    * Passes a 0.1 delay and the five frames in columns 0–4 of row 0 from upgradeFrameAt to the
    * animation, then wraps it in an Animate action for showUpgradeAnim.
    */
   private IntervalAction getUpgradeAction() {
      Animation animation = new Animation(0, (byte)0);
      animation.a(0.1F, this.upgradeFrameAt(0, 0), this.upgradeFrameAt(1, 0), this.upgradeFrameAt(2, 0), this.upgradeFrameAt(3, 0), this.upgradeFrameAt(4, 0));
      return (Animate)Animate.make(animation).autoRelease();
   }

   /**
    * Returns true when the response needs no special handling here: any returnCode other than 102
    * or 103, including a missing one, because optInt gives 0. For 103 it shows the buy-props
    * recommendation when a "props" object parses; 102 and 103 both return false.
    */
   final boolean preProceesReturnCode(JSONObject response) {
      boolean handled = false;
      int returnCode = response.optInt("returnCode");
      if(returnCode == 103) {
         StoreItem props = DataParser.parsePropsInfo(response.optJSONObject("props"));
         if(props != null) {
            this.showBuyRecommBuyProps(props);
         }
      } else if(returnCode != 102) {
         handled = true;
      }

      return handled;
   }

   /**
    * Removal is posted to the GL thread through RemoveExclamationRunnable rather than done in
    * place.
    */
   private void removeExclamation(int building) {
      Director.getInstance().runOnGLThread(new RemoveExclamationRunnable(this, building));
   }

   /**
    * Shows the BuyPropsRecommendView through DialogHelper on MainActivity.instance;
    * BuyPropCallback receives the same item.
    */
   private void showBuyRecommBuyProps(StoreItem props) {
      DialogHelper.show(new BuyPropsRecommendView(MainActivity.instance, props, new BuyPropCallback(this, props)));
   }

   /**
    * Builds the scene in a fixed order. It loads the icon atlas first, then the background, then
    * each building button with its plate and state decorations, the boat, and finally the initial
    * pan. Name plates are attached to a building before that building is added to the background.
    */
   @Override
   protected void addBackground() {
      this.operaIconAltas = Texture2D.makePNG(R.drawable.d_7f020193);
      Texture2D backgroundTexture = Texture2D.makeJPG(R.drawable.d_7f0201c1);
      this.background = Sprite.make(backgroundTexture);
      // Anchoring the background at its lower-left corner at (0,0) makes background coordinates
      // equal layer coordinates, which the centering math relies on when it adds layer and
      // building positions.
      this.background.setAnchorPercent(0.0F, 0.0F);
      this.background.setPosition(0.0F, 0.0F);
      this.addChild(this.background);
      // Each building button carries a TargetSelector for clickBuilding(int) with its index as the
      // argument, so one handler serves every building.
      this.storage = (Button)this.getButton(R.drawable.d_7f0202b5, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(4)})).autoRelease();
      this.storage.setPosition(LayoutUtil.scale(804.0F), LayoutUtil.scale(594.0F));
      this.addNameSprite(4, R.string.build_record);
      this.background.addChild(this.storage);
      this.honour = (Button)this.getButton(R.drawable.d_7f020186, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(5)})).autoRelease();
      this.honour.setPosition(LayoutUtil.scale(689.0F), LayoutUtil.scale(275.0F));
      this.addNameSprite(5, R.string.build_legend);
      this.background.addChild(this.honour);
      // Below player level 10 the honour building is covered by a lock sprite (tag 222) and
      // disabled; removeItem(222) later lifts the lock once the level reaches 10.
      if(AppBase.pushInfo.level < 10) {
         Sprite lockSprite = (Sprite)Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.d_7f02008d).autoRelease(), this.lockFrameAt(0, 0)).autoRelease();
         lockSprite.setPosition(this.honour.getPositionX(), this.honour.getPositionY());
         lockSprite.setTag(222);
         this.background.addChild(lockSprite);
         this.honour.setEnabled(false);
      }

      this.shipyard = (Button)this.getButton(R.drawable.d_7f0202ed, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(3)})).autoRelease();
      this.shipyard.setPosition(LayoutUtil.scale(875.0F), LayoutUtil.scale(408.0F));
      this.addNameSprite(3, R.string.build_dock);
      this.background.addChild(this.shipyard);
      // The hotel has three looks. With no stateC or level 0 it is a build site whose tap calls
      // build(2). With status 1 it uses a different drawable whose tap does nothing, and it gets a
      // repair button below. Otherwise a tap calls clickBuilding(2).
      if(AppBase.stateC != null && AppBase.stateC.level != 0) {
         if(AppBase.stateC.status == 1) {
            this.hotel = (Button)this.getButton(R.drawable.d_7f020189, 0, 0, 0, new TargetSelector(this, "doNothing", null)).autoRelease();
            this.hotel.setPosition(LayoutUtil.scale(599.0F), LayoutUtil.scale(477.0F));
         } else {
            this.hotel = (Button)this.getButton(R.drawable.d_7f020188, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(2)})).autoRelease();
            this.hotel.setPosition(LayoutUtil.scale(599.0F), LayoutUtil.scale(477.0F));
         }
      } else {
         this.hotel = (Button)this.getButton(R.drawable.d_7f0202cb, 0, 0, 0, new TargetSelector(this, "build(int)", new Object[]{Integer.valueOf(2)})).autoRelease();
         this.hotel.setPosition(LayoutUtil.scale(599.0F), LayoutUtil.scale(477.0F));
      }

      // A built hotel (level > 0) gets the name-and-level plate; an unbuilt one gets the plain
      // name plate.
      if(AppBase.stateC != null && AppBase.stateC.level > 0) {
         this.addNameLevelSprite(2, R.string.build_hotel, AppBase.stateC.level);
      } else {
         this.addNameSprite(2, R.string.build_hotel);
      }

      this.background.addChild(this.hotel);
      // Decoration follows the first match: status 1 gives a repair button; a missing production
      // record or production status 2 gives the pulsing marker; status 1 gives the recruit button;
      // status 0 gives the running countdown plate.
      if(AppBase.stateC != null) {
         if(AppBase.stateC.status == 1) {
            this.addRepairButton(2);
         } else if(AppBase.stateC.playerProduce == null || AppBase.stateC.playerProduce.status == 2 && AppBase.stateC.status != 1) {
            this.addExcalmation(2);
         } else if(AppBase.stateC.playerProduce.status == 1) {
            this.addHarvestOrRecruitButton(2);
         } else if(AppBase.stateC.playerProduce.status == 0) {
            this.addHotelProducingTimeLabel();
         }
      }

      // cellarA follows the same three-look rule as the hotel, with build(0) and clickBuilding(0)
      // as its selectors.
      if(AppBase.stateA != null && AppBase.stateA.level != 0) {
         if(AppBase.stateA.status == 1) {
            this.cellarA = (Button)this.getButton(R.drawable.d_7f0200ae, 0, 0, 0, new TargetSelector(this, "doNothing", null)).autoRelease();
            this.cellarA.setPosition(LayoutUtil.scale(336.0F), LayoutUtil.scale(541.0F));
         } else {
            this.cellarA = (Button)this.getButton(R.drawable.d_7f0200ad, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(0)})).autoRelease();
            this.cellarA.setPosition(LayoutUtil.scale(336.0F), LayoutUtil.scale(541.0F));
         }
      } else {
         this.cellarA = (Button)this.getButton(R.drawable.d_7f0202cb, 0, 0, 0, new TargetSelector(this, "build(int)", new Object[]{Integer.valueOf(0)})).autoRelease();
         this.cellarA.setPosition(LayoutUtil.scale(336.0F), LayoutUtil.scale(541.0F));
      }

      if(AppBase.stateA != null && AppBase.stateA.level > 0) {
         this.addNameLevelSprite(0, R.string.build_north_cellar, AppBase.stateA.level);
      } else {
         this.addNameSprite(0, R.string.build_north_cellar);
      }

      this.background.addChild(this.cellarA);
      // Same decoration order as the hotel, except that the final else starts the countdown plate
      // for any remaining production status, not just 0.
      if(AppBase.stateA != null) {
         if(AppBase.stateA.status == 1) {
            this.addRepairButton(0);
         } else if(AppBase.stateA.playerProduce == null || AppBase.stateA.playerProduce.status == 2 && AppBase.stateA.status != 1) {
            this.addExcalmation(0);
         } else if(AppBase.stateA.playerProduce.status == 1) {
            this.addHarvestOrRecruitButton(0);
         } else {
            this.addCellarAProducingTimeLabel();
         }
      }

      // cellarB follows the same rules as cellarA, with index 1.
      if(AppBase.stateB != null && AppBase.stateB.level != 0) {
         if(AppBase.stateB.status == 1) {
            this.cellarB = (Button)this.getButton(R.drawable.d_7f0200ae, 0, 0, 0, new TargetSelector(this, "doNothing", null)).autoRelease();
            this.cellarB.setPosition(LayoutUtil.scale(395.0F), LayoutUtil.scale(328.0F));
         } else {
            this.cellarB = (Button)this.getButton(R.drawable.d_7f0200ad, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(1)})).autoRelease();
            this.cellarB.setPosition(LayoutUtil.scale(395.0F), LayoutUtil.scale(328.0F));
         }
      } else {
         this.cellarB = (Button)this.getButton(R.drawable.d_7f0202cb, 0, 0, 0, new TargetSelector(this, "build(int)", new Object[]{Integer.valueOf(1)})).autoRelease();
         this.cellarB.setPosition(LayoutUtil.scale(395.0F), LayoutUtil.scale(328.0F));
      }

      if(AppBase.stateB != null && AppBase.stateB.level > 0) {
         this.addNameLevelSprite(1, R.string.build_south_cellar, AppBase.stateB.level);
      } else {
         this.addNameSprite(1, R.string.build_south_cellar);
      }

      this.background.addChild(this.cellarB);
      if(AppBase.stateB != null) {
         if(AppBase.stateB.status == 1) {
            this.addRepairButton(1);
         } else if(AppBase.stateB.playerProduce == null || AppBase.stateB.playerProduce.status == 2 && AppBase.stateB.status != 1) {
            this.addExcalmation(1);
         } else if(AppBase.stateB.playerProduce.status == 1) {
            this.addHarvestOrRecruitButton(1);
         } else {
            this.addCellarBProducingTimeLabel();
         }
      }

      // The duel building has no state-dependent look; a tap calls clickBuilding(7), which opens
      // the duel dialog.
      this.duel = (Button)this.getButton(R.drawable.d_7f02014d, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(7)})).autoRelease();
      this.duel.setPosition(LayoutUtil.scale(1119.0F), LayoutUtil.scale(579.0F));
      this.addNameSprite(7, R.string.build_duel);
      this.background.addChild(this.duel);
      this.addBoat();
      // Sets the initial pan after every child exists, through the parameterless translate()
      // below.
      this.translate();
   }

   /**
    * Adds the boat only when AppBase.pushInfo.boat is set. Its drawable comes from boatResIdCache
    * keyed by the boat's id, and it is drawn at 1.5 times its size with its name plate hanging
    * below it.
    */
   public void addBoat() {
      if(AppBase.pushInfo.boat != null) {
         this.boat = (Button)this.getButton(((Integer)boatResIdCache.get(Integer.valueOf(AppBase.pushInfo.boat.boatId))).intValue(), 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(6)})).autoRelease();
         this.boat.setScale(1.5F);
         this.boat.setPosition(LayoutUtil.scale(999.0F), LayoutUtil.scale(309.0F));
         this.addNameSprite(6, AppBase.pushInfo.boat.name);
         this.background.addChild(this.boat);
      }

   }

   /**
    * Removes the operator, clears showOperator, re-enables the building, then opens
    * GossipDialogActivity without a request code. The static isShowing flag is set right after
    * launching so a second tap cannot open another copy.
    */
   public void askGrapevine() {
      this.background.removeChild(this.operator, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      if(!GossipDialogActivity.isShowing) {
         this.goActivity(GossipDialogActivity.class, (String[])null);
         GossipDialogActivity.isShowing = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
      }

   }

   /**
    * Opens BuildingUpgradeActivity for an unbuilt cellarA (0), cellarB (1) or hotel (2). It
    * centres the site first, then passes the index and current level as strings, e.g. {"0", "0"}
    * for an unbuilt cellarA. The request codes come from 5, 8 and 2.
    */
   public void build(int building) {
      if(!BuildingUpgradeActivity.isShowing) {
         String[] args;
         Class activityClass;
         switch(building) {
         case 0:
            this.clickedBuilding = this.cellarA;
            this.clickedBuildingType = 0;
            // Records the state's produceStatus so later operator code sees the same snapshot as
            // after a normal tap.
            this.clickedBuildingStatus = AppBase.stateA.produceStatus;
            this.centerClickedBuilding();
            activityClass = BuildingUpgradeActivity.class;
            String[] cellarAArgs = new String[]{"0", "" + AppBase.stateA.level};
            args = cellarAArgs;
            // getRequestCode(5) yields 5 | 256 = 261, the code this layer's result handling sees
            // for BUILD_CELLAR_A.
            this.goActivityWithResult(activityClass, this.getRequestCode(5), args);
            BuildingUpgradeActivity.isShowing = true;
            break;
         case 1:
            this.clickedBuilding = this.cellarB;
            this.clickedBuildingType = 1;
            this.clickedBuildingStatus = AppBase.stateB.produceStatus;
            this.centerClickedBuilding();
            activityClass = BuildingUpgradeActivity.class;
            String[] cellarBArgs = new String[]{"1", "" + AppBase.stateB.level};
            args = cellarBArgs;
            this.goActivityWithResult(activityClass, this.getRequestCode(8), args);
            BuildingUpgradeActivity.isShowing = true;
            break;
         case 2:
            this.clickedBuilding = this.hotel;
            this.clickedBuildingType = 2;
            this.clickedBuildingStatus = AppBase.stateC.produceStatus;
            this.centerClickedBuilding();
            activityClass = BuildingUpgradeActivity.class;
            String[] hotelArgs = new String[]{"2", "" + AppBase.stateC.level};
            args = hotelArgs;
            this.goActivityWithResult(activityClass, this.getRequestCode(2), args);
            BuildingUpgradeActivity.isShowing = true;
         }

      }
   }

   /**
    * Builds the operator popup for a building type and production status. Its buttons sit at left
    * (12,70), right (128,70), up (70,128) and down (70,12), passed through LayoutUtil.scale. The
    * returned sprite is placed at the building's position under tag 111. For types other than 0–3,
    * or an unlisted status of cellarB or the hotel, it returns null.
    */
   public Sprite buildOperator(int type, int status, String timeText) {
      Sprite sprite = (Sprite)Sprite.make(R.drawable.d_7f020219).autoRelease();
      // a cellar with another status, and the shipyard, get the shipyard buttons below
      shipyardOperator: {
         switch(type) {
         case 0:
            switch(status) {
            case 0:
               // From level 18, the cellar's upgrade slot gets operation 24, whose selector is
               // doNothing, so the slot no longer opens the upgrade dialog.
               if(AppBase.stateA.level >= 18) {
                  this.leftOpera = this.getOperaButton(24, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               } else {
                  this.leftOpera = this.getOperaButton(1, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               }

               // Idle cellar: upgrade on the left and produce (operation 3) on the right.
               this.rightOpera = this.getOperaButton(3, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               return sprite;
            case 1:
               if(AppBase.stateA.level >= 18) {
                  this.upOpera = this.getOperaButton(24, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               } else {
                  this.upOpera = this.getOperaButton(1, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               }

               // Producing cellar: reduceOneHour on the left, immediateDone on the right, and a
               // down slot (operation 11, no selector) carrying the remaining time as a child
               // label.
               this.leftOpera = this.getOperaButton(4, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               this.rightOpera = this.getOperaButton(5, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
               this.downOpera = this.getOperaButton(11, LayoutUtil.scale(70.0F), LayoutUtil.scale(12.0F));
               // The time label is created without autoRelease, unlike most nodes in this class,
               // and is attached to the down button.
               Label cellarATime = Label.make(timeText, 9.0F, 0, "font/858-CAI978.ttf");
               cellarATime.setPosition(LayoutUtil.scale(35.0F), LayoutUtil.scale(8.0F));
               this.downOpera.addChild(cellarATime);
               sprite.addChild(this.downOpera);
               sprite.addChild(this.upOpera);
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               return sprite;
            default:
               break shipyardOperator;
            }
         case 1:
            switch(status) {
            case 0:
               if(AppBase.stateB.level >= 18) {
                  this.leftOpera = this.getOperaButton(24, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               } else {
                  this.leftOpera = this.getOperaButton(1, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               }

               this.rightOpera = this.getOperaButton(3, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               return sprite;
            case 1:
               if(AppBase.stateB.level >= 18) {
                  this.upOpera = this.getOperaButton(24, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               } else {
                  this.upOpera = this.getOperaButton(1, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               }

               this.leftOpera = this.getOperaButton(4, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               this.rightOpera = this.getOperaButton(5, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
               this.downOpera = this.getOperaButton(11, LayoutUtil.scale(70.0F), LayoutUtil.scale(12.0F));
               Label cellarBTime = Label.make(timeText, 9.0F, 0, "font/858-CAI978.ttf");
               cellarBTime.setPosition(LayoutUtil.scale(35.0F), LayoutUtil.scale(8.0F));
               this.downOpera.addChild(cellarBTime);
               sprite.addChild(this.downOpera);
               sprite.addChild(this.upOpera);
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               return sprite;
            default:
               return null;
            }
         case 2:
            // Hotel: when idle, upgrade sits on top with recruitSeaman (2) and askGrapevine (8)
            // lower at (20,42) and (118,42). When recruiting, the layout matches a producing
            // cellar, except that the down slot uses operation 10.
            switch(status) {
            case 0:
               // The hotel's upgrade slot switches to the doNothing button from level 22, not 18
               // as for the cellars.
               if(AppBase.stateC.level >= 22) {
                  this.upOpera = this.getOperaButton(24, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               } else {
                  this.upOpera = this.getOperaButton(1, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               }

               this.leftOpera = this.getOperaButton(2, LayoutUtil.scale(20.0F), LayoutUtil.scale(42.0F));
               this.rightOpera = this.getOperaButton(8, LayoutUtil.scale(118.0F), LayoutUtil.scale(42.0F));
               sprite.addChild(this.upOpera);
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               return sprite;
            case 1:
               if(AppBase.stateC.level >= 22) {
                  this.upOpera = this.getOperaButton(24, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               } else {
                  this.upOpera = this.getOperaButton(1, LayoutUtil.scale(70.0F), LayoutUtil.scale(128.0F));
               }

               this.leftOpera = this.getOperaButton(4, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
               this.rightOpera = this.getOperaButton(5, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
               this.downOpera = this.getOperaButton(10, LayoutUtil.scale(70.0F), LayoutUtil.scale(12.0F));
               Label hotelTime = Label.make(timeText, 9.0F, 0, "font/858-CAI978.ttf");
               hotelTime.setPosition(LayoutUtil.scale(35.0F), LayoutUtil.scale(8.0F));
               this.downOpera.addChild(hotelTime);
               sprite.addChild(this.upOpera);
               sprite.addChild(this.leftOpera);
               sprite.addChild(this.rightOpera);
               sprite.addChild(this.downOpera);
               return sprite;
            default:
               return null;
            }
         case 3:
            break shipyardOperator;
         default:
            break;
         }

         return null;
      }

      // Shipyard layout, also reached by cellarA with a status other than 0 or 1: showShipyard
      // (16) on the left and showBoat (7) on the right.
      this.leftOpera = this.getOperaButton(16, LayoutUtil.scale(12.0F), LayoutUtil.scale(70.0F));
      this.rightOpera = this.getOperaButton(7, LayoutUtil.scale(128.0F), LayoutUtil.scale(70.0F));
      sprite.addChild(this.leftOpera);
      sprite.addChild(this.rightOpera);
      return sprite;
   }

   /**
    * Tick method for cellarAProducingTimer. It works only while stateA's produceStatus is 1 and a
    * production record exists. Each tick decrements the shared remaining time by one and shows it.
    * At zero it replaces the countdown with a harvest button, stops the timer and marks the cellar
    * idle.
    */
   public void cellarAProducing(float delta) {
      if(AppBase.stateA != null && AppBase.stateA.produceStatus == 1 && AppBase.stateA.playerProduce != null) {
         if(AppBase.stateA.playerProduce.produceRemainTime > 0) {
            // Pre-decrement changes AppBase.stateA in place before formatting, so a remaining time
            // of 3 is shown as 2 and stored as 2; other readers of stateA see the same count.
            this.cellarATimeLabel.setText(TimeFormatter.formatDuration(--AppBase.stateA.playerProduce.produceRemainTime));
         } else {
            // The harvest button is placed like addCollectBtn places it, raised half its height
            // above the cellar.
            this.cellarAHarvestBtn = (Button)this.getOperaBtn(1, 0).autoRelease();
            this.cellarAHarvestBtn.setPosition(this.cellarA.getPositionX(), this.cellarA.getPositionY() + this.cellarAHarvestBtn.getHeight() / 2.0F);
            this.background.addChild(this.cellarAHarvestBtn);
            // Unscheduling and nulling the timer stops further ticks; addCellarAProducingTimeLabel
            // creates a new Timer the next time a countdown starts.
            Scheduler.getInstance().unschedule(this.cellarAProducingTimer);
            this.cellarAProducingTimer = null;
            // Rebuilds the cellar's name plate (with level when built) in place of
            // cellarANameSprite, so the plate reflects the current level.
            if(AppBase.stateA.level > 0) {
               Sprite levelSprite = (Sprite)this.getNameLevelSprite(0, R.string.build_north_cellar, AppBase.stateA.level).autoRelease();
               levelSprite.setPosition(this.cellarA.getWidth() / 2.0F, levelSprite.getHeight() / 2.0F);
               this.cellarA.removeChild(this.cellarANameSprite, true);
               this.cellarA.addChild(levelSprite);
               this.cellarANameSprite = levelSprite;
            } else {
               Sprite nameSprite = this.getNameSprite(0, R.string.build_north_cellar);
               nameSprite.setPosition(this.cellarA.getWidth() / 2.0F, nameSprite.getHeight() / 2.0F);
               this.cellarA.removeChild(this.cellarANameSprite, true);
               this.cellarA.addChild(nameSprite);
               this.cellarANameSprite = nameSprite;
            }

            // Disabling the cellar leaves the new harvest button as the way to act on it, as
            // addHarvestOrRecruitButton does.
            this.cellarA.setEnabled(false);
            this.cellarAStatus = 0;
            // Writing 0 into AppBase.stateA.produceStatus makes the guard above fail on later
            // ticks and gives later taps an idle snapshot.
            AppBase.stateA.produceStatus = this.cellarAStatus;
         }

      }
   }

   /**
    * Same tick logic as cellarAProducing, for cellarB and AppBase.stateB.
    */
   public void cellarBProducing(float delta) {
      if(AppBase.stateB != null && AppBase.stateB.produceStatus == 1 && AppBase.stateB.playerProduce != null) {
         if(AppBase.stateB.playerProduce.produceRemainTime > 0) {
            this.cellarBTimeLabel.setText(TimeFormatter.formatDuration(--AppBase.stateB.playerProduce.produceRemainTime));
         } else {
            this.cellarBHarvestBtn = (Button)this.getOperaBtn(1, 1).autoRelease();
            this.cellarBHarvestBtn.setPosition(this.cellarB.getPositionX(), this.cellarB.getPositionY() + this.cellarBHarvestBtn.getHeight() / 2.0F);
            this.background.addChild(this.cellarBHarvestBtn);
            Scheduler.getInstance().unschedule(this.cellarBProducingTimer);
            this.cellarBProducingTimer = null;
            if(AppBase.stateB.level > 0) {
               Sprite levelSprite = (Sprite)this.getNameLevelSprite(1, R.string.build_south_cellar, AppBase.stateB.level).autoRelease();
               levelSprite.setPosition(this.cellarB.getWidth() / 2.0F, levelSprite.getHeight() / 2.0F);
               this.cellarB.removeChild(this.cellarBNameSprite, true);
               this.cellarB.addChild(levelSprite);
               this.cellarBNameSprite = levelSprite;
            } else {
               Sprite nameSprite = this.getNameSprite(1, R.string.build_south_cellar);
               nameSprite.setPosition(this.cellarB.getWidth() / 2.0F, nameSprite.getHeight() / 2.0F);
               this.cellarB.removeChild(this.cellarBNameSprite, true);
               this.cellarB.addChild(nameSprite);
               this.cellarBNameSprite = nameSprite;
            }

            this.cellarB.setEnabled(false);
            this.cellarBStatus = 0;
            AppBase.stateB.produceStatus = this.cellarBStatus;
         }

      }
   }

   /**
    * Handles a tap on building 0–7. It first re-enables the previous building and tears down any
    * open operator. Cellars and hotel open an operator only when no production record exists or
    * its status is not 1 (not ready). Shipyard opens its operator; storage, honour and duel centre
    * and open their dialogs. Every call ends with the tap sound.
    */
   public void clickBuilding(int building) {
      String timeText = null;
      // Re-enabling the previous building first lets the new choice disable only the building just
      // tapped.
      if(this.clickedBuilding != null) {
         this.clickedBuilding.setEnabled(true);
      }

      // The operator is stopped, removed by tag 111 and forgotten before any new one can be built,
      // so two operators never coexist.
      if(this.showOperator && this.operator != null) {
         this.operator.stopAllActions();
         this.background.removeChild(111, true);
         this.operator = null;
         this.showOperator = false;
      }

      switch(building) {
      case 0:
         this.cellarA.setEnabled(false);
         this.clickedBuilding = this.cellarA;
         this.clickedBuildingType = 0;
         this.clickedBuildingStatus = AppBase.stateA.produceStatus;
         // When a production record with status 1 exists, the harvest or recruit button already
         // covers the building and no operator is shown; timeText stays null when there is no
         // record.
         if(AppBase.stateA != null && (AppBase.stateA.playerProduce == null || AppBase.stateA.playerProduce.status != 1)) {
            if(AppBase.stateA.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateA.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperator(timeText);
         }
         break;
      case 1:
         this.cellarB.setEnabled(false);
         this.clickedBuilding = this.cellarB;
         this.clickedBuildingType = 1;
         this.clickedBuildingStatus = AppBase.stateB.produceStatus;
         if(AppBase.stateB != null && (AppBase.stateB.playerProduce == null || AppBase.stateB.playerProduce.status != 1)) {
            if(AppBase.stateB.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateB.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperator(timeText);
         }
         break;
      case 2:
         this.hotel.setEnabled(false);
         this.clickedBuilding = this.hotel;
         this.clickedBuildingType = 2;
         this.clickedBuildingStatus = AppBase.stateC.produceStatus;
         if(AppBase.stateC != null && (AppBase.stateC.playerProduce == null || AppBase.stateC.playerProduce.status != 1)) {
            if(AppBase.stateC.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateC.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperator(timeText);
         }
         break;
      case 3:
         this.shipyard.setEnabled(false);
         this.clickedBuilding = this.shipyard;
         this.clickedBuildingType = 3;
         // The shipyard operator has no time slot, so timeText is still null here.
         this.centerClickedBuildingAndShowOperator(timeText);
         break;
      case 4:
         // Storage, honour and duel do not disable their buttons or open an operator; they only
         // centre the building and open a dialog.
         this.clickedBuilding = this.storage;
         this.centerClickedBuilding();
         this.showRankingList();
         break;
      case 5:
         this.clickedBuilding = this.honour;
         this.centerClickedBuilding();
         this.showLegend();
         break;
      // Index 6 (the boat) matches no action here beyond the sound below.
      case 6:
      default:
         break;
      case 7:
         this.clickedBuilding = this.duel;
         this.centerClickedBuilding();
         this.showDuel();
      }

      // Calls ToastUtil.show with a raw resource on every path, including index 6 and unknown
      // indices.
      ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
   }

   public void doNothing() {
   }

   /**
    * Returns the world-space position of the cellarA or cellarB harvest button or the hotel
    * recruit button (tags 111111, 222222, 333333), converted from the parent background's space so
    * the result reflects the current pan and zoom. Other tags return null.
    */
   @Override
   public WYPoint getNodeWorldPosition(int tag) {
      WYPoint point = null;
      switch(tag) {
      case 111111:
         Node cellarAParent = this.cellarAHarvestBtn.getParent();
         float cellarAX = this.cellarAHarvestBtn.getPositionX();
         float cellarAY = this.cellarAHarvestBtn.getPositionY();
         point = cellarAParent.convertToWorldSpace(cellarAX, cellarAY);
         break;
      case 222222:
         Node cellarBParent = this.cellarBHarvestBtn.getParent();
         float cellarBX = this.cellarBHarvestBtn.getPositionX();
         float cellarBY = this.cellarBHarvestBtn.getPositionY();
         point = cellarBParent.convertToWorldSpace(cellarBX, cellarBY);
         break;
      case 333333:
         Node hotelParent = this.hotelRecruitBtn.getParent();
         float hotelX = this.hotelRecruitBtn.getPositionX();
         float hotelY = this.hotelRecruitBtn.getPositionY();
         point = hotelParent.convertToWorldSpace(hotelX, hotelY);
      }

      return point;
   }

   /**
    * Builds one operator button: it picks an icon frame from operaIconAltas and a selector for the
    * operation code, tags the button with that code and places it at x, y. Codes 6 and any
    * unlisted code return null. Codes 9, 10 and 11 have icons but no selector.
    */
   public Button getOperaButton(int operation, float x, float y) {
      TargetSelector selector;
      Button button;
      Sprite sprite;
      switch(operation) {
      case 1:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(1, 0));
         selector = new TargetSelector(this, "upgrade", null);
         break;
      case 2:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(2, 0));
         selector = new TargetSelector(this, "recruitSeaman", null);
         break;
      case 3:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(3, 0));
         selector = new TargetSelector(this, "produce", null);
         break;
      case 4:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(4, 0));
         selector = new TargetSelector(this, "reduceOneHour", null);
         break;
      case 5:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(5, 0));
         selector = new TargetSelector(this, "immediateDone", null);
         break;
      case 6:
      default:
         selector = null;
         sprite = null;
         break;
      case 7:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(3, 3));
         selector = new TargetSelector(this, "showBoat", null);
         break;
      case 8:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(2, 1));
         selector = new TargetSelector(this, "askGrapevine", null);
         break;
      // Codes 9–11 carry no selector; buildOperator uses 10 and 11 as the down slot that holds the
      // remaining-time label.
      case 9:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(3, 1));
         selector = null;
         break;
      case 10:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(4, 1));
         selector = null;
         break;
      case 11:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(5, 1));
         selector = null;
         break;
      case 16:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(4, 2));
         selector = new TargetSelector(this, "showShipyard", null);
         break;
      // Code 24 has an icon but its selector is doNothing, which buildOperator uses in place of
      // upgrade at high levels.
      case 24:
         sprite = Sprite.make(this.operaIconAltas, this.iconFrameAt(5, 3));
         selector = new TargetSelector(this, "doNothing", null);
      }

      if(sprite != null) {
         button = this.getButton(sprite, null, null, null, selector);
         // Tagging by operation code is what lets processMission find the recruit button with
         // getChild(2) and the produce button with getChild(3) inside the operator.
         button.setTag(operation);
         button.setPosition(x, y);
      } else {
         button = null;
      }

      return button;
   }

   /**
    * Marks request codes as coming from this layer by setting bit 8. For every code used here (2
    * to 23, all below 256) the result is the code plus 256, e.g. 23 becomes 279.
    */
   @Override
   public int getRequestCode(int code) {
      return code | 256;
   }

   @Override
   public void harvest(int building) {
      if(!this.harvested) {
         this.harvested = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
         switch(building) {
         case 0:
            GameApi.getInstance().collectProduce(AppBase.stateA.id, AppBase.stateA.playerProduce.id, new HarvestCellarACallback(this));
            break;
         case 1:
            GameApi.getInstance().collectProduce(AppBase.stateB.id, AppBase.stateB.playerProduce.id, new HarvestCellarBCallback(this));
         }
      }

   }

   /**
    * Picks the icon cell at column/row from operaIconAltas through frameAt with 70 and 70 as its
    * last two arguments.
    */
   protected WYRect iconFrameAt(int column, int row) {
      return this.frameAt(column, row, 70, 70);
   }

   /**
    * Removes the operator and re-enables the building, then, for a building whose snapshot status
    * is 1 and whose remaining time is above 0, opens QuickConfirmActivity. Arguments are {index,
    * "1"}, with request codes from 15, 17 and 13 (the *_IMMEDIATE_DONE constants). Other statuses,
    * zero time, or a dialog already showing do nothing.
    */
   public void immediateDone() {
      this.background.removeChild(this.operator, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      switch(this.clickedBuildingType) {
      case 0:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateA != null && AppBase.stateA.playerProduce != null && AppBase.stateA.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(15), new String[]{"0", "1"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      case 1:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateB != null && AppBase.stateB.playerProduce != null && AppBase.stateB.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(17), new String[]{"1", "1"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      case 2:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateC != null && AppBase.stateC.playerProduce != null && AppBase.stateC.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(13), new String[]{"2", "1"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      default:
      }
   }

   /**
    * Handles cellarA collect errors. For 101 it shows the friend_harvest_food toast, adopts the
    * server's building state if one came back, and posts ResetCellarARunnable. For 103 it shows
    * building_bombed and posts ShowCellarARepairRunnable. Other codes are ignored. The scene
    * changes run on the GL thread.
    */
   public void processCellarAError(int errorCode, BuildingInfo building) {
      switch(errorCode) {
      case 101:
         this.getOwnerScene().showToast(R.string.friend_harvest_food, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateA = building;
         }

         Director.getInstance().runOnGLThread(new ResetCellarARunnable(this));
         break;
      case 103:
         this.getOwnerScene().showToast(R.string.building_bombed, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateA = building;
         }

         Director.getInstance().runOnGLThread(new ShowCellarARepairRunnable(this));
      }

   }

   /**
    * Same handling as processCellarAError for cellarB, writing AppBase.stateB and posting the
    * cellarB runnables.
    */
   public void processCellarBError(int errorCode, BuildingInfo building) {
      switch(errorCode) {
      case 101:
         this.getOwnerScene().showToast(R.string.friend_harvest_food, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateB = building;
         }

         Director.getInstance().runOnGLThread(new ResetCellarBRunnable(this));
         break;
      case 103:
         this.getOwnerScene().showToast(R.string.building_bombed, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateB = building;
         }

         Director.getInstance().runOnGLThread(new ShowCellarBRepairRunnable(this));
      }

   }

   /**
    * Same handling for the hotel; for 101 the toast uses friend_recruit_sailor, and AppBase.stateC
    * is replaced.
    */
   public void processHotelError(int errorCode, BuildingInfo building) {
      switch(errorCode) {
      case 101:
         this.getOwnerScene().showToast(R.string.friend_recruit_sailor, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateC = building;
         }

         Director.getInstance().runOnGLThread(new ResetHotelRunnable(this));
         break;
      case 103:
         this.getOwnerScene().showToast(R.string.building_bombed, new Object[]{MainActivity.instance});
         if(building != null) {
            AppBase.stateC = building;
         }

         Director.getInstance().runOnGLThread(new ShowHotelRepairRunnable(this));
      }

   }

   /**
    * Drives the tutorial by mission number and current step. Each handled case converts a target's
    * position to world space and asks the owner scene to show the guide layer there, with a
    * selector that runs when the guide is followed. Unhandled missions or steps do nothing.
    */
   @Override
   public void processMission(int mission) {
      switch(mission) {
      case 1:
         this.getOwnerScene().getCurrMissionStep();
         break;
      case 2:
         // Mission 2 step 1 points at the hotel build site; following the guide calls build(2).
         if(this.getOwnerScene().getCurrMissionStep() == 1) {
            Node parent = this.hotel.getParent();
            float x = this.hotel.getPositionX();
            float y = this.hotel.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            TargetSelector selector = new TargetSelector(this, "build(int)", new Object[]{Integer.valueOf(2)});
            this.getOwnerScene().showGuideLayer(point, selector);
         }
         break;
      case 3:
         if(this.getOwnerScene().getCurrMissionStep() == 1) {
            Node parent = this.hotel.getParent();
            float x = this.hotel.getPositionX();
            float y = this.hotel.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            // Mission 3 step 1 points at the hotel; following the guide calls
            // simulateClickBuilding(2), which opens the operator instantly and re-enters this
            // method through centerClickedBuildingAndShowOperatorWithoutAction for step 2.
            TargetSelector selector = new TargetSelector(this, "simulateClickBuilding(int)", new Object[]{Integer.valueOf(2)});
            this.getOwnerScene().showGuideLayer(point, selector);
         } else if(this.getOwnerScene().getCurrMissionStep() == 2) {
            Node operatorNode = this.background.getChild(111);
            if(operatorNode != null) {
               // getChild(2) finds the recruitSeaman button, because getOperaButton tags each
               // button with its operation code; nothing is shown if the operator or button is
               // missing.
               Node recruitButton = operatorNode.getChild(2);
               if(recruitButton != null) {
                  WYPoint point = operatorNode.convertToWorldSpace(recruitButton.getPositionX(), recruitButton.getPositionY());
                  TargetSelector selector = new TargetSelector(this, "recruitSeaman", null);
                  this.getOwnerScene().showGuideLayer(point, selector);
               }
            }
         }
         break;
      case 5:
         if(this.getOwnerScene().getCurrMissionStep() == 1) {
            Node parent = this.cellarA.getParent();
            float x = this.cellarA.getPositionX();
            float y = this.cellarA.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            TargetSelector selector = new TargetSelector(this, "build(int)", new Object[]{Integer.valueOf(0)});
            this.getOwnerScene().showGuideLayer(point, selector);
         }
         break;
      case 6:
         if(this.getOwnerScene().getCurrMissionStep() == 1) {
            Node parent = this.cellarA.getParent();
            float x = this.cellarA.getPositionX();
            float y = this.cellarA.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            TargetSelector selector = new TargetSelector(this, "simulateClickBuilding(int)", new Object[]{Integer.valueOf(0)});
            this.getOwnerScene().showGuideLayer(point, selector);
         } else if(this.getOwnerScene().getCurrMissionStep() == 2) {
            Node operatorNode = this.background.getChild(111);
            if(operatorNode != null) {
               // Mission 6 step 2 finds the produce button (operation 3) inside the cellarA
               // operator the same way.
               Node produceButton = operatorNode.getChild(3);
               if(produceButton != null) {
                  WYPoint point = operatorNode.convertToWorldSpace(produceButton.getPositionX(), produceButton.getPositionY());
                  TargetSelector selector = new TargetSelector(this, "produce", null);
                  this.getOwnerScene().showGuideLayer(point, selector);
               }
            }
         }
         break;
      case 9:
         if(this.getOwnerScene().getCurrMissionStep() == 1) {
            // Missions 9 (step 1) and 11 (step 0) first open the shipyard instantly, then point
            // the guide at it with showShipyard as the action.
            this.simulateClickBuilding(3);
            Node parent = this.shipyard.getParent();
            float x = this.shipyard.getPositionX();
            float y = this.shipyard.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            TargetSelector selector = new TargetSelector(this, "showShipyard", null);
            this.getOwnerScene().showGuideLayer(point, selector);
         }
         break;
      case 11:
         if(this.getOwnerScene().getCurrMissionStep() == 0) {
            this.simulateClickBuilding(3);
            Node parent = this.shipyard.getParent();
            float x = this.shipyard.getPositionX();
            float y = this.shipyard.getPositionY();
            WYPoint point = parent.convertToWorldSpace(x, y);
            TargetSelector selector = new TargetSelector(this, "showShipyard", null);
            this.getOwnerScene().showGuideLayer(point, selector);
         }
         break;
      default:
         break;
      }

   }

   /**
    * Removes the operator and re-enables the building, then opens ProduceGoodsActiviy for cellarA
    * ("0", code from 11) or cellarB ("1", code from 12). If that dialog is already showing it only
    * logs. Other building types do nothing.
    */
   public void produce() {
      this.background.removeChild(this.operator, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      switch(this.clickedBuildingType) {
      case 0:
         if(ProduceGoodsActiviy.isShowing) {
            Logger.info("MainBackgroundLayer", "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
         } else {
            this.goActivityWithResult(ProduceGoodsActiviy.class, this.getRequestCode(11), new String[]{"0"});
            ProduceGoodsActiviy.isShowing = true;
         }
         break;
      case 1:
         if(ProduceGoodsActiviy.isShowing) {
            Logger.info("MainBackgroundLayer", "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
         } else {
            this.goActivityWithResult(ProduceGoodsActiviy.class, this.getRequestCode(12), new String[]{"1"});
            ProduceGoodsActiviy.isShowing = true;
         }
      }

   }

   /**
    * Sends the hotel's collect request unless the boat is already full. With a boat present and
    * seamanCount at or above maxSeamanCount (e.g. 40 of 40), it shows common_enough_sailor_2 and
    * clears the guard so the player can try again. Otherwise it plays a sound and lets
    * RecruitCallback handle the reply.
    */
   @Override
   public void recruit() {
      if(!this.recruited) {
         this.recruited = true;
         if(AppBase.stateC != null && AppBase.stateC.playerProduce != null) {
            if(AppBase.pushInfo.boat != null && AppBase.pushInfo.seamanCount >= AppBase.pushInfo.boat.maxSeamanCount) {
               this.getOwnerScene().showToast(R.string.common_enough_sailor_2, new Object[0]);
               this.recruited = false;
            } else {
               ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
               GameApi.getInstance().collectProduce(AppBase.stateC.id, AppBase.stateC.playerProduce.id, new RecruitCallback(this));
            }
         }
      }
   }

   /**
    * Removes the operator by tag 111 and opens ProduceGoodsActiviy for the hotel with argument "2"
    * and a request code from 4 (RECRUIT_SEAMAN), unless it is already showing.
    */
   public void recruitSeaman() {
      this.background.removeChild(111, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      if(ProduceGoodsActiviy.isShowing) {
         Logger.info("MainBackgroundLayer", "ProduceGoodsActiviy start " + ProduceGoodsActiviy.isShowing);
      } else {
         this.goActivityWithResult(ProduceGoodsActiviy.class, this.getRequestCode(4), new String[]{"2"});
         ProduceGoodsActiviy.isShowing = true;
      }

   }

   /**
    * Tick method for hotelProducingTimer, with the same countdown and end-of-countdown steps as
    * cellarAProducing, on AppBase.stateC. At zero it places a recruit button (getOperaBtn(2, 2))
    * instead of a harvest button.
    */
   public void recruiting(float delta) {
      if(AppBase.stateC != null && AppBase.stateC.produceStatus == 1 && AppBase.stateC.playerProduce != null) {
         if(AppBase.stateC.playerProduce.produceRemainTime > 0) {
            this.hotelTimeLabel.setText(TimeFormatter.formatDuration(--AppBase.stateC.playerProduce.produceRemainTime));
         } else {
            this.hotelRecruitBtn = (Button)this.getOperaBtn(2, 2).autoRelease();
            this.hotelRecruitBtn.setPosition(this.hotel.getPositionX(), this.hotel.getPositionY() + this.hotelRecruitBtn.getHeight() / 2.0F);
            this.background.addChild(this.hotelRecruitBtn);
            Scheduler.getInstance().unschedule(this.hotelProducingTimer);
            this.hotelProducingTimer = null;
            if(AppBase.stateC.level > 0) {
               Sprite levelSprite = (Sprite)this.getNameLevelSprite(2, R.string.build_hotel, AppBase.stateC.level).autoRelease();
               levelSprite.setPosition(this.hotel.getWidth() / 2.0F, levelSprite.getHeight() / 2.0F);
               this.hotel.removeChild(this.hotelNameSprite, true);
               this.hotel.addChild(levelSprite);
               this.hotelNameSprite = levelSprite;
            } else {
               Sprite nameSprite = this.getNameSprite(2, R.string.build_hotel);
               nameSprite.setPosition(this.hotel.getWidth() / 2.0F, nameSprite.getHeight() / 2.0F);
               this.hotel.removeChild(this.hotelNameSprite, true);
               this.hotel.addChild(nameSprite);
               this.hotelNameSprite = nameSprite;
            }

            this.hotel.setEnabled(false);
            this.hotelStatus = 0;
            AppBase.stateC.produceStatus = this.hotelStatus;
         }

      }
   }

   /**
    * Like immediateDone, but passes {index, "2"} to QuickConfirmActivity with request codes from
    * 16, 18 and 14 (the *_REDUCE_ONE_HOUR constants); the same status-1 and time-above-0
    * conditions apply.
    */
   public void reduceOneHour() {
      this.background.removeChild(this.operator, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      switch(this.clickedBuildingType) {
      case 0:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateA != null && AppBase.stateA.playerProduce != null && AppBase.stateA.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(16), new String[]{"0", "2"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      case 1:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateB != null && AppBase.stateB.playerProduce != null && AppBase.stateB.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(18), new String[]{"1", "2"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      case 2:
         switch(this.clickedBuildingStatus) {
         case 1:
            if(AppBase.stateC != null && AppBase.stateC.playerProduce != null && AppBase.stateC.playerProduce.produceRemainTime > 0 && !QuickConfirmActivity.isShowing) {
               this.goActivityWithResult(QuickConfirmActivity.class, this.getRequestCode(14), new String[]{"2", "2"});
               QuickConfirmActivity.isShowing = true;
            }
         default:
            break;
         }
         break;
      default:
      }
   }

   /**
    * Resets the text of every name label that has been created from the current string resources,
    * and the boat label from pushInfo.boat.name. Labels that were never built are skipped.
    */
   public void refreshBuildingName() {
      if(this.recordName != null) {
         this.recordName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_record));
      }

      if(this.cellarAName != null) {
         this.cellarAName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_north_cellar));
      }

      if(this.cellarBName != null) {
         this.cellarBName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_south_cellar));
      }

      if(this.hotelName != null) {
         this.hotelName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_hotel));
      }

      if(this.legendName != null) {
         this.legendName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_legend));
      }

      if(this.recordName != null) {
         this.recordName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_record));
      }

      if(this.shipyardName != null) {
         this.shipyardName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_dock));
      }

      if(this.duelName != null) {
         this.duelName.setText(Director.getInstance().getContext().getResources().getString(R.string.build_duel));
      }

      if(this.boatName != null) {
         this.boatName.setText(AppBase.pushInfo.boat.name);
      }

   }

   /**
    * Posts RefreshHotelTimeRunnable to the GL thread and changes nothing directly.
    */
   @Override
   public void refreshData() {
      Director.getInstance().runOnGLThread(new RefreshHotelTimeRunnable(this));
   }

   /**
    * For tag 222 it posts UnlockHonourRunnable only when the player level is at least 10 and the
    * lock sprite is still on the background, so a repeated call after unlocking does nothing.
    * Other tags are ignored.
    */
   @Override
   public void removeItem(int tag) {
      switch(tag) {
      case 222:
         if(AppBase.pushInfo.level >= 10 && this.background.getChild(222) != null) {
            Director.getInstance().runOnGLThread(new UnlockHonourRunnable(this));
         }
      default:
         break;
      }
   }

   /**
    * Sends a repair request for cellarA, cellarB or the hotel with the player id and the
    * building's state id. Each reply goes to its own callback. The guard is set first so repeat
    * taps are ignored while it stays true.
    */
   @Override
   public void repair(int building) {
      if(!this.clickedRepairBtn) {
         this.clickedRepairBtn = true;
         switch(building) {
         case 0:
            GameApi.getInstance().repairBuild(AppBase.pushInfo.id, AppBase.stateA.id, new RepairCellarACallback(this));
            break;
         case 1:
            GameApi.getInstance().repairBuild(AppBase.pushInfo.id, AppBase.stateB.id, new RepairCellarBCallback(this));
            break;
         case 2:
            GameApi.getInstance().repairBuild(AppBase.pushInfo.id, AppBase.stateC.id, new RepairHotelCallback(this));
         }

      }
   }

   /**
    * Builds a fresh, enabled button for a built cellarA, cellarB or hotel, at the same coordinates
    * and with the same clickBuilding selector addBackground uses. It hands the button to a
    * runnable posted to the GL thread. Nothing happens when the matching state is null.
    */
   @Override
   public void replaceBuild(int building) {
      switch(building) {
      case 0:
         if(AppBase.stateA != null) {
            Button cellarAButton = (Button)this.getButton(R.drawable.d_7f0200ad, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(0)})).autoRelease();
            cellarAButton.setPosition(LayoutUtil.scale(336.0F), LayoutUtil.scale(541.0F));
            Director.getInstance().runOnGLThread(new ReplaceCellarARunnable(this, cellarAButton));
         }
         break;
      case 1:
         if(AppBase.stateB != null) {
            Button cellarBButton = (Button)this.getButton(R.drawable.d_7f0200ad, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(1)})).autoRelease();
            cellarBButton.setPosition(LayoutUtil.scale(395.0F), LayoutUtil.scale(328.0F));
            Director.getInstance().runOnGLThread(new ReplaceCellarBRunnable(this, cellarBButton));
         }
         break;
      case 2:
         if(AppBase.stateC != null) {
            Button hotelButton = (Button)this.getButton(R.drawable.d_7f020188, 0, 0, 0, new TargetSelector(this, "clickBuilding(int)", new Object[]{Integer.valueOf(2)})).autoRelease();
            hotelButton.setPosition(LayoutUtil.scale(599.0F), LayoutUtil.scale(477.0F));
            Director.getInstance().runOnGLThread(new ReplaceHotelRunnable(this, hotelButton));
         }

      default:
      }
   }

   /**
    * Removes the operator and re-enables the building, then opens ShipDialogActivity (code from
    * 19, REPLACE_SHIP) if the ship item lists are loaded. Otherwise it requests the equipped ship
    * data and lets ShipEquippedCallback continue.
    */
   public void showBoat() {
      this.background.removeChild(111, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      if(!ShipDialogActivity.isShowing) {
         // The dialog opens only when itemsE has at least one entry and itemsD, itemsC and itemsB
         // are all non-null; any missing list sends the fetch instead.
         if(AppBase.itemsE != null && AppBase.itemsE.size() > 0 && AppBase.itemsD != null && AppBase.itemsC != null && AppBase.itemsB != null) {
            this.goActivityWithResult(ShipDialogActivity.class, this.getRequestCode(19), (String[])null);
            ShipDialogActivity.isShowing = true;
         } else {
            GameApi.getInstance().getShipEquipped(new ShipEquippedCallback(this));
            ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
         }
      }

   }

   /**
    * Opens DuelDialogActivity with a request code from 23 (BUILD_DUEL); a second call while the
    * static isShowing flag is set only logs a warning.
    */
   public void showDuel() {
      if(DuelDialogActivity.isShowing) {
         Logger.warn("MainBackgroundLayer", "DuelDialogActivity has already started");
      } else {
         this.goActivityWithResult(DuelDialogActivity.class, this.getRequestCode(23), (String[])null);
         DuelDialogActivity.isShowing = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
      }

   }

   /**
    * Opens LegendDialogActivity with a request code from 22 (ATTACK_LEGEND) unless it is already
    * showing.
    */
   public void showLegend() {
      if(!LegendDialogActivity.isShowing) {
         this.goActivityWithResult(LegendDialogActivity.class, this.getRequestCode(22), (String[])null);
         LegendDialogActivity.isShowing = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
      }

   }

   /**
    * Switches building 0–2 into the producing display: it records status 1 in the layer's field,
    * queues removal of the pulsing marker, and starts the countdown plate and timer.
    */
   public void showProduceTimeLabel(int building) {
      switch(building) {
      case 0:
         this.cellarAStatus = 1;
         this.removeExclamation(0);
         this.addCellarAProducingTimeLabel();
         break;
      case 1:
         this.cellarBStatus = 1;
         this.removeExclamation(1);
         this.addCellarBProducingTimeLabel();
         break;
      case 2:
         this.hotelStatus = 1;
         this.removeExclamation(2);
         this.addHotelProducingTimeLabel();
      }

   }

   /**
    * Opens RankDialogActivity without a request code, so no result comes back to this layer; a
    * second call while it is showing only logs.
    */
   public void showRankingList() {
      if(RankDialogActivity.isShowing) {
         Logger.warn("MainBackgroundLayer", " RankDialogActivity has start");
      } else {
         this.goActivity(RankDialogActivity.class, (String[])null);
         RankDialogActivity.isShowing = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
      }

   }

   /**
    * Removes the operator and opens DockDialogActivity with argument "2" and a request code from
    * 20 (REPLACE_COMPONENT), unless it is already showing.
    */
   public void showShipyard() {
      this.background.removeChild(111, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      if(!DockDialogActivity.isShowing) {
         this.goActivityWithResult(DockDialogActivity.class, this.getRequestCode(20), new String[]{String.valueOf(2)});
         DockDialogActivity.isShowing = true;
         ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
      }

   }

   /**
    * Plays the five-frame upgrade animation on a new sprite over clickedBuilding, so
    * clickedBuilding must already be set. UpgradeAnimCallback receives the sprite and building
    * index when the animation ends.
    */
   public void showUpgradeAnim(int building) {
      Texture2D upgradeTexture = (Texture2D)Texture2D.makePNG(R.drawable.d_7f0201b9).autoRelease();
      WYRect firstFrame = this.upgradeFrameAt(0, 0);
      Sprite sprite = (Sprite)Sprite.make(upgradeTexture, firstFrame).autoRelease();
      sprite.setPosition(this.clickedBuilding.getPositionX(), this.clickedBuilding.getPositionY());
      this.background.addChild(sprite);
      IntervalAction action = (IntervalAction)this.getUpgradeAction().autoRelease();
      action.setCallback(new UpgradeAnimCallback(this, sprite, building));
      sprite.runAction(action);
   }

   /**
    * Instant counterpart of clickBuilding for the tutorial: no pan animation and no sound. Cellars
    * and hotel open their operator at once, shipyard, storage and honour are only centred, and the
    * boat is centred and its dialog opened. Indices 7 and above do nothing after the teardown.
    */
   public void simulateClickBuilding(int building) {
      String timeText = null;
      if(this.clickedBuilding != null) {
         this.clickedBuilding.setEnabled(true);
      }

      if(this.showOperator && this.operator != null) {
         this.operator.stopAllActions();
         this.background.removeChild(111, true);
         this.operator = null;
         this.showOperator = false;
      }

      switch(building) {
      case 0:
         this.cellarA.setEnabled(false);
         this.clickedBuilding = this.cellarA;
         this.clickedBuildingType = 0;
         this.clickedBuildingStatus = AppBase.stateA.produceStatus;
         if(AppBase.stateA != null && (AppBase.stateA.playerProduce == null || AppBase.stateA.playerProduce.status != 1)) {
            if(AppBase.stateA.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateA.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperatorWithoutAction(timeText);
         }
         break;
      case 1:
         this.cellarB.setEnabled(false);
         this.clickedBuilding = this.cellarB;
         this.clickedBuildingType = 1;
         this.clickedBuildingStatus = AppBase.stateB.produceStatus;
         if(AppBase.stateB != null && (AppBase.stateB.playerProduce == null || AppBase.stateB.playerProduce.status != 1)) {
            if(AppBase.stateB.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateB.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperatorWithoutAction(timeText);
         }
         break;
      case 2:
         this.hotel.setEnabled(false);
         this.clickedBuilding = this.hotel;
         this.clickedBuildingType = 2;
         this.clickedBuildingStatus = AppBase.stateC.produceStatus;
         if(AppBase.stateC != null && (AppBase.stateC.playerProduce == null || AppBase.stateC.playerProduce.status != 1)) {
            if(AppBase.stateC.playerProduce == null) {
               timeText = null;
            } else {
               timeText = TimeFormatter.formatDuration(AppBase.stateC.playerProduce.produceRemainTime);
            }

            this.centerClickedBuildingAndShowOperatorWithoutAction(timeText);
         }
         break;
      case 3:
         this.shipyard.setEnabled(false);
         this.clickedBuilding = this.shipyard;
         this.centerClickedBuildingWithoutAction();
         break;
      case 4:
         this.clickedBuilding = this.storage;
         this.centerClickedBuildingWithoutAction();
         break;
      case 5:
         this.clickedBuilding = this.honour;
         this.centerClickedBuildingWithoutAction();
         break;
      case 6:
         this.boat.setEnabled(false);
         this.clickedBuilding = this.boat;
         this.clickedBuildingType = 6;
         this.centerClickedBuildingWithoutAction();
         this.showBoat();
      }

   }

   /**
    * Sets the first pan so that the background point (716, 461) lands at the window centre.
    * Example: an 800x480 window gives offsets 400 - 716 = -316 and 240 - 461 = -221.
    */
   protected void translate() {
      WYSize windowSize = Director.getInstance().getWindowSize();
      float offsetX = windowSize.width / 2.0F - 716.0F;
      float offsetY = windowSize.height / 2.0F - 461.0F;
      this.translate(offsetX, offsetY);
   }

   /**
    * Removes the operator and opens BuildingUpgradeActivity for the clicked cellarA, cellarB or
    * hotel with {index, level}, using request codes from 6, 9 and 3 (the UPGRADE_* constants).
    * Other building types do nothing.
    */
   public void upgrade() {
      this.background.removeChild(111, true);
      this.showOperator = false;
      this.clickedBuilding.setEnabled(true);
      switch(this.clickedBuildingType) {
      case 0:
         Class cellarAClass = BuildingUpgradeActivity.class;
         String[] cellarAArgs = new String[]{"0", "" + AppBase.stateA.level};
         this.goActivityWithResult(cellarAClass, this.getRequestCode(6), cellarAArgs);
         break;
      case 1:
         Class cellarBClass = BuildingUpgradeActivity.class;
         String[] cellarBArgs = new String[]{"1", "" + AppBase.stateB.level};
         this.goActivityWithResult(cellarBClass, this.getRequestCode(9), cellarBArgs);
         break;
      case 2:
         Class hotelClass = BuildingUpgradeActivity.class;
         String[] hotelArgs = new String[]{"2", "" + AppBase.stateC.level};
         this.goActivityWithResult(hotelClass, this.getRequestCode(3), hotelArgs);
      }

   }

   /**
    * Picks an upgrade-animation cell through frameAt with 90 and 70 as its last two arguments.
    */
   protected WYRect upgradeFrameAt(int column, int row) {
      return this.frameAt(column, row, 90, 70);
   }

   /**
    * Any new touch cancels the current selection before the superclass handles the touch.
    */
   @Override
   public boolean wyTouchesBegan(MotionEvent event) {
      // Stops a running centering action by tag 1111 so it does not keep moving the layer while
      // the user drags or pinches.
      this.stopAction(1111);
      if(this.clickedBuilding != null) {
         this.clickedBuilding.setEnabled(true);
      }

      if(this.showOperator && this.operator != null) {
         this.operator.stopAllActions();
         this.background.removeChild(111, true);
         this.operator = null;
         this.showOperator = false;
      }

      return super.wyTouchesBegan(event);
   }
}
