/*
 * Plays a scripted exchange of fire between the player's boat on the left and an opponent boat or
 * monster on the right, using a precomputed AttackResult. The constructor lays out both sides with
 * hp bars, names, a skip button and a randomly chosen background, then schedules leftFire half a
 * second later. leftFire and rightFire start fire animations whose completion goes to callback
 * objects, while leftBeated and rightBeated each take the next BattleSeq through the shared index,
 * subtract its harm from that side's hp and float a damage number or a zero-harm sprite. skip
 * stops the actions once and posts a result runnable to the UI thread, chosen by which result in
 * atkResult is set. Two static tables map boat and monster ids to drawable resources.
 */
package com.dalrovel.waralert.layer;

import android.app.Activity;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.model.BattleSeq;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PvpBackgroundLayer extends ScaleableLayer {
    
	static final String TAG = "PvpBackgroundLayer";
	
	/**
	 * Tag given to every floating damage node added by leftBeated and rightBeated, so those nodes
	 * can be looked up by tag on this layer.
	 */
	static int MISS_NUM_TAG = 111;

	final int BOAT_ITEM_WIDTH = 168;
    
    final int BOAT_ITEM_HEIGHT = 180;
    
    final int FIRE_ANIMATE_TAG = 1;
    
    final int BOAT_ANIMATE_TAG = 2;
    
    final int BEATED_ANIMATE_TAG = 3;
    
    final int SPRAY_ANIMATE_TAG = 4;
    
    /**
     * Z orders used with addChild on this layer: background 1, boats and name plates 3, damage
     * numbers 4, skip button 5, so the button draws above everything. RIGHT_EFFECT_Z_ORDER is used
     * only for children of the right sprite, where it is relative to that sprite's other children.
     */
    final int MAP_Z_ORDER = 1;
    
    final int BOAT_Z_ORDER = 3;
    
    final int RIGHT_EFFECT_Z_ORDER = 2;
    
    final int NUMBER_Z_ORDER = 4;
    
    final int SKIP_Z_ORDER = 5;
    
	/**
	 * Maps a boat id (autoboxed Integer key) to a drawable id; filled once by the static block and
	 * read by the constructor for the left boat and for a non-monster right side.
	 */
	static Map boatPvpResIdCache = new HashMap();
	
	/**
	 * Maps a monster avatar id to a drawable id; read only when the opponent is a monster (otherId
	 * zero or negative).
	 */
	static Map monsterPvpResIdCache = new HashMap();
	
	/**
	 * Glyph map for AtlasLabel damage numbers; set in the constructor to the large or small layout
	 * depending on screen density.
	 */
	CharMap map;
	
	/**
	 * Current hp of the left side; starts equal to leftTotalHp and is lowered only by leftBeated.
	 */
	int leftHp;
	
	int leftTotalHp;
	
	Label leftHpValue;
	
	ProgressTimer leftHpProgressBar;
	
	int rightHp;
	
	int rightTotalHp;
	
	Label rightHpValue;
	
	ProgressTimer rightHpProgressBar;
	
	Sprite left;
	
	Sprite right;
	
	Sprite leftSpray1;
	
	Sprite leftSpray2;
	
	Sprite leftSpray3;
	
	Sprite rightSpray1;
	
	Sprite rightSpray2;
	
	Sprite rightSpray3;
	
	/**
	 * Position of the next BattleSeq to consume; shared by leftBeated and rightBeated, so each
	 * call takes the next entry whichever side is hit.
	 */
	int index;
	
	Random random = new Random();
	
	/**
	 * Set once in the constructor; see the derivation there.
	 */
	boolean win = false;
	
	Label missNum;
	
	boolean beated;
	
	boolean toLeft;
	
	boolean atkMonster = false;
	
	boolean atkLegend = false;
	
	boolean atkDuel = false;
	
	AttackResult atkResult;
	
	Texture2D fireTex;
	
	Texture2D beatedTex;
	
	Texture2D numbers;
	
	/**
	 * Horizontal and vertical stretch from an 800x480 layout; both stay 1 unless the device is
	 * high density.
	 */
	float xScale = 1;
	
	float yScale = 1;
	
	Button skipBtn;
	
	/**
	 * Guards skip so its body runs at most once per layer, even if the button and the guide
	 * selector both fire.
	 */
	boolean clickedSkip = false;
	
    /**
     * Builds the whole scene from atkResult and the player's data in AppBase.pushInfo; the boat
     * and avatar ids must be keys of the static tables, since a missing key yields null and the
     * Integer cast then throws NullPointerException when unboxed for Sprite.make.
     */
    public PvpBackgroundLayer(AttackResult atkResult) {
        super();
        
        WYSize winSize = Director.getInstance().getWindowSize();
        
        if(AppBase.isHighDensity()) {
        	// Example: a 1280x720 window gives xScale 1.6 and yScale 1.5, so the 800x480
        	// background fills it and boat offsets grow by the same factors.
        	xScale = winSize.width/800f;
        	yScale = winSize.height/480f;
        }
        
    	this.atkResult = atkResult;
    	
    	// With a winResult present the result is true outright; otherwise it follows the count of
    	// seqs, where an odd count such as 3 gives true and an even count such as 4 gives false.
    	win = atkResult.winResult!=null?true:(atkResult.seqs.size()%2==1?true:false);        
    	
    	// Any otherId of zero or below counts as a monster, which switches the right sprite lookup
    	// to monsterPvpResIdCache and skips the horizontal flip.
    	atkMonster = atkResult.otherId <= 0;
    	
    	atkLegend = atkResult.legendResult!=null?true:false;
    	
    	atkDuel = atkResult.duelResult!=null?true:false;
        
    	numbers = Texture2D.makePNG(R.drawable.d_7f020217);
        
        // Chooses the 41x53 glyph layout on high density screens and the 22x28 one otherwise,
        // matching the digit strip loaded into numbers just above.
        map = AppBase.isHighDensity()?getCharMap():getSmallCharMap();
        
        Texture2D t = (Texture2D)Texture2D.makeJPG(getBkgResId()).autoRelease();
        
        Sprite background = (Sprite)Sprite.make(t).autoRelease();
        
        background.setScale(xScale, yScale);
        
        background.setPosition(winSize.width/2, winSize.height/2);
        
        // Background goes in at the lowest z order so boats, numbers and the skip button draw on
        // top of it.
        addChild(background, MAP_Z_ORDER);
        
        left = (Sprite)Sprite.make((Integer)boatPvpResIdCache.get(AppBase.pushInfo.boat.boatId));                
        left.setAnchorPercent(0, 0);
        // Anchor 0,0 makes this position the boat's bottom-left corner; the offsets are first
        // stretched by xScale and yScale, then passed through LayoutUtil.scale.
        left.setPosition(LayoutUtil.scale(100f*xScale), LayoutUtil.scale(93f*yScale));
        addChild(left, BOAT_Z_ORDER);
        
        Sprite leftPersonal = Sprite.make(R.drawable.d_7f0202a3);
        
        Sprite leftLife = Sprite.make(R.drawable.d_7f0202a1);
        
        leftHpProgressBar = ProgressTimer.make(R.drawable.d_7f0202a2);
        
        leftHpProgressBar.setStyle(3);
        
        leftHpProgressBar.setAnchorPercent(0, 0);
        
        leftHpProgressBar.setPosition(0, 0);
        
    	// Bar starts full because hp starts equal to its total.
    	leftHpProgressBar.setPercentage(100.0f);
        
        leftLife.addChild(leftHpProgressBar);
        
        // Both current and total hp come from the player's hpValue, so the bar percentage is
        // relative to the hp at battle start.
        leftHp = leftTotalHp = AppBase.pushInfo.hpValue;

        leftHpValue = Label.make(leftHp+" /"+leftTotalHp, 9.0f, 0, "font/858-CAI978.ttf");
        
        leftHpValue.setPosition(leftLife.getWidth()/2, leftLife.getHeight()/2);
        
        leftLife.addChild(leftHpValue);
        
        leftLife.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(10f));
        
        Label leftName = Label.make(AppBase.pushInfo.name, 9.0f, 0, "font/858-CAI978.ttf");
        
        leftName.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(26f));
        
        leftPersonal.addChild(leftLife);
        
        leftPersonal.addChild(leftName);
        
        // Reads the boat's position and width, so it must come after the boat is placed; with the
        // boat anchored at its bottom-left, x plus half the width centres the plate under the
        // boat, 18 units below its bottom edge.
        leftPersonal.setPosition(left.getPositionX()+left.getWidth()/2, left.getPositionY()-18f);
        
        addChild(leftPersonal, BOAT_Z_ORDER);
        
        // Opponent hp comes from the attack result rather than from pushInfo.
        rightHp = rightTotalHp = atkResult.otherHp;
        
        if(atkMonster) {

            right = Sprite.make((Integer)monsterPvpResIdCache.get(atkResult.otherAvatarResId));
            
        }else {

            right = Sprite.make((Integer)boatPvpResIdCache.get(atkResult.otherAvatarResId));
            
            // Opponent boats use the same images as player boats, so they are mirrored
            // horizontally; monster images are used as they are.
            right.setFlipX(true);
            
        }
        
        right.setAnchorPercent(0, 0);
        
        // Mirrors the left boat's offset from the right window edge, so right's width must be
        // known first. Example: in an 800-wide window, if LayoutUtil.scale returns 100 and the
        // sprite is 168 wide, x is 800 - 100 - 168 = 532.
        right.setPosition(winSize.width-LayoutUtil.scale(100f*xScale)-right.getWidth(), LayoutUtil.scale(93f*yScale));
        
        addChild(right, BOAT_Z_ORDER);
        
        Sprite rightPersonal = Sprite.make(R.drawable.d_7f0202a3);
        
        Sprite rightLife = Sprite.make(R.drawable.d_7f0202a1);
        
        rightHpProgressBar = ProgressTimer.make(R.drawable.d_7f0202a2);
        
        rightHpProgressBar.setStyle(3);
        
        rightHpProgressBar.setAnchorPercent(0, 0);
        
        rightHpProgressBar.setPosition(0, 0);
        
        rightHpProgressBar.setPercentage(100.0f);
        
        rightLife.addChild(rightHpProgressBar);

        rightHpValue = Label.make(rightHp+"/"+rightTotalHp, 9.0f, 0, "font/858-CAI978.ttf");
        
        // Centred using leftLife's size; both life sprites come from the same drawable, so their
        // sizes match.
        rightHpValue.setPosition(leftLife.getWidth()/2, leftLife.getHeight()/2);
        
        rightLife.addChild(rightHpValue);
        
        rightLife.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(10f));
        
        Label rightName = Label.make(atkResult.otherName, 9.0f, 0, "font/858-CAI978.ttf");
        
        rightName.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(26f));
        
        rightPersonal.addChild(rightLife);
        
        rightPersonal.addChild(rightName);
        
        rightPersonal.setPosition(right.getPositionX()+right.getWidth()/2, right.getPositionY()-18f);
        
        addChild(rightPersonal, BOAT_Z_ORDER);
        
        //skip button
        Texture2D skipBgTex = Texture2D.makePNG(R.drawable.d_7f0202a4);
        
        // Normal and pressed states are two 162x74 cells of one texture, at columns 0 and 1 of row
        // 0.
        Sprite skip_n = Sprite.make(skipBgTex, skipBtnFrameAt(0,0));
        
        Sprite skip_h = Sprite.make(skipBgTex, skipBtnFrameAt(1,0));
        
        // No disabled or focused state is given; tapping calls skip on this layer by name.
        skipBtn = Button.make(skip_n, skip_h, null, null, this, "skip");
        
        skipBtn.setPosition(winSize.width/2, LayoutUtil.scale(65f));
        
        addChild(skipBtn, SKIP_Z_ORDER);
        
        // Loaded once here and shared by every fire and beated sprite created during the battle.
        fireTex = Texture2D.makePNG(R.drawable.d_7f02015b);
        
        beatedTex = Texture2D.makePNG(R.drawable.d_7f02002d);
        
        // Starts the sequence half a second after construction by calling leftFire with 0 through
        // the named selector.
        scheduleOnce(new TargetSelector(PvpBackgroundLayer.this, "leftFire(float)", new Object[]{Float.valueOf(0.0f)}), 0.5f);
    }
    
	/**
	 * Builds a fresh Animation on each call because each spray sprite runs its own copy with its
	 * own callback; the nine frame rects are listed row by row across a 3x3 grid of 180x166 cells.
	 */
	private Animation getFireAnimate() {
		
		Animation a = new Animation(FIRE_ANIMATE_TAG, (byte) 0);
		
		a.a(0.15f, fireFrameAt(0,0),fireFrameAt(1,0),fireFrameAt(2,0),
				   fireFrameAt(0,1),fireFrameAt(1,1),fireFrameAt(2,1),
				   fireFrameAt(0,2),fireFrameAt(1,2),fireFrameAt(2,2));
		
		return a;
	}
	
	/**
	 * Fresh Animation per call, like getFireAnimate; six frame rects listed row by row over three
	 * columns and two rows of 140x120 cells.
	 */
	private Animation getBeatedAnimate() {
		
		Animation a = new Animation(BEATED_ANIMATE_TAG, (byte) 0);
		
		a.a(0.1f, beatedFrameAt(0,0),beatedFrameAt(1,0),beatedFrameAt(2,0),
				  beatedFrameAt(0,1),beatedFrameAt(1,1),beatedFrameAt(2,1));
		
		return a;
	}
	
	/**
	 * Overridden to add nothing; the constructor instead adds its own background sprite picked by
	 * getBkgResId.
	 */
	@Override
	protected void addBackground() {
		// we do not add background here
		return;
	}
	
	/**
	 * Picks one of five background images using a Random seeded with the current time, separate
	 * from the random field.
	 */
	public int getBkgResId() {
		
		int bkgResId = R.drawable.d_7f02029b;
		
		Random random = new Random(System.currentTimeMillis());
		
		// Values 0 to 4 select a case. If nextInt returns Integer.MIN_VALUE, Math.abs leaves it
		// negative and the remainder is -3, so no case matches and the first image set above is
		// kept.
		int num = Math.abs(random.nextInt())%5;
		
		switch (num) {
		
			case 0: {
				
				bkgResId = R.drawable.d_7f02029b;
			}
			
			break;
			
			case 1: {
				
				bkgResId = R.drawable.d_7f02029c;
			}
			
			break;
			
			case 2: {
				
				bkgResId = R.drawable.d_7f02029d;
			}
			
			break;
			
			case 3: {
				
				bkgResId = R.drawable.d_7f02029e;
			}
			
			break;
			
			case 4: {
				
				bkgResId = R.drawable.d_7f02029f;
			}
			
			break;
			
		}
		
		return bkgResId;
	}
	
	/**
	 * Runs only on the first call; later calls, including those from the guide selector in
	 * processMission, do nothing.
	 */
	public void skip() {
		
		if(!clickedSkip) {

			clickedSkip = true;		
		
			// Stops the running battle actions before handing control to the result runnable.
			stopAllActions(true);
			
			// Checked in order win, lost, legend, duel, and only the first non-null result is
			// acted on; only the win and lost cases pass a raw resource to ToastUtil.show first.
			// If all four are null, only the actions stop. The Director context must be an
			// Activity, or the cast throws ClassCastException.
			if(atkResult.winResult !=null) {
				
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050011);
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipAttackWinRunnable(this));
				
			}else if(atkResult.lostResult !=null) {
				
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000b);

				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipBattleReportRunnable(this));
				
			}else if(atkResult.legendResult !=null) {
				
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipLegendResultRunnable(this));
				
			}else if(atkResult.duelResult !=null) {
				
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipDuelResultRunnable(this));
				
			}
		}
	}
	
	/**
	 * Starts the left boat's fire: the spray is a child of the left sprite, so its position is
	 * relative to the boat's bottom-left corner, below it by scale(38). Clears beated before
	 * starting.
	 */
	public void leftFire(float dt) {
		
		beated = false;
		
		Sprite spray = (Sprite)Sprite.make(fireTex,fireFrameAt(0,0)).autoRelease();
										
		spray.setAnchorPercent(0, 0);
										
		spray.setPosition(LayoutUtil.scale(60f), -LayoutUtil.scale(38f));
										
		left.addChild(spray, BOAT_Z_ORDER);
		
		Animation a = getFireAnimate();
		
		// LeftFireCallback receives this layer and the spray, so the completion handling can reach
		// both.
		a.setCallback(new LeftFireCallback(this, spray));
		
		spray.runAction((Animate)Animate.make(a).autoRelease());
		
		ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050007);
	}
	
	/**
	 * Shows the right side being hit: adds a mirrored hit sprite to the right boat, applies the
	 * next BattleSeq's harm to rightHp, updates the label and bar, and floats the damage figure.
	 * The seqs list must still hold an entry at index.
	 */
	public void rightBeated(float dt) {
		
		Sprite beatedSpray = (Sprite)Sprite.make(beatedTex, beatedFrameAt(0, 0)).autoRelease();
		
		beatedSpray.setFlipX(true);
		
		beatedSpray.setAnchorPercent(0, 0);
		
		beatedSpray.setPosition(LayoutUtil.scale(60f*xScale), -LayoutUtil.scale(24f*yScale));
		
		right.addChild(beatedSpray, RIGHT_EFFECT_Z_ORDER);
		
		// Post-increment reads the entry at the current index, then advances it for the next
		// leftBeated or rightBeated call.
		BattleSeq seq = (BattleSeq)atkResult.seqs.get(index++);
		
		// No clamping is done: harm larger than the remaining hp makes rightHp, the label and the
		// percentage negative.
		rightHp -= seq.harm;
		
		rightHpValue.setText(""+rightHp+"/"+rightTotalHp);
		
		// Float division, e.g. 380 of 1200 gives 31.666 percent; a total of zero gives a
		// non-finite value rather than an exception.
		rightHpProgressBar.setPercentage(((float)rightHp)*1.0f/rightTotalHp*100.0f);
		
		Animation a = getBeatedAnimate();
		
		a.setCallback(new RightBeatedCallback(this, beatedSpray));

		// Exactly zero harm passes one raw resource to ToastUtil.show; any other value, negative
		// included, passes the other.
		if(seq.harm==0) {
			
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000d);
		
		}else {
			
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050001);	
		}
		
		beatedSpray.runAction((Animate)Animate.make(a).autoRelease());
		
		Node damage = null;
		
		// Only positive harm gets a number; zero or negative harm shows the fixed sprite instead.
		// Example: harm 57 builds the label "-57" from three glyphs of map.
		if(seq.harm >0) {

			damage = (Node)AtlasLabel.make("-"+seq.harm,numbers,map).autoRelease();
			
		}
		else {
			
			damage = (Node)Sprite.make(R.drawable.d_7f0201c4).autoRelease(); 
		}
		
		// Centre of the right boat, since its anchor is its bottom-left corner.
		damage.setPosition(right.getPositionX()+right.getWidth()/2, right.getPositionY()+right.getHeight()/2);
        
		// Starts at scale 0 so the node is invisible until the spawn grows it.
		damage.setScale(0);
		
        addChild(damage, NUMBER_Z_ORDER,MISS_NUM_TAG);
        
        // Runs both actions together over one second: the node rises 100 units while scaling from
        // 0 to full size.
        Spawn spawn = (Spawn)Spawn.make(
                (MoveBy)MoveBy.make(1,0,100).autoRelease(),(ScaleTo)ScaleTo.make(1,0,1).autoRelease()).autoRelease();
        
        // RightDamageNumberCallback receives this layer and is attached to the spawn, so it fires
        // when the rise and growth end.
        spawn.setCallback(new RightDamageNumberCallback(this));
        
        damage.runAction(spawn);
	}
	
	/**
	 * Mirror of leftFire for the right side: the spray is flipped, offset to the left of the
	 * boat's origin by scale(60*xScale), and drawn at z 2 among the right sprite's children.
	 */
	public void rightFire(float dt) {
		
		beated = false;
		
		Sprite spray = Sprite.make(fireTex, fireFrameAt(0, 0));
		
		spray.setFlipX(true);
		
		spray.setAnchorPercent(0, 0);
		
		spray.setPosition(-LayoutUtil.scale(60f*xScale), -LayoutUtil.scale(38f*yScale));
		
		right.addChild(spray, RIGHT_EFFECT_Z_ORDER);
		
		Animation a = getFireAnimate();
		
		a.setCallback(new RightFireCallback(this, spray));
		
		spray.runAction((Animate)Animate.make(a).autoRelease());
		
		ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050007);
	}
	
	/**
	 * Mirror of rightBeated for the player's side: the hit sprite is not flipped, its offsets are
	 * not multiplied by xScale or yScale, and leftHp, its label and bar are updated. It consumes
	 * the same shared index.
	 */
	public void leftBeated(float dt) {
		
		Sprite beatedSpray = (Sprite)Sprite.make(beatedTex, beatedFrameAt(0, 0)).autoRelease();
		
		beatedSpray.setAnchorPercent(0, 0);
		
		beatedSpray.setPosition(LayoutUtil.scale(13f), -LayoutUtil.scale(24f));
		
		left.addChild(beatedSpray, BOAT_Z_ORDER);
		
		// Same shared index as rightBeated, so the order of hits across both sides decides which
		// seq each hit uses.
		BattleSeq seq = (BattleSeq)atkResult.seqs.get(index++); 
		
		leftHp -= seq.harm;
		
		leftHpValue.setText(""+leftHp+"/"+leftTotalHp);
		
		leftHpProgressBar.setPercentage(((float)leftHp)*1.0f/leftTotalHp*100.0f);
		
		Animation a = getBeatedAnimate();
		
		a.setCallback(new LeftBeatedCallback(this, beatedSpray));
		
		if(seq.harm==0) {
			
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000d);
		
		}else {
			
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050001);	
		}
		
		beatedSpray.runAction((Animate)Animate.make(a).autoRelease());
		
		Node damage = null;
		
		if(seq.harm >0) {

			damage = (Node)AtlasLabel.make("-"+seq.harm,numbers,map).autoRelease();
			
		}
		else {
			
			damage = (Node)Sprite.make(R.drawable.d_7f0201c4).autoRelease(); 
		}
		
		// Damage figure starts at the centre of the left boat and rises from there like the right
		// side's.
		damage.setPosition(left.getPositionX()+left.getWidth()/2, left.getPositionY()+left.getHeight()/2);
        
		damage.setScale(0);
		
        addChild(damage, NUMBER_Z_ORDER,MISS_NUM_TAG);
        
        Spawn spawn = (Spawn)Spawn.make(
                (MoveBy)MoveBy.make(1,0,100).autoRelease(),(ScaleTo)ScaleTo.make(1,0,1).autoRelease()).autoRelease();
        
        spawn.setCallback(new LeftDamageNumberCallback(this));
        
        damage.runAction(spawn);
	}
	
	/**
	 * Only mission type 10 is handled; any other type does nothing.
	 */
	@Override
	public void processMission(int missionType) {

		switch (missionType) {
		
			case 10: {
				// Acts only at step 0 of the owner scene's current mission.
				if(getOwnerScene().getCurrMissionStep()==0) {
					
					// The guide needs world coordinates, so the button's position is converted
					// from its parent's space; the selector calls skip, which the clickedSkip
					// guard keeps to one run.
					getOwnerScene().showGuideLayer(skipBtn.getParent().convertToWorldSpace(skipBtn.getPositionX(), skipBtn.getPositionY()),
							new TargetSelector(PvpBackgroundLayer.this, "skip", null));
				}
            }

			break;
		}
	}
	
	/**
	 * Nothing to refresh; the scene is built once from atkResult in the constructor.
	 */
	@Override
	public void refreshData() {
		
	}
	
	/**
	 * Returns 0 for every resultCode.
	 */
	@Override
	public int getRequestCode(int resultCode) {
		
		return 0;
	}
	
	/**
	 * Returns null for every tag.
	 */
	@Override
	public WYPoint getNodeWorldPosition(int targetTag) {
		
		return null;
	}

	/**
	 * Maps the glyphs '0' to '9' then '-' to 41x53 cells in one row at x = 41 times their
	 * position, e.g. '7' at 287 and '-' at 410. Also stores the result in the map field before
	 * returning it.
	 */
	protected CharMap getCharMap() {
    	
		map = CharMap.make();
		
    	map.mapChar(WYRect.make(0, 0, 41, 53), (int)'0');
    	
    	map.mapChar(WYRect.make(41, 0, 41, 53), (int)'1');
    	
    	map.mapChar(WYRect.make(82, 0, 41, 53), (int)'2');
    	
    	map.mapChar(WYRect.make(123, 0, 41, 53), (int)'3');
    	
    	map.mapChar(WYRect.make(164, 0, 41, 53), (int)'4');
    	
    	map.mapChar(WYRect.make(205, 0, 41, 53), (int)'5');
    	
    	map.mapChar(WYRect.make(246, 0, 41, 53), (int)'6');
    	
    	map.mapChar(WYRect.make(287, 0, 41, 53), (int)'7');
    	
    	map.mapChar(WYRect.make(328, 0, 41, 53), (int)'8');
    	
    	map.mapChar(WYRect.make(369, 0, 41, 53), (int)'9');
    	
    	map.mapChar(WYRect.make(410, 0, 41, 53), (int)'-');
    	
    	return map;
	}
	
	/**
	 * Small-screen version of getCharMap with 22x28 cells, e.g. '7' at 154 and '-' at 220; it
	 * likewise stores the result in map.
	 */
	protected CharMap getSmallCharMap() {
    	
		map = CharMap.make();
		
    	map.mapChar(WYRect.make(0, 0, 22, 28), (int)'0');
    	
    	map.mapChar(WYRect.make(22, 0, 22, 28), (int)'1');
    	
    	map.mapChar(WYRect.make(44, 0, 22, 28), (int)'2');
    	
    	map.mapChar(WYRect.make(66, 0, 22, 28), (int)'3');
    	
    	map.mapChar(WYRect.make(88, 0, 22, 28), (int)'4');
    	
    	map.mapChar(WYRect.make(110, 0, 22, 28), (int)'5');
    	
    	map.mapChar(WYRect.make(132, 0, 22, 28), (int)'6');
    	
    	map.mapChar(WYRect.make(154, 0, 22, 28), (int)'7');
    	
    	map.mapChar(WYRect.make(176, 0, 22, 28), (int)'8');
    	
    	map.mapChar(WYRect.make(198, 0, 22, 28), (int)'9');
    	
    	map.mapChar(WYRect.make(220, 0, 22, 28), (int)'-');
    	
    	return map;
	}
	
    /**
     * Cell size 180x166 is passed through LayoutUtil.scale and truncated to int before frameAt.
     */
    protected WYRect fireFrameAt(int col, int row) {
    
       	return frameAt(col,row,(int)LayoutUtil.scale(180f),(int)LayoutUtil.scale(166f));
    }
    
    /**
     * Cell size 140x120, scaled and truncated like fireFrameAt.
     */
    protected WYRect beatedFrameAt(int col, int row) {
        
       	return frameAt(col,row,(int)LayoutUtil.scale(140f),(int)LayoutUtil.scale(120f));
    }
    
    /**
     * Unlike the fire and hit frames, the 162x74 skip cells are not passed through
     * LayoutUtil.scale.
     */
    protected WYRect skipBtnFrameAt(int col, int row) {
    	
    	return frameAt(col,row,162,74);
    }
    
    static {
        
        // Boat ids 12 to 22 reuse, in the same order, the images of ids 1 to 11.
        boatPvpResIdCache.put(1, R.drawable.d_7f02003e);
        boatPvpResIdCache.put(2, R.drawable.d_7f020041);
        boatPvpResIdCache.put(3, R.drawable.d_7f020042);
        boatPvpResIdCache.put(4, R.drawable.d_7f020047);
        boatPvpResIdCache.put(5, R.drawable.d_7f020048);
        boatPvpResIdCache.put(6, R.drawable.d_7f020049);
        boatPvpResIdCache.put(7, R.drawable.d_7f02004a);
        boatPvpResIdCache.put(8, R.drawable.d_7f02004b);
        boatPvpResIdCache.put(9, R.drawable.d_7f02004c);
        boatPvpResIdCache.put(10, R.drawable.d_7f02003f);
        boatPvpResIdCache.put(11, R.drawable.d_7f020040);
        boatPvpResIdCache.put(12, R.drawable.d_7f02003e);
        boatPvpResIdCache.put(13, R.drawable.d_7f020041);
        boatPvpResIdCache.put(14, R.drawable.d_7f020042);
        boatPvpResIdCache.put(15, R.drawable.d_7f020047);
        boatPvpResIdCache.put(16, R.drawable.d_7f020048);
        boatPvpResIdCache.put(17, R.drawable.d_7f020049);
        boatPvpResIdCache.put(18, R.drawable.d_7f02004a);
        boatPvpResIdCache.put(19, R.drawable.d_7f02004b);
        boatPvpResIdCache.put(20, R.drawable.d_7f02004c);
        boatPvpResIdCache.put(21, R.drawable.d_7f02003f);
        boatPvpResIdCache.put(22, R.drawable.d_7f020040);

        // Ids 23 to 30 are absent, so looking them up yields null and the constructor's unboxing
        // fails.
        boatPvpResIdCache.put(31, R.drawable.d_7f020043);
        boatPvpResIdCache.put(32, R.drawable.d_7f020044);
        boatPvpResIdCache.put(33, R.drawable.d_7f020045);
        boatPvpResIdCache.put(34, R.drawable.d_7f020046);
        
        // Many monster ids share a drawable, e.g. 1, 68 and 149 all map to the same image.
        monsterPvpResIdCache.put(1, R.drawable.d_7f0201c8);
        monsterPvpResIdCache.put(2, R.drawable.d_7f0201d3);
        monsterPvpResIdCache.put(3, R.drawable.d_7f0201de);
        monsterPvpResIdCache.put(4, R.drawable.d_7f0201d9);
        monsterPvpResIdCache.put(5, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(6, R.drawable.d_7f0201da);
        monsterPvpResIdCache.put(7, R.drawable.d_7f0201db);
        monsterPvpResIdCache.put(8, R.drawable.d_7f0201dc);
        monsterPvpResIdCache.put(9, R.drawable.d_7f0201cc);
        monsterPvpResIdCache.put(10, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(11, R.drawable.d_7f0201f3);
        monsterPvpResIdCache.put(12, R.drawable.d_7f0201f5);
        monsterPvpResIdCache.put(13, R.drawable.d_7f0201e9);
        monsterPvpResIdCache.put(14, R.drawable.d_7f0201dd);
        monsterPvpResIdCache.put(15, R.drawable.d_7f0201e8);
        monsterPvpResIdCache.put(16, R.drawable.d_7f0201cd);
        monsterPvpResIdCache.put(17, R.drawable.d_7f0201ce);
        monsterPvpResIdCache.put(18, R.drawable.d_7f0201cf);
        monsterPvpResIdCache.put(19, R.drawable.d_7f0201d0);
        monsterPvpResIdCache.put(20, R.drawable.d_7f0201ea);
        monsterPvpResIdCache.put(21, R.drawable.d_7f0201f6);
        monsterPvpResIdCache.put(22, R.drawable.d_7f0201f7);
        monsterPvpResIdCache.put(23, R.drawable.d_7f0201f8);
        monsterPvpResIdCache.put(24, R.drawable.d_7f0201f4);
        monsterPvpResIdCache.put(25, R.drawable.d_7f0201eb);
        monsterPvpResIdCache.put(26, R.drawable.d_7f020201);
        monsterPvpResIdCache.put(27, R.drawable.d_7f020202);
        monsterPvpResIdCache.put(28, R.drawable.d_7f020203);
        monsterPvpResIdCache.put(29, R.drawable.d_7f0201ec);
        monsterPvpResIdCache.put(30, R.drawable.d_7f0201ed);
        monsterPvpResIdCache.put(31, R.drawable.d_7f0201ee);
        monsterPvpResIdCache.put(32, R.drawable.d_7f0201ef);
        monsterPvpResIdCache.put(33, R.drawable.d_7f0201f0);
        monsterPvpResIdCache.put(34, R.drawable.d_7f020204);
        monsterPvpResIdCache.put(35, R.drawable.d_7f020205);
        monsterPvpResIdCache.put(36, R.drawable.d_7f0201ff);
        monsterPvpResIdCache.put(37, R.drawable.d_7f02020a);
        monsterPvpResIdCache.put(38, R.drawable.d_7f02020f);
        monsterPvpResIdCache.put(39, R.drawable.d_7f0201df);
        monsterPvpResIdCache.put(40, R.drawable.d_7f0201f1);
        monsterPvpResIdCache.put(41, R.drawable.d_7f0201e0);
        monsterPvpResIdCache.put(42, R.drawable.d_7f0201e1);
        monsterPvpResIdCache.put(43, R.drawable.d_7f0201e2);
        monsterPvpResIdCache.put(44, R.drawable.d_7f0201d1);
        monsterPvpResIdCache.put(45, R.drawable.d_7f0201f2);
        monsterPvpResIdCache.put(46, R.drawable.d_7f0201f9);
        monsterPvpResIdCache.put(47, R.drawable.d_7f0201fa);
        monsterPvpResIdCache.put(48, R.drawable.d_7f020210);
        monsterPvpResIdCache.put(49, R.drawable.d_7f0201e3);
        monsterPvpResIdCache.put(50, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(51, R.drawable.d_7f0201d2);
        monsterPvpResIdCache.put(52, R.drawable.d_7f0201d4);
        monsterPvpResIdCache.put(53, R.drawable.d_7f0201d5);
        monsterPvpResIdCache.put(54, R.drawable.d_7f0201d6);
        monsterPvpResIdCache.put(55, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(56, R.drawable.d_7f0201fb);
        monsterPvpResIdCache.put(57, R.drawable.d_7f0201fc);
        monsterPvpResIdCache.put(58, R.drawable.d_7f0201fd);
        monsterPvpResIdCache.put(59, R.drawable.d_7f0201c9);
        monsterPvpResIdCache.put(60, R.drawable.d_7f0201e8);
        monsterPvpResIdCache.put(61, R.drawable.d_7f020206);
        monsterPvpResIdCache.put(62, R.drawable.d_7f020207);
        monsterPvpResIdCache.put(63, R.drawable.d_7f020208);
        monsterPvpResIdCache.put(64, R.drawable.d_7f020209);
        monsterPvpResIdCache.put(65, R.drawable.d_7f02020b);
        monsterPvpResIdCache.put(66, R.drawable.d_7f0201ca);
        monsterPvpResIdCache.put(67, R.drawable.d_7f0201cb);
        monsterPvpResIdCache.put(68, R.drawable.d_7f0201c8);
        monsterPvpResIdCache.put(69, R.drawable.d_7f0201ea);
        monsterPvpResIdCache.put(70, R.drawable.d_7f0201eb);
        monsterPvpResIdCache.put(71, R.drawable.d_7f0201ec);
        monsterPvpResIdCache.put(72, R.drawable.d_7f0201ed);
        monsterPvpResIdCache.put(73, R.drawable.d_7f0201ee);
        monsterPvpResIdCache.put(74, R.drawable.d_7f0201d7);
        monsterPvpResIdCache.put(75, R.drawable.d_7f0201ef);
        monsterPvpResIdCache.put(76, R.drawable.d_7f0201fe);
        monsterPvpResIdCache.put(77, R.drawable.d_7f020200);
        monsterPvpResIdCache.put(78, R.drawable.d_7f0201d3);
        monsterPvpResIdCache.put(79, R.drawable.d_7f0201f0);
        monsterPvpResIdCache.put(80, R.drawable.d_7f0201f1);
        monsterPvpResIdCache.put(81, R.drawable.d_7f0201d8);
        monsterPvpResIdCache.put(82, R.drawable.d_7f0201cc);
        monsterPvpResIdCache.put(83, R.drawable.d_7f0201cd);
        monsterPvpResIdCache.put(84, R.drawable.d_7f0201ce);
        monsterPvpResIdCache.put(85, R.drawable.d_7f0201f2);
        monsterPvpResIdCache.put(86, R.drawable.d_7f0201f3);
        monsterPvpResIdCache.put(87, R.drawable.d_7f0201f5);
        monsterPvpResIdCache.put(88, R.drawable.d_7f0201f6);
        monsterPvpResIdCache.put(89, R.drawable.d_7f0201de);
        monsterPvpResIdCache.put(90, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(91, R.drawable.d_7f02020c);
        monsterPvpResIdCache.put(92, R.drawable.d_7f02020d);
        monsterPvpResIdCache.put(93, R.drawable.d_7f020201);
        monsterPvpResIdCache.put(94, R.drawable.d_7f020202);
        monsterPvpResIdCache.put(95, R.drawable.d_7f020203);
        monsterPvpResIdCache.put(96, R.drawable.d_7f0201e9);
        monsterPvpResIdCache.put(97, R.drawable.d_7f0201f4);
        monsterPvpResIdCache.put(98, R.drawable.d_7f0201ff);
        monsterPvpResIdCache.put(99, R.drawable.d_7f0201e4);
        monsterPvpResIdCache.put(100, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(101, R.drawable.d_7f0201e5);
        monsterPvpResIdCache.put(102, R.drawable.d_7f0201d9);
        monsterPvpResIdCache.put(103, R.drawable.d_7f0201da);
        monsterPvpResIdCache.put(104, R.drawable.d_7f0201cf);
        monsterPvpResIdCache.put(105, R.drawable.d_7f0201e8);
        monsterPvpResIdCache.put(106, R.drawable.d_7f0201f7);
        monsterPvpResIdCache.put(107, R.drawable.d_7f0201f8);
        monsterPvpResIdCache.put(108, R.drawable.d_7f02020a);
        monsterPvpResIdCache.put(109, R.drawable.d_7f0201db);
        monsterPvpResIdCache.put(110, R.drawable.d_7f0201ea);
        monsterPvpResIdCache.put(111, R.drawable.d_7f0201d0);
        monsterPvpResIdCache.put(112, R.drawable.d_7f0201d1);
        monsterPvpResIdCache.put(113, R.drawable.d_7f0201d2);
        monsterPvpResIdCache.put(114, R.drawable.d_7f0201d4);
        monsterPvpResIdCache.put(115, R.drawable.d_7f0201eb);
        monsterPvpResIdCache.put(116, R.drawable.d_7f0201f9);
        monsterPvpResIdCache.put(117, R.drawable.d_7f0201fa);
        monsterPvpResIdCache.put(118, R.drawable.d_7f0201fb);
        monsterPvpResIdCache.put(119, R.drawable.d_7f02020f);
        monsterPvpResIdCache.put(120, R.drawable.d_7f0201ec);
        monsterPvpResIdCache.put(121, R.drawable.d_7f020204);
        monsterPvpResIdCache.put(122, R.drawable.d_7f020205);
        monsterPvpResIdCache.put(123, R.drawable.d_7f020206);
        monsterPvpResIdCache.put(124, R.drawable.d_7f020207);
        monsterPvpResIdCache.put(125, R.drawable.d_7f020208);
        monsterPvpResIdCache.put(126, R.drawable.d_7f020210);
        monsterPvpResIdCache.put(127, R.drawable.d_7f0201c9);
        monsterPvpResIdCache.put(128, R.drawable.d_7f0201ca);
        monsterPvpResIdCache.put(129, R.drawable.d_7f0201dc);
        monsterPvpResIdCache.put(130, R.drawable.d_7f0201ed);
        monsterPvpResIdCache.put(131, R.drawable.d_7f0201dd);
        monsterPvpResIdCache.put(132, R.drawable.d_7f0201df);
        monsterPvpResIdCache.put(133, R.drawable.d_7f0201e0);
        monsterPvpResIdCache.put(134, R.drawable.d_7f0201d5);
        monsterPvpResIdCache.put(135, R.drawable.d_7f0201ee);
        monsterPvpResIdCache.put(136, R.drawable.d_7f0201fc);
        monsterPvpResIdCache.put(137, R.drawable.d_7f0201fd);
        monsterPvpResIdCache.put(138, R.drawable.d_7f0201cb);
        monsterPvpResIdCache.put(139, R.drawable.d_7f0201e1);
        monsterPvpResIdCache.put(140, R.drawable.d_7f0201ef);
        monsterPvpResIdCache.put(141, R.drawable.d_7f0201d6);
        monsterPvpResIdCache.put(142, R.drawable.d_7f0201d7);
        monsterPvpResIdCache.put(143, R.drawable.d_7f0201d8);
        monsterPvpResIdCache.put(144, R.drawable.d_7f0201cc);
        monsterPvpResIdCache.put(145, R.drawable.d_7f0201f0);
        monsterPvpResIdCache.put(146, R.drawable.d_7f0201fe);
        monsterPvpResIdCache.put(147, R.drawable.d_7f020200);
        monsterPvpResIdCache.put(148, R.drawable.d_7f0201f3);
        monsterPvpResIdCache.put(149, R.drawable.d_7f0201c8);
        monsterPvpResIdCache.put(150, R.drawable.d_7f0201f1);
        monsterPvpResIdCache.put(151, R.drawable.d_7f020209);
        monsterPvpResIdCache.put(152, R.drawable.d_7f02020b);
        monsterPvpResIdCache.put(153, R.drawable.d_7f02020c);
        monsterPvpResIdCache.put(154, R.drawable.d_7f02020d);
        monsterPvpResIdCache.put(155, R.drawable.d_7f020201);
        monsterPvpResIdCache.put(156, R.drawable.d_7f0201d3);
        monsterPvpResIdCache.put(157, R.drawable.d_7f0201de);
        monsterPvpResIdCache.put(158, R.drawable.d_7f0201e9);
        monsterPvpResIdCache.put(159, R.drawable.d_7f0201e2);
        monsterPvpResIdCache.put(160, R.drawable.d_7f0201f2);
        monsterPvpResIdCache.put(161, R.drawable.d_7f0201e3);
        monsterPvpResIdCache.put(162, R.drawable.d_7f0201e4);
        monsterPvpResIdCache.put(163, R.drawable.d_7f0201e5);
        monsterPvpResIdCache.put(164, R.drawable.d_7f0201cd);
        monsterPvpResIdCache.put(165, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(166, R.drawable.d_7f0201f4);
        monsterPvpResIdCache.put(167, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(168, R.drawable.d_7f0201ff);
        monsterPvpResIdCache.put(169, R.drawable.d_7f0201d9);
        monsterPvpResIdCache.put(170, R.drawable.d_7f0201ce);
        monsterPvpResIdCache.put(171, R.drawable.d_7f0201cf);
        monsterPvpResIdCache.put(172, R.drawable.d_7f0201d0);
        monsterPvpResIdCache.put(173, R.drawable.d_7f0201d1);
        monsterPvpResIdCache.put(174, R.drawable.d_7f0201e8);
        monsterPvpResIdCache.put(175, R.drawable.d_7f0201ea);
        monsterPvpResIdCache.put(176, R.drawable.d_7f0201e5);
        monsterPvpResIdCache.put(177, R.drawable.d_7f0201f2);
        monsterPvpResIdCache.put(178, R.drawable.d_7f0201d8);
        monsterPvpResIdCache.put(179, R.drawable.d_7f02020d);
        monsterPvpResIdCache.put(180, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(181, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(182, R.drawable.d_7f0201ee);
        monsterPvpResIdCache.put(183, R.drawable.d_7f0201ef);
        monsterPvpResIdCache.put(184, R.drawable.d_7f0201f1);
        monsterPvpResIdCache.put(185, R.drawable.d_7f0201e6);
        monsterPvpResIdCache.put(186, R.drawable.d_7f0201e7);
        monsterPvpResIdCache.put(187, R.drawable.d_7f0201d4);
        monsterPvpResIdCache.put(188, R.drawable.d_7f0201f0);
        // Every id from 189 to 223, and 301, maps to one drawable; ids between 224 and 300 are
        // absent.
        monsterPvpResIdCache.put(189, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(190, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(191, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(192, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(193, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(194, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(195, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(196, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(197, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(198, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(199, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(200, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(201, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(202, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(203, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(204, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(205, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(206, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(207, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(208, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(209, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(210, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(211, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(212, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(213, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(214, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(215, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(216, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(217, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(218, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(219, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(220, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(221, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(222, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(223, R.drawable.d_7f02020e);
        monsterPvpResIdCache.put(301, R.drawable.d_7f02020e);
    }
}
