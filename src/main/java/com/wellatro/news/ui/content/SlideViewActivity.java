package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem;
import unnamed.ImageShareContent;
import unnamed.NewsItem;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareHelper;

/**
 * Shows the pictures of an article (or a given list of picture addresses) full screen, one page
 * each and zoomable, starting at the one that was tapped. A long press on a shown picture opens the
 * share sheet for it, whose save item puts it in the gallery.
 */
public class SlideViewActivity extends HipuBaseAppCompatActivity {
    private List<String> urls;
    private NewsItem item;

    public static Intent getLaunchIntent(Context context, String url, NewsItem item, int index, int count, Bundle extra) {
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("newsData", item);
        intent.putExtra("index", index);
        intent.putExtra("count", count);
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        return intent;
    }

    /** page is the page the pictures are opened from, reported with the view. */
    public static Intent getLaunchIntent(Context context, String url, NewsItem item, int index, int count, Bundle extra, int page) {
        return getLaunchIntent(context, url, item, index, count, extra).putExtra("page", page);
    }

    public static void launchActivity(Context context, String url, NewsItem item, int index, int count, int page) {
        context.startActivity(getLaunchIntent(context, url, item, index, count, null, page));
    }

    /** The tapped thumbnail shows the picture until the page has loaded its own copy. */
    public static void launchActivity(Context context, String url, NewsItem item, int index, YdNetworkImageView thumbnail, int count, int page) {
        launchActivity(context, url, item, index, count, page);
    }

    public static void launchActivityFromTopic(Activity activity, String docId, ArrayList<String> urls, int index, int count, Bundle extra) {
        Intent intent = getLaunchIntent(activity, urls.isEmpty() ? null : urls.get(0), null, index, count, extra);
        intent.putExtra("docid", docId);
        intent.putStringArrayListExtra("urls", urls);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        int index = intent.getIntExtra("index", 0);
        urls = intent.getStringArrayListExtra("urls");
        if (urls == null) {
            item = (NewsItem) intent.getSerializableExtra("newsData");
            if (item instanceof ArticleItem && !((ArticleItem) item).imageUrls.isEmpty()) {
                urls = ((ArticleItem) item).imageUrls;
                if (url != null && urls.contains(url)) {
                    index = urls.indexOf(url);
                }
            } else {
                urls = new ArrayList<>();
                urls.add(url);
                index = 0;
            }
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PicturePagerAdapter());
        pager.setCurrentItem(Math.max(0, Math.min(index, urls.size() - 1)));
        setContentView(pager);
    }

    /**
     * Opens the share sheet for a picture that has arrived: the sheet shares or saves the copy that
     * ShareHelper keeps of it. A picture still loading, or no storage for the copy, opens nothing.
     */
    private boolean sharePicture(Drawable picture) {
        String path = picture instanceof BitmapDrawable
                ? ShareHelper.saveBitmapToCache(((BitmapDrawable) picture).getBitmap()) : null;
        if (path == null) {
            return false;
        }
        ImageShareContent content = new ImageShareContent(item != null ? item.title : null, path,
                item != null ? item.source : null);
        ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                .setShareData(content)
                .setSrcType(mSourceType)).show(getSupportFragmentManager(), null);
        return true;
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            YdNetworkSampledScaleView imageView = new YdNetworkSampledScaleView(container.getContext());
            imageView.setImageUrl(urls.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return sharePicture(((YdNetworkSampledScaleView) v).getDrawable());
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
