/*
 * Builds a zoomable view of another player's base from an OtherPlayerInfo and lets the local
 * player act on that base's two cellars and its hotel. The constructor keeps the three
 * BuildingInfo records. Then addBackground places one sprite per building and, depending on
 * relationShipType and the building's status, at most one action button over it. Actions share one
 * building index: 0 is cellar A, 1 is cellar B and 2 is the hotel, in getOperaBtn, replaceBuild,
 * bomb, repair and harvest. Each action sends one GameApi request, and a boolean flag blocks
 * repeats until a response handler clears it; the successful handlers shown here remove the spent
 * button and update AppBase counters.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import org.json.JSONObject;

public class OtherBackgroundLayer extends ScaleableLayer{
    
    private static final String TAG = "OtherBackgroundLayer";
    
    /**
     * Building sprites, all children of background. addBackground always assigns cellarA, cellarB
     * and hotel, either to a building image or to the empty-lot image, so replaceBuild can read
     * their positions.
     */
    Sprite cellarA;
    Sprite cellarB;
    Sprite hotel;
    Sprite storage;
    Sprite honour;
    Sprite shipyard;
    Sprite boat;
    
    /**
     * Width and height that operaFrameAt passes to frameAt.
     */
    static final int OPERA_ITME_SIZE = 60;
    static final int HOTEL_REPAIR_BTN_TAG = 18;
    static final int HOTEL_EXPLORE_BTN_TAG = 19;
    static final int CELLARB_EXPLORE_BTN_TAG = 17;
    static final int CELLARB_REPAIR_BTN_TAG = 16;
    static final int CELLARA_REPAIR_BTN_TAG = 14;
    static final int CELLARA_EXPLORE_BTN_TAG = 15;
    
    /**
     * These three are the only tags that getNodeWorldPosition resolves; any other tag gives null.
     */
    public static final int CELLARA_HARVEST_BTN_TAG = 11;
    public static final int CELLARB_HARVEST_BTN_TAG = 12;
    public static final int HOTEL_RECRUIT_BTN_TAG = 13;
    
    static final int BTN_Z_ORDER = 1;
    
    private static final int LEGEND_LOCK_TAG = 222;
    
    /**
     * Each button stays null unless addBackground's relationship and status checks create it, so
     * code that dereferences one must first know that it was created.
     */
    Button cellarAHarvestBtn;
    Button cellarBHarvestBtn;
    Button hotelRecruitBtn;
    Button hotelRepairBtn;
    Button cellarBRepairBtn;
    Button cellarARepairBtn;
    Button cellarBExploreBtn;
    Button cellarAExploreBtn;
    Button hotelExploreBtn;
    
    /**
     * Re-entry guards. Each is set when its request is sent, and a handler must clear it before
     * the same action can be sent again.
     */
    boolean clickHarvestBtn = false;
    boolean clickRecruitBtn = false;
    boolean clickBombBtn = false;
    boolean clickedRepairBtn = false;
    
    OtherPlayerInfo other;
    /**
     * Aliases of other.stateC, stateA and stateB. Any of them may be null, which addBackground
     * treats the same as level 0.
     */
    BuildingInfo buildHotel;
    BuildingInfo buildCellarA;
    BuildingInfo buildCellarB;
    
    Texture2D operaBtnAtlas;
    
    public OtherBackgroundLayer(OtherPlayerInfo other) {
        
        // addBackground, called below, dereferences other, so a null is rejected here before any
        // node is built.
        if (other == null) {
            throw new IllegalArgumentException();
        }
        
        this.other = other;
        
        // These must be set before addBackground, which reads them to pick sprites and buttons.
        buildHotel = other.stateC;
        buildCellarA = other.stateA;
        buildCellarB = other.stateB;
        
        addBackground();
        
        WYSize size = Director.getInstance().getWindowSize();
        setContentSize(background.getWidth(), background.getHeight());
        // minScale is the larger of the two window-to-background ratios, so at the smallest zoom
        // the background still covers the window in both directions. For example, an 800x480
        // window over a 1600x1200 background gives max(0.5, 0.4) = 0.5.
        minScale = Math.max(size.width / background.getWidth(),
                size.height / background.getHeight());
        
        // The scaled size starts at the unscaled background size, that is, at scale 1.
        mScaledWidth = background.getWidth();
        mScaledHeight = background.getHeight();
        
        operaBtnAtlas = (Texture2D) Texture2D.makePNG(
            R.drawable.btn_opera_item).autoRelease();
    }
    
    @Override
    protected void addBackground() {
        // background must exist before anything else, because every building sprite, lock image
        // and button below is added as its child and so moves with it.
        background = Sprite.make(Texture2D.makeJPG(R.drawable.game_bg));
        background.setAnchorPercent(0.f, 0.f);
        background.setPosition(0.f, 0.f);
        addChild(background);
        
        storage = (Sprite) Sprite.make(R.drawable.base_bg_storage)
                .autoRelease();
        storage.setPosition(LayoutUtil.scale(804.0f), LayoutUtil.scale(594.0f));
        background.addChild(storage);
        
        honour = (Sprite) Sprite.make(R.drawable.base_bg_honor).autoRelease();
        honour.setPosition(LayoutUtil.scale(689.0f), LayoutUtil.scale(275.0f));
        background.addChild(honour);
        
        // Below level 10 the honour building gets a lock image at its own position, tagged
        // LEGEND_LOCK_TAG, and honour itself is disabled.
        if (other.level < 10) {
            Texture2D texture = (Texture2D) Texture2D.makePNG(
                    R.drawable.btn_opera_lock).autoRelease();
            
            Sprite image = (Sprite) Sprite.make(texture, lockFrameAt(0, 0))
                    .autoRelease();
            image.setPosition(honour.getPositionX(), honour.getPositionY());
            image.setTag(LEGEND_LOCK_TAG);
            background.addChild(image);
            honour.setEnabled(false);
        }
        
        shipyard = (Sprite) Sprite.make(R.drawable.other_bg_shipyard)
                .autoRelease();
        shipyard.setPosition(LayoutUtil.scale(875.0f), LayoutUtil.scale(408.0f));
        background.addChild(shipyard);
        
        //add hotel
        if (buildHotel != null && buildHotel.level != 0) {
            // buildHotel is other.stateC, so this tests the same status: 1 picks base_bg_hotel and
            // any other value picks base_bg_hotel2.
            if (other.stateC.status == 1) {
                hotel = (Sprite) Sprite.make(R.drawable.base_bg_hotel)
                        .autoRelease();
            } else {
                hotel = (Sprite) Sprite.make(R.drawable.base_bg_hotel2)
                        .autoRelease();
            }
            hotel.setPosition(LayoutUtil.scale(599.0f), LayoutUtil.scale(477.0f));
            background.addChild(hotel);
            
            // Relationship 1 can only get an explore button, and only while status is 0.
            // Relationship 0 gets a repair or a recruit button. Any other relationship value gets
            // no button.
            if (other.relationShipType == 1) {
                
                if (buildHotel.status == 0) {
                    // As used in this file, the first argument selects the action (1 harvest, 2
                    // recruit, 3 repair, 4 explore) and the second is the building index. A null
                    // result just leaves the building without a button.
                    hotelExploreBtn = getOperaBtn(4, 2);
                    if (hotelExploreBtn != null) {
                        // The button is raised by half its own height from the building's
                        // position, the same placement used for every action button here.
                        hotelExploreBtn.setPosition(hotel.getPositionX(), hotel.getPositionY()
                                + hotelExploreBtn.getHeight() / 2.0f);
                        background.addChild(hotelExploreBtn);
                        
                    }
                }
            } else if (other.relationShipType == 0) {
                // Repair takes priority over recruit: a hotel with status 1 never gets a recruit
                // button, even when a produce record with status 1 exists.
                if (buildHotel.status == 1) {
                    hotelRepairBtn = getOperaBtn(3, 2);
                    if (hotelRepairBtn != null) {
                        hotelRepairBtn.setPosition(hotel.getPositionX(),
                                hotel.getPositionY() + hotelRepairBtn.getHeight() / 2.0f);
                        background.addChild(hotelRepairBtn);
                    }
                } else if (buildHotel.playerProduce != null && buildHotel.playerProduce.status == 1) {
                    hotelRecruitBtn = getOperaBtn(2, 2);
                    if (hotelRecruitBtn != null) {
                        hotelRecruitBtn.setPosition(hotel.getPositionX(),
                                hotel.getPositionY() + hotelRecruitBtn.getHeight() / 2.0f);
                        background.addChild(hotelRecruitBtn);
                    }
                }
            }
        } else {
            // A missing or level-0 hotel shows the empty-lot image with no button, which keeps
            // hotel non-null for replaceBuild.
            hotel = (Sprite) Sprite.make(R.drawable.basebg_empty).autoRelease();
            hotel.setPosition(LayoutUtil.scale(599.0f), LayoutUtil.scale(477.0f));
            background.addChild(hotel);
        }
        
        //add cellarA
        if (buildCellarA != null && buildCellarA.level != 0) {
            // For cellars, status 1 picks base_bg_cellar2 and any other value picks
            // base_bg_cellar.
            if (other.stateA.status == 1) {
                cellarA = (Sprite) Sprite.make(R.drawable.base_bg_cellar2)
                        .autoRelease();
            } else {
                cellarA = (Sprite) Sprite.make(R.drawable.base_bg_cellar)
                        .autoRelease();
            }
            cellarA.setPosition(LayoutUtil.scale(336.0f), LayoutUtil.scale(541.0f));
            background.addChild(cellarA);
            
            // Same relationship and status rules as the hotel, with a harvest button in place of
            // recruit and index 0 for cellar A.
            if (other.relationShipType == 1) {
                if (buildCellarA.status == 0) {
                    cellarAExploreBtn = getOperaBtn(4, 0);
                    if (cellarAExploreBtn != null) {
                        cellarAExploreBtn.setPosition(cellarA.getPositionX(),
                                cellarA.getPositionY() + cellarAExploreBtn.getHeight() / 2.0f);
                        background.addChild(cellarAExploreBtn);
                    }
                }
            } else if (other.relationShipType == 0) {
                if (buildCellarA.status == 1) {
                    cellarARepairBtn = getOperaBtn(3, 0);
                    if (cellarARepairBtn != null) {
                        cellarARepairBtn.setPosition(cellarA.getPositionX(),
                                cellarA.getPositionY()
                                        + cellarARepairBtn.getHeight()
                                        / 2.0f);
                        background.addChild(cellarARepairBtn);
                    }
                } else if (buildCellarA.playerProduce != null &&  buildCellarA.playerProduce.status == 1) {
                    cellarAHarvestBtn = getOperaBtn(1, 0);
                    if (cellarAHarvestBtn != null) {
                        cellarAHarvestBtn.setPosition(cellarA.getPositionX(),
                                cellarA.getPositionY()
                                        + cellarAHarvestBtn.getHeight()
                                        / 2.0f);
                        background.addChild(cellarAHarvestBtn);
                    }
                }
            }
            
        } else {
            //add empty build
            cellarA = (Sprite) Sprite.make(R.drawable.basebg_empty).autoRelease();
            cellarA.setPosition(LayoutUtil.scale(336.0f), LayoutUtil.scale(541.0f));
            background.addChild(cellarA);
        }
        
        //add cellarB
        if (buildCellarB != null && buildCellarB.level != 0) {
            // Index 1 in the shared scheme. Cellar B follows the same image and button rules as
            // cellar A, at its own position.
            if (other.stateB.status == 1) {
                cellarB = (Sprite) Sprite.make(R.drawable.base_bg_cellar2)
                        .autoRelease();
            } else {
                cellarB = (Sprite) Sprite.make(R.drawable.base_bg_cellar)
                        .autoRelease();
            }
            cellarB.setPosition(LayoutUtil.scale(395.0f), LayoutUtil.scale(328.0f));
            background.addChild(cellarB);
            
            if (other.relationShipType == 1) {
                
                if (buildCellarB.status == 0) {
                    cellarBExploreBtn = getOperaBtn(4, 1);
                    if (cellarBExploreBtn != null) {
                        cellarBExploreBtn.setPosition(cellarB.getPositionX(),
                                cellarB.getPositionY() + cellarBExploreBtn.getHeight() / 2.0f);
                        background.addChild(cellarBExploreBtn);
                    }
                }
            } else if (other.relationShipType == 0) {
                if (buildCellarB.status == 1) {
                    cellarBRepairBtn = getOperaBtn(3, 1);
                    if (cellarBRepairBtn != null) {
                        cellarBRepairBtn.setPosition(
                                cellarB.getPositionX(),
                                cellarB.getPositionY()
                                        + cellarBRepairBtn.getHeight() / 2.0f);
                        background.addChild(cellarBRepairBtn);
                    }

                } else if (buildCellarB.playerProduce != null && buildCellarB.playerProduce.status == 1) {
                    cellarBHarvestBtn = getOperaBtn(1, 1);
                    if (cellarBHarvestBtn != null) {
                        cellarBHarvestBtn.setPosition(cellarB.getPositionX(),
                                cellarB.getPositionY()
                                        + cellarBHarvestBtn.getHeight() / 2.0f);
                        background.addChild(cellarBHarvestBtn);
                    }
                }
            }
        } else {
            cellarB = (Sprite) Sprite.make(R.drawable.basebg_empty).autoRelease();
            cellarB.setPosition(LayoutUtil.scale(395.0f), LayoutUtil.scale(328.0f));
            background.addChild(cellarB);
        }
        
        // Offsets the layer only after every child exists; see translate().
        translate();
    }
    
    /**
     * Cells are 200x200, and frameAt picks one by column x and row y.
     */
    WYRect exploreFrameAt(int x, int y) {
        return frameAt(x, y, 200, 200);
    }
    
    WYRect operaFrameAt(int x, int y) {
        return frameAt(x, y, OPERA_ITME_SIZE, OPERA_ITME_SIZE);
    }
    
    // ten frames taken from the first row of the explosion atlas
    final Animate getExploreAnimate() {
        Animation animation = new Animation(0, (byte) 0);
        animation.a(0.15f, exploreFrameAt(0, 0), exploreFrameAt(1, 0),
                exploreFrameAt(2, 0), exploreFrameAt(3, 0),
                exploreFrameAt(4, 0), exploreFrameAt(5, 0),
                exploreFrameAt(6, 0), exploreFrameAt(7, 0),
                exploreFrameAt(8, 0), exploreFrameAt(9, 0));
        // Each call builds a new Animation and Animate, so every caller gets its own action
        // instance.
        return Animate.make(animation);
    }
    
    /**
     * Swaps the sprite of building 0, 1 or 2 for the image that addBackground uses when the status
     * is not 1, keeping the same position. The new sprite is added before the old one is removed,
     * and the field is repointed so that a later call replaces the current sprite. Other values do
     * nothing.
     */
    @Override
    public void replaceBuild(int build) {
        Sprite cellar;
        switch (build) {
            case 0:
                
                cellar = (Sprite) Sprite.make(R.drawable.base_bg_cellar)
                        .autoRelease();
                // The position comes from the current sprite, so this also works when the slot
                // held the empty-lot image.
                cellar.setPosition(cellarA.getPositionX(), cellarA.getPositionY());
                background.addChild(cellar);
                
                // Action buttons are separate children of background, so they survive this swap
                // and must be removed by their own handlers.
                background.removeChild(cellarA, true);
                cellarA = cellar;
                
                break;
            case 1:
                cellar = (Sprite) Sprite.make(R.drawable.base_bg_cellar)
                        .autoRelease();
                cellar.setPosition(cellarB.getPositionX(), cellarB.getPositionY());
                background.addChild(cellar);
                
                background.removeChild(cellarB, true);
                cellarB = cellar;
                
                break;
            case 2:
                cellar = (Sprite) Sprite.make(R.drawable.base_bg_hotel2)
                        .autoRelease();
                cellar.setPosition(hotel.getPositionX(), hotel.getPositionY());
                background.addChild(cellar);
                
                background.removeChild(hotel, true);
                hotel = cellar;
                
                break;

        }
    }
    
    /**
     * Converts the button's position from its parent's space into world space. The matching button
     * must already exist, because its field is dereferenced without a check.
     */
    @Override
    public WYPoint getNodeWorldPosition(int tag) {
        WYPoint point = null;
        
        switch (tag) {
            case CELLARA_HARVEST_BTN_TAG: {
                Node parent = cellarAHarvestBtn.getParent();
                point = parent.convertToWorldSpace(cellarAHarvestBtn.getPositionX(), cellarAHarvestBtn.getPositionY());
                break;
            }
            case CELLARB_HARVEST_BTN_TAG: {
                Node parent = cellarBHarvestBtn.getParent();
                point = parent.convertToWorldSpace(cellarBHarvestBtn.getPositionX(), cellarBHarvestBtn.getPositionY());
                break;
            }
            case HOTEL_RECRUIT_BTN_TAG: {
                Node parent = hotelRecruitBtn.getParent();
                point = parent.convertToWorldSpace(hotelRecruitBtn.getPositionX(), hotelRecruitBtn.getPositionY());
                break;
            }
           
        }
        
        return point;
    }
    
    @Override
    public void processMission(int step) {
        //new hand
        switch (step) {
            case 7:
                // Only step 7 is handled. When both buttons exist, the cellar A harvest guide wins
                // if the scene's mission step is 1; otherwise recruit is guided when that step is
                // 0.
                if (cellarAHarvestBtn != null && getOwnerScene().getCurrMissionStep() == 1) {
                    Node parent = cellarAHarvestBtn.getParent();
                    WYPoint pos = parent.convertToWorldSpace(cellarAHarvestBtn.getPositionX(), cellarAHarvestBtn.getPositionY());
                    // The guide gets the point in world space and a TargetSelector that names
                    // newHandHarvest on this layer as a string, so renaming that method breaks the
                    // guide.
                    getOwnerScene().showGuideLayer(pos, new TargetSelector(this, "newHandHarvest", null));
                } else if (hotelRecruitBtn != null && getOwnerScene().getCurrMissionStep() == 0) {
                    Node parent = hotelRecruitBtn.getParent();
                    WYPoint pos = parent.convertToWorldSpace(hotelRecruitBtn.getPositionX(), hotelRecruitBtn.getPositionY());
                    getOwnerScene().showGuideLayer(pos, new TargetSelector(this, "newHandRecruit", null));
                }
            break;
        }
    }
    
    @Override
    public void refreshData(){
        
    }
    
    /**
     * Guide-path version of the cellar A harvest. It sends no GameApi request: it removes the
     * button, adds helpReceiveGetFoodCount to the local coin count and advances the scene's
     * mission with AppBase.countE.
     */
    public void newHandHarvest() {
        getOwnerScene().runSceneAction(4444);
        background.removeChild(cellarAHarvestBtn, true);
        AppBase.pushInfo.coinCount += AppBase.imageCache.helpReceiveGetFoodCount;
        ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
        getOwnerScene().processMission(AppBase.countE);
    }
    
    /**
     * Same as newHandHarvest for the hotel recruit button, except that the amount is added to
     * foodCount.
     */
    public void newHandRecruit() {
        getOwnerScene().runSceneAction(5555);
        background.removeChild(hotelRecruitBtn, true);
        AppBase.pushInfo.foodCount += AppBase.imageCache.helpReceiveGetFoodCount;
        ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
        getOwnerScene().processMission(AppBase.countE);
    }
    
    @Override
    public int getRequestCode(int funid) {
        // Returns 0 for every funid.
        return 0;
    }
    
    /**
     * Passes the window centre minus (716, 461) to translate(float, float). For example, an
     * 800x480 window gives (400 - 716, 240 - 461) = (-316, -221).
     */
    protected void translate() {
        WYSize size = Director.getInstance().getWindowSize();
        translate(size.width / 2.0f - 716.0f, size.height / 2.0f
                - 461.0f);
    }
    
    
    
    @Override
    public void recruit() {
        // This method never clears clickRecruitBtn; OtherRecruitCallback receives this layer. It
        // needs buildHotel.playerProduce, which exists whenever addBackground created the recruit
        // button.
        if (!clickRecruitBtn) {
             clickRecruitBtn = true;
             GameApi.getInstance().collectProduce(buildHotel.id, buildHotel.playerProduce.id,
                     new OtherRecruitCallback(this));
         }
    }
    
    
    @Override
    public void bomb(int funId) {
        // The flag is set before the switch and is never cleared here, so callers should pass only
        // building index 0, 1 or 2.
        if (!clickBombBtn) {
            clickBombBtn = true;
            switch (funId) {
                case 0:
                    // The request is keyed by the other player's id together with the chosen
                    // building's id.
                    GameApi.getInstance().explodeBuild(other.playerId, buildCellarA.id, new OtherBombCellarACallback(this));
                break;
                case 1:
                    GameApi.getInstance().explodeBuild(other.playerId, buildCellarB.id, new OtherBombCellarBCallback(this));
                break;
                case 2:
                    GameApi.getInstance().explodeBuild(other.playerId, buildHotel.id, new OtherBombHotelCallback(this));
                break;
        
            }
        }
    }
    
    /**
     * Returns false when the response must not be handled as a success. optInt gives 0 when
     * returnCode is missing, so that response counts as success. Code 103 also parses the props
     * object and, if a StoreItem comes back, shows the buy dialog. Code 102 fails with no dialog,
     * and every other code passes. For example, a body with returnCode 102 gives false.
     */
    final boolean preProceesReturnCode(JSONObject json) {
        boolean success = true;
        
        final int returnCode = json.optInt("returnCode");
        switch (returnCode) {
            case 103:
                StoreItem storeItem = DataParser.parsePropsInfo(json.optJSONObject("props"));
                if (storeItem != null) {
                    showBuyRecommBuyProps(storeItem);
                }
                success = false;
                break;
            case 102:
                success = false;
                break;
        }
        
        return success;
    }
    
    private void showBuyRecommBuyProps(final StoreItem storeItem) {
        // The dialog is built on MainActivity.instance, and OtherBuyPropsCallback receives this
        // layer and the offered item.
        BuyPropsRecommendView recomView = new BuyPropsRecommendView(MainActivity.instance, storeItem,
                new OtherBuyPropsCallback(this, storeItem));
        
        DialogHelper.show(recomView);
    }
    
    @Override
    public void repair(int funId) {
        // Cellar A and hotel repairs go to separate handler classes, while cellar B is handled
        // inline. clickedRepairBtn stays set until a handler clears it.
        if (!clickedRepairBtn) {
            clickedRepairBtn = true;
            switch (funId) {
                case 0:
                    GameApi.getInstance().repairBuild(other.playerId, buildCellarA.id, new OtherRepairCellarACallback(this));
                break;
                case 1:
                    GameApi.getInstance().repairBuild(other.playerId, buildCellarB.id,new JsonResponseHandler(){
        
                        @Override
                        public void procSucc() {
                            // A refused return code clears the flag so the player can press repair
                            // again; the button is still in place because nothing has removed it
                            // yet.
                            if (!preProceesReturnCode(resultDatas)) {
                                clickedRepairBtn = false;
                                return;
                            }
                            
                            // The effect sprite is cut from img_repair by repairFrameAt(0,0) and
                            // laid over cellar B.
                            Sprite brokenEffect = (Sprite) Sprite.make((Texture2D) Texture2D.makePNG(
                                    R.drawable.img_repair).autoRelease(),
                                    repairFrameAt(0,0)).autoRelease();
                            brokenEffect.setPosition(cellarB.getPositionX(), cellarB.getPositionY());
                            background.addChild(brokenEffect);
                            
                            Repeat effectRepeat = (Repeat) getRepairAction().autoRelease(); 
                            // This callback orders the rest of the repair. The button goes when
                            // the effect starts. The sprite swap, the exp gain and the flag reset
                            // wait until the effect stops, so a second repair cannot begin
                            // mid-animation.
                            effectRepeat.setCallback(new Callback(){
        
                                @Override
                                public void onStart(int startCount) {
                                    background.removeChild(cellarBRepairBtn, true);
                                    
                                }
        
                                @Override
                                public void onStop(int stopCount) {
                                    // Removing the effect first and then calling replaceBuild(1)
                                    // leaves cellar B showing the image used for a status other
                                    // than 1.
                                    background.removeChild(brokenEffect, true);
                                    replaceBuild(1);
                                    
                                    AppBase.pushInfo.expValue += AppBase.imageCache.helpRepairGetExpValue;
                                    clickedRepairBtn = false;
                                    
                                }
        
                                @Override
                                public void onUpdate(int repeat,
                                        float elapsedTime) {
                                    
                                }
                            });
                            brokenEffect.runAction(effectRepeat);
                            ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050004);
                            AppBase.troopsC = null;
                        }
                        
                        @Override
                        public void procFail(){
                            // Failure clears the flag at once and keeps the button, so the request
                            // can be retried.
                            clickedRepairBtn = false;
                            getOwnerScene().showToast(R.string.strgoodsfailed);
                        }
                    });
                break;
                case 2:
                    GameApi.getInstance().repairBuild(other.playerId, buildHotel.id, new OtherRepairHotelCallback(this));
                break;

            }
        }
    }
    
    @Override
    public void harvest(int funId) {
        if (!clickHarvestBtn) {
            clickHarvestBtn = true;
                switch (funId) {
                    case 0:
                        // Needs buildCellarA.playerProduce, which exists whenever addBackground
                        // made the cellar A harvest button.
                        GameApi.getInstance().collectProduce(buildCellarA.id, buildCellarA.playerProduce.id, new JsonResponseHandler() {
                            @Override
                            public void procFail() {
                                clickHarvestBtn = false;
                                getOwnerScene().showToast(R.string.strgoodsfailed);
                                Logger.warn(TAG, "harvest cellarA failed");
                            }
        
                            @Override
                            public void procSucc() {
                                // Unlike repair, both harvest handlers clear clickHarvestBtn
                                // first, so the flag is free before the button is removed on the
                                // GL thread.
                                clickHarvestBtn = false;
                                
                                // The local coin count and the amount shown in the dialog both use
                                // helpReceiveGetFoodCount, so the message matches what was added.
                                AppBase.pushInfo.coinCount += AppBase.imageCache.helpReceiveGetFoodCount;
                                DialogHelper.showMessage(MainActivity.instance.getResources().
                                    getString(R.string.str_get_coins,AppBase.imageCache.helpReceiveGetFoodCount), MainActivity.instance);

                                ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
                                // The scene action and the button removal are queued through
                                // runOnGLThread, while the counter, the dialog and the sound run
                                // directly in this handler.
                                Director.getInstance().runOnGLThread(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        getOwnerScene().runSceneAction(4444);
                                        background.removeChild(cellarAHarvestBtn, true);
                                    }
                                });
                                // The response body goes to MissionCacheManager before the current
                                // scene rechecks mission progress.
                                MissionCacheManager.addMissionFromJson(resultDatas);
                                AppBase.getCurrentScene().checkMissionProgressStatus();
                            }
                        });
                    break;
                    case 1:
                        // Same flow as cellar A, with cellar B's ids and button and scene action
                        // 6666.
                        GameApi.getInstance().collectProduce(buildCellarB.id, buildCellarB.playerProduce.id, new JsonResponseHandler() {
                            @Override
                            public void procFail() {
                                clickHarvestBtn = false;
                                getOwnerScene().showToast(R.string.strgoodsfailed);
                                Logger.warn(TAG, "harvest cellarB failed");
                            }
        
                            @Override
                            public void procSucc() {
                                clickHarvestBtn = false;
                                AppBase.pushInfo.coinCount += AppBase.imageCache.helpReceiveGetFoodCount;
                                DialogHelper.showMessage(MainActivity.instance.getResources().
                                    getString(R.string.str_get_coins,AppBase.imageCache.helpReceiveGetFoodCount), MainActivity.instance);
                                
                                ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050009);
                                Director.getInstance().runOnGLThread(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        getOwnerScene().runSceneAction(6666);
                                        background.removeChild(cellarBHarvestBtn, true);
                                    }
                                });
                                MissionCacheManager.addMissionFromJson(resultDatas);
                                AppBase.getCurrentScene().checkMissionProgressStatus();
                            }
                        });
                    break;
                }
        }
    }
    
}
