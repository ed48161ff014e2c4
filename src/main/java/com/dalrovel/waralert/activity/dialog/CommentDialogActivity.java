/*
 * Dialog activity showing comments for the player id given as the first entry of params. It closes
 * at once for id 0 or for the player's own id. Otherwise it shows AppBase.historyList, first
 * fetching it through GameApi when the list is null. close clears that shared list, so the next
 * open fetches again.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.MessageComposerView;
import com.dalrovel.waralert.view.SelectionListener;
import com.dalrovel.waralert.view.selector.SingleSelectGroup;

public class CommentDialogActivity extends DialogActivity implements SelectionListener{
	public static boolean isShowing = false;
	static String TAG = "CommentDialogActivity";
	SingleSelectGroup commentAdapter;
	LinearLayout listLayout;
	MessageComposerView commentView;
	private int targetId;
	
    @Override
    protected final void onPauseHook() {}

    @Override
    protected final void onResumeHook() {
    }
    
    final void showComments(){
    	// Draws only when the selector's selectedIndex is 3. The composer view is built once and
    	// attached to contentLayout only while it has no parent.
    	if(commentAdapter.selectedIndex == 3){
	    	if(AppBase.historyList == null){
	    		showMessage(R.string.message_item_empty);
	    	}else{
		    	if(commentView==null){
		    		commentView = new MessageComposerView(this,AppBase.historyList, targetId);
		    	}
		    	if(commentView.getParent()== null){
		    		contentLayout.removeAllViews();
		    		contentLayout.addView(commentView);
		    	}
	    	}
    	}
    }
    
    @Override
    public final void onSelect(int selectedId) {
    }
    
    @Override
    public final void close() {
    	finish();
    	AppBase.historyList = null;
    	isShowing = false;
    	System.gc();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.comment_layout );
        super.onCreate(savedInstanceState);
        // A non-numeric first entry makes parseInt throw NumberFormatException. With no params,
        // targetId stays 0 and the dialog closes.
        if(params!=null && params.length>0){targetId =  Integer.parseInt(params[0]);}
        if(targetId==0 || targetId==AppBase.instance.getPlayerId()){
        	close();
        }else{
        	listLayout = (LinearLayout) findViewById(R.id.comment_list_layout);
        	// The group is given this activity as its SelectionListener, whose onSelect does
        	// nothing.
        	commentAdapter = new SingleSelectGroup(listLayout, this,new int[]{R.drawable.comment_state_pressed},new int[]{3}, 3);
        	if(AppBase.historyList==null){
        		showLoading();
        		GameApi.getInstance().getComment(targetId,new CommentsRequestCallback(this,this));
        	}else{
        		showComments();
        	}
        }
    }
}
