/*
 * Receives the reply to the share-mission update sent by FacebookShareThread. On success it adds
 * the missions in the reply to MissionCacheManager and asks the current scene to recheck mission
 * progress; a failure does nothing.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class MissionReloadCallback extends JsonResponseHandler {

	final FacebookShareDialogView owner;
	
	MissionReloadCallback( final FacebookShareDialogView owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void procFail() {
		
	}

	@Override
	public final void procSucc() {
		MissionCacheManager.addMissionFromJson(resultDatas);
		AppBase.getCurrentScene().checkMissionProgressStatus();
	}

}
