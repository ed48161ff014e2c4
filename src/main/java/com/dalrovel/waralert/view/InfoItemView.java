/*
 * Shows one gossip entry as a list row with a title line and a body. The title comes from the
 * entry's time field parsed as HTML, so any markup in it is rendered. The body comes from content
 * as plain text.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.GossipInfo;

public final class InfoItemView extends RelativeLayout {

    TextView titleText;
    TextView bodyText;

    public InfoItemView(final Context context, final GossipInfo info) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.info_item, this, true);

        this.titleText = (TextView) this.findViewById(R.id.info_item_title);
        this.bodyText = (TextView) this.findViewById(R.id.info_item_body);

        this.titleText.setText(Html.fromHtml(info.time));
        this.bodyText.setText(info.content);

    }

}
