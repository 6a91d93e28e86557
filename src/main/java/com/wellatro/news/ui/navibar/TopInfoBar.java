/*
 * Drives a top bar with a logo, optional profile-search and scan buttons, and a search box whose
 * hint rotates through channel names fetched for the current channel. The view fields are assigned
 * only in applyStyle, so the other methods that touch them depend on it having run after
 * inflation. setGroup loads the logo and background, then passes the group id to setChannel, which
 * resets the hint and requests hint channels. A successful response restarts hintHandler, which
 * builds a new hint every 5 seconds from channelList. Theme changes arrive through EventBus while
 * attached and through setTheme, and both recompute the background for the BgChangeListener.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClientInfoManager;
import unnamed.ChannelHintRequest;
import unnamed.Channel;
import unnamed.DataCenter;
import unnamed.ChannelGroup2;
import unnamed.SearchHintEvent;
import unnamed.ThemeChangedEvent;
import unnamed.ScanLauncher;
import unnamed.RequestResult;
import unnamed.RequestListener;
import unnamed.FlagManager;
import unnamed.SkinManager2;
import unnamed.BuiltInSkins;
import unnamed.SkinResources;
import unnamed.ThemeStyle;
import unnamed.ColorUtils;
import unnamed.ScreenUtil;
import unnamed.DisplayUtil;
import unnamed.ResourceUtil;
import unnamed.TextTruncator;
import unnamed.ViewPaddingUtil;
import unnamed.WeakHandler;
import unnamed.NightModeManager;
import unnamed.ThemeAware;
import unnamed.StatEvent;
import unnamed.Analytics;

public class TopInfoBar extends LinearLayout implements ThemeAware {
    private static final String TAG = TopInfoBar.class.getSimpleName();
    /**
     * Used until applyStyle receives a non-null style: enabled, with logo and search box, without
     * scan or profile search. Because usesCustomColor is true, createBackground takes the colour
     * from the group, and this getBackground is not consulted.
     */
    static TopInfoStyle defaultStyle = new TopInfoStyle() {
        @Override
        public Drawable getBackground() {
            return ResourceUtil.getColorDrawable(R.color.top_search_bg);
        }

        @Override
        public boolean isScanVisible() {
            return false;
        }

        @Override
        public boolean usesCustomColor() {
            return true;
        }

        @Override
        public boolean showsAtProfile() {
            return false;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean showsLogo() {
            return true;
        }

        @Override
        public boolean showsSearchBox() {
            return true;
        }
    };
    /**
     * Caps the rotation range: getMaxChannelCount returns the smaller of the list size and this
     * value.
     */
    private final int maxVisibleItems = 10;
    private final String feedType = "feed_head";
    private YdNetworkImageView logoView;
    private TextSwitcher hintSwitcher;
    private String channelId;
    private String currentHint;
    private List<Channel> channelList;
    private BgChangeListener bgChangeListener;
    private ChannelGroup2 group = null;
    private SharedPreferences hintPrefs;
    private View searchBoxContainer;
    /**
     * Defaults that stay in place until a successful hint response replaces them with the server's
     * separator and item count.
     */
    private String separator = " | ";
    private int itemsPerHint = 1;
    private ImageView searchIcon;
    private ImageView scanButton;
    private ShimmerFrameLayout shimmerView;
    /**
     * Set only around the loadLogo call in setGroup, so a nested setGroup during that call skips
     * its own logo load.
     */
    private boolean isLoadingGroup = false;
    /**
     * loadLogo works only while this is true, clears it during its body and sets it back to true
     * at the end.
     */
    private boolean isApplyingBg = true;
    private TopInfoStyle style = defaultStyle;
    /**
     * Message 0 is a tick that shows the next hint and reschedules itself, 1 removes pending
     * ticks, and 2 rewinds to the first channel and restarts the ticks. hintIndex lives here, so
     * it persists across ticks.
     */
    private WeakHandler<TopInfoBar> hintHandler = new WeakHandler<TopInfoBar>(this) {
        private int hintIndex = 0;

        @Override
        protected void onMessage(Message msg, @NonNull TopInfoBar host) {
            if (msg.what == 0) {
                if (channelList != null) {
                    int maxChannelCount = getMaxChannelCount();
                    // An empty list after filtering shows a fixed prompt instead, which also keeps
                    // the modulus below from dividing by zero.
                    if (maxChannelCount == 0) {
                        hintSwitcher.setText("搜索你感兴趣的：");
                    } else {
                        currentHint = buildHintText(channelList, hintIndex);

                        // With 7 channels and itemsPerHint 3, successive start indexes are 0, 3,
                        // 6, then (6 + 3) % 7 = 2.
                        hintIndex = (hintIndex + itemsPerHint) % maxChannelCount;

                        hintSwitcher.setText(currentHint);

                        if (shouldShowShimmer()) {
                            // A hint 10 characters long gives 10 * 100 + 1500 = 2500 ms, and a
                            // repeat count of 0 plays the effect once.
                            int duration = TextTruncator.getLength(currentHint) * 100 + 1500;
                            shimmerView.resetShimmer();
                            shimmerView.setDuration(duration);
                            shimmerView.setRepeatCount(0);
                            shimmerView.setTilt(20);
                            shimmerView.startShimmer();
                        } else {
                            shimmerView.stopShimmer();
                        }
                    }
                }
                // The tick is rescheduled even while channelList is null, so the loop keeps
                // running until message 1 removes it.
                sendEmptyMessageDelayed(0, 5000);
            } else if (msg.what == 1) {
                removeMessages(0);
            } else if (msg.what == 2) {
                hintIndex = 0;
                // currentHint is cleared here, and the switcher text isn't changed until the next
                // tick.
                currentHint = null;
                sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    public TopInfoBar(Context context) {
        super(context);
    }

    public TopInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public TopInfoBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires channelList to be non-null. A list of 15 gives 10, and a list of 4 gives 4.
     */
    public int getMaxChannelCount() {
        return channelList.size() > maxVisibleItems ? maxVisibleItems : channelList.size();
    }

    /**
     * A null argument keeps the current style. A disabled style hides the bar and returns before
     * any view lookup, which is why the public methods check isEnabled first.
     */
    public void applyStyle(TopInfoStyle style) {
        if (style != null) {
            this.style = style;
        }
        if (!this.style.isEnabled()) {
            setVisibility(GONE);
            return;
        }

        logoView = (YdNetworkImageView) findViewById(R.id.top_logo);
        logoView.setDefaultImageResId(R.drawable.list_logo_default);

        searchIcon = (ImageView) findViewById(R.id.search_at_profile);
        applyTouchPadding(searchIcon);
        // The profile search button only opens search when the user token matches
        // PROFILE_SEARCH_TOKEN, ignoring case.
        if (this.style.showsAtProfile() && searchIcon != null) {
            searchIcon.setVisibility(VISIBLE);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChannelGroup2.PROFILE_SEARCH_TOKEN.equalsIgnoreCase(ClientInfoManager.getInstance().userToken)) {
                        launchSearch("newsListTop");
                    }
                }
            });

        } else if (searchIcon != null) {
            searchIcon.setVisibility(GONE);
        }

        scanButton = (ImageView) findViewById(R.id.scan);
        final boolean scanVisible = this.style.isScanVisible();
        scanButton.setVisibility(scanVisible ? VISIBLE : GONE);
        if (scanVisible) {
            scanButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Casting the context requires this view to live in an Activity.
                    ScanLauncher.launch((Activity) getContext());
                }
            });

            // The scan icon is tinted with the skin's primary colour only when the flag is on and
            // the current skin is a built-in one.
            if (FlagManager.getInstance().isEnabled()) {
                SkinManager2 skinManager = SkinManager2.getInstance();
                if (skinManager.isBuiltInSkin(skinManager.getCurrentSkinId())) {
                    Drawable scanIcon = ColorUtils.tintDrawableRes(R.drawable.scan, SkinResources.getInstance().getPrimaryColor());
                    scanButton.setImageDrawable(scanIcon);
                }
            }
        }

        shimmerView = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        hintSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
        hintSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        hintSwitcher.setOutAnimation(getContext(), R.anim.fade_out);

        // Builds the switcher's two TextViews, styled from the current skin bar style when they
        // are created. Their text size is scaled from 13.
        hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t;
                t = OpiTextSwitcher.createTextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setLayoutParams(params);
                t.setSingleLine();

                ThemeStyle themeStyle = SkinResources.getInstance().getSkinBarStyle();
                t.setCompoundDrawablesWithIntrinsicBounds(themeStyle.getSearchIcon(), null, null, null);
                t.setCompoundDrawablePadding(14);
                t.setTextSize(DisplayUtil.scaleTextSize(13));
                t.setTextColor(themeStyle.getHintTextColor());
                return t;
            }


        });
        // View.findViewById also checks the view's own id, so this finds the switcher itself and
        // makes the whole hint area open search.
        hintSwitcher.findViewById(R.id.txtSearch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSearch("newsListTop");
            }
        });


        // In layout editor preview hintPrefs stays null.
        if (!isInEditMode()) {
            hintPrefs = HipuApplication.getInstanceApplication().getSharedPreferences("channel_search_hint",
                    Context.MODE_PRIVATE);
        }

        // The logo is looked up before this check, so it still exists for the logo code even when
        // hidden.
        if (!this.style.showsLogo()) {
            logoView.setVisibility(GONE);
        }

        searchBoxContainer = findViewById(R.id.search_box_container);
        setSearchBoxBg(searchBoxContainer);

        if (!this.style.showsSearchBox()) {
            searchBoxContainer.setVisibility(GONE);
            hintSwitcher.setVisibility(GONE);
        }

    }

    private void applyTouchPadding(View view) {
        // The density is multiplied before the cast, so density 2.75 gives (int) 41.25 = 41 px.
        int padding = (int) (ScreenUtil.getDensity() * 15);
        ViewPaddingUtil.expandTouchArea(view, padding, padding, padding, padding);
        // Returning false lets each touch continue to the normal click handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * The factory sets the text size only when it creates the views, so this re-applies the scaled
     * size to both switcher children.
     */
    public void updateTextSizes() {
        if (!style.isEnabled()) return;
        ((TextView) hintSwitcher.getCurrentView()).setTextSize(DisplayUtil.scaleTextSize(13));
        ((TextView) hintSwitcher.getNextView()).setTextSize(DisplayUtil.scaleTextSize(13));
    }

    /**
     * Does nothing until a channel is set. The keyword falls back in order: the rotating
     * currentHint, then the stored per-channel hint, then the string resource.
     */
    private void launchSearch(String actionSrc) {
        if (!TextUtils.isEmpty(channelId)) {
            String keyword = getSearchHint();
            if (!TextUtils.isEmpty(currentHint)) {
                keyword = currentHint;
            }

            int pageId = getContext() instanceof HipuBaseAppCompatActivity ?
                    ((HipuBaseAppCompatActivity) getContext()).getPageEnumId() : 0;
            // The group's own channel or "-999" is logged as "from_recommendation", "-998" as
            // "from_hot", and any other channel as "search_from_channel".
            String from = (group != null && channelId.equals(group.id)) || channelId.equals("-999") ? "from_recommendation" :
                    (channelId.equals("-998") ? "from_hot" : "search_from_channel");

            StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(1401)
                    .page(pageId)
                    .source(from)
                    .channelId(channelId)
                    .searchType(0);
            if (group != null)
                builder.groupId(group.id).groupFromId(group.fromId);
            builder.submit();

            // Like the scan button, this cast requires an Activity context.
            SearchChannelActivity.launchSearchActivity((Activity) getContext(), null, "search",
                    channelId, keyword, separator, false, 1,
                    1);

            ContentValues v = new ContentValues();
            v.put("actionSrc", actionSrc);
            v.put("srcChnId", channelId);
            if (group != null) {
                v.put("groupId", group.id);
                v.put("groupFromId", group.fromId);
            }
            Analytics.onEvent(getContext(), "triggleSearch");
        }

    }

    /**
     * Ignored when the style is disabled, so the listener stays null and no background is
     * reported.
     */
    public void setGroupTopbarBgChangeListener(BgChangeListener l) {
        if (!style.isEnabled()) return;
        bgChangeListener = l;
    }

    /**
     * An equal group is a no-op. A null group still runs loadLogo, whose null-pointer fallbacks
     * apply the skin logo and the default colour.
     */
    public void setGroup(ChannelGroup2 group) {
        if (!style.isEnabled()) return;
        if (group == null || !group.equals(this.group)) {
            this.group = group;
            if (!isLoadingGroup) {
                isLoadingGroup = true;
                loadLogo();
                isLoadingGroup = false;
            }
            // Hint channels are requested for the group's own id as the channel.
            if (this.group != null && !TextUtils.isEmpty(this.group.id)) {
                setChannel(this.group.id);
            }
        }
    }

    /**
     * Sizes the logo and sets its drawable from the current skin bar style, and tints it with the
     * primary colour only when that style asks for it.
     */
    private void applyLogoStyle() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) logoView.getLayoutParams();
        ThemeStyle themeStyle = SkinResources.getInstance().getSkinBarStyle();
        layoutParams.width = themeStyle.getLogoWidth();
        layoutParams.height = themeStyle.getLogoHeight();
        layoutParams.leftMargin = themeStyle.getLogoLeftMargin();
        logoView.setLayoutParams(layoutParams);
        logoView.setLocalImageDrawable(themeStyle.getLogoDrawable());
        if (themeStyle.isLogoTinted()) {
            logoView.setColorFilter(ResourceUtil.getColorFilter(SkinResources.getInstance().getPrimaryColor()));
        } else {
            logoView.clearColorFilter();
        }
    }

    /**
     * For groups whose fromId is "g181", the skin logo is used. Any other group gets a width
     * derived from its name and its remote logo, and the resulting background is sent to the
     * listener.
     */
    private void loadLogo() {
        if (isApplyingBg) {
            isApplyingBg = false;
            logoView.setBackgroundResource(0);
            try {
                if ("g181".equals(group.fromId)) {
                    applyLogoStyle();
                } else {
                    //restore normal style
                    ViewGroup.LayoutParams lp = logoView.getLayoutParams();
                    int logoMaxWidth = (int) (80 * ScreenUtil.getDensity());
                    int logoPartialWidth = (int) (20 * ScreenUtil.getDensity());
                    int logoShortWidth = (int) (20 * ScreenUtil.getDensity());
                    // At density 2, short and partial are 40 and max is 160. A 3-character name
                    // gives 40 * 2 + 40 = 120, a 5-character name gives 160, and an empty name
                    // gives 0, which is raised to 40.
                    lp.width = (group.name.length() <= 4) ? logoShortWidth * (group.name.length() - 1) + logoPartialWidth : logoMaxWidth;
                    if (lp.width < logoPartialWidth)
                        lp.width = logoPartialWidth;
                    logoView.setLayoutParams(lp);

                    logoView.setAnimationDuration(0);
                    // Without a logo URL, the group field is replaced by the stored group with the
                    // same id, so later calls see that stored object.
                    if (TextUtils.isEmpty(group.logoUrl)) {
                        ChannelGroup2 storedGroup = DataCenter.getInstance().getGroupStore().findGroup(group.id);
                        if (storedGroup != null) {
                            group = storedGroup;
                        }
                    }
                    logoView.setImageUrl(group.logoUrl, 0, false);
                }
            } catch (NullPointerException npe) {
                applyLogoStyle();
            }
            // The background is recomputed and sent on every logo load, including the fallback
            // path.
            Drawable background = createBackground();
            if (bgChangeListener != null) {
                bgChangeListener.onBackgroundChanged(background);
            }
        }
        isApplyingBg = true;
    }

    /**
     * Empty or unchanged ids are ignored. Otherwise the rotation stops, the stored hint is shown
     * and a new hint request is sent.
     */
    public void setChannel(String channelId) {
        if (!style.isEnabled()) return;
        if (TextUtils.isEmpty(channelId) || channelId.equals(this.channelId)) {
            return;
        }

        this.channelId = channelId;
        currentHint = null;
        hintHandler.sendEmptyMessage(1);
        hintSwitcher.setText(getSearchHint());
        requestChannelHints();
    }

    /**
     * Reads the hint saved for the current channel by the SearchHintEvent handler, defaulting to
     * the string resource. It needs hintPrefs once a channel is set.
     */
    private String getSearchHint() {
        Context context = HipuApplication.getInstanceApplication();
        String hint = context.getString(R.string.search_hint);
        if (!TextUtils.isEmpty(channelId)) {
            hint = hintPrefs.getString(channelId, hint);
        }
        return hint;
    }

    private void requestChannelHints() {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        RequestListener listener = new RequestListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinished(RequestResult result) {
                ChannelHintRequest request = (ChannelHintRequest) result;
                if (request.getApiResult().isSuccessful() && request.getHttpResult().isSuccessful()) {
                    channelList = request.getHintChannels();
                    // Null or nameless channels are dropped, so the rotation and the single-item
                    // branch of buildHintText see named entries.
                    for (Iterator<Channel> i = channelList.iterator(); i.hasNext(); ) {
                        Channel next = i.next();
                        if (next == null || TextUtils.isEmpty(next.name)) {
                            i.remove();
                        }
                    }
                    separator = request.getSeparator();
                    itemsPerHint = request.getItemsPerHint();
                    // The stop is queued before the restart, so pending ticks are cleared and
                    // rotation resumes from index 0 five seconds later.
                    hintHandler.sendEmptyMessage(1);
                    hintHandler.sendEmptyMessage(2);
                }
            }
        };
        // The request needs the group's id and fromId, so without a group no hints are fetched.
        if (group == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        new ChannelHintRequest(listener, 0, feedType, group.id, group.fromId, channelId, null).dispatch();
    }

    /**
     * Stops the hint loop and drops the EventBus registration made in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        hintHandler.sendEmptyMessage(1);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (!style.isEnabled()) return;
        if (event != null && event instanceof SearchHintEvent) {
            SearchHintEvent e = (SearchHintEvent) event;
            // Only hints for the channel currently shown are saved. Later setChannel and
            // launchSearch calls read them from the preferences.
            if (TextUtils.equals(channelId, e.channelId) && !TextUtils.isEmpty(e.hint) && !TextUtils.isEmpty(e.channelId)) {
                hintPrefs.edit().putString(e.channelId, e.hint).apply();
            }
        }
        // Reloads the logo and search box background only once a group has been set.
        if (event instanceof ThemeChangedEvent) {
            // TODO: thread safe?
            if (group != null) {
                loadLogo();
                setSearchBoxBg(searchBoxContainer);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Recomputes the background for the listener and refreshes the search box background for the
     * new theme.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        if (!style.isEnabled()) return;
        Drawable background = createBackground();
        if (bgChangeListener != null) {
            bgChangeListener.onBackgroundChanged(background);
        }
        setSearchBoxBg(searchBoxContainer);
    }

    /**
     * stableAttrs stays 0 in this class, so this returns false for every id.
     */
    @Override
    public boolean isAttrStable(long stableAttrId) {
        return (stableAttrs & stableAttrId) != 0;
    }

    private long stableAttrs = 0;

    /**
     * With a custom colour, the group's bgColor string is parsed, for example "#FF3366". An empty
     * value, the text "null", an unparseable value or a missing group all fall back to
     * top_search_bg. A null style background also falls back to that colour.
     */
    private Drawable createBackground() {
        Drawable background = null;
        if (style.usesCustomColor()) {
            // Override background color to match channel bg color
            int intColor;
            try {
                if (TextUtils.isEmpty(group.bgColor) || "null".equalsIgnoreCase(group.bgColor)) {
                    intColor = getResources().getColor(R.color.top_search_bg);
                } else {
                    intColor = Color.parseColor(group.bgColor);
                }
            } catch (IllegalArgumentException iae) {
                intColor = getResources().getColor(R.color.top_search_bg);
            } catch (NullPointerException npe) {
                intColor = getResources().getColor(R.color.top_search_bg);
            }
            background = new ColorDrawable(intColor);
        } else {
            background = style.getBackground();
        }
        if (background == null) {
            background = ResourceUtil.getColorDrawable(R.color.top_search_bg);

        }
        return background;
    }

    /**
     * The first built-in skin always uses explore_box. Otherwise the flag picks between the night
     * and day variants and plain explore_box.
     */
    private void setSearchBoxBg(View searchBoxContianer) {
        if (searchBoxContianer == null) {
            return;
        }
        SkinManager2 skinManager = SkinManager2.getInstance();
        if (TextUtils.equals(BuiltInSkins.SKINS[0], skinManager.getCurrentSkinId())) {
            searchBoxContianer.setBackgroundResource(R.drawable.explore_box);
            return;
        }
        if (FlagManager.getInstance().isEnabled()) {
            if (NightModeManager.getInstance().isNightMode()) {
                searchBoxContianer.setBackgroundResource(R.drawable.explore_box_nt_ns);
            } else {
                searchBoxContianer.setBackgroundResource(R.drawable.explore_box_ns);
            }
        } else {
            searchBoxContianer.setBackgroundResource(R.drawable.explore_box);
        }

    }

    /**
     * Counters live on the application object, so at most two shimmers are allowed per application
     * instance. An unset timestamp (below 100) is set to five minutes ago without shimmering. For
     * example, a first check at t sets it to t - 5 min, and a check at t + 6 min sees an 11 min
     * gap above 10, so it shimmers.
     */
    private boolean shouldShowShimmer() {
        //whether show shimmer
        if (HipuApplication.getInstance().mShimmerCount < 2) {
            long now = System.currentTimeMillis();
            if (HipuApplication.getInstance().mLastShimmerTs < 100) {
                HipuApplication.getInstance().mLastShimmerTs = now - 5 * 60 * 1000;
            } else if ((now - HipuApplication.getInstance().mLastShimmerTs) > (10 * 60 * 1000)) {
                HipuApplication.getInstance().mLastShimmerTs = now;
                HipuApplication.getInstance().mShimmerCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the keyword launchSearch will use until the next tick or setChannel replaces it.
     */
    public void setCurrentHintString(String s) {
        currentHint = s;
    }

    /**
     * Joins itemsPerHint names from idx, wrapping modulo getMaxChannelCount, when that count is
     * between 2 and the list size. For A, B, C, D with 2 items, idx 3 and " | ", the result is "D
     * | A". Otherwise one name is used, or the search hint when that entry is unusable. An empty
     * or null list gives "".
     */
    public String buildHintText(List<Channel> list, int idx) {
        StringBuilder hintText = new StringBuilder();
        if (list != null && list.size() > 0) {
            if (itemsPerHint >= 2 && itemsPerHint <= list.size()) {
                int j = 0;
                int index = idx;
                for (int i = 0; i < itemsPerHint; i++) {
                    if (list.get(index) == null || TextUtils.isEmpty(list.get(index).name)) {
                        continue;
                    }
                    hintText.append(list.get(index).name);
                    index = (index + 1) % getMaxChannelCount();
                    // The separator goes only between items, never after the last.
                    if (i != itemsPerHint - 1) {
                        if (j <= itemsPerHint) {
                            hintText.append(separator);
                            j++;
                        }
                    }
                    if (j > itemsPerHint) {
                        break;
                    }
                }
            } else {
                if (list.get(idx) != null && !TextUtils.isEmpty(list.get(idx).name)) {
                    hintText.append(list.get(idx).name);
                } else {
                    hintText.append(getContext().getString(R.string.search_hint));
                }
            }
        }
        return hintText.toString();
    }

    /**
     * applyStyle reads these flags, and isEnabled also gates every public entry point.
     * getBackground is used only when usesCustomColor is false.
     */
    public interface TopInfoStyle {
        Drawable getBackground();
        boolean isScanVisible();
        boolean usesCustomColor();
        boolean showsAtProfile();
        boolean isEnabled();
        boolean showsLogo();
        boolean showsSearchBox();
    }

    /**
     * Receives the bar background each time loadLogo or setTheme recomputes it.
     */
    public interface BgChangeListener {
        void onBackgroundChanged(Drawable drawable);
    }
}
