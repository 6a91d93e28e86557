package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.customwidgets.textview.ExpandableTextView;

public class VideoTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private ExpandableTextView introduceView;
    private ImageView expandButton;
    private LinearLayout tagContainer;

    private ArticleCard2 item;

    private CommentListAdapter.OnHeaderCollapseListener visibilityListener = null;
    /**
     * Height passed to setVisibilityListener and compared with the title's bottom edge in window
     * coordinates.
     */
    private int viewportHeight = 0;
    /**
     * Both counts come from TextLayoutHelper.getTextHeight, at one line and at unlimited lines.
     * bind only checks them for equality to tell whether the title wraps.
     */
    private int collapsedLineCount = 0;
    private int fullLineCount = 0;
    private final int collapsedMaxLines = 1;
    private final int expandedMaxLines = Integer.MAX_VALUE;
    /**
     * Toggled by title taps and reset to true by every bind through collapse().
     */
    private boolean collapsed = true;
    /**
     * Static, so the 500 ms debounce on title taps is shared by every instance of this holder.
     */
    private static long lastClickTime = 0;

    public VideoTitleViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(com.wellatro.news.R.id.title);
        introduceView = (ExpandableTextView) view.findViewById(com.wellatro.news.R.id.video_introduce);
        expandButton = (ImageView) view.findViewById(com.wellatro.news.R.id.ivCollapseButton);
        tagContainer = (LinearLayout) view.findViewById(com.wellatro.news.R.id.tagContainer);
        view.findViewById(com.wellatro.news.R.id.title_container).setOnClickListener(titleClickListener);
        introduceView.setOnExpandStateChangeListener(expandStateListener);
    }

    public void bind(ArticleCard2 item) {
        this.item = item;
        if (this.item != null) {
            String type = this.item.title;
            if (!TextUtils.isEmpty(type)) {
                Drawable drawable = null;
                if ("原创".equals(this.item.copyrightType)) {
                    drawable = itemView.getContext().getResources().getDrawable(R.drawable.video_original_tag);
                }
                if (drawable != null) {
                    // A space and a placeholder character are appended, and the ImageSpan covers
                    // only that last character. "Foo" becomes "Foo s" with the drawable over
                    // indices 4 to 5.
                    String sD = type + " s";
                    SpannableString spannableString = new SpannableString(sD);
                    int location = sD.length();
                    // An ImageSpan drawable needs bounds, so its intrinsic size is applied.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableString.setSpan(imageSpan, location - 1,
                        location, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    titleView.setText(type);
                }
            } else {
                titleView.setText("");
            }

            // Available width: the shorter screen side minus the left padding, the collapse-button
            // width and its right margin.
            int width = Math.min(ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenHeight()) - ScreenUtil.getDimensionPixelSize(
                com.wellatro.news.R.dimen.video_header_paddingleft)
                - ScreenUtil.getDimensionPixelSize(
                com.wellatro.news.R.dimen.video_header_collapsebutton_width)
                - ScreenUtil.getDimensionPixelSize(
                com.wellatro.news.R.dimen.video_header_collapsebutton_r_margin);

            // Both measurements run after the title text is set and before collapse() limits its
            // lines.
            collapsedLineCount = TextLayoutHelper.getTextHeight(titleView,
                collapsedMaxLines, width);
            fullLineCount = TextLayoutHelper.getTextHeight(titleView,
                expandedMaxLines, width);
            // Every bind starts collapsed, which clears any expansion left in a recycled holder.
            collapse();

            // Without a summary, the expand button shows only if the title wraps, and the title
            // gets 15dp of right padding. With a summary, the button's visibility is left
            // unchanged.
            if (TextUtils.isEmpty(this.item.summary)) {
                if (fullLineCount != collapsedLineCount) {
                    expandButton.setVisibility(View.VISIBLE);
                } else {
                    expandButton.setVisibility(View.GONE);
                }
                introduceView.setVisibility(View.GONE);
                titleView.setPadding(0, 0, ScreenUtil.dpToPx(15f), 0);
            } else {
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(this.item.summary);
                titleView.setPadding(0, 0, 0, 0);
            }

            // The tag row shows if either list is non-null and non-empty.
            if ((this.item.keywords != null && this.item.keywords.size() != 0)
                || (this.item.topics != null && this.item.topics.size() != 0)) {
                tagContainer.setVisibility(View.VISIBLE);
                int count = tagContainer.getChildCount();
                TextView tag;

                //Topic tags
                if (this.item.topics != null) {
                    for (int i = 0; i < this.item.topics.size(); i++) {
                        // A view is appended whenever i reaches the original child count, so
                        // getChildAt(i) below always finds a view.
                        if (i >= count) {
                            tag = createTagView();
                            tagContainer.addView(tag);
                        }
                        tag = (TextView) tagContainer.getChildAt(i);
                        tag.setText(this.item.topics.get(i));
                        tag.setOnClickListener(tagClickListener);
                        tag.setVisibility(View.VISIBLE);
                        // When topicIds is shorter than topics, the extra views get a null tag.
                        if (i < this.item.topicIds.size()) {
                            tag.setTag(this.item.topicIds.get(i));
                        } else {
                            tag.setTag(null);
                        }
                    }
                    // Slots left over from earlier binds are hidden, not removed.
                    for (int i = this.item.topics.size(); i < count; i++) {
                        tagContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                }

                // Recounted because the topic loop may have appended views.
                count = tagContainer.getChildCount();
                int start;
                //Normal keywords
                if (this.item.topics != null) {
                    // Keywords start after the topics. With 2 topics and 3 keywords, topics fill
                    // slots 0 and 1 and keywords fill slots 2 to 4.
                    start = this.item.topics.size();
                } else {
                    start = 0;
                }
                if (this.item.keywords != null) {
                    for (int i = 0; i < this.item.keywords.size(); i++) {
                        if (i + start >= count) {
                            tag = createTagView();
                            tagContainer.addView(tag);
                        }
                        tag = (TextView) tagContainer.getChildAt(i + start);
                        tag.setText(this.item.keywords.get(i));
                        tag.setOnClickListener(tagClickListener);
                        tag.setVisibility(View.VISIBLE);
                        // The "keyword" marker tells tagClickListener to use the tag's text as the
                        // id.
                        tag.setTag("keyword");
                    }
                    for (int i = this.item.keywords.size() + start; i < count; i++) {
                        tagContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates a tag without attaching it (attachToRoot false); the caller adds it. Its background
     * and color follow night mode at creation time, and reused tags keep those.
     */
    private TextView createTagView() {
        Context context = itemView.getContext();
        TextView tag = (TextView) LayoutInflater.from(context)
            .inflate(com.wellatro.news.R.layout.video_tag_view, tagContainer, false);

        if (NightModeManager.getInstance().isNightMode()) {
            tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector_nt));
            tag.setTextColor(context.getResources().getColor(R.color.video_tag_text_nt));
        } else {
            tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_tag_selector));
            tag.setTextColor(context.getResources().getColor(R.color.video_tag_text));
        }
        return tag;
    }

    /**
     * Stores the listener and viewport height. It registers the scroll listener on the title's
     * observer for a non-null listener and removes it for null.
     */
    public void setVisibilityListener(
        CommentListAdapter.OnHeaderCollapseListener listener, int height) {
        this.visibilityListener = listener;
        this.viewportHeight = height;
        if (listener != null) {
            titleView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollChangedListener);
        } else {
            titleView.getViewTreeObserver()
                .removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Reused by every scroll callback instead of allocating a new array.
     */
    private int[] locationBuffer = new int[2];
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
        new ViewTreeObserver.OnScrollChangedListener() {
            @Override public void onScrollChanged() {
                // Reports true when the title's bottom (window y plus height) is past
                // viewportHeight. For example, y 900 plus height 60 against 940 gives true.
                if (visibilityListener != null) {
                    titleView.getLocationInWindow(locationBuffer);
                    visibilityListener.onCollapseChanged(
                        locationBuffer[1]
                            + titleView.getHeight() > viewportHeight ? true
                            : false);
                }
            }
        };

    /**
     * collapse and expand each set the flag, the button icon and the title's max lines together,
     * keeping them in step.
     */
    private void collapse() {
        collapsed = true;
        expandButton.setImageResource(R.drawable.video_expand);
        titleView.setMaxLines(collapsedMaxLines);
    }

    private void expand() {
        collapsed = false;
        expandButton.setImageResource(R.drawable.video_shrink);
        titleView.setMaxLines(expandedMaxLines);
    }

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            long time = System.currentTimeMillis();
            // A tap within 500 ms of the last accepted tap is ignored. An accepted tap toggles the
            // summary view through its own onClick and flips the title between one and unlimited
            // lines.
            if (introduceView != null
                && time - lastClickTime > 500) {
                lastClickTime = time;
                introduceView.onClick(introduceView);
                if (collapsed) {
                    expand();
                } else {
                    collapse();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private ExpandableTextView.OnExpandStateChangeListener expandStateListener =
        new ExpandableTextView.OnExpandStateChangeListener() {
            // Keeps the button icon matched to the summary view's collapsed state whenever that
            // view reports a change.
            @Override public void onExpandStateChanged(TextView textView, boolean expand) {
                if (expandButton != null) {
                    expandButton.setImageResource(
                        introduceView.getCollapsed() ? R.drawable.video_expand
                            : R.drawable.video_shrink);
                }
            }
        };

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Channel channel = new Channel();
                channel.name = textView.getText().toString();
                Context context = itemView.getContext();

                // The tag holds a topic id or the "keyword" marker, and the marker is replaced by
                // the tag's text. A topic without an id has a null tag, and null is passed on.
                String fromID = (String) view.getTag();
                if ("keyword".equals(fromID)) {
                    fromID = channel.name;
                }

                // A pending search event id and the entry name are set before any navigation.
                SearchTraceUtil.getInstance().createPendingEventId();
                SearchTraceUtil.getInstance()
                    .setCurSearchEntry("search_video_tag");

                // Reporting and the keyword-page launch happen only for an Activity context.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    StatsReporter2.reportKeywordClick(fromID, 34, 49);
                    ArticleNavigator.launchKeywordPage(activity, fromID,
                        item.sourceType, "", "tag");
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
