/*
 * Builds a full-screen panel for one event, with a title, an HTML description with tappable links,
 * a condition text and rows of rewards, and shows it through DialogHelper. The constructor
 * inflates the layout, looks up the child views, fills them through populate and wires the close
 * button. Each section is hidden when its source text is null or blank, or when its reward list is
 * null or empty. Reward rows are built in code by buildGroupContainer, one LinearLayout per reward
 * group. close dismisses the panel through DialogHelper; both the close button and the back key
 * call it.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.EventDetail;
import com.dalrovel.waralert.model.RewardGroup;
import com.dalrovel.waralert.model.RewardItem;

public final class EventDetailView extends RelativeLayout {

    EventDetail event;

    TextView titleText;
    ImageView closeButton;
    LinearLayout descriptionLayout;
    TextView descriptionText;
    LinearLayout rewardsLayout;
    LinearLayout rewardGroupsLayout;
    LinearLayout conditionLayout;
    TextView conditionText;

    EventDetailListener listener;

    public EventDetailView(final Context context,
            final EventDetail info) {
        super(context);
        // Inflating with this as root and attachToRoot true makes the event_detail layout the
        // panel's content, so the findViewById lookups below search inside it.
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.event_detail, this, true);

        // Being clickable and focusable in touch mode lets the panel take touches and hold focus,
        // which it needs to receive the back key in onKeyDown.
        this.setClickable(true);
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.event = info;
        this.listener = null;

        this.titleText = (TextView) this.findViewById(R.id.event_detail_title);
        this.closeButton = (ImageView) this.findViewById(R.id.event_detail_close);
        this.descriptionLayout = (LinearLayout) this.findViewById(R.id.event_detail_description_container);
        this.descriptionText = (TextView) this.findViewById(R.id.event_detail_description);
        this.rewardsLayout = (LinearLayout) this.findViewById(R.id.event_detail_rewards_container);
        this.rewardGroupsLayout = (LinearLayout) this.findViewById(R.id.event_detail_rewards);
        this.conditionLayout = (LinearLayout) this.findViewById(R.id.event_detail_condition_container);
        this.conditionText = (TextView) this.findViewById(R.id.event_detail_condition);

        // populate must run after the lookups above, because it writes into those view fields.
        this.populate();

        this.closeButton.setOnClickListener(new EventDetailCloseListener(this));

        // The panel shows itself as soon as it is constructed, so callers only need to create it.
        DialogHelper.show(this);
    }

    private void populate() {
        this.titleText.setText(this.event.title);
        // Content made only of spaces counts as empty after trim and hides the whole description
        // section.
        if (this.event.content == null || this.event.content.trim().length() == 0) {
            this.descriptionLayout.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod makes the anchors in the HTML content respond to taps.
            this.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            this.descriptionText.setText(Html.fromHtml(this.event.content));
            this.descriptionLayout.setVisibility(View.VISIBLE);
        }
        // The condition text is set as plain text, unlike the description, which is parsed as
        // HTML.
        if (this.event.msgContent == null || this.event.msgContent.trim().length() == 0) {
            this.conditionLayout.setVisibility(View.GONE);
        } else {
            this.conditionLayout.setVisibility(View.VISIBLE);
            this.conditionText.setText(this.event.msgContent);
        }
        // Each group is appended to rewardGroupsLayout. populate runs once per construction, so
        // nothing is cleared before the groups are added.
        if (this.event.rewardGroups == null || this.event.rewardGroups.size() == 0) {
            this.rewardsLayout.setVisibility(View.GONE);
        } else {
            this.rewardsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.event.rewardGroups.size(); i++) {
                this.rewardGroupsLayout.addView(buildGroupContainer((RewardGroup) this.event.rewardGroups.get(i)));
            }
        }
    }

    /**
     * Builds one reward row: an optional label, then an icon and an "x" count for each prop item,
     * all in a LinearLayout with its default horizontal orientation. All sizes are given in dp and
     * converted to pixels by DensityUtil, so rows scale with screen density.
     */
    private View buildGroupContainer(final RewardGroup group) {
        final LinearLayout container = new LinearLayout(this.getContext());
        container.setBackgroundResource(R.drawable.event_reward_bg);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int margin = DensityUtil.dipToPx(this.getContext(), 5f);
        final int marginLeft = DensityUtil.dipToPx(this.getContext(), 20f);
        final int marginDown = DensityUtil.dipToPx(this.getContext(), 4f);
        params.topMargin = margin;
        params.gravity = Gravity.CENTER_VERTICAL;
        // The row has 20dp padding on the left, 4dp at top and bottom and none on the right; the
        // 5dp top margin separates it from the row above.
        container.setPadding(marginLeft, marginDown, 0, marginDown);
        container.setLayoutParams(params);

        final int groupMargin = DensityUtil.dipToPx(this.getContext(), 10f);

        if (group.topLabel != null) {
            final TextView title = new TextView(this.getContext());
            title.setText(group.topLabel);
            title.setTextColor(Color.parseColor("#F1EACF"));
            // A label that sits next to items is drawn at 18sp; a label with no items is drawn at
            // 14sp.
            if (group.propItems != null && group.propItems.size() != 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.rightMargin = groupMargin;
            param.gravity = Gravity.CENTER_VERTICAL;
            container.addView(title, param);
        }

        final int iconSize = DensityUtil.dipToPx(this.getContext(), 47f);
        final int iconMargin = DensityUtil.dipToPx(this.getContext(), 2f);
        final int countMargin = DensityUtil.dipToPx(this.getContext(), 15f);

        // Each item adds two children, so a group with a label and 3 items holds 7 views. Icons
        // are 47dp squares stretched with FIT_XY, and each count keeps a 15dp gap before the next
        // icon.
        if (group.propItems != null && group.propItems.size() > 0) {
            for (int i = 0; i < group.propItems.size(); i++) {
                final RewardItem item = (RewardItem) group.propItems.get(i);
                final ImageView icon = new ImageView(this.getContext());
                final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                icon.setLayoutParams(iconParams);
                iconParams.rightMargin = iconMargin;
                iconParams.gravity = Gravity.CENTER_VERTICAL;
                icon.setImageResource(item.iconId);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(icon, iconParams);

                final TextView count = new TextView(this.getContext());
                // The count shows as x followed by the number, for example x5.
                count.setText("x" + item.count);
                count.setTextColor(Color.parseColor("#F1EACF"));
                count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                final LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                countParams.rightMargin = countMargin;
                countParams.gravity = Gravity.CENTER_VERTICAL;
                container.addView(count, countParams);
            }
        }
        return container;
    }

    /**
     * Dismisses the panel through DialogHelper; reached from the close button listener and from
     * the back key.
     */
    final void close() {
        DialogHelper.dismiss(this);
        if (this.listener != null) {
            // the listener interface declares no callbacks
            final EventDetailListener current = this.listener;
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)  {
        // The back key closes the panel and returns true, so the key is consumed here; all other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.close();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
