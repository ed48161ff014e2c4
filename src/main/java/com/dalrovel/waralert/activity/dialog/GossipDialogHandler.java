/*
 * Loads the hearsay list into the dialog's gossips field and shows it. A failure shows a
 * load-failed message.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

/**
 * 获取小道消息的回调处理
 */
final class GossipDialogHandler extends JsonResponseHandler {
    /**
     * 小道消息界面对象
     */
    final GossipDialogActivity activity;

    /**
     * 构造函数
     * @param act 小道消息界面
     */
    GossipDialogHandler(GossipDialogActivity act) {
        this.activity = act;
    }

    /**
     * 处理获取失败时的操作
     * 获取小道消息失败时，给用户以提示
     */
    @Override
    public void procFail() {
        activity.showMessage(R.string.msg_load_news_failed);
    }

    /**
     * 处理获取成功时的操作
     * 首先解析返回的数据，存到内存，然后显示小道消息
     */
    @Override
    public void procSucc() {
        activity.hideLoading();
        // The list parsed from "hearsays" replaces any earlier gossips before showGossips draws
        // them.
        activity.gossips = DataParser.parseNewsList(resultDatas.optJSONArray("hearsays"));
        activity.showGossips();
    }
}
