/*
 * Shows a square ad image with tappable price tags pinned to points given in the bitmap's own
 * pixel coordinates. setAd() supplies the tag list. updateTags() then needs both a cached bitmap
 * and a laid-out image view, so it can scale each point from bitmap size to displayed size. Each
 * tag is measured, placed left or right of its point, and dropped if it would fall outside the
 * image or has no price. Placed tags are added as children with a looping pulse animation that is
 * cleared on detach and restarted on attach. A click on a tag opens a copy of the ad aimed at the
 * tag's url.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdDownloadAction;
import unnamed.AdvertisementCard;
import unnamed.ImageDownloadManager;
import unnamed.ScreenUtil;
import unnamed.TraceLogger;

public class AdRatioImageWithTag extends YdFrameLayout {
    private AdvertisementCard ad;

    protected YdRatioImageView imageView = null;

    private int containerWidth = 0;
    private int containerHeight = 0;
    private int imageWidth;
    private int imageHeight;
    private int heightMeasureSpec;
    private int widthMeasureSpec;
    /**
     * Ratio of displayed size to bitmap size on each axis. computeScale() sets it, and placeTag()
     * uses it to map tag points into view pixels.
     */
    private double scaleX;
    private double scaleY;
    /**
     * Horizontal gap between a tag point and the tag view's near edge. It is 10 dp converted to
     * pixels.
     */
    private int offsetPx;

    private List<AdvertisementCard.AdTagPoint> tags;
    private List<View> tagViews;
    /**
     * Tags rejected during the last addTagViews(). allTagsPlaced() counts them as handled so
     * rejected tags do not cause endless retries.
     */
    private int skippedTagCount;

    protected LayoutInflater inflater;

    public AdRatioImageWithTag(Context context) {
        super(context);
        initView();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.ad_ratio_image_with_tag, this, true);
        imageView = (YdRatioImageView) rootView.findViewById(R.id.large_image);
        // A ratio of 1 makes the image view square.
        imageView.setLengthWidthRatio(1);

        if (tagViews == null)
            tagViews = new ArrayList<>();
        else
            tagViews.clear();
    }

    public void setAd(AdvertisementCard ad) {
        // Old tag views are removed only when a different ad replaces a bound one. The first bind
        // and rebinding the same id keep the current views and list.
        if (this.ad != null && this.ad.getAdId() != ad.getAdId()) {
            for (View v : tagViews)
                removeView(v);
            tagViews.clear();
        }
        this.ad = ad;
        this.tags = this.ad.getTags();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public YdRatioImageView getRatioImage() {
        return imageView;
    }

    /**
     * Safe to call repeatedly, for example after each layout or image load. It does nothing once
     * every tag is placed or skipped, and it waits while the bitmap is missing from the cache.
     */
    public void updateTags() {
        if (allTagsPlaced())
            return;

        loadImageSize();
        if (computeScale()) {
            addTagViews();
        }
    }

    private void loadImageSize() {
        String imageUrl = ad.getImage();
        // If no bitmap is returned, the sizes are cleared so placement waits for the image.
        Bitmap bitmap = ImageDownloadManager.getInstance().getImageLoader().getCachedBitmap(imageUrl, 0, null);
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        } else {
            imageWidth = 0;
            imageHeight = 0;
        }
    }

    /**
     * Returns false while the bitmap size is unknown. For example, a 540×540 bitmap shown in a
     * 1080×1080 view gives scaleX = scaleY = 2.0. The AT_MOST specs limit each tag's measured size
     * to the bitmap's size.
     */
    private boolean computeScale() {
        containerWidth = imageView.getWidth();
        containerHeight = imageView.getHeight();
        if (imageWidth == 0 || imageHeight == 0) {
            return false;
        }

        scaleX = containerWidth * 1.0 / imageWidth;
        scaleY = containerHeight * 1.0 / imageHeight;

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.AT_MOST);
        offsetPx = ScreenUtil.dpToPx(10f);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.AT_MOST);

        return true;
    }

    /**
     * Rebuilds the placed list and skip count from scratch. placeTag() decides which views join
     * tagViews, and only those are added as children and animated.
     */
    private void addTagViews() {
        tagViews.clear();
        skippedTagCount = 0;
        for (final AdvertisementCard.AdTagPoint tag : tags) {
            View view;
            // Only the exact value "right" uses the right-pointing layout. Any other direction,
            // including null, uses the left layout.
            if ("right".equals(tag.direction)) {
                view = inflater.inflate(R.layout.ad_tag_right, null);
                if (view != null) {
                    TextView tv = ((TextView) view.findViewById(R.id.txt_adtag_content));
                    String content = tag.price;
                    // Prices over 10 characters are cut to 10 and get "..." appended, so 12
                    // characters become 13. A missing price is left to placeTag's empty check.
                    if (content != null && content.length() > 10) {
                        content = content.substring(0, 10) + "...";
                    }
                    tv.setText(content);
                    placeTag(view, tag, false);
                }
            } else {
                view = inflater.inflate(R.layout.ad_tag_left, null);
                if (view != null) {
                    TextView tv = ((TextView) view.findViewById(R.id.txt_adtag_content));
                    String content = tag.price;
                    if (content != null && content.length() > 10) {
                        content = content.substring(0, 10) + "...";
                    }
                    tv.setText(content);
                    placeTag(view, tag, true);
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg) {
                    NBSEventTraceEngine.onClickEventEnter(arg, this);

                    // The click works on a copy, so changing the click type and url does not touch
                    // the bound ad.
                    AdvertisementCard adTmp = new AdvertisementCard();
                    adTmp.copyFrom(ad, true);
                    adTmp.sortTime = ad.sortTime;
                    adTmp.setClickType(0);
                    adTmp.setUrl(tag.url);
                    AdDownloadAction downloadAction = AdDownloadAction.create(adTmp);
                    downloadAction.open(getContext());

                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        if (tagViews.size() > 0) {
            for (View v : tagViews) {
                addView(v);
                startCircleAnimation(v);
            }
        }
    }

    /**
     * Runs an endless loop: a 700 ms fade out, then a 500 ms half fade with 2× growth about the
     * circle's centre, set to repeat twice. When that set ends, the first fade starts again. Only
     * clearAnimation() on the circle stops it.
     */
    private void startCircleAnimation(View v) {
        final View circle = v.findViewById(R.id.view_anim_circle);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setRepeatMode(Animation.RESTART);
        alphaAnim.setDuration(700);
        final Animation alphaAnim2 = alphaAnim;
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet animationSet = new AnimationSet(true);
                Animation alphaAnim3 = new AlphaAnimation(1.0f, 0.5f);
                alphaAnim3.setDuration(500);
                animationSet.addAnimation(alphaAnim3);
                Animation scaleAnim = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(500);
                animationSet.addAnimation(scaleAnim);
                animationSet.setRepeatMode(Animation.RESTART);
                animationSet.setRepeatCount(2);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        circle.startAnimation(alphaAnim2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        TraceLogger.logTrace("anim", "repeat");
                    }
                });
                circle.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        circle.startAnimation(alphaAnim);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the circles stops the self-restarting loop while the view is off screen.
        if (tagViews != null && tagViews.size() > 0) {
            for (View v : tagViews) {
                final View circle = v.findViewById(R.id.view_anim_circle);
                if (circle.getAnimation() != null) {
                    circle.clearAnimation();
                }
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The loops are restarted for tags that were placed before the view was detached.
        if (tagViews != null && tagViews.size() > 0) {
            for (View v : tagViews) {
                startCircleAnimation(v);
            }
        }
        super.onAttachedToWindow();
    }


    /**
     * For example, with scale 2, tag.x = 100 and offsetPx = 30, x is 200. A 150-wide left tag gets
     * viewX = 200 + 30 − 150 = 80. A right tag gets viewX = 170 and needs 170 + 150 ≤
     * containerWidth. Both kinds are centred on y. A tag is rejected when any edge falls outside
     * the container or when its price is empty.
     */
    private void placeTag(View view, AdvertisementCard.AdTagPoint tag, boolean isLeft) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        int x = (int) (scaleX * tag.x);
        int y = (int) (scaleY * tag.y);

        int viewX;
        int viewY;

        boolean valid = true;
        if (isLeft) {
            viewX = x + offsetPx - width;
            viewY = y - height / 2;
            if (viewX < 0 || viewY < 0)
                valid = false;
            if (viewX + width > containerWidth)
                valid = false;

            if (y + height / 2 > containerHeight)
                valid = false;

        } else {
            viewX = x - offsetPx;
            viewY = y - height / 2;
            if (viewX < 0 || viewY < 0) {
                valid = false;
            }
            if (viewX + width > containerWidth) {
                valid = false;
            }

            if (y + height / 2 > containerHeight)
                valid = false;
        }


        if (!valid || TextUtils.isEmpty(tag.price)) {
            ++skippedTagCount;
            TraceLogger.logTrace("AdImageTag", "Invalid tag info: x = " + tag.x + ", y = " + tag.y);
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = viewX;
        layoutParams.topMargin = viewY;

        view.setLayoutParams(layoutParams);
        tagViews.add(view);
    }

    /**
     * If every tag was skipped, tagViews is empty and this returns false, so updateTags() keeps
     * trying. The final test is true only when placed plus skipped tags equal the tag count.
     */
    public boolean allTagsPlaced() {
        if (tags == null || tags.size() == 0) {
            return true;
        }

        if (tagViews.size() == 0) {
            return false;
        }

        if (tagViews.size() + skippedTagCount != tags.size()) {
            return false;
        }

        return true;
    }
}
