/*
 * Loads the duel list for DuelDialogActivity into AppBase.resourceList and shows it.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

/**
 * 获取决斗信息的回调处理类
 */
final class DuelInfoResponseHandler extends JsonResponseHandler {
    /**
     * 决斗对话框
     */
    final DuelDialogActivity activity;

    /**
     * 构造函数
     * @param act 决斗对话框
     */
    DuelInfoResponseHandler(DuelDialogActivity act) {
        this.activity = act;
    }

    /**
     * 处理获取决斗信息返回错误的情形
     * 回调失败时，如果还没有决斗数据，则提示错误
     */
    @Override
    public void procFail() {
        // An error is shown only when no duel list has been loaded yet; an earlier list stays on
        // screen without a message.
        if (AppBase.resourceList == null) {
            activity.showMessage(R.string.msg_error);
        }
    }

    /**
     * 处理获取决斗信息成功的情形
     * 此方法中，解析服务器返回的json数据，放到AppBase.resourceList中，并展示列表
     */
    @Override
    public void procSucc() {
        activity.hideLoading();
        // The parsed list replaces any earlier one, and procFail later checks this field to decide
        // whether to show an error.
        AppBase.resourceList = DataParser.parseDuelList(resultDatas.optJSONArray("duelInfos"));
        activity.showDuels();
    }
}
