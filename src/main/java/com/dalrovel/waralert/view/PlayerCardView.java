/*
 * A card showing one Opponent from a social list. The constructor inflates the layout and puts one
 * PlayerCardClickListener on the avatar and the action icon, and bind fills the views from a card.
 * The mode given at construction picks which delete dialog the action icon opens, and bind must
 * run before any click because the listener reads the card's id.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.Opponent;

public final class PlayerCardView extends RelativeLayout {
	
	ImageView avatarView;
	ImageView portrait;
	ImageView badge;
	ImageView statusIcon;
	ImageView actionIcon;
	TextView levelView;
	TextView nameView;
	/**
	 * Set only by bind, so it is null until the first bind.
	 */
	Opponent card;
	/**
	 * 0 for friends and 1 for enemies, as read by PlayerCardClickListener; ThreeSlotListView
	 * passes its category here.
	 */
	int mode;
	public PlayerCardView( final Context context, final int mode ) {
		super( context );
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.view_player_card, this, true );
		avatarView = (ImageView) findViewById(R.id.avatarView);
		portrait = (ImageView) findViewById(R.id.portrait);
		badge = (ImageView) findViewById(R.id.badge);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		actionIcon = (ImageView) findViewById(R.id.actionIcon);
		levelView = (TextView) findViewById(R.id.levelView);
		nameView = (TextView) findViewById(R.id.titleView);
		this.mode = mode;
		PlayerCardClickListener listener = new PlayerCardClickListener( this );
		avatarView.setOnClickListener(listener);
		actionIcon.setOnClickListener(listener);
	}
	
	public final void bind( final Opponent card ) {
		this.card = card;
		portrait.setImageResource(this.card.resId);
		levelView.setText("Lv." + this.card.level);
		nameView.setText( this.card.name);
		// Only badgeFlag 1 shows the badge; any other value makes it INVISIBLE, so the layout does
		// not shift.
		if(this.card.badgeFlag == 1){
			badge.setVisibility(View.VISIBLE);
		}
		else{
			badge.setVisibility(View.INVISIBLE);
		}
		// Status 0 picks the closed icon, and any other status picks the open icon.
		if(this.card.status == 0){
			statusIcon.setImageResource(R.drawable.ic_close);	
		}
		else{
			statusIcon.setImageResource(R.drawable.ic_open);
		}
		// only on the first page, and never for the player's own card
		if( SocialDialogActivity.pageCount == 1 && card.id != AppBase.imageCache.npcPlayerId){
			actionIcon.setVisibility(View.VISIBLE);
		}
		else{
			actionIcon.setVisibility(View.INVISIBLE);
		}
	}
}
