/*
 * Handles the server reply to a cellarB harvest request, and both outcomes first clear
 * layer.harvested. A failed request shows the server error toast. A positive errorCode goes to
 * processCellarBError with the parsed playerBuildVO. Otherwise the produced count is added to
 * pushInfo.foodCount, produceStatus is reset to 0 and the scene changes are queued on the GL
 * thread.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.parser.DataParser;
import com.wiyun.engine.nodes.Director;

class HarvestCellarBCallback extends JsonResponseHandler {
    final MainBackgroundLayer layer;
    
    HarvestCellarBCallback(final MainBackgroundLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void procFail() {
        this.layer.harvested = false;
        this.layer.getOwnerScene().showToast(R.string.server_error, new Object[0]);
    }
    
    @Override
    public void procSucc() {
        this.layer.harvested = false;
        final int optInt = this.resultDatas.optInt("errorCode", 0);
        // errorCode defaults to 0 when absent, so only a present value above 0 is an error; a
        // negative value takes the success path.
        if (optInt > 0) {
            this.layer.processCellarBError(optInt, DataParser.parseBuild(this.resultDatas.optJSONObject("playerBuildVO")));
            return;
        }
        AppBase.pushInfo.foodCount += AppBase.stateB.playerProduce.produceCount;
        AppBase.stateB.produceStatus = 0;
        this.layer.getOwnerScene().showToast(R.string.add_food, AppBase.stateB.playerProduce.produceCount);
        // Node changes are posted to the engine's GL thread, not made directly in this callback.
        Director.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                layer.cellarB.setEnabled(true);
                layer.getOwnerScene().runSceneAction(6666);
                layer.background.removeChild(layer.cellarBHarvestBtn, true);
                layer.addExcalmation(1);
            }
        });
        // Cleared only after produceCount has been read for the food total and the toast, which
        // both dereference playerProduce.
        AppBase.stateB.playerProduce = null;
    }
}
