/*
 * Shows a four-tab message dialog. Tabs 1 to 4 show lists cached in static AppBase fields:
 * stageListA, stageListB, messageList and stageListC. When a tab is chosen, onSelect either
 * renders its cached list at once or, if that list is null or empty, shows a loading state and
 * asks GameApi for it with a handler. The showTabOneList to showTabFourList methods render a tab
 * from its cached list and can run again once data arrives. Tabs 1, 2 and 4 share one ListView and
 * one MessageListAdapter, and tab 3 uses a MessageComposerView; each is moved in and out of the
 * inherited contentLayout as tabs change.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.model.Message2;
import com.dalrovel.waralert.view.MessageComposerView;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.adapter.MessageListAdapter;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

import java.util.ArrayList;

public class MessageDialogActivity extends DialogActivity implements
        SelectionListener {
    /**
     * Points at the most recently created dialog; it is assigned only after the starting tab has
     * been selected in onCreate.
     */
    public static MessageDialogActivity activeInstance;
    /**
     * Reset to false by close and finishWithAction.
     */
    public static boolean isOpen = false;

    static String TAG = "MessageDialogActivity";
    /**
     * Its selectedIndex (1 to 4) gates every render method, so a list that arrives for a tab the
     * user has already left is not drawn.
     */
    SingleSelectGroup tabs;
    LinearLayout tabContainer;
    ListView listView;
    Button actionButton;

    /**
     * One adapter shared by tabs 1, 2 and 4: it is built from whichever of their lists is shown
     * first, then repointed at the others with setItems.
     */
    MessageListAdapter adapter;
    /**
     * Chat view for tab 3, built on its first display with the current player's id.
     */
    MessageComposerView itemAdapter;
    /**
     * Set to true only by finishWithAction, once a result has been handed back.
     */
    private boolean resultSet = false;
    /**
     * Starting tab, overridden by the first entry of params when one is present.
     */
    int initialTab = 1;

    // Puts the last posted message at the head of the first tab's list
    static void insertLastPostedMessage() {
        // Does nothing unless taskQueue exists with non-empty content. The new message gets id 0
        // and type 2 and is inserted at index 0 so it heads the list; when stageListA is null, a
        // new list holding only this message is created.
        if (AppBase.taskQueue != null
                && StringUtil.isNotEmpty(AppBase.taskQueue.content)) {
            Message2 message = new Message2();
            message.id = 0;
            message.content = AppBase.taskQueue.content;
            message.title = AppBase.taskQueue.title;
            message.type = 2;
            if (AppBase.stageListA == null) {
                AppBase.stageListA = new ArrayList();
                AppBase.stageListA.add(message);
            } else {
                AppBase.stageListA.add(0, message);
            }
        }
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    final void showTabTwoList() {
        if (tabs.selectedIndex == 2) {
            hideLoading();
            // A null or empty list shows a tip and returns; otherwise the shared adapter is
            // created or repointed at stageListB.
            if (AppBase.stageListB == null || AppBase.stageListB.size() == 0) {
                showMessage(R.string.str_msg_tip2);
                return;
            } else {
                if (adapter == null) {
                    adapter = new MessageListAdapter(AppBase.stageListB, this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(AppBase.stageListB);
                }
                // The ListView loses its parent when tab 3 replaces contentLayout's children, so
                // it is put back only when detached; adding a view that already has a parent
                // throws IllegalStateException.
                if (listView.getParent() == null) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(listView);
                }
            }
        }
    }

    /**
     * Same steps as showTabTwoList, for tab 1 and stageListA.
     */
    final void showTabOneList() {
        if (tabs.selectedIndex == 1) {
            hideLoading();
            if (AppBase.stageListA == null || AppBase.stageListA.size() == 0) {
                showMessage(R.string.str_msg_tip1);
                return;
            } else {
                if (adapter == null) {
                    adapter = new MessageListAdapter(AppBase.stageListA, this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(AppBase.stageListA);
                }
                if (listView.getParent() == null) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(listView);
                }

            }
        }
    }

    @Override
    public final void onSelect(int idx) {
        // Selecting first matters: the showTab…List methods check tabs.selectedIndex and would
        // skip rendering if it still held the old tab.
        tabs.select(idx);
        switch (idx) {
            case 1:
                this.actionButton.setVisibility(View.VISIBLE);
                setTitleText(R.string.str_dialog_title_message_reply);
                // A null list and an empty list both trigger a fetch, so an empty list is
                // requested again on every visit to this tab.
                if (AppBase.stageListA == null
                        || AppBase.stageListA.size() == 0) {
                    showLoading();
                    GameApi.getInstance().listAttackMessages(
                            new MessageDialogClearHandler(this));
                } else {
                    this.showTabOneList();
                }
                return;
            case 2:
                this.actionButton.setVisibility(View.VISIBLE);
                setTitleText(R.string.str_dialog_title_message_notice);
                if (AppBase.stageListB == null
                        || AppBase.stageListB.size() == 0) {
                    showLoading();
                    GameApi.getInstance().listFriendNotices(
                            new MessageDialogSecondListHandler(this));
                } else {
                    this.showTabTwoList();
                }
                return;
            case 3:
                // INVISIBLE hides the action button on the chat tab but keeps its space in the
                // layout.
                this.actionButton.setVisibility(View.INVISIBLE);
                setTitleText(R.string.str_dialog_title_message_chat);
                // Chat entries are requested for the current player's id.
                if (AppBase.messageList == null
                        || AppBase.messageList.size() == 0) {
                    showLoading();
                    GameApi.getInstance().getComment(
                            AppBase.instance.getPlayerId(),
                            new MessageCommentsCallback(this));
                } else {
                    this.showTabThreeList();
                }
                return;
            case 4:
                setTitleText(R.string.str_dialog_title_message_stage);
                this.actionButton.setVisibility(View.VISIBLE);
                if (AppBase.stageListC == null
                        || AppBase.stageListC.size() == 0) {
                    showLoading();
                    GameApi.getInstance().listFriendMessages(
                            new MessageDialogListHandler(this));
                } else {
                    this.showTabFourList();
                }

                return;
            default:
                return;
        }
    }

    /**
     * Removes msg from the selected tab's list and re-renders it, so deleting the last entry
     * switches that tab to its empty-list tip. On tab 3 nothing happens.
     */
    public final void removeItem(Message2 msg) {
        if (tabs.selectedIndex == 2) {
            if (AppBase.stageListB != null) {
                AppBase.stageListB.remove(msg);
            }
            this.showTabTwoList();
        } else if (tabs.selectedIndex == 1) {
            if (AppBase.stageListA != null) {
                AppBase.stageListA.remove(msg);
            }
            this.showTabOneList();
        } else if (tabs.selectedIndex == 4) {
            if (AppBase.stageListC != null) {
                AppBase.stageListC.remove(msg);
            }
            this.showTabFourList();

        }
    }

    /**
     * Same steps as showTabTwoList, for tab 4 and stageListC.
     */
    final void showTabFourList() {
        if (tabs.selectedIndex == 4) {
            hideLoading();
            if (AppBase.stageListC == null || AppBase.stageListC.size() == 0) {
                showMessage(R.string.str_msg_tip4);
                return;
            } else {
                if (adapter == null) {
                    adapter = new MessageListAdapter(AppBase.stageListC, this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(AppBase.stageListC);
                }
                if (listView.getParent() == null) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(listView);
                }
            }
        }
    }

    /**
     * Passes the change to the chat view as its reply target; it is ignored until tab 3 has been
     * shown once.
     */
    public final void onItemUpdated(ItemChange ic) {
        if (itemAdapter != null) {
            this.itemAdapter.setReplyTarget(ic);
        }
    }

    /**
     * Returns RESULT_OK with the action under the extra "actionType" to an activity that started
     * this one for a result. System.gc only requests a collection.
     */
    public final void finishWithAction(int action) {
        this.resultSet = true;
        Intent intent = new Intent();
        intent.putExtra("actionType", action);
        this.setResult(RESULT_OK, intent);
        this.finish();
        isOpen = false;
        System.gc();
    }

    @Override
    public final void close() {
        isOpen = false;
        this.finish();
        System.gc();
    }

    public final void showTabThreeList() {
        if (tabs.selectedIndex == 3) {
            hideLoading();
            // Unlike the other tabs, only a null list counts as a failure and shows the network
            // error; an empty list still builds the chat view.
            if (AppBase.messageList == null) {
                showMessage(R.string.str_related_net_error);
                return;
            } else {
                if (itemAdapter == null) {
                    itemAdapter = new MessageComposerView(
                            this,
                            AppBase.messageList,
                            AppBase.instance.getPlayerId());
                } else {
                    // On later visits the existing view is kept and its pending reply target is
                    // dropped; the view is not rebuilt from messageList here.
                    itemAdapter.clearReplyTarget();
                }
                if (itemAdapter.getParent() == null) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(itemAdapter);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the inherited params is read only after
        // that call.
        this.setContentView(R.layout.activity_dialog_message);
        super.onCreate(savedInstanceState);
        if (params != null && params.length > 0) {
            // Integer.parseInt throws NumberFormatException if the first param is not a whole
            // number; for example "3" opens tab 3.
            this.initialTab = Integer.parseInt(params[0]);
        }
        tabContainer = (LinearLayout) this
                .findViewById(R.id.packages_selection_controls);
        // Icons pair with ids 1 to 4 in order, so the first icon is tab 1 (stageListA) and the
        // last is tab 4 (stageListC).
        tabs = new SingleSelectGroup(tabContainer, this, new int[] {
                R.drawable.messagetags_battlelist_on,
                R.drawable.messagetags_assistancelist_on,
                R.drawable.messagetags_comment_on,
                R.drawable.messagetags_statelist_on }, new int[] { 1, 2, 3, 4 },
                initialTab);
        listView = (ListView)this.findViewById(R.id.msg_listView);
        actionButton = (Button)this.findViewById(R.id.msg_list_action);
        actionButton.setOnClickListener(new MessageSendClickListener(this));
        // Loads or renders the starting tab's data before the instance is published through
        // activeInstance.
        onSelect(this.initialTab);

        activeInstance = this;
    }
}
