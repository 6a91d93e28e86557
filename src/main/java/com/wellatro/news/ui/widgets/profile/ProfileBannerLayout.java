/*
 * Shows the profile page's banner carousel. After XML inflation it finds the indicator and a
 * GalleryViewPager and fills the pager with a BannerAdapter. That adapter copies the banner list
 * from AccountManager's profile data. Auto-scrolling and the dot indicator are used only when
 * there are at least two banners. Tapping a banner opens its link in YdWebViewActivity and logs a
 * stat event. start and stopScrolling drive the pager, and setTheme recolours the indicator for
 * night mode.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightModeManager;
import unnamed.StatEvent;

import unnamed.AccountManager;
import unnamed.BannerItem;

public class ProfileBannerLayout extends YdLinearLayout {
    private CircleIndicator indicator;
    private GalleryViewPager pager;

    public ProfileBannerLayout(Context context) {
        super(context);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These fields are set only here, so start, stopScrolling and setTheme need the layout to
        // have been inflated from XML with these ids.
        indicator = (CircleIndicator) findViewById(R.id.indicator);

        pager = (GalleryViewPager) findViewById(R.id.pager);

        // The banner list is copied once here; later profile changes reach the pager only through
        // a new inflation.
        BannerAdapter adapter = new BannerAdapter(getContext());
        pager.setAdapter(adapter);

        // With zero or one banner there is nothing to rotate, so auto-scroll stays off and the
        // indicator is hidden.
        if (adapter.getCount() > 1) {
            pager.start();
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(pager, adapter.getCount(), 1);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    public void start() {
        // Only this layout's own visibility is checked; a hidden parent does not stop the restart.
        if (getVisibility() == VISIBLE) {
            pager.start();
        }
    }

    public void stopScrolling() {
        pager.stop();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // The colours follow NightModeManager rather than the theme argument; each value is an
        // opaque ARGB colour.
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        if (nightMode) {
            indicator.setIndicatorBackground(0xff2E343A);
            indicator.setIndicatorSelectedBackground(0xff7A7D84);
        } else {
            indicator.setIndicatorBackground(0xffd8d8d8);
            indicator.setIndicatorSelectedBackground(0xff222222);
        }
    }

    //banner适配器
    @NBSInstrumented
    static final class BannerAdapter extends PagerAdapter implements View.OnClickListener {
        /**
         * A private copy of the profile's banners, taken in the constructor.
         */
        private final List<BannerItem> items = new ArrayList<>();
        private final Context context;

        private BannerAdapter(Context context) {
            this.context = context;
            // getBannerItems must not return null.
            items.addAll(AccountManager.getInstance().getProfileData().getBannerItems());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes items directly, with no wrap-around.
            BannerItem item = items.get(position);
            YdNetworkImageView view = new YdNetworkImageView(context);
            view.setmScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageUrl(item.getImageUrl(), 2, true);
            view.setOnClickListener(this);
            // The link is kept as the view's tag, so the single shared onClick can tell which
            // banner was tapped.
            view.setTag(item.getLink());
            view.setShouldFadeIn(false);

            // The returned view is the page key, and isViewFromObject matches it by identity.
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the handler for the instrumentation agent.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            String link = (String) v.getTag();
            // The context must be an Activity, or this cast throws.
            YdWebViewActivity.launchActivity((Activity) context, null, false, link);
            new StatEvent.EventBuilder(2502).columnId(136).pageId(832).send();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
