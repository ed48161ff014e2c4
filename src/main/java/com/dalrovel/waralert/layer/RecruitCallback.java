/*
 * Processes the server reply to a hotel recruit request for MainBackgroundLayer. An errorCode
 * above zero sends the parsed building info to the layer's processHotelError. Otherwise the
 * collected sailors are added to the player's count, and the cached produce item is kept or
 * cleared depending on its status. Scene changes are queued onto the GL thread through Director.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.model.PlayerProduceItem;
import com.dalrovel.waralert.model.BuildingInfo;
import com.wiyun.engine.nodes.Director;

 class RecruitCallback extends JsonResponseHandler {

	final MainBackgroundLayer layer;
	 RecruitCallback(MainBackgroundLayer layer2) {
		layer=layer2;
	}
	
	@Override
	public void procFail() {
		// The recruited flag is cleared on failure and on success alike.
		layer.recruited=false;
		layer.getOwnerScene().showToast(R.string.server_error);

	}

	@Override
	public void procSucc() {
		layer.recruited=false;
		
		// A missing errorCode reads as 0, which takes the collect path.
		int returnCode=resultDatas.optInt("errorCode",0);
		PlayerProduceItem ppi=DataParser.parseProduce(resultDatas.optJSONObject("playerProduceVO"));
		if(returnCode>0){
			BuildingInfo bi=DataParser.parseBuild(resultDatas.optJSONObject("playerBuildVO"));
			layer.processHotelError(returnCode,bi);
		}
		else{	
			int collectCount=resultDatas.optInt("collectCount");
			if(ppi==null){
				layer.getOwnerScene().showToast(R.string.server_error);
			}else{
				layer.getOwnerScene().showToast(R.string.add_sailor,collectCount);
				
				AppBase.pushInfo.seamanCount += collectCount;// add the collected count to the player's total
				
				// Status 2 ends production: produceStatus and playerProduce are reset, the hotel
				// is re-enabled, and its recruit button is replaced by exclamation 2.
				if(ppi.status==2)
				{
					AppBase.stateC.produceStatus=0;
					Director.getInstance().runOnGLThread(new Runnable(){

						@Override
						public void run() {
							layer.hotel.setEnabled(true);
							layer.getOwnerScene().runSceneAction(5555);
							
							
							layer.background.removeChild(layer.hotelRecruitBtn, true);
							layer.addExcalmation(2);
							}});
					AppBase.stateC.playerProduce=null;
				
				}
				else{ // keep the produce item for the next collection
					Director.getInstance().runOnGLThread(new Runnable(){
						@Override
						public void run() {
							layer.getOwnerScene().runSceneAction(5555);
						}});
					AppBase.stateC.playerProduce=ppi;
				}
			}
		}
	}

}
