/*
 * Inflates a search recommendation header into this layout and fills up to ten ranked text slots
 * from a list of Channel items. setData shows the content block only when the list holds at least
 * two items. Each slot i then shows the name of item i, stores that Channel as its tag and gets
 * the shared click listener, or is cleared when the list is shorter. The row views line2 to line5
 * are all shown first and then hidden whenever a slot checked against them is empty. last_line
 * depends only on the isfrist flag, and setHint sets the title independently of setData.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.Channel;

public class RecommendWordUI extends LinearLayout {


    /**
     * Inflating with attachToRoot true returns the root, so header is this layout itself and every
     * lookup searches its own children.
     */
    private View header;


    public RecommendWordUI(Context context) {
        super(context);
        inflateHeader(context);
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateHeader(context);
    }

    public RecommendWordUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateHeader(context);
    }

    private void inflateHeader(Context context) {
        header = LayoutInflater.from(context).inflate(R.layout.search_recommend_header, this, true);
    }

    public void setData(List<Channel> channelGroups, boolean isfrist, View.OnClickListener onClickListener) {

        // A null list, an empty list or a single item all hide the content block; the slot texts
        // and tags from any earlier call are left as they were.
        if (channelGroups == null || channelGroups.isEmpty() || channelGroups.size() < 2) {
            header.findViewById(R.id.search_recommend_header_content).setVisibility(GONE);
        } else {
            header.findViewById(R.id.search_recommend_header_content).setVisibility(VISIBLE);
            // All four rows are made visible first, so a longer list after a shorter one brings
            // back the rows that were hidden before.
            header.findViewById(R.id.line2).setVisibility(VISIBLE);
            header.findViewById(R.id.line3).setVisibility(VISIBLE);
            header.findViewById(R.id.line4).setVisibility(VISIBLE);
            header.findViewById(R.id.line5).setVisibility(VISIBLE);

            TextView txv;
            txv = (TextView) header.findViewById(R.id.txv_rank_1);
            if (channelGroups.size() >= 1) {
                txv.setText(channelGroups.get(0).name);
                // The Channel is stored as the view's tag so the shared listener can read which
                // item was tapped from the clicked view.
                txv.setTag(channelGroups.get(0));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
            }

            txv = (TextView) header.findViewById(R.id.txv_rank_2);
            if (channelGroups.size() >= 2) {
                txv.setText(channelGroups.get(1).name);
                txv.setTag(channelGroups.get(1));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                header.findViewById(R.id.line2).setVisibility(GONE);
                header.findViewById(R.id.line3).setVisibility(GONE);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_3);
            if (channelGroups.size() >= 3) {
                txv.setText(channelGroups.get(2).name);
                txv.setTag(channelGroups.get(2));
                txv.setOnClickListener(onClickListener);
            } else {
                // Clearing the tag and listener stops an emptied slot from still responding with a
                // Channel left over from a longer list.
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                // Taken together across slots 2 to 4, line2 stays visible only when the list has
                // at least 4 items.
                header.findViewById(R.id.line2).setVisibility(GONE);
                header.findViewById(R.id.line3).setVisibility(GONE);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_4);
            if (channelGroups.size() >= 4) {
                txv.setText(channelGroups.get(3).name);
                txv.setTag(channelGroups.get(3));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                header.findViewById(R.id.line2).setVisibility(GONE);
                header.findViewById(R.id.line3).setVisibility(GONE);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_5);
            if (channelGroups.size() >= 5) {
                txv.setText(channelGroups.get(4).name);
                txv.setTag(channelGroups.get(4));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                // Across slots 2 to 6, line3 stays visible only with at least 6 items; for
                // example, with 5 items line2 shows while line3, line4 and line5 are hidden.
                header.findViewById(R.id.line3).setVisibility(GONE);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_6);
            if (channelGroups.size() >= 6) {
                txv.setText(channelGroups.get(5).name);
                txv.setTag(channelGroups.get(5));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                header.findViewById(R.id.line3).setVisibility(GONE);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_7);
            if (channelGroups.size() >= 7) {
                txv.setText(channelGroups.get(6).name);
                txv.setTag(channelGroups.get(6));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                header.findViewById(R.id.line4).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_8);
            if (channelGroups.size() >= 8) {
                txv.setText(channelGroups.get(7).name);
                txv.setTag(channelGroups.get(7));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                // line4 needs at least 8 items; line5 is hidden here and in slots 9 and 10, so it
                // shows only with all 10 slots filled.
                header.findViewById(R.id.line4).setVisibility(GONE);
                header.findViewById(R.id.line5).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_9);
            if (channelGroups.size() >= 9) {
                txv.setText(channelGroups.get(8).name);
                txv.setTag(channelGroups.get(8));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                header.findViewById(R.id.line5).setVisibility(GONE);

            }

            txv = (TextView) header.findViewById(R.id.txv_rank_10);
            if (channelGroups.size() >= 10) {
                txv.setText(channelGroups.get(9).name);
                txv.setTag(channelGroups.get(9));
                txv.setOnClickListener(onClickListener);
            } else {
                txv.setText(null);
                txv.setTag(null);
                txv.setOnClickListener(null);
                header.findViewById(R.id.line5).setVisibility(GONE);

            }

            // When isfrist is true, the bottom separator is hidden.
            if (isfrist) {
                header.findViewById(R.id.last_line).setVisibility(GONE);
            } else {
                header.findViewById(R.id.last_line).setVisibility(VISIBLE);
            }

        }


    }

    /**
     * Sets the title text directly and works whether or not setData has been called.
     */
    public void setHint(String word) {
        ((TextView) header.findViewById(R.id.txv_recommend_title)).setText(word);
    }

}
