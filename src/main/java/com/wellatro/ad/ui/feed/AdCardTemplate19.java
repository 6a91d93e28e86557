package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdReporter2;

/**
 * Image carousel feed ad card of the list view (template 19): one page per image with its own
 * title and link, turning every 4 s when the ad asks for autoplay. release stops the turning.
 */
public class AdCardTemplate19 extends AdCardWithFeedback implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private TextView pageTitle;
    private IndicatorView indicator;
    private final List<View> pages = new ArrayList<>();
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, 4000);
            }
        }
    };

    public AdCardTemplate19(Context context) {
        super(context);
    }

    public AdCardTemplate19(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        super.initViews();
        pager = (ViewPager) findViewById(R.id.ad_image_pager);
        pageTitle = (TextView) findViewById(R.id.ad_title);
        indicator = (IndicatorView) findViewById(R.id.indicator);
        pager.addOnPageChangeListener(this);
    }

    @Override
    protected void bindContent() {
        release();
        pages.clear();
        for (int i = 0; i < adItem.imageUrls.length; i++) {
            final int index = i;
            YdNetworkImageView image = new YdNetworkImageView(getContext());
            image.setmScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(image, adItem.imageUrls[i], 0);
            image.setOnClickListener(v -> openPage(index));
            pages.add(image);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setTotalCount(pages.size());
        onPageSelected(0);
        if (adItem.autoPlay && pages.size() > 1) {
            postDelayed(turnPage, 4000);
        }
    }

    /** A page opens its own link, when it has one, instead of the ad's. */
    private void openPage(int index) {
        String url = adItem.getUrl();
        if (index < adItem.multiUrls.length) {
            adItem.setUrl(AdReporter2.buildClickUrl(adItem.multiUrls[index], String.valueOf(adItem.getAdId()), false));
        }
        beforeClick();
        onCardClick();
        adItem.setUrl(url);
    }

    public void release() {
        removeCallbacks(turnPage);
    }

    @Override
    public void onPageSelected(int position) {
        if (position < adItem.multiTitles.length) {
            pageTitle.setText(adItem.multiTitles[position]);
        }
        indicator.setCurrentIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
