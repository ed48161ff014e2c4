package com.dalrovel.waralert.layer;

import android.app.Activity;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.ToastUtil;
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
	
	static int MISS_NUM_TAG = 111;

	final int BOAT_ITEM_WIDTH = 168;
    
    final int BOAT_ITEM_HEIGHT = 180;
    
    final int FIRE_ANIMATE_TAG = 1;
    
    final int BOAT_ANIMATE_TAG = 2;
    
    final int BEATED_ANIMATE_TAG = 3;
    
    final int SPRAY_ANIMATE_TAG = 4;
    
    final int MAP_Z_ORDER = 1;
    
    final int BOAT_Z_ORDER = 3;
    
    final int RIGHT_EFFECT_Z_ORDER = 2;
    
    final int NUMBER_Z_ORDER = 4;
    
    final int SKIP_Z_ORDER = 5;
    
	static Map boatPvpResIdCache = new HashMap();
	
	static Map monsterPvpResIdCache = new HashMap();
	
	CharMap map;
	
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
	
	int index;
	
	Random random = new Random();
	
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
	
	float xScale = 1;
	
	float yScale = 1;
	
	Button skipBtn;
	
	boolean clickedSkip = false;
	
    public PvpBackgroundLayer(AttackResult atkResult) {
        super();
        
        WYSize winSize = Director.getInstance().getWindowSize();
        
        if(AppBase.isHighDensity()) {
        	xScale = winSize.width/800f;
        	yScale = winSize.height/480f;
        }
        
    	this.atkResult = atkResult;
    	
    	win = atkResult.winResult!=null?true:(atkResult.seqs.size()%2==1?true:false);        
    	
    	atkMonster = atkResult.otherId <= 0;
    	
    	atkLegend = atkResult.legendResult!=null?true:false;
    	
    	atkDuel = atkResult.duelResult!=null?true:false;
        
    	numbers = Texture2D.makePNG(2130838039);
        
        map = AppBase.isHighDensity()?getCharMap():getSmallCharMap();
        
        Texture2D t = (Texture2D)Texture2D.makeJPG(getBkgResId()).autoRelease();
        
        Sprite background = (Sprite)Sprite.make(t).autoRelease();
        
        background.setScale(xScale, yScale);
        
        background.setPosition(winSize.width/2, winSize.height/2);
        
        addChild(background, MAP_Z_ORDER);
        
        left = (Sprite)Sprite.make((Integer)boatPvpResIdCache.get(AppBase.pushInfo.boat.boatId));                
        left.setAnchorPercent(0, 0);
        left.setPosition(LayoutUtil.scale(100f*xScale), LayoutUtil.scale(93f*yScale));
        addChild(left, BOAT_Z_ORDER);
        
        Sprite leftPersonal = Sprite.make(2130838179);
        
        Sprite leftLife = Sprite.make(2130838177);
        
        leftHpProgressBar = ProgressTimer.make(2130838178);
        
        leftHpProgressBar.setStyle(3);
        
        leftHpProgressBar.setAnchorPercent(0, 0);
        
        leftHpProgressBar.setPosition(0, 0);
        
    	leftHpProgressBar.setPercentage(100.0f);
        
        leftLife.addChild(leftHpProgressBar);
        
        leftHp = leftTotalHp = AppBase.pushInfo.hpValue;

        leftHpValue = Label.make(leftHp+" /"+leftTotalHp, 9.0f, 0, "font/858-CAI978.ttf");
        
        leftHpValue.setPosition(leftLife.getWidth()/2, leftLife.getHeight()/2);
        
        leftLife.addChild(leftHpValue);
        
        leftLife.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(10f));
        
        Label leftName = Label.make(AppBase.pushInfo.name, 9.0f, 0, "font/858-CAI978.ttf");
        
        leftName.setPosition(LayoutUtil.scale(62f), LayoutUtil.scale(26f));
        
        leftPersonal.addChild(leftLife);
        
        leftPersonal.addChild(leftName);
        
        leftPersonal.setPosition(left.getPositionX()+left.getWidth()/2, left.getPositionY()-18f);
        
        addChild(leftPersonal, BOAT_Z_ORDER);
        
        rightHp = rightTotalHp = atkResult.otherHp;
        
        if(atkMonster) {

            right = Sprite.make((Integer)monsterPvpResIdCache.get(atkResult.otherAvatarResId));
            
        }else {

            right = Sprite.make((Integer)boatPvpResIdCache.get(atkResult.otherAvatarResId));
            
            right.setFlipX(true);
            
        }
        
        right.setAnchorPercent(0, 0);
        
        right.setPosition(winSize.width-LayoutUtil.scale(100f*xScale)-right.getWidth(), LayoutUtil.scale(93f*yScale));
        
        addChild(right, BOAT_Z_ORDER);
        
        Sprite rightPersonal = Sprite.make(2130838179);
        
        Sprite rightLife = Sprite.make(2130838177);
        
        rightHpProgressBar = ProgressTimer.make(2130838178);
        
        rightHpProgressBar.setStyle(3);
        
        rightHpProgressBar.setAnchorPercent(0, 0);
        
        rightHpProgressBar.setPosition(0, 0);
        
        rightHpProgressBar.setPercentage(100.0f);
        
        rightLife.addChild(rightHpProgressBar);

        rightHpValue = Label.make(rightHp+"/"+rightTotalHp, 9.0f, 0, "font/858-CAI978.ttf");
        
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
        Texture2D skipBgTex = Texture2D.makePNG(2130838180);
        
        Sprite skip_n = Sprite.make(skipBgTex, skipBtnFrameAt(0,0));
        
        Sprite skip_h = Sprite.make(skipBgTex, skipBtnFrameAt(1,0));
        
        skipBtn = Button.make(skip_n, skip_h, null, null, this, "skip");
        
        skipBtn.setPosition(winSize.width/2, LayoutUtil.scale(65f));
        
        addChild(skipBtn, SKIP_Z_ORDER);
        
        fireTex = Texture2D.makePNG(2130837851);
        
        beatedTex = Texture2D.makePNG(2130837549);
        
        scheduleOnce(new TargetSelector(PvpBackgroundLayer.this, "leftFire(float)", new Object[]{Float.valueOf(0.0f)}), 0.5f);
    }
    
	private Animation getFireAnimate() {
		
		Animation a = new Animation(FIRE_ANIMATE_TAG, (byte) 0);
		
		a.a(0.15f, fireFrameAt(0,0),fireFrameAt(1,0),fireFrameAt(2,0),
				   fireFrameAt(0,1),fireFrameAt(1,1),fireFrameAt(2,1),
				   fireFrameAt(0,2),fireFrameAt(1,2),fireFrameAt(2,2));
		
		return a;
	}
	
	private Animation getBeatedAnimate() {
		
		Animation a = new Animation(BEATED_ANIMATE_TAG, (byte) 0);
		
		a.a(0.1f, beatedFrameAt(0,0),beatedFrameAt(1,0),beatedFrameAt(2,0),
				  beatedFrameAt(0,1),beatedFrameAt(1,1),beatedFrameAt(2,1));
		
		return a;
	}
	
	@Override
	protected void addBackground() {
		// we do not add background here
		return;
	}
	
	public int getBkgResId() {
		
		int bkgResId = 2130838171;
		
		Random random = new Random(System.currentTimeMillis());
		
		int num = Math.abs(random.nextInt())%5;
		
		switch (num) {
		
			case 0: {
				
				bkgResId = 2130838171;
			}
			
			break;
			
			case 1: {
				
				bkgResId = 2130838172;
			}
			
			break;
			
			case 2: {
				
				bkgResId = 2130838173;
			}
			
			break;
			
			case 3: {
				
				bkgResId = 2130838174;
			}
			
			break;
			
			case 4: {
				
				bkgResId = 2130838175;
			}
			
			break;
			
		}
		
		return bkgResId;
	}
	
	public void skip() {
		
		if(!clickedSkip) {

			clickedSkip = true;		
		
			stopAllActions(true);
			
			if(atkResult.winResult !=null) {
				
				ToastUtil.show(Director.getInstance().getContext(), 2131034129);
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipAttackWinRunnable(this));
				
			}else if(atkResult.lostResult !=null) {
				
				ToastUtil.show(Director.getInstance().getContext(), 2131034123);

				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipBattleReportRunnable(this));
				
			}else if(atkResult.legendResult !=null) {
				
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipLegendResultRunnable(this));
				
			}else if(atkResult.duelResult !=null) {
				
				((Activity)Director.getInstance().getContext()).runOnUiThread(new SkipDuelResultRunnable(this));
				
			}
		}
	}
	
	public void leftFire(float dt) {
		
		beated = false;
		
		Sprite spray = (Sprite)Sprite.make(fireTex,fireFrameAt(0,0)).autoRelease();
										
		spray.setAnchorPercent(0, 0);
										
		spray.setPosition(LayoutUtil.scale(60f), -LayoutUtil.scale(38f));
										
		left.addChild(spray, BOAT_Z_ORDER);
		
		Animation a = getFireAnimate();
		
		a.setCallback(new LeftFireCallback(this, spray));
		
		spray.runAction((Animate)Animate.make(a).autoRelease());
		
		ToastUtil.show(Director.getInstance().getContext(), 2131034119);
	}
	
	public void rightBeated(float dt) {
		
		Sprite beatedSpray = (Sprite)Sprite.make(beatedTex, beatedFrameAt(0, 0)).autoRelease();
		
		beatedSpray.setFlipX(true);
		
		beatedSpray.setAnchorPercent(0, 0);
		
		beatedSpray.setPosition(LayoutUtil.scale(60f*xScale), -LayoutUtil.scale(24f*yScale));
		
		right.addChild(beatedSpray, RIGHT_EFFECT_Z_ORDER);
		
		BattleSeq seq = (BattleSeq)atkResult.seqs.get(index++);
		
		rightHp -= seq.harm;
		
		rightHpValue.setText(""+rightHp+"/"+rightTotalHp);
		
		rightHpProgressBar.setPercentage(((float)rightHp)*1.0f/rightTotalHp*100.0f);
		
		Animation a = getBeatedAnimate();
		
		a.setCallback(new RightBeatedCallback(this, beatedSpray));

		if(seq.harm==0) {
			
			ToastUtil.show(Director.getInstance().getContext(), 2131034125);
		
		}else {
			
			ToastUtil.show(Director.getInstance().getContext(), 2131034113);	
		}
		
		beatedSpray.runAction((Animate)Animate.make(a).autoRelease());
		
		Node damage = null;
		
		if(seq.harm >0) {

			damage = (Node)AtlasLabel.make("-"+seq.harm,numbers,map).autoRelease();
			
		}
		else {
			
			damage = (Node)Sprite.make(2130837956).autoRelease(); 
		}
		
		damage.setPosition(right.getPositionX()+right.getWidth()/2, right.getPositionY()+right.getHeight()/2);
        
		damage.setScale(0);
		
        addChild(damage, NUMBER_Z_ORDER,MISS_NUM_TAG);
        
        Spawn spawn = (Spawn)Spawn.make(
                (MoveBy)MoveBy.make(1,0,100).autoRelease(),(ScaleTo)ScaleTo.make(1,0,1).autoRelease()).autoRelease();
        
        spawn.setCallback(new RightDamageNumberCallback(this));
        
        damage.runAction(spawn);
	}
	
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
		
		ToastUtil.show(Director.getInstance().getContext(), 2131034119);
	}
	
	public void leftBeated(float dt) {
		
		Sprite beatedSpray = (Sprite)Sprite.make(beatedTex, beatedFrameAt(0, 0)).autoRelease();
		
		beatedSpray.setAnchorPercent(0, 0);
		
		beatedSpray.setPosition(LayoutUtil.scale(13f), -LayoutUtil.scale(24f));
		
		left.addChild(beatedSpray, BOAT_Z_ORDER);
		
		BattleSeq seq = (BattleSeq)atkResult.seqs.get(index++); 
		
		leftHp -= seq.harm;
		
		leftHpValue.setText(""+leftHp+"/"+leftTotalHp);
		
		leftHpProgressBar.setPercentage(((float)leftHp)*1.0f/leftTotalHp*100.0f);
		
		Animation a = getBeatedAnimate();
		
		a.setCallback(new LeftBeatedCallback(this, beatedSpray));
		
		if(seq.harm==0) {
			
			ToastUtil.show(Director.getInstance().getContext(), 2131034125);
		
		}else {
			
			ToastUtil.show(Director.getInstance().getContext(), 2131034113);	
		}
		
		beatedSpray.runAction((Animate)Animate.make(a).autoRelease());
		
		Node damage = null;
		
		if(seq.harm >0) {

			damage = (Node)AtlasLabel.make("-"+seq.harm,numbers,map).autoRelease();
			
		}
		else {
			
			damage = (Node)Sprite.make(2130837956).autoRelease(); 
		}
		
		damage.setPosition(left.getPositionX()+left.getWidth()/2, left.getPositionY()+left.getHeight()/2);
        
		damage.setScale(0);
		
        addChild(damage, NUMBER_Z_ORDER,MISS_NUM_TAG);
        
        Spawn spawn = (Spawn)Spawn.make(
                (MoveBy)MoveBy.make(1,0,100).autoRelease(),(ScaleTo)ScaleTo.make(1,0,1).autoRelease()).autoRelease();
        
        spawn.setCallback(new LeftDamageNumberCallback(this));
        
        damage.runAction(spawn);
	}
	
	@Override
	public void processMission(int missionType) {

		switch (missionType) {
		
			case 10: {
				if(getOwnerScene().getCurrMissionStep()==0) {
					
					getOwnerScene().showGuideLayer(skipBtn.getParent().convertToWorldSpace(skipBtn.getPositionX(), skipBtn.getPositionY()),
							new TargetSelector(PvpBackgroundLayer.this, "skip", null));
				}
            }

			break;
		}
	}
	
	@Override
	public void refreshData() {
		
	}
	
	@Override
	public int getRequestCode(int resultCode) {
		
		return 0;
	}
	
	@Override
	public WYPoint getNodeWorldPosition(int targetTag) {
		
		return null;
	}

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
	
    protected WYRect fireFrameAt(int col, int row) {
    
       	return frameAt(col,row,(int)LayoutUtil.scale(180f),(int)LayoutUtil.scale(166f));
    }
    
    protected WYRect beatedFrameAt(int col, int row) {
        
       	return frameAt(col,row,(int)LayoutUtil.scale(140f),(int)LayoutUtil.scale(120f));
    }
    
    protected WYRect skipBtnFrameAt(int col, int row) {
    	
    	return frameAt(col,row,162,74);
    }
    
    static {
        
        boatPvpResIdCache.put(1, 2130837566);
        boatPvpResIdCache.put(2, 2130837569);
        boatPvpResIdCache.put(3, 2130837570);
        boatPvpResIdCache.put(4, 2130837575);
        boatPvpResIdCache.put(5, 2130837576);
        boatPvpResIdCache.put(6, 2130837577);
        boatPvpResIdCache.put(7, 2130837578);
        boatPvpResIdCache.put(8, 2130837579);
        boatPvpResIdCache.put(9, 2130837580);
        boatPvpResIdCache.put(10, 2130837567);
        boatPvpResIdCache.put(11, 2130837568);
        boatPvpResIdCache.put(12, 2130837566);
        boatPvpResIdCache.put(13, 2130837569);
        boatPvpResIdCache.put(14, 2130837570);
        boatPvpResIdCache.put(15, 2130837575);
        boatPvpResIdCache.put(16, 2130837576);
        boatPvpResIdCache.put(17, 2130837577);
        boatPvpResIdCache.put(18, 2130837578);
        boatPvpResIdCache.put(19, 2130837579);
        boatPvpResIdCache.put(20, 2130837580);
        boatPvpResIdCache.put(21, 2130837567);
        boatPvpResIdCache.put(22, 2130837568);

        boatPvpResIdCache.put(31, 2130837571);
        boatPvpResIdCache.put(32, 2130837572);
        boatPvpResIdCache.put(33, 2130837573);
        boatPvpResIdCache.put(34, 2130837574);
        
        monsterPvpResIdCache.put(1, 2130837960);
        monsterPvpResIdCache.put(2, 2130837971);
        monsterPvpResIdCache.put(3, 2130837982);
        monsterPvpResIdCache.put(4, 2130837977);
        monsterPvpResIdCache.put(5, 2130837990);
        monsterPvpResIdCache.put(6, 2130837978);
        monsterPvpResIdCache.put(7, 2130837979);
        monsterPvpResIdCache.put(8, 2130837980);
        monsterPvpResIdCache.put(9, 2130837964);
        monsterPvpResIdCache.put(10, 2130837991);
        monsterPvpResIdCache.put(11, 2130838003);
        monsterPvpResIdCache.put(12, 2130838005);
        monsterPvpResIdCache.put(13, 2130837993);
        monsterPvpResIdCache.put(14, 2130837981);
        monsterPvpResIdCache.put(15, 2130837992);
        monsterPvpResIdCache.put(16, 2130837965);
        monsterPvpResIdCache.put(17, 2130837966);
        monsterPvpResIdCache.put(18, 2130837967);
        monsterPvpResIdCache.put(19, 2130837968);
        monsterPvpResIdCache.put(20, 2130837994);
        monsterPvpResIdCache.put(21, 2130838006);
        monsterPvpResIdCache.put(22, 2130838007);
        monsterPvpResIdCache.put(23, 2130838008);
        monsterPvpResIdCache.put(24, 2130838004);
        monsterPvpResIdCache.put(25, 2130837995);
        monsterPvpResIdCache.put(26, 2130838017);
        monsterPvpResIdCache.put(27, 2130838018);
        monsterPvpResIdCache.put(28, 2130838019);
        monsterPvpResIdCache.put(29, 2130837996);
        monsterPvpResIdCache.put(30, 2130837997);
        monsterPvpResIdCache.put(31, 2130837998);
        monsterPvpResIdCache.put(32, 2130837999);
        monsterPvpResIdCache.put(33, 2130838000);
        monsterPvpResIdCache.put(34, 2130838020);
        monsterPvpResIdCache.put(35, 2130838021);
        monsterPvpResIdCache.put(36, 2130838015);
        monsterPvpResIdCache.put(37, 2130838026);
        monsterPvpResIdCache.put(38, 2130838031);
        monsterPvpResIdCache.put(39, 2130837983);
        monsterPvpResIdCache.put(40, 2130838001);
        monsterPvpResIdCache.put(41, 2130837984);
        monsterPvpResIdCache.put(42, 2130837985);
        monsterPvpResIdCache.put(43, 2130837986);
        monsterPvpResIdCache.put(44, 2130837969);
        monsterPvpResIdCache.put(45, 2130838002);
        monsterPvpResIdCache.put(46, 2130838009);
        monsterPvpResIdCache.put(47, 2130838010);
        monsterPvpResIdCache.put(48, 2130838032);
        monsterPvpResIdCache.put(49, 2130837987);
        monsterPvpResIdCache.put(50, 2130837990);
        monsterPvpResIdCache.put(51, 2130837970);
        monsterPvpResIdCache.put(52, 2130837972);
        monsterPvpResIdCache.put(53, 2130837973);
        monsterPvpResIdCache.put(54, 2130837974);
        monsterPvpResIdCache.put(55, 2130837991);
        monsterPvpResIdCache.put(56, 2130838011);
        monsterPvpResIdCache.put(57, 2130838012);
        monsterPvpResIdCache.put(58, 2130838013);
        monsterPvpResIdCache.put(59, 2130837961);
        monsterPvpResIdCache.put(60, 2130837992);
        monsterPvpResIdCache.put(61, 2130838022);
        monsterPvpResIdCache.put(62, 2130838023);
        monsterPvpResIdCache.put(63, 2130838024);
        monsterPvpResIdCache.put(64, 2130838025);
        monsterPvpResIdCache.put(65, 2130838027);
        monsterPvpResIdCache.put(66, 2130837962);
        monsterPvpResIdCache.put(67, 2130837963);
        monsterPvpResIdCache.put(68, 2130837960);
        monsterPvpResIdCache.put(69, 2130837994);
        monsterPvpResIdCache.put(70, 2130837995);
        monsterPvpResIdCache.put(71, 2130837996);
        monsterPvpResIdCache.put(72, 2130837997);
        monsterPvpResIdCache.put(73, 2130837998);
        monsterPvpResIdCache.put(74, 2130837975);
        monsterPvpResIdCache.put(75, 2130837999);
        monsterPvpResIdCache.put(76, 2130838014);
        monsterPvpResIdCache.put(77, 2130838016);
        monsterPvpResIdCache.put(78, 2130837971);
        monsterPvpResIdCache.put(79, 2130838000);
        monsterPvpResIdCache.put(80, 2130838001);
        monsterPvpResIdCache.put(81, 2130837976);
        monsterPvpResIdCache.put(82, 2130837964);
        monsterPvpResIdCache.put(83, 2130837965);
        monsterPvpResIdCache.put(84, 2130837966);
        monsterPvpResIdCache.put(85, 2130838002);
        monsterPvpResIdCache.put(86, 2130838003);
        monsterPvpResIdCache.put(87, 2130838005);
        monsterPvpResIdCache.put(88, 2130838006);
        monsterPvpResIdCache.put(89, 2130837982);
        monsterPvpResIdCache.put(90, 2130837990);
        monsterPvpResIdCache.put(91, 2130838028);
        monsterPvpResIdCache.put(92, 2130838029);
        monsterPvpResIdCache.put(93, 2130838017);
        monsterPvpResIdCache.put(94, 2130838018);
        monsterPvpResIdCache.put(95, 2130838019);
        monsterPvpResIdCache.put(96, 2130837993);
        monsterPvpResIdCache.put(97, 2130838004);
        monsterPvpResIdCache.put(98, 2130838015);
        monsterPvpResIdCache.put(99, 2130837988);
        monsterPvpResIdCache.put(100, 2130837991);
        monsterPvpResIdCache.put(101, 2130837989);
        monsterPvpResIdCache.put(102, 2130837977);
        monsterPvpResIdCache.put(103, 2130837978);
        monsterPvpResIdCache.put(104, 2130837967);
        monsterPvpResIdCache.put(105, 2130837992);
        monsterPvpResIdCache.put(106, 2130838007);
        monsterPvpResIdCache.put(107, 2130838008);
        monsterPvpResIdCache.put(108, 2130838026);
        monsterPvpResIdCache.put(109, 2130837979);
        monsterPvpResIdCache.put(110, 2130837994);
        monsterPvpResIdCache.put(111, 2130837968);
        monsterPvpResIdCache.put(112, 2130837969);
        monsterPvpResIdCache.put(113, 2130837970);
        monsterPvpResIdCache.put(114, 2130837972);
        monsterPvpResIdCache.put(115, 2130837995);
        monsterPvpResIdCache.put(116, 2130838009);
        monsterPvpResIdCache.put(117, 2130838010);
        monsterPvpResIdCache.put(118, 2130838011);
        monsterPvpResIdCache.put(119, 2130838031);
        monsterPvpResIdCache.put(120, 2130837996);
        monsterPvpResIdCache.put(121, 2130838020);
        monsterPvpResIdCache.put(122, 2130838021);
        monsterPvpResIdCache.put(123, 2130838022);
        monsterPvpResIdCache.put(124, 2130838023);
        monsterPvpResIdCache.put(125, 2130838024);
        monsterPvpResIdCache.put(126, 2130838032);
        monsterPvpResIdCache.put(127, 2130837961);
        monsterPvpResIdCache.put(128, 2130837962);
        monsterPvpResIdCache.put(129, 2130837980);
        monsterPvpResIdCache.put(130, 2130837997);
        monsterPvpResIdCache.put(131, 2130837981);
        monsterPvpResIdCache.put(132, 2130837983);
        monsterPvpResIdCache.put(133, 2130837984);
        monsterPvpResIdCache.put(134, 2130837973);
        monsterPvpResIdCache.put(135, 2130837998);
        monsterPvpResIdCache.put(136, 2130838012);
        monsterPvpResIdCache.put(137, 2130838013);
        monsterPvpResIdCache.put(138, 2130837963);
        monsterPvpResIdCache.put(139, 2130837985);
        monsterPvpResIdCache.put(140, 2130837999);
        monsterPvpResIdCache.put(141, 2130837974);
        monsterPvpResIdCache.put(142, 2130837975);
        monsterPvpResIdCache.put(143, 2130837976);
        monsterPvpResIdCache.put(144, 2130837964);
        monsterPvpResIdCache.put(145, 2130838000);
        monsterPvpResIdCache.put(146, 2130838014);
        monsterPvpResIdCache.put(147, 2130838016);
        monsterPvpResIdCache.put(148, 2130838003);
        monsterPvpResIdCache.put(149, 2130837960);
        monsterPvpResIdCache.put(150, 2130838001);
        monsterPvpResIdCache.put(151, 2130838025);
        monsterPvpResIdCache.put(152, 2130838027);
        monsterPvpResIdCache.put(153, 2130838028);
        monsterPvpResIdCache.put(154, 2130838029);
        monsterPvpResIdCache.put(155, 2130838017);
        monsterPvpResIdCache.put(156, 2130837971);
        monsterPvpResIdCache.put(157, 2130837982);
        monsterPvpResIdCache.put(158, 2130837993);
        monsterPvpResIdCache.put(159, 2130837986);
        monsterPvpResIdCache.put(160, 2130838002);
        monsterPvpResIdCache.put(161, 2130837987);
        monsterPvpResIdCache.put(162, 2130837988);
        monsterPvpResIdCache.put(163, 2130837989);
        monsterPvpResIdCache.put(164, 2130837965);
        monsterPvpResIdCache.put(165, 2130837990);
        monsterPvpResIdCache.put(166, 2130838004);
        monsterPvpResIdCache.put(167, 2130837991);
        monsterPvpResIdCache.put(168, 2130838015);
        monsterPvpResIdCache.put(169, 2130837977);
        monsterPvpResIdCache.put(170, 2130837966);
        monsterPvpResIdCache.put(171, 2130837967);
        monsterPvpResIdCache.put(172, 2130837968);
        monsterPvpResIdCache.put(173, 2130837969);
        monsterPvpResIdCache.put(174, 2130837992);
        monsterPvpResIdCache.put(175, 2130837994);
        monsterPvpResIdCache.put(176, 2130837989);
        monsterPvpResIdCache.put(177, 2130838002);
        monsterPvpResIdCache.put(178, 2130837976);
        monsterPvpResIdCache.put(179, 2130838029);
        monsterPvpResIdCache.put(180, 2130837990);
        monsterPvpResIdCache.put(181, 2130837991);
        monsterPvpResIdCache.put(182, 2130837998);
        monsterPvpResIdCache.put(183, 2130837999);
        monsterPvpResIdCache.put(184, 2130838001);
        monsterPvpResIdCache.put(185, 2130837990);
        monsterPvpResIdCache.put(186, 2130837991);
        monsterPvpResIdCache.put(187, 2130837972);
        monsterPvpResIdCache.put(188, 2130838000);
        monsterPvpResIdCache.put(189, 2130838030);
        monsterPvpResIdCache.put(190, 2130838030);
        monsterPvpResIdCache.put(191, 2130838030);
        monsterPvpResIdCache.put(192, 2130838030);
        monsterPvpResIdCache.put(193, 2130838030);
        monsterPvpResIdCache.put(194, 2130838030);
        monsterPvpResIdCache.put(195, 2130838030);
        monsterPvpResIdCache.put(196, 2130838030);
        monsterPvpResIdCache.put(197, 2130838030);
        monsterPvpResIdCache.put(198, 2130838030);
        monsterPvpResIdCache.put(199, 2130838030);
        monsterPvpResIdCache.put(200, 2130838030);
        monsterPvpResIdCache.put(201, 2130838030);
        monsterPvpResIdCache.put(202, 2130838030);
        monsterPvpResIdCache.put(203, 2130838030);
        monsterPvpResIdCache.put(204, 2130838030);
        monsterPvpResIdCache.put(205, 2130838030);
        monsterPvpResIdCache.put(206, 2130838030);
        monsterPvpResIdCache.put(207, 2130838030);
        monsterPvpResIdCache.put(208, 2130838030);
        monsterPvpResIdCache.put(209, 2130838030);
        monsterPvpResIdCache.put(210, 2130838030);
        monsterPvpResIdCache.put(211, 2130838030);
        monsterPvpResIdCache.put(212, 2130838030);
        monsterPvpResIdCache.put(213, 2130838030);
        monsterPvpResIdCache.put(214, 2130838030);
        monsterPvpResIdCache.put(215, 2130838030);
        monsterPvpResIdCache.put(216, 2130838030);
        monsterPvpResIdCache.put(217, 2130838030);
        monsterPvpResIdCache.put(218, 2130838030);
        monsterPvpResIdCache.put(219, 2130838030);
        monsterPvpResIdCache.put(220, 2130838030);
        monsterPvpResIdCache.put(221, 2130838030);
        monsterPvpResIdCache.put(222, 2130838030);
        monsterPvpResIdCache.put(223, 2130838030);
        monsterPvpResIdCache.put(301, 2130838030);
    }
}
