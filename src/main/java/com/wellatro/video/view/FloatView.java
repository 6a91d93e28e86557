package com.wellatro.video.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Layer above a channel ViewPager that holds the playing feed video. Each frame the video lies
 * over its card's picture as the list below moves; while the pages are dragged it moves along with
 * the page it was shown on, and it hides once another page is selected.
 */
public class FloatView extends FrameLayout {
    /**
     * Key under which the page change listener is registered with the channel tab strip.
     */
    public static final String PAGE_CHANGE_KEY = "float_view";

    private ViewPager viewPager;
    private int anchorPage = -1;
    /** The parent, place and layout the layer had before it covered the window in full screen. */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    /** The view of the list (a card's image) that the shown views lie over. */
    private View anchor;

    /**
     * Before each frame, moves the shown views to the anchor's place while it shows in the list
     * (not in full screen); once it left the list they stay where they were.
     */
    private final ViewTreeObserver.OnPreDrawListener anchorTracker = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (anchor != null && anchor.isShown() && normalParent == null && getVisibility() == VISIBLE) {
                int[] here = new int[2];
                int[] there = new int[2];
                getLocationInWindow(here);
                anchor.getLocationInWindow(there);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    int dx = there[0] - here[0] - params.leftMargin;
                    int dy = there[1] - here[1] - params.topMargin;
                    if (dx != 0 || dy != 0) {
                        params.leftMargin += dx;
                        params.topMargin += dy;
                        child.setLayoutParams(params);
                        // This frame shows it there already; the layout that follows keeps it there.
                        child.offsetLeftAndRight(dx);
                        child.offsetTopAndBottom(dy);
                    }
                }
            }
            return true;
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPager != null && anchorPage >= 0 && getVisibility() == VISIBLE) {
                setTranslationX((anchorPage - position) * viewPager.getWidth() - positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (anchorPage >= 0 && position != anchorPage) {
                setVisibility(GONE);
            }
        }
    };

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * The pager whose current page the float is shown on.
     */
    public void attachViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (getVisibility() == VISIBLE && viewPager != null) {
            anchorPage = viewPager.getCurrentItem();
        }
    }

    /**
     * Lays the view (the player or a controller over it) on this layer at the place and size of the
     * anchor, a view of the list below (a card's image), and shows the layer.
     */
    public void showOver(View view, View anchor) {
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationInWindow(here);
        anchor.getLocationInWindow(there);
        // An anchor not laid out yet (a page's card that starts playing at once) gives the size it asks for.
        boolean laidOut = anchor.getWidth() > 0 || anchor.getLayoutParams() == null;
        LayoutParams params = laidOut ? new LayoutParams(anchor.getWidth(), anchor.getHeight())
                : new LayoutParams(anchor.getLayoutParams().width, anchor.getLayoutParams().height);
        params.leftMargin = there[0] - here[0];
        params.topMargin = there[1] - here[1];
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, params);
        this.anchor = anchor;
        setVisibility(VISIBLE);
    }

    /**
     * In full screen the layer, with the player and its controls, covers the window's content above
     * the page's bars; back from it, it lies where it lay.
     */
    public void coverWindow(boolean cover) {
        ViewGroup parent = (ViewGroup) getParent();
        if (cover && normalParent == null) {
            normalParent = parent;
            normalIndex = parent.indexOfChild(this);
            normalParams = getLayoutParams();
            ViewGroup content = (ViewGroup) getRootView().findViewById(android.R.id.content);
            parent.removeView(this);
            content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!cover && normalParent != null) {
            parent.removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(anchorTracker);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(anchorTracker);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setTranslationX(0);
        anchorPage = (visibility == VISIBLE && viewPager != null) ? viewPager.getCurrentItem() : -1;
    }
}
