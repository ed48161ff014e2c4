/*
 * Base scene that pans and pinch-zooms a background layer beneath a skeleton layer, and lays
 * overlays over both: a world map, a sailing progress screen, a data-loading spinner and a guide
 * finger. The touch callbacks share the last touch point and a pinch baseline in fields, so each
 * move event turns into a pan delta or a scale ratio. Picking an unlocked island on the world map
 * calls goIsland, which attaches a LoadIslandCallback to a progress action; runRestProgress and
 * gotoIsland then build an IslandScene and enter it. Each overlay disables both layers while it is
 * shown, and its closing path enables them again. Subclasses must create the two layers and
 * implement processMission for guide steps.
 */
package com.dalrovel.waralert.scene;

import android.app.Activity;
import android.view.MotionEvent;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.BoatLevel;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.layer.MainBackgroundLayer;
import com.dalrovel.waralert.layer.MainSkeletonLayer;
import com.dalrovel.waralert.layer.ScaleableLayer;
import com.dalrovel.waralert.layer.SkeletonLayer;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ScaleableScene extends BaseScene {
	
	/**
	 * The very large z-order keeps the data-loading overlay above children added here with the
	 * default z-order.
	 */
	private static final int DATA_LOADING_LAYER_Z_ORDER=11111111;
	public static final int CELLARA_HARVEST_ACTION_TAG=4444;
	public static final int CELLARB_HARVEST_ACTION_TAG=6666;
	public static final int RECRUIT_ACTION_TAG=5555;
	
	/**
	 * Tags for overlay children of this scene, used with getChild and removeChild to find and drop
	 * them. They are static but not final, so changing one changes it for every scene.
	 */
	protected static int COLOR_LAYER_TAG=11111;
	protected static int PROGRESS_LAYER_TAG=22222;
	protected static int PROGRESS_BAR_TAG=33333;
	protected static int DATA_LOADING_LAYER_TAG=44444;
	
	/**
	 * The last touch point in GL coordinates. wyTouchesMoved subtracts it from the new point to
	 * get the pan delta, then overwrites it.
	 */
	protected float mLastX;
	protected float mLastY;

	String TAG="ScaleableScene";
	/**
	 * True while the world map overlay is attached. It stops showWorldMap from building a second
	 * one, and worldMapClose and gotoIsland reset it.
	 */
	protected boolean worldMapHasShowed;
	/**
	 * Pinch baseline captured when the second finger goes down: the distance between the fingers
	 * and the layer scale at that moment.
	 */
	protected float mInitDistance;
	protected float mInitScale;
	/**
	 * Set by goIsland and cleared by removeLoadingLayer and gotoIsland.
	 */
	protected boolean sailing;
	
	ColorLayer loadingLayer;
	ProgressTimer loadingProgress;
	Action progressAction;
	ColorLayer worldMapLayer;
	ColorLayer dataLoadingLayer;
	/**
	 * Maps island id to display name. showWorldMap fills it and goIsland reads it for the loading
	 * label, so goIsland needs showWorldMap to have run first.
	 */
	Map islandNameMap;
	protected static Map islandNameLocMap;
	protected static Map lockPointMap; 
	Button firstIslandBtn;
	Button mainCityBtn;
	protected ScaleableLayer backgroundLayer;
	protected SkeletonLayer skeletonLayer;
	/**
	 * Gates every touch handler. The public constructor sets it to true; the protected constructor
	 * leaves it at the default false.
	 */
	protected boolean scaleable;
	protected boolean mScaling;
	
	/**
	 * Guide step counter. clickFinger and addCurrMissionStep raise it by one, and
	 * resetCurrMissionStep sets it back to zero.
	 */
	protected int currMissionStep;
	
	static{
		// Dp positions of the island name bubbles on the combined world-map content, keyed by
		// BoatLevel id 1 to 36. showWorldMap converts them with resolveDp.
		islandNameLocMap=new HashMap();

		islandNameLocMap.put(1, WYPoint.make(92, 98));
		islandNameLocMap.put(2, WYPoint.make(73, 206));
		islandNameLocMap.put(3, WYPoint.make(186, 201));
		islandNameLocMap.put(4, WYPoint.make(258, 141));
		islandNameLocMap.put(5, WYPoint.make(184, 27));
		islandNameLocMap.put(6, WYPoint.make(280, 75));
		islandNameLocMap.put(7, WYPoint.make(377, 35));

		islandNameLocMap.put(8, WYPoint.make(379, 99));
		islandNameLocMap.put(9, WYPoint.make(324, 216));
		islandNameLocMap.put(10, WYPoint.make(531, 233));
		
		islandNameLocMap.put(11, WYPoint.make(498, 54));
		islandNameLocMap.put(12, WYPoint.make(568, 124));
		islandNameLocMap.put(13, WYPoint.make(658, 175));
		islandNameLocMap.put(14, WYPoint.make(766, 203));
		
		islandNameLocMap.put(15, WYPoint.make(684, 91));
		islandNameLocMap.put(16, WYPoint.make(598, 24));
		islandNameLocMap.put(17, WYPoint.make(805, 32));
		islandNameLocMap.put(18, WYPoint.make(963, 223));
		islandNameLocMap.put(19, WYPoint.make(1079, 197));
		islandNameLocMap.put(20, WYPoint.make(992, 144));
		
		islandNameLocMap.put(21, WYPoint.make(944, 36));
		islandNameLocMap.put(22, WYPoint.make(1087, 29));
		islandNameLocMap.put(23, WYPoint.make(1080, 103));
		
		islandNameLocMap.put(24, WYPoint.make(1196, 130));
		islandNameLocMap.put(25, WYPoint.make(1248, 33));
		islandNameLocMap.put(26, WYPoint.make(1239, 235));
		
		islandNameLocMap.put(27, WYPoint.make(1477, 164));
		islandNameLocMap.put(28, WYPoint.make(1417, 122));
		islandNameLocMap.put(29, WYPoint.make(1434, 23));
		islandNameLocMap.put(30, WYPoint.make(1490, 65));
		
		islandNameLocMap.put(31, WYPoint.make(1602, 83));
		islandNameLocMap.put(32, WYPoint.make(1602, 169));
		islandNameLocMap.put(33, WYPoint.make(1680, 221));
				
		islandNameLocMap.put(34, WYPoint.make(1675, 121));
		islandNameLocMap.put(35, WYPoint.make(1614, 18));
		
		islandNameLocMap.put(36, WYPoint.make(47, 33));

		// Dp positions of the lock badges for ids 1 to 35. Only locked islands read this map, and
		// it has no entry for 36.
		lockPointMap=new HashMap();
		lockPointMap.put(1, WYPoint.make(107, 122));
		lockPointMap.put(2, WYPoint.make(68, 252));
		lockPointMap.put(3, WYPoint.make(201, 226));
		lockPointMap.put(4, WYPoint.make(278, 165));
		lockPointMap.put(5, WYPoint.make(203, 52));
		lockPointMap.put(6, WYPoint.make(304, 93));
		lockPointMap.put(7, WYPoint.make(389, 50));

		lockPointMap.put(8, WYPoint.make(378, 136));
		lockPointMap.put(9, WYPoint.make(355, 237));
		lockPointMap.put(10, WYPoint.make(513, 242));
		
		lockPointMap.put(11, WYPoint.make(512, 78));
		lockPointMap.put(12, WYPoint.make(562, 149));
		lockPointMap.put(13, WYPoint.make(657, 194));
		lockPointMap.put(14, WYPoint.make(760, 245));
		
		lockPointMap.put(15, WYPoint.make(696, 112));
		lockPointMap.put(16, WYPoint.make(616, 48));
		lockPointMap.put(17, WYPoint.make(808, 63));
		lockPointMap.put(18, WYPoint.make(953, 248));
		lockPointMap.put(19, WYPoint.make(1071, 221));
		lockPointMap.put(20, WYPoint.make(982, 166));
		
		lockPointMap.put(21, WYPoint.make(937, 76));
		lockPointMap.put(22, WYPoint.make(1098, 52));
		lockPointMap.put(23, WYPoint.make(1088, 130));
		
		lockPointMap.put(24, WYPoint.make(1193, 171));
		lockPointMap.put(25, WYPoint.make(1251, 54));
		lockPointMap.put(26, WYPoint.make(1276, 242));
		
		lockPointMap.put(27, WYPoint.make(1476, 194));
		lockPointMap.put(28, WYPoint.make(1397, 131));
		lockPointMap.put(29, WYPoint.make(1410, 55));
		lockPointMap.put(30, WYPoint.make(1491, 97));
		
		lockPointMap.put(31, WYPoint.make(1617, 116));
		lockPointMap.put(32, WYPoint.make(1595, 190));
		lockPointMap.put(33, WYPoint.make(1649, 244));
				
		lockPointMap.put(34, WYPoint.make(1708, 139));
		lockPointMap.put(35, WYPoint.make(1663, 45));
	}
	
	
	/**
	 * Turns on touches and gestures and enables panning and zooming, so a scene built this way
	 * reacts to drags and pinches.
	 */
	public ScaleableScene() {
		super();
		setTouchEnabled(true);
		setGestureEnabled(true);
		autoRelease(true);
		setScaleable(true);
		
	}
	
	/**
	 * Passes only the z-order to the base class. Touch, gestures and scaleable keep their
	 * defaults, so the touch handlers below do nothing.
	 */
	protected ScaleableScene(int localZOrder) {
		super(localZOrder);
	}

	

	/**
	 * Stops any running fling first so inertia does not fight the new drag, then records the start
	 * point for the next move's delta. It returns true whether or not scaleable is set.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if(scaleable){
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		backgroundLayer.stopFling();
		mLastX = point.x;
		mLastY = point.y;
		}
		return true;
	}
	
	/**
	 * When exactly two fingers are down, starts a pinch by storing the current scale and the
	 * finger distance. Any other count ends scaling.
	 */
	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		if(scaleable){
		if (event.getPointerCount() == 2) {
			mScaling = true;
			mInitScale = backgroundLayer.getScale();
			WYPoint p0 = Director.getInstance().convertToGL(event.getX(0), event.getY(0));
			WYPoint p1 = Director.getInstance().convertToGL(event.getX(1), event.getY(1));
			mInitDistance = WYPoint.length(WYPoint.sub(p0, p1));
		} else {
			mScaling = false;
		}
		}
		return true;
	}

	/**
	 * The pointer count still includes the finger being lifted. A count of 3 means two fingers
	 * remain and the pinch goes on; a count of 2 means one remains and the pan restarts from it.
	 */
	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		if(scaleable){
		mScaling = event.getPointerCount() == 3;
		if (event.getPointerCount() == 2) {
			WYSize s = Director.getInstance().getWindowSize();
			// Takes the bits of the action selected by ACTION_POINTER_ID_MASK and shifts them down
			// by 8. The loop then keeps the coordinates of the other pointer.
			int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> 8;
			for (int i = 0; i < 2; ++i) {
				if (event.getPointerId(i) != pointerId) {
					mLastX = event.getX(i);
					// Flips raw screen Y by the window height so mLastY is in the same GL space
					// that wyTouchesMoved compares against.
					mLastY = s.height - event.getY(i);
					break;
				}
			}
		}
		}
		return true;
	}

	/**
	 * mLastX and mLastY are refreshed from pointer 0 even while pinching, so a pan that follows
	 * the pinch does not jump.
	 */
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if(scaleable){
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		float dx = point.x - mLastX;
		float dy = point.y -mLastY;
		mLastX = point.x;
		mLastY = point.y;
		if (mScaling && backgroundLayer.isEnabled()) {
			WYPoint p = Director.getInstance().convertToGL(event.getX(1), event.getY(1));
			WYPoint sp = WYPoint.sub(point, p);
			float distance = WYPoint.length(sp);
			// Scale grows in proportion to finger spread. For example, with mInitDistance 100 and
			// mInitScale 1.0, fingers 150 apart give a scale of 1.5.
			float s = distance * mInitScale / mInitDistance;
			backgroundLayer.setScale(s);
		} else {
			// Pan example: a last point of (100,200) and a new point of (110,190) give
			// moveBy(10,-10). A disabled layer, as under any overlay, ignores both pan and pinch.
			if(backgroundLayer.isEnabled())
			backgroundLayer.moveBy(dx, dy);
		}
		}
		return true;
	}
	
	/**
	 * Removes the world map overlay, enables both layers and resets the flag before switching
	 * scenes. The new IslandScene checks its mission status before it is entered.
	 */
	final void gotoIsland(){
		removeChild(COLOR_LAYER_TAG,true);
		getBackgroundLayer().setEnabled(true);
		getSkeletonLayer().setEnabled(true);
		worldMapHasShowed=false;
		IslandScene scene=new IslandScene(AppBase.sceneLoader);
		scene.checkMissionProgressStatus();
		AppBase.enterScene(scene);
		
		//新手引导操作
		sailing=false;
		// Runs after enterScene, so processMission acts on whatever scene AppBase reports as
		// current at that point.
		if(AppBase.isEarlyGame()){
			AppBase.getCurrentScene().processMission(AppBase.levelCounter);
		}
	}
	
	/**
	 * Cancels the toast started by goIsland and queues the overlay removal on the GL thread
	 * instead of changing nodes from the calling thread.
	 */
	final void removeLoadingLayer() {
		this.sailing=false;
		ToastUtil.cancel();
		Director.getInstance().runOnGLThread(new RemoveLoadingLayerRunnable(this));
	}
	
	
	/**
	 * gotoIsland builds its IslandScene from AppBase.sceneLoader. Without a loader, only the
	 * loading overlay is removed and the scene stays.
	 */
	final void runRestProgress(){
		if(AppBase.sceneLoader!=null){
		Director.getInstance().runOnGLThread(new GotoIslandRunnable(this));
		}else{
			this.removeLoadingLayer();
		}
	}

	/**
	 * Builds the world map: a 40% dark full-screen layer holding a horizontally scrolling viewport
	 * of 440 by 275 dp. Inside it are both map halves and one entry per BoatLevel. Each island is
	 * either a locked badge with its name or a tappable name bubble.
	 */
	public void showWorldMap(){
		if(!worldMapHasShowed){
			worldMapHasShowed=true;
			WYSize s=Director.getInstance().getWindowSize();
			worldMapLayer=(ColorLayer) ColorLayer.make(WYColor4B.make(0, 0, 0, 102)).autoRelease();
			worldMapLayer.setContentSize(s.width, s.height);
			worldMapLayer.setPosition(0, 0);
			worldMapLayer.setTag(COLOR_LAYER_TAG);
			this.addChild(worldMapLayer);
			
			ScrollableLayer scrollableLayer=(ScrollableLayer) ScrollableLayer.make().autoRelease();
			
			scrollableLayer.setRelativeAnchorPoint(true);
			scrollableLayer.setContentSize(ResolutionIndependent.resolveDp(440),ResolutionIndependent.resolveDp(275));
			scrollableLayer.setHorizontal(true);
			scrollableLayer.setPosition(s.width/2, s.height/2);
			
			Sprite worldMapLeftSprite=(Sprite) Sprite.make((Texture2D)Texture2D.makeJPG(R.drawable.map_left).autoRelease()).autoRelease();
			worldMapLeftSprite.setPosition(worldMapLeftSprite.getWidth()/2, worldMapLeftSprite.getHeight()/2);
			Sprite worldMapRightSprite=(Sprite) Sprite.make((Texture2D)Texture2D.makeJPG(R.drawable.map_right).autoRelease()).autoRelease();
			// The right half starts 2 pixels inside the left half's width so the halves overlap
			// slightly. For example, a left width of 800 puts the right half's left edge at 798.
			worldMapRightSprite.setPosition(worldMapRightSprite.getWidth()/2+worldMapLeftSprite.getWidth()-2, worldMapRightSprite.getHeight()/2);
			
			ColorLayer worldColorLayer=(ColorLayer) ColorLayer.make().autoRelease();
			worldColorLayer.setContentSize(worldMapLeftSprite.getWidth()+worldMapRightSprite.getWidth(), worldMapLeftSprite.getHeight());
			worldColorLayer.setAnchorPercent(0, 0);
			
			worldColorLayer.addChild(worldMapLeftSprite);
			worldColorLayer.addChild(worldMapRightSprite);

			Button btn;
			Texture2D islandNameTexture=(Texture2D)Texture2D.makePNG(R.drawable.text_bubble).autoRelease();
			Texture2D lockBubbleTexture=(Texture2D)Texture2D.makePNG(R.drawable.lock_bubble).autoRelease();
			WYPoint p;
			NinePatchSprite ninePatchSprite;
			Label nameLabel;
			
			// The map is reused and cleared, so names from an earlier opening do not stay once the
			// list changes.
			if(this.islandNameMap==null){
				islandNameMap=new HashMap();
			}else{
				islandNameMap.clear();
			}
			
			// AppBase.itemsA must really be an ArrayList of BoatLevel, or this cast throws.
			Iterator<BoatLevel> it = ((ArrayList<BoatLevel>) AppBase.itemsA).iterator();
			while (it.hasNext()) {
				BoatLevel bl = it.next();
				
				this.islandNameMap.put(bl.id, bl.name);
				
				// An island is locked while the player's level is below its startLevel. For
				// example, level 4 with startLevel 6 shows an "LV.6" badge and a name bubble
				// without a button.
				if(AppBase.pushInfo.level<bl.startLevel){
					
					nameLabel=(Label) Label.make("LV."+bl.startLevel, 10, 0, "font/858-CAI978.ttf").autoRelease();
					nameLabel.setPosition(38, 11);
					Sprite lvSprite=(Sprite) Sprite.make(R.drawable.lock_bubble_lv).autoRelease();
					lvSprite.addChild(nameLabel);
					p=(WYPoint) ScaleableScene.lockPointMap.get(bl.id);
					lvSprite.setPosition(ResolutionIndependent.resolveDp(p.x), ResolutionIndependent.resolveDp(p.y));
					worldColorLayer.addChild(lvSprite);
					
					nameLabel=(Label) Label.make(bl.name, 10, 0, "font/858-CAI978.ttf").autoRelease();
					ninePatchSprite = (NinePatchSprite)NinePatchSprite.make(lockBubbleTexture, ResolutionIndependent.resolve(WYRect.make(33, 23, 4, 14))).autoRelease();
					// The bubble is the resolved label width plus 80 wide and 60 dp tall, so the
					// text keeps a margin at both ends.
					ninePatchSprite.setContentSize(ResolutionIndependent.resolveDp(nameLabel.getWidth())+80, ResolutionIndependent.resolveDp(60));
					nameLabel.setPosition(ninePatchSprite.getWidth()/2, ninePatchSprite.getHeight()/2);
					ninePatchSprite.addChild(nameLabel);
					
					// Centres the name bubble half its own height below the badge point, then
					// raises it by 10.
					ninePatchSprite.setPosition(ResolutionIndependent.resolveDp(p.x), ResolutionIndependent.resolveDp(p.y)-ninePatchSprite.getHeight()/2+10);
					worldColorLayer.addChild(ninePatchSprite);
				}else{

					p=(WYPoint) ScaleableScene.islandNameLocMap.get(bl.id);
					nameLabel=(Label) Label.make(bl.name, 10, 0, "font/858-CAI978.ttf").autoRelease();
					ninePatchSprite = (NinePatchSprite)NinePatchSprite.make(islandNameTexture, ResolutionIndependent.resolve(WYRect.make(33, 23, 4, 14))).autoRelease();
					ninePatchSprite.setContentSize(ResolutionIndependent.resolveDp(nameLabel.getWidth())+80, ResolutionIndependent.resolveDp(60));
					
					// The TargetSelector calls goIsland(int) by its signature string with the
					// island id boxed, so renaming goIsland or changing its parameter breaks the
					// tap silently.
					btn = Button.make(ninePatchSprite, null, null, null,
							new TargetSelector(this,
									"goIsland(int)", new Object[] {Integer.valueOf(bl.id)}));
					btn.autoRelease();
					
					WYPoint pp=WYPoint.make(ResolutionIndependent.resolveDp(p.x), ResolutionIndependent.resolveDp(p.y));
					nameLabel.setPosition(pp);
					btn.setPosition(pp);
					
					worldColorLayer.addChild(btn);
					worldColorLayer.addChild(nameLabel);
					
					// Keeps the buttons for ids 36 and 1 in fields so other code can reach them.
					// The other unlocked islands are not stored.
					if(bl.id==36){
						this.mainCityBtn=btn;
					}else if(bl.id==1){
						this.firstIslandBtn=btn;
					}
				}	
			}
			

			scrollableLayer.addScrollableChild(worldColorLayer);
			
			worldMapLayer.addChild(scrollableLayer);
			
			Sprite mapMainSprite=(Sprite) Sprite.make(R.drawable.map_main).autoRelease();
			mapMainSprite.setPosition(s.width/2, s.height/2);
			worldMapLayer.addChild(mapMainSprite);
			
			btn=(Button) Button.make(R.drawable.btn_map_close, 0, 0, 0,
					new TargetSelector(this,
							"worldMapClose", null)).autoRelease();
			// Places the close button in the top-right corner of the frame sprite.
			btn.setPosition(mapMainSprite.getWidth()-btn.getWidth()/2, mapMainSprite.getHeight()-btn.getHeight()/2);
			mapMainSprite.addChild(btn);
		
			// Disables the background and skeleton layers so they ignore input while the map is
			// open. worldMapClose and gotoIsland enable them again.
			getBackgroundLayer().setEnabled(false);
			getSkeletonLayer().setEnabled(false);
			
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000e);
		}
	}
	
	/**
	 * Called by the close button's selector. It removes the overlay with cleanup and restores
	 * input so the map can be opened again.
	 */
	public void worldMapClose() {
		removeChild(COLOR_LAYER_TAG, true);
		getBackgroundLayer().setEnabled(true);
		getSkeletonLayer().setEnabled(true);
		worldMapHasShowed = false;
	}

	
	/**
	 * Shows the sailing screen on a transparent full-screen layer tagged PROGRESS_LAYER_TAG and
	 * runs a one-second progress action that calls a LoadIslandCallback with islandId. The world
	 * map stays attached but disabled, so no second island can be picked during loading.
	 */
	public void goIsland(final int islandId) {
		
		sailing=true;
		WYSize s = Director.getInstance().getWindowSize();
		loadingLayer = (ColorLayer) ColorLayer.make(new WYColor4B(0, 0, 0, 0))
				.autoRelease();
		loadingLayer.setContentSize(s.width, s.height);
		loadingLayer.setPosition(0, 0);
		loadingLayer.setTag(PROGRESS_LAYER_TAG);
		addChild(loadingLayer);

		Sprite bgSprite =  (Sprite) Sprite.make(
				R.drawable.loading_sail_bg).autoRelease();
		bgSprite.setPosition(s.width / 2, s.height / 2);
		loadingLayer.addChild(bgSprite);

		Sprite triangleSprite = (Sprite) Sprite.make(R.drawable.loading_sail_row)
				.autoRelease();
		triangleSprite.setPosition(bgSprite.getWidth()/2,LayoutUtil.scale(140F));
		
		// Rocks the sprite between 0 and 5 degrees every 0.2 seconds in each direction, without
		// end.
		RotateTo rotate= (RotateTo) RotateTo.make(0.2f, 0f, 5f).autoRelease();
		RotateTo rotateBack= (RotateTo) rotate.reverse().autoRelease();
		RepeatForever r=(RepeatForever) RepeatForever.make((Sequence) Sequence.make(rotate,rotateBack).autoRelease()).autoRelease();
		triangleSprite.runAction(r);
		
		
		
		bgSprite.addChild(triangleSprite);

		Sprite sprite = (Sprite) Sprite
				.make(R.drawable.loading_sail_process_bg).autoRelease();
		sprite.setPosition(bgSprite.getWidth()/2,LayoutUtil.scale(30F));
		bgSprite.addChild(sprite);
		
		Label nameLabel;
		// The label takes its name from islandNameMap, which only showWorldMap fills.
		nameLabel = (Label) Label.make(
				Director.getInstance().getContext().getResources().getString(
						R.string.front_page_loading_island,
						ScaleableScene.this.islandNameMap.get(islandId)),10 ,
				0, "font/858-CAI978.ttf").autoRelease();
		nameLabel.setPosition(sprite.getWidth() / 2, LayoutUtil.scale(52));
		sprite.addChild(nameLabel);
		
		Sprite progressBgSprite = (Sprite) Sprite.make(R.drawable.loading_sail_process)
				.autoRelease();
		progressBgSprite.setPosition(sprite.getWidth()/2,LayoutUtil.scale(28F));
		sprite.addChild(progressBgSprite);

		// PROGRESS BAR
		loadingProgress = (ProgressTimer) ProgressTimer.make(R.drawable.loading_sail_process_sail)
				.autoRelease();
		loadingProgress.setStyle(3);
		loadingProgress.setPosition(sprite.getWidth()/2,LayoutUtil.scale(28F));
		sprite.addChild(loadingProgress);

		// 0-90幅度
		progressAction = (Action) ProgressTo.make(1.0f, 0f, 90).autoRelease();
		if(worldMapLayer!=null){
			worldMapLayer.setEnabled(false);
		}
		progressAction.setCallback(new LoadIslandCallback(this, islandId));
		ToastUtil.showLong(Director.getInstance().getContext(), R.raw.snd_7f050008);
		loadingProgress.runAction(progressAction);
	}

	/**
	 * Passes the ids straight to the skeleton layer with no null check on the layer.
	 */
	public void newProgress(List missionId) {
		skeletonLayer.newProgress(missionId);
	}

	public void flickerMissionIcon(List missionId) {
		skeletonLayer.flickerMissionBtn(missionId);
	}

	/**
	 * Checks for null so it is safe before a subclass adds its skeleton layer, and only changes
	 * visibility when it differs.
	 */
	public void hideSkeletonLayer() {
		if(skeletonLayer!=null && skeletonLayer.isVisible()){
			skeletonLayer.setVisible(false);
		}
	}
	
	public void showSkeletonLayer() {
		if(skeletonLayer!=null && !skeletonLayer.isVisible()){
			skeletonLayer.setVisible(true);
		}
	}

	public void showNewNews() {
		skeletonLayer.showNewNews();
	}
	
	protected void setScaleable(boolean scaleable) {
		this.scaleable = scaleable;
	}

	/**
	 * Adds a button for every id, but only the first three ids are checked for the progress
	 * effect. For example, with [4,7,9,11] only 4, 7 and 9 whose consume flag returns true get
	 * newProgress, and 11 never does.
	 */
	public void addMissionIcon(List ids) {
		skeletonLayer.addLeftBtn(ids);
		if (ids != null && ids.size() > 0) {
			List cc = new ArrayList();
			for (int x = 0; x < ids.size()&&x<3; x++) {
				int oid=(Integer) ids.get(x);
				if (MissionCacheManager.consumeMissionFlag(oid)) {
					cc.add(oid);
				}
			}

			if (cc.size() > 0) {
				newProgress(cc);
			}
		}
	}
	
	public void removeMissionIcon(List ids) {
	}

	/**
	 * Packs type above the low 8 bits and pos into them. For example, type 2 and pos 5 give 512|5
	 * = 517. A pos of 256 or more overlaps the type bits.
	 */
	public int getRequestCode(int type,int pos){
		int i=type<<8;
		i=i|pos;
		return i;
	}
	
	/**
	 * The frame is 27 by 27 on high-density screens and 17 by 17 otherwise, placed at x,y through
	 * LayoutUtil.
	 */
	protected WYRect playerAttrFrameAt(int x,int y){
		if(AppBase.isHighDensity()){
			return LayoutUtil.frame(x, y, 27, 27);
		}else{
			return LayoutUtil.frame(x, y, 17, 17);
		}
	}
	
	/**
	 * The tag check allows only one spinner at a time. It spins one full turn per second over a
	 * static image and disables both layers until it is removed.
	 */
	public void showDataLoadingLayer(){
		if(this.getChild(DATA_LOADING_LAYER_TAG)==null){
			WYSize s=Director.getInstance().getWindowSize();
			dataLoadingLayer=(ColorLayer) ColorLayer.make(WYColor4B.make(0, 0, 0, 102)).autoRelease();
			
			dataLoadingLayer.setContentSize(s.width, s.height);
			dataLoadingLayer.setPosition(0, 0);

			Sprite srcRotate=(Sprite) Sprite.make(R.drawable.load_open).autoRelease();
			Sprite srcStatic=(Sprite) Sprite.make(R.drawable.load_static).autoRelease();
			RotateBy action=(RotateBy) RotateBy.make(1, 360).autoRelease();
			RepeatForever rf=(RepeatForever) RepeatForever.make(action).autoRelease();
			srcRotate.setPosition(s.width / 2, s.height / 2);
			srcStatic.setPosition(s.width / 2, s.height / 2);
			dataLoadingLayer.addChild(srcRotate);
			dataLoadingLayer.addChild(srcStatic);
			srcRotate.runAction(rf);
			this.addChild(dataLoadingLayer,DATA_LOADING_LAYER_Z_ORDER,DATA_LOADING_LAYER_TAG);
			getBackgroundLayer().setEnabled(false);
			getSkeletonLayer().setEnabled(false);
		}
	}

	
	/**
	 * Queues the removal on the GL thread, so the overlay stays until that thread runs the task.
	 */
	public void removeDataLoadingLayer(){
		Director.getInstance().runOnGLThread(new RemoveDataLoadingRunnable(this));
		
	}

	/**
	 * The context must be an Activity. The message is shown from a runnable posted to the Android
	 * UI thread.
	 */
	public void showToast(final String msg) {
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new ShowMessageRunnable(this, msg));
	}
	
	public void showToast(final int resId,final Object... args) {
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new ShowResourceMessageRunnable(this, resId, args));
	}
	
	/**
	 * Picks up to three ids that are not special, in order. Below level 5 only these get buttons,
	 * and a single one in early game moves the guide on. Otherwise id 0 is appended if missing, so
	 * up to four buttons appear. For example, ids [3,S,5,8,9] with S special and level 6 give
	 * [3,5,8,0].
	 */
	public void refreshMission() {
		List<Integer> ids = MissionCacheManager.getAllMissionIds();
		if (ids != null && ids.size() != 0) {
			List<Integer> filterIds = new ArrayList();
			for (int x = 0; x < ids.size() && filterIds.size()<3; x++) {
				int ii=ids.get(x);
				if(!MissionCacheManager.isSpecialId(ii)){
					filterIds.add(ii);
				}
			}
			
			if (AppBase.pushInfo.level < 5) {
				skeletonLayer.addLeftBtn(filterIds);
				if(filterIds.size()==1&&AppBase.isEarlyGame()){
					//新手引导操作
					AppBase.getCurrentScene().processMission(AppBase.levelCounter);
				}
			} else {
				if(!filterIds.contains(0)){
					filterIds.add(0);
				}
				skeletonLayer.addLeftBtn(filterIds);
			}
		} else {
			// 删除任务的icon
			skeletonLayer.removeLeftBtn();
		}

	}

	public void flickerAvatar() {
		skeletonLayer.flickerAvatar();
	}
	
	/**
	 * An active mission shows its reward on the UI thread, and the context must be a MainActivity.
	 * Otherwise both layers refresh and the mission buttons are rebuilt.
	 */
	public void checkMissionProgressStatus() {
		MissionInfo ai=MissionCacheManager.getFirstActiveMission();
		if(ai!=null){
			MainActivity activity = (MainActivity) Director.getInstance()
					.getContext();
			activity.runOnUiThread(new ShowMissionRewardRunnable(this, activity, ai));
		}else{
			refreshData();
			refreshMission();
		}
	}
	
	/**
	 * The null checks let this run before a subclass has added either layer.
	 */
	@Override
	public void refreshData() {
		if(backgroundLayer!=null){
			backgroundLayer.refreshData();
		}
		if(skeletonLayer!=null){
			skeletonLayer.refreshData();
		}
	}
	
	/**
	 * Only a MainSkeletonLayer has an avatar refresh; other skeleton layers are left alone.
	 */
	public void refreshAvatarData(){
		if(skeletonLayer!=null && skeletonLayer instanceof MainSkeletonLayer)
		((MainSkeletonLayer)skeletonLayer).refreshAvatarData();
	}
	
	public void refreshBuildingName(){
		if(backgroundLayer!=null && backgroundLayer instanceof MainBackgroundLayer)
		((MainBackgroundLayer)backgroundLayer).refreshBuildingName();
	}
	
	/**
	 * The implementation must assign backgroundLayer. The touch handlers and overlays use it
	 * without a null check whenever scaleable is true.
	 */
	public abstract void addBackgroundLayer();
	
	public ScaleableLayer getBackgroundLayer(){
		return backgroundLayer;
	}
	
	public abstract void addSkeletonLayer();
	
	public SkeletonLayer getSkeletonLayer(){
		return skeletonLayer;
	}
	
	/**
	 * gotoIsland and refreshMission call this with AppBase.levelCounter during early game.
	 */
	public abstract void processMission(int missionId);
	
	protected static final int GUIDE_LAYER_TAG=111;
	
	/**
	 * Shows one guide at a time: a dim layer with a finger animation cycling frames 1, 2, 1 at 0.2
	 * seconds, placed at point as a button. Both layers are disabled, so only the finger and the
	 * skip button respond. PvpScene gets no skip button.
	 */
	public void showGuideLayer(WYPoint point,TargetSelector guideInvoker) {
		if (getChild(GUIDE_LAYER_TAG) == null) {
			this.backgroundLayer.setEnabled(false);
			this.skeletonLayer.setEnabled(false);
			WYSize s = Director.getInstance().getWindowSize();
			ColorLayer colorLayer = (ColorLayer) ColorLayer.make(
					WYColor4B.make(0, 0, 0, 102)).autoRelease();
			colorLayer.setTag(GUIDE_LAYER_TAG);
			colorLayer.setContentSize(s.width, s.height);
			colorLayer.setPosition(0, 0);

			Sprite srcStatic = (Sprite) Sprite
					.make(R.drawable.guide_finger_1).autoRelease();

			Animation animation = (Animation) new Animation(0, 0.2f,
					R.drawable.guide_finger_1, R.drawable.guide_finger_2,
					R.drawable.guide_finger_1).autoRelease();
			Animate animate = (Animate) Animate.make(animation).autoRelease();
			srcStatic.runAction((RepeatForever) RepeatForever.make(animate)
					.autoRelease());
			// The finger's selector passes guideInvoker to clickFinger, naming the parameter type
			// in full so the signature matches.
			Button btn = Button.make(srcStatic, null,
					null, null, new TargetSelector(this,
							"clickFinger(com.wiyun.engine.utils.TargetSelector)",
							new Object[] {guideInvoker}));
			btn.setPosition(point);
			colorLayer.addChild(btn);
			boolean skipFlag=true;
			if(AppBase.getCurrentScene() instanceof PvpScene){
				skipFlag=false;
			}
			
			if(skipFlag){
			Button skipButton = (Button) Button.make(R.drawable.btn_skip,
					0, 0, 0,
					new TargetSelector(this, "skipGuide", null)).autoRelease();
			Label skipLabel = (Label) Label.make(
					Director.getInstance().getContext().getResources().getString(R.string.guide_skip),
					14, 0, "font/858-CAI978.ttf").autoRelease();
			skipLabel.setPosition(skipButton.getWidth() / 2,
					skipButton.getHeight() / 2);
			skipButton.addChild(skipLabel);
			skipButton.setPosition(s.width / 2, skipButton.getHeight()
					/ 2 + LayoutUtil.scale(75F));
			colorLayer.addChild(skipButton);
			}
			
			addChild(colorLayer);
		}
	}

	/**
	 * Shows the spinner before the asynchronous skip request, and passes this scene to
	 * SkipGuideCallback.
	 */
	public void skipGuide() {
		showDataLoadingLayer();
		GameApi.getInstance().skipGuide(new SkipGuideCallback(this));
	}

	/**
	 * Restores input and removes the overlay before raising the step, so the invoked guide action
	 * sees the new step value and can show the next finger.
	 */
	public void clickFinger(TargetSelector guideInvoker) {
		this.backgroundLayer.setEnabled(true);
		this.skeletonLayer.setEnabled(true);
		this.removeChild(GUIDE_LAYER_TAG, true);
		currMissionStep++;
		guideInvoker.invoke();
	}

	public int getCurrMissionStep() {
		return currMissionStep;
	}

	public void setCurrMissionStep(int currMissionStep) {
		this.currMissionStep = currMissionStep;
	}
	
	public void resetCurrMissionStep(){
		this.currMissionStep=0;
	}
	
	public void addCurrMissionStep(){
		this.currMissionStep++;
	}
	
	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on it throws
	 * UnsupportedOperationException.
	 */
	static List allIconIds=Arrays.asList(new Integer[]{12,13,14,15});

}
