/*
 * A full-screen, tinted overlay that shows one user-profile bubble image, placed from the
 * constructor arguments, and hides itself on any tap or three seconds after show. It starts as
 * GONE, and showing and hiding go through GuideViewHelper.
 */
package com.wellatro.news.ui.content.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import unnamed.GuideViewHelper;

public class UserProfileBubbleGuide extends FrameLayout {
    public UserProfileBubbleGuide(@NonNull Context context,int marginLeft,int offsetY) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(R.color.black_17000000));
        ImageView image = new ImageView(getContext());
        Drawable drawable = getResources().getDrawable(R.drawable.user_profile_bubble);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = marginLeft;
        // offsetY marks the bubble's vertical centre. For example, offsetY 400 with a drawable
        // height of 60 gives a top margin of 370.
        lp.topMargin = offsetY - drawable.getIntrinsicHeight() / 2;
        image.setLayoutParams(lp);
        image.setImageDrawable(drawable);
        addView(image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide call is wrapped in NBSEventTraceEngine enter and exit calls so the
                // click is traced.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                hide();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setVisibility(GONE);
    }

    public void show() {
        GuideViewHelper.show(this);
        // A new timer is posted on each show. A tap hides the overlay earlier, but the pending
        // timer still calls hide when it runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, 3000);
    }

    public void hide() {
        GuideViewHelper.hide(this);
    }
}
