/*
 * Shows one fast-news entry on a timeline: a date header or a dot, the time, a label, and a
 * summary that expands and collapses with a height animation. setItemData parses the timestamp and
 * compares its day with the nearest earlier article from the CardLikeHandler to choose header or
 * dot. It also resets any expansion left from a recycled binding. The expanded state lives outside
 * the view: it is read from the handler's isLiked for the card and flipped by toggleLike when the
 * card itself is clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.CardLikeHandler;
import unnamed.ColorUtils;
import unnamed.NewsItem;
import unnamed.NightModeManager;

/**
 * fast news card view
 */
@NBSInstrumented
public class KuaiXunCardView extends NewsBaseCardView {
    private final Context context;
    private CardLikeHandler actionHelper;
    /**
     * The month, day and time texts keep their previous values when the date fails to parse.
     */
    private String monthText = "";

    private YdImageView dotView;
    private YdLinearLayout dateLayout;
    private YdLinearLayout contentLayout;
    private YdTextView dayView;
    private YdTextView monthView;
    private YdTextView summaryView;
    private YdTextView timeView;
    private YdTextView labelView;
    private YdTextView switchView;
    private YdView divideLineView;
    private String dayText = "";

    private String timeText = "";
    /**
     * Shared by expand and collapse, so starting one cancels the other.
     */
    private ValueAnimator heightAnimator;
    /**
     * Full summary height in pixels. Zero means not yet measured, and setItemData clears it so a
     * recycled view measures the new text.
     */
    private int expandedHeight;

    public KuaiXunCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_kuaixun, this);

        dotView = (YdImageView) findViewById(R.id.ivDot);
        dateLayout = (YdLinearLayout) findViewById(R.id.llDateLayout);
        contentLayout = (YdLinearLayout) findViewById(R.id.llContentLayout);
        dayView = (YdTextView) findViewById(R.id.tvDay);
        monthView = (YdTextView) findViewById(R.id.tvMonth);
        summaryView = (YdTextView) findViewById(R.id.tvSummary);
        summaryView.setOnClickListener(this);
        timeView = (YdTextView) findViewById(R.id.tvTime);
        labelView = (YdTextView) findViewById(R.id.tvLabel);
        switchView = (YdTextView) findViewById(R.id.tvSwitch);
        divideLineView = (YdView) findViewById(R.id.divideLine);

    }

    public void setKuaiXunActionHelper(CardLikeHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    protected void onThemeChanged(boolean isNightMode) {
        updateTheme();
    }

    /**
     * Reads the night flag from the manager and not from the callback argument. It tints the
     * switch's drawables with the main text color and re-sets the summary with its colored source
     * suffix.
     */
    private void updateTheme() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        int textColorRes = isNightMode ? R.color.text_night_main : R.color.black_222222;
        int textColor = getContext().getResources().getColor(textColorRes);
        ColorUtils.tintCompoundDrawables(switchView, textColor);
        setSummarySuffix(isNightMode);
    }

    public void setItemData(CardItem item, boolean refreshed, int cardStyle, int position) {
        super.setItemData(item, refreshed, cardStyle);
        setPosition(position);

        card = (ArticleItem) item.data;
        String dateStr = card.date;
        // The date must have the form yyyy-MM-dd HH:mm:ss. A null date is parsed as an empty
        // string, which throws ParseException, and the catch leaves the three texts unchanged.
        SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date then = sSimpleDateFormat.parse(dateStr == null ? "" : dateStr);

            // %tb gives the abbreviated month name in the Chinese locale, %td the two-digit day,
            // and %tR the 24-hour time, such as 09:05.
            monthText = String.format(Locale.CHINA, "%tb", then);
            dayText = String.format("%td", then);
            timeText = String.format("%tR", then);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The key is the first 11 characters of the date: the yyyy-MM-dd part plus the following
        // space. The header shows when there is no earlier key, this date is missing or short, or
        // the day differs; the dot shows when the day matches.
        String previousDateKey = getPreviousDateKey(position - 1);
        if (TextUtils.isEmpty(previousDateKey) || TextUtils.isEmpty(card.date) ||
                card.date.length() < 11 || !previousDateKey.equals(card.date.substring(0, 11))) {
            setDateVisible(true);
        } else {
            setDateVisible(false);
        }
        //set content
        dayView.setText(dayText);
        monthView.setText(monthText);
        timeView.setText(timeText);
        // This plain summary is then replaced by the suffixed text that updateTheme sets.
        summaryView.setText(card.summary);
        labelView.setText(card.label);

        updateTheme();

        // Cancels first so a running animation cannot overwrite the reset height. The summary then
        // returns to wrap-content, is shown or hidden without animation to match the handler's
        // state, and the cached height is cleared.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        summaryView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        updateExpandButton(false);
        expandedHeight = 0;
    }

    /**
     * Walks back from the given index to 0 and returns the key of the first ArticleItem whose date
     * has at least 11 characters, skipping other types and short dates. It returns an empty string
     * when the handler is null, the index is negative, or no such article exists.
     */
    private String getPreviousDateKey(int position) {
        if (actionHelper == null) {
            return "";
        }
        for (int i = position; i >= 0; i--) {
            NewsItem newsItem = actionHelper.getCardAt(i);
            if (newsItem instanceof ArticleItem) {
                String time = newsItem.date;
                if (TextUtils.isEmpty(time) || time.length() < 11) {
                    continue;
                }

                return newsItem.date.substring(0, 11);
            }
        }
        return "";
    }

    private void setDateVisible(boolean visible) {
        if (visible) {
            dateLayout.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.GONE);
            dotView.setVisibility(View.VISIBLE);
        }
    }

    private void updateExpandButton(boolean showAnimation) {
        Drawable arrowDrawable;
        // With no handler, the summary is always treated as collapsed.
        boolean expanded = actionHelper != null && actionHelper.isLiked(card);
        if (expanded) {
            switchView.setText("收起");
            arrowDrawable = context.getResources().getDrawable(R.drawable.up);
            if (showAnimation) {
                expandSummary();
            } else {
                summaryView.setVisibility(View.VISIBLE);
            }
        } else {
            switchView.setText("展开");
            arrowDrawable = context.getResources().getDrawable(R.drawable.down);
            if (showAnimation) {
                collapseSummary();
            } else {
                summaryView.setVisibility(View.GONE);
            }
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
                arrowDrawable.getMinimumHeight());
        switchView.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    private void expandSummary() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        // Measures at exactly the parent's content width with unspecified height, giving the full
        // wrapped text height, and caches it for later toggles.
        if (expandedHeight == 0) {
            View parent = (View) summaryView.getParent();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            summaryView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            expandedHeight = summaryView.getMeasuredHeight();
        }
        // Grows from 0 to the cached height over 300 ms and shows the view as the animation
        // starts. The height then stays at that fixed pixel value until setItemData restores
        // wrap-content.
        heightAnimator = ValueAnimator.ofInt(0, expandedHeight).setDuration(300);
        heightAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                summaryView.setVisibility(View.VISIBLE);
            }
        });

        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                summaryView.getLayoutParams().height = val;
                summaryView.requestLayout();
            }
        });

        heightAnimator.start();
    }

    private void collapseSummary() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        // Falls back to the last measured height when none is cached, then shrinks to 0 over 300
        // ms and hides the view at the end.
        if (expandedHeight == 0) {
            expandedHeight = summaryView.getMeasuredHeight();
        }
        heightAnimator = ValueAnimator.ofInt(expandedHeight, 0).setDuration(300);
        heightAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                summaryView.setVisibility(View.GONE);
            }
        });

        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                summaryView.getLayoutParams().height = val;
                summaryView.requestLayout();
            }
        });
        heightAnimator.start();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == this) {
            // The switch and summary are updated, with animation, only when toggleLike returns
            // true.
            if (actionHelper != null && actionHelper.toggleLike(card)) {
                updateExpandButton(true);
            }
        } else {
            switch (v.getId()) {
                // A summary click runs the base handling, then reports the click and the card
                // action when a handler is set.
                case R.id.tvSummary:
                    super.onClick(v);
                    if (actionHelper != null) {
                        actionHelper.reportClick(card);
                        actionHelper.onCardAction(card);
                    }
                    break;
                default:
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void setSummarySuffix(boolean isNight) {
        // A null card or summary gives an empty summary, so only the source label is shown.
        String summary = card == null || card.summary == null ? "" : card.summary.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(summary +
                context.getResources().getString(R.string.doc_view_source));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(isNight ?
                R.color.search_hint_header_nt : R.color.search_hint_header));
        // The color covers the four characters right after the summary, at the start of the
        // appended source label.
        ssb.setSpan(colorSpan, summary.length(),
                summary.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        summaryView.setText(ssb);

    }
}
