package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.List;

import unnamed.AdCardConfig;
import unnamed.AdDownloadAction;
import unnamed.AdvertisementCard;

/**
 * Full-screen gallery of a picture-gallery ad (AdCardViewHolder43/44): one page per entry of the
 * ad's multiClickTypes, with the entry's title, summary and position. A tap on a picture opens
 * that entry's link.
 */
public class AdPictureGalleryActivity extends Activity implements ViewPager.OnPageChangeListener {
    static final String EXTRA_AD_CARD = "ad_card";

    protected AdvertisementCard ad;
    protected List<AdvertisementCard.MultiClickItem> pictures;
    private String adUrl;
    private TextView titleView;
    private TextView summaryView;
    private TextView indexView;

    public static void launchActivity(Context context, AdvertisementCard ad) {
        launch(context, ad, AdPictureGalleryActivity.class);
    }

    static void launch(Context context, AdvertisementCard ad, Class<? extends Activity> activityClass) {
        if (context == null || ad == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_AD_CARD, ad);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (AdvertisementCard) getIntent().getSerializableExtra(EXTRA_AD_CARD);
        if (ad == null || ad.multiClickTypes == null || ad.multiClickTypes.isEmpty()) {
            finish();
            return;
        }
        pictures = ad.multiClickTypes;
        adUrl = ad.getUrl();
        setContentView(R.layout.ad_picture_gallery);
        titleView = (TextView) findViewById(R.id.gallery_title);
        summaryView = (TextView) findViewById(R.id.gallery_summary);
        indexView = (TextView) findViewById(R.id.gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        pager.setAdapter(new PictureAdapter());
        pager.addOnPageChangeListener(this);
        onPageSelected(0);
    }

    /** Width-to-height ratio of the pictures. */
    protected float getPictureRatio() {
        return 0.5f;
    }

    @Override
    public void onPageSelected(int position) {
        AdvertisementCard.MultiClickItem picture = pictures.get(position);
        String title = !TextUtils.isEmpty(picture.title) ? picture.title : ad.title;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        summaryView.setText(picture.summary);
        summaryView.setVisibility(TextUtils.isEmpty(picture.summary) ? View.GONE : View.VISIBLE);
        indexView.setText((position + 1) + "/" + pictures.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Points the ad at the entry's link (as AdCardViewHolder29 does) and opens it. */
    void openPicture(int position) {
        AdvertisementCard.MultiClickItem picture = pictures.get(position);
        String url = !TextUtils.isEmpty(picture.url) ? picture.url : adUrl;
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(picture.deepLinkUrl)) {
            return;
        }
        ad.setUrl(url);
        ad.setDeepLinkUrl(picture.deepLinkUrl);
        AdCardConfig.recordClick(ad, false, null);
        AdDownloadAction.create(ad).open(this);
    }

    private class PictureAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            YdRatioImageView imageView = new YdRatioImageView(container.getContext());
            imageView.setLengthWidthRatio(getPictureRatio());
            String image = pictures.get(position).image;
            if (TextUtils.isEmpty(image) && ad.imageUrls != null && position < ad.imageUrls.length) {
                image = ad.imageUrls[position];
            }
            imageView.setImageUrl(image, 7, true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPicture(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
