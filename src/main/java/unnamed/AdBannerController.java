/*
 * Drives a looping, auto-advancing image carousel on a ViewPager for an ad card's images.
 * bindImages pads the URLs with a copy of the last image in front and of the first at the end,
 * then builds one image view per padded URL for the adapter. onPageSelected jumps silently from
 * either padding page to its real twin and stores the matching multiUrls entry as currentUrl.
 * AutoScrollHandler steps the pager on a timer, and a reflected Scroller fixes every page
 * animation to 500 ms; the constructor installs all of these and must run first.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.YdNetworkImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AdBannerController implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private AutoScrollHandler handler = null;
    /**
     * Static, so every controller shares it. It counts wraps from the last real page back to the
     * first, and auto-scroll stops rescheduling once it reaches 3; only stopAutoScroll resets it.
     */
    private static int loopCount = 0;
    private String[] imageUrls;
    private boolean initialized = false;
    /**
     * Number of real images; the pager holds realCount + 2 pages, with the real ones at positions
     * 1 to realCount.
     */
    private int realCount = 0;
    private String currentUrl = "";
    private AdvertisementCard adData;
    public FixedSpeedScroller scroller;

    public AdBannerController(Context context, ViewPager viewPager, AdvertisementCard adData) {
        this.context = context;
        this.viewPager = viewPager;
        this.adData = adData;
        this.viewPager.setOnPageChangeListener(this);
        adapter = new ImagePagerAdapter();
        this.viewPager.setAdapter(adapter);
        scroller = new FixedSpeedScroller(context);
        scroller.injectScroller(this.viewPager);
        handler = new AutoScrollHandler(this);
    }

    public void startAutoScroll() {
        // The first step comes 1500 ms later; loopCount is not reset here.
        handler.sendEmptyMessageDelayed(AutoScrollHandler.ID_START_SCROLL, 1500);
    }


    public void stopAutoScroll() {
        loopCount = 0;
        if (handler != null) {
            handler.sendEmptyMessage(AutoScrollHandler.ID_STOP_SCROLL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the pager position to an index into multiUrls. With 3 images, position 0 jumps to 3
        // and picks index 2, position 4 jumps to 1 and picks index 0, and position 2 picks index
        // 1.
        int selected = 0;
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        if (position == 0) {
            viewPager.setCurrentItem(realCount, false);
            selected = realCount - 1;

        } else if (position > realCount) {
            viewPager.setCurrentItem(1, false);
        } else {
            selected = position - 1;
        }

        // The length check keeps a shorter multiUrls from throwing; currentUrl then keeps its
        // previous value.
        if (adData.multiUrls.length > selected) {
            this.currentUrl = adData.multiUrls[selected];
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void bindImages(View.OnClickListener jumpToWebPage) {
        // Nothing is built when the card has no images, and the adapter count stays 0.
        if (adData.imageUrls == null || adData.imageUrls.length < 1) {
            return;
        }

        buildLoopUrls();

        // Each call appends realCount + 2 views to imageViews without clearing it.
        for (int i = 0; i < imageUrls.length; i++) {
            YdNetworkImageView imageView = new YdNetworkImageView(context);
            imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(imageView, imageUrls[i], 0);
            imageView.setOnClickListener(jumpToWebPage);
            imageViews.add(imageView);
        }

        refresh();
    }

    public void buildLoopUrls() {
        // Example: images A, B, C give realCount 3 and the padded array C, A, B, C, A. At least
        // one image is required, or index realCount - 1 fails.
        realCount = adData.imageUrls.length;
        imageUrls = new String[realCount + 2];
        imageUrls[0] = adData.imageUrls[realCount - 1];
        System.arraycopy(adData.imageUrls, 0, imageUrls, 1, realCount);
        imageUrls[realCount + 1] = adData.imageUrls[0];
    }

    public void loadImage(YdNetworkImageView imageView, String url, int res) {
        // An empty URL hides that page's view instead of loading it.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(url, res, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        adapter.setImages(imageViews);
        // notifyDataSetChanged runs only on the first refresh; later calls only swap the list and
        // reselect.
        if (!initialized) {
            initialized = true;
            adapter.notifyDataSetChanged();
        }
        // Page 1 is the first real image, so the padding page in front is skipped without
        // animation.
        viewPager.setCurrentItem(1, false);
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    public int getRealCount() {
        return realCount;
    }

    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        private ImagePagerAdapter() {
        }

        public void setImages(ArrayList<ImageView> views) {
            this.images = views;
        }

        @Override
        public int getCount() {
            return images != null && images.size() >= 1 ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem never removes views, so a view may still be attached; the parent check
            // keeps it from being added twice.
            if (images.get(position).getParent() == null) {
                ((ViewPager) container).addView(images.get(position), 0);
            }

            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    static class AutoScrollHandler extends WeakHandler<AdBannerController> {

        static final int ID_START_SCROLL = 1;
        static final int ID_STOP_SCROLL = 2;

        public AutoScrollHandler(AdBannerController ref) {
            super(ref);
        }

        @Override
        protected void onMessage(Message message, @NonNull AdBannerController ref) {
            switch (message.what) {
                case ID_START_SCROLL:
                    // With 3 images the pager visits 1, 2 and 3, staying 2000 ms on 3, then jumps
                    // to 1 without animation and counts one loop. After the third jump, no further
                    // step is scheduled.
                    int currentItem = ref.getViewPager().getCurrentItem();
                    int nextItem = currentItem + 1;
                    boolean smooth = true;
                    int delay = 1500;
                    if (currentItem == ref.getRealCount()) {
                        loopCount++;
                        nextItem = 1;
                        smooth = false;
                        delay = 1500;
                    } else if (currentItem == ref.getRealCount() - 1) {
                        delay = 2000;
                    }
                    ref.getViewPager().setCurrentItem(nextItem, smooth);
                    if (loopCount < 3) {
                        sendEmptyMessageDelayed(ID_START_SCROLL, delay);
                    }
                    return;
                case ID_STOP_SCROLL:
                    // Drops any pending step, so the carousel stays on its current page.
                    removeMessages(ID_START_SCROLL);
                    return;
            }
        }
    }

    // control the scroll speed by reflection
    class FixedSpeedScroller extends Scroller {

        /**
         * Milliseconds used for every scroll, whatever duration the pager asks for.
         */
        private int duration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // ignore received duration, use our own duration
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void injectScroller(ViewPager vp) {
            try {
                // Replaces ViewPager's private mScroller field. If that fails, the stack trace is
                // printed and the pager keeps its own scroller and speed.
                Field f = ViewPager.class.getDeclaredField("mScroller");
                f.setAccessible(true);
                f.set(vp, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
