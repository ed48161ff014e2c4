/*
 * Handles the reply to a cellar B repair request. When the layer accepts the return code, it marks
 * cellar B as not needing repair and plays a repeating repair animation on a new sprite placed at
 * the building. It also clears cached troops data. A rejected code or a failed request resets the
 * layer's clickedRepairBtn flag instead.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

class RepairCellarBCallback extends JsonResponseHandler {
	final MainBackgroundLayer layer;
	RepairCellarBCallback(MainBackgroundLayer layer2) {
		layer=layer2;
	}
	
	@Override
	public void procFail() {
		layer.getOwnerScene().showToast(R.string.server_error);
		layer.clickedRepairBtn=false;
	}

	@Override
	public void procSucc() {
		if(!layer.preProceesReturnCode(resultDatas))
		{
			layer.clickedRepairBtn=false;
			return;
		}
		
		AppBase.stateB.status=0; // building does not need to be repaired any more.
		
		// show the repair animation at cellar B
		Texture2D repairFrameSheet=(Texture2D)Texture2D.makePNG(R.drawable.d_7f0202be).autoRelease();
		// The sprite starts on frame (0,0) of the sheet, and the action from getRepairAction then
		// animates it.
		Sprite mRepairSprite=(Sprite)Sprite.make(repairFrameSheet, layer.repairFrameAt(0,0)).autoRelease();			
		mRepairSprite.setPosition(layer.cellarB.getPositionX(),layer.cellarB.getPositionY());
		layer.background.addChild(mRepairSprite);
		
		Repeat action=(Repeat)layer.getRepairAction().autoRelease();
		// The sprite is passed to CellarBRepairAnimCallback along with this handler.
		action.setCallback(new CellarBRepairAnimCallback(this, mRepairSprite));
		mRepairSprite.runAction(action);
		
		ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050004);
		AppBase.troopsC=null;
		
	}

}
