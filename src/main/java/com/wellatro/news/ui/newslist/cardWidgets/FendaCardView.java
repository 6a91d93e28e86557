/*
 * Card view for an author card with an image, a duration label and a title. findViews looks up the
 * extra child views once. bindData sets the card as AuthorCard, runs the base binding, formats the
 * duration as minutes and seconds, loads the first image and colors the title by read state.
 * Attaching to a window logs a view event. getLayoutId and getNewStyleId supply the default and
 * new-style layouts.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AuthorCard;
import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.GlobalDataCache;

/**
 * Class for view of fenda card.
 */
public class FendaCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private Context context;
    private AuthorCard fendaData;
    private YdRoundedImageView imageView;
    private YdRelativeLayout buttonLayout;
    private YdImageView stateView;
    private YdTextView durationView;
    /**
     * Set the first time findViews looks up the children.
     */
    private boolean initialized = false;
    /**
     * Cleared on attach and set on detach, tracking whether the view is currently off the window.
     */
    private boolean detached = false;

    public FendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FendaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public FendaCardView(Context context) {
        // Chains to the two-argument constructor with no attributes.
        this(context, null);
        this.context = context;
    }

    @Override
    protected void findViews() {
        super.findViews();

        // Guards the lookups so repeated findViews calls find the children only once.
        if (!initialized) {
            initialized = true;
            imageView = (YdRoundedImageView) findViewById(R.id.fenda_image);
            buttonLayout = (YdRelativeLayout) findViewById(R.id.fenda_btn);
            stateView = (YdImageView) findViewById(R.id.fenda_state);
            durationView = (YdTextView) findViewById(R.id.fenda_duration);
        }
    }

    @Override
    protected void bindData() {

        // Cards of other types leave the view as it was, and the base bindData is not run for
        // them.
        if (card instanceof AuthorCard) {
            // fendaData is assigned before super.bindData runs.
            fendaData = (AuthorCard) card;
            super.bindData();
            // duration is split as seconds: 125 gives minute 2 and second 5, shown as 2'5";
            // exactly 60 has minute forced to 0, so second is 60 and it shows 60" rather than 1';
            // 120 shows 2' with no seconds part; 0 gives an empty label.
            int minute = fendaData.duration / 60;
            if (fendaData.duration == 60) {
                minute = 0;
            }
            int second = fendaData.duration - minute * 60;
            String duration = "";
            if (minute != 0) {
                duration += String.valueOf(minute) + "'";
            }
            if (second != 0) {
                duration += String.valueOf(second) + "\"";
            }
            durationView.setText(duration);
            // Needs at least one URL in imageUrls and uses only the first; the other arguments are
            // passed through as given.
            imageView.setImageUrl(card.imageUrls.get(0), 3, false, true);
            // Read state comes from the global cache keyed by docId and chooses the title color.
            boolean isRead = GlobalDataCache.getInstance().isRead(fendaData.docId);
            applyTextColor(titleView, isRead);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logged each time this view is attached to a window, not once per bind.
        Analytics.trackAction(null, "fenda", "view");
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public int getLayoutId() {
        return R.layout.card_fenda;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_fenda_ns;
    }
}
