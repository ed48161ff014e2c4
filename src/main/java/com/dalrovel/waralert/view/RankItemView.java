package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.CityInfo;

public final class RankItemView extends RelativeLayout {

    ImageView statusIcon;
    ImageView rankBadge;
    TextView rankLabel;
    TextView nameText;
    TextView levelText;

    CityInfo entry;

    public RankItemView(final Context context, final CityInfo info) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rank_item, this, true);

        this.statusIcon = (ImageView) this.findViewById(R.id.rank_item_challenge);
        this.rankBadge = (ImageView) this.findViewById(R.id.rank_item_badge);
        this.rankLabel = (TextView) this.findViewById(R.id.rank_item_label);
        this.nameText = (TextView) this.findViewById(R.id.rank_item_name);
        this.levelText = (TextView) this.findViewById(R.id.rank_item_level);

        this.entry = info;
        this.rankBadge.setBackgroundResource(this.entry.avatarId);
        this.rankLabel.setText("NO." + this.entry.order);
        this.nameText.setText(this.entry.name);
        this.levelText.setText(String.valueOf(this.entry.score));
        if (this.entry.order > AppBase.resourceCounter.order) {
            this.statusIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.challenge_disabled));
            this.statusIcon.setClickable(false);
        } else if (this.entry.order == AppBase.resourceCounter.order) {
            this.statusIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.challenge_enabled));
            this.statusIcon.setClickable(false);
        } else if (this.entry.order < AppBase.resourceCounter.order) {
            this.statusIcon.setOnClickListener(new RankItemClickListener(this));
            this.statusIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.challenge_clickable));
        }
    }

}
