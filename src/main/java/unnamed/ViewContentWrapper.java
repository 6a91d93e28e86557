/*
 * Adapts one plain View to ContentWrapper2: size, position, measure and layout calls pass straight
 * to the view, fling dispatches on the concrete scrolling type, and scroll checks use
 * canScrollVertically. A load-more footer is attached only to a ListView, as a list footer, or to
 * a RefreshWithFooterRecyclerView; for any other view setFooter does nothing. When that footer is
 * placed IN_CONTENT, canScrollDown reports false once the footer is on screen.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

public class ViewContentWrapper implements ContentWrapper2 {

    private final View view;

    private LoadMoreFooter footer;

    public ViewContentWrapper(View child) {
        this.view = child;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void fling(int velocityY) {
        // Other view types ignore the fling; AbsListView.fling exists only from API 21, so older
        // lists ignore it too.
        if (view instanceof ScrollView) {
            ((ScrollView)view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView)view).fling(velocityY);
            }
        } else if (view instanceof WebView) {
            ((WebView)view).flingScroll(0, velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView)view).fling(velocityY);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView)view).fling(0, velocityY);
        }
    }

    @Override
    public boolean canScrollDown() {
        View childByIndex = getLastVisibleChild(view);

        // Applies only to an IN_CONTENT footer that is also the last child now laid out; otherwise
        // the view's own answer is used.
        if (footer != null && footer.getView() != null && footer.getTranslateMode() == FooterTranslateMode.IN_CONTENT && footer.getView() == childByIndex) {
            Rect clipFooterRect = new Rect() ;

            footer.getView().getGlobalVisibleRect(clipFooterRect);

            // getGlobalVisibleRect fills the rect with the footer's on-screen part, so even one
            // visible pixel row counts.
            if (clipFooterRect.height() > 0){
                return false;
            }
        }
        return view.canScrollVertically(1);

    }


    private View getLastVisibleChild(View child) {
        if (child instanceof ListView) {
            int lastVisiblePosition = ((ListView) child).getLastVisiblePosition() ;
            int firstVisiblePosition = ((ListView) child).getFirstVisiblePosition() ;
            // ListView children are only the visible rows, so the last one is at index last -
            // first; with first 5 and last 12 that is child 7. With one row or none visible, null
            // is returned.
            if (lastVisiblePosition > firstVisiblePosition) {
                return ((ListView) child).getChildAt(lastVisiblePosition - firstVisiblePosition);
            }
        } else if (child instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) child).getLayoutManager();
            // Requires a layout manager to be set; the last child in its child order stands for
            // the bottom of the list.
            return layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        }
        return null;
    }

    @Override
    public boolean canScrollUp() {
        return view.canScrollVertically(-1);
    }

    @Override
    public int getWidth() {
        // Measured sizes, valid only after measure has run.
        return view.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return view.getMeasuredHeight();
    }


    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }

    @Override
    public int getTop() {
        return view.getTop();
    }

    @Override
    public int getBottom() {
        return view.getBottom();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return view.getLayoutParams();
    }

    @Override
    public void setFooter(LoadMoreFooter footer) {
        // A null footer, or the one already held, is ignored.
        if (this.footer != footer && footer != null) {
            if (view instanceof ListView) {
                // The old footer view is removed first so the list never holds two.
                if (this.footer != null) {
                    ((ListView) view).removeFooterView(this.footer.getView());
                }
                this.footer = footer ;

                View footerView = footer.getView();
                ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();

                // ListView needs AbsListView.LayoutParams on its children; the existing width and
                // height are copied, so the footer view must already have layout params.
                if (!(layoutParams instanceof AbsListView.LayoutParams)) {
                    footerView.setLayoutParams(new AbsListView.LayoutParams(layoutParams));
                }

                // Up to KitKat, ListView accepts addFooterView only before setAdapter, so the
                // adapter is detached, the footer added, and the unwrapped adapter set again for
                // ListView to wrap with the new footer.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    ListAdapter adapter = ((ListView) view).getAdapter();
                    final ListAdapter wrapperAdapter = (adapter instanceof HeaderViewListAdapter) ?  ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter ;
                    ((ListView) view).setAdapter(null);
                    ((ListView) view).addFooterView(footerView);
                    ((ListView) view).setAdapter(wrapperAdapter);
                } else {
                    ((ListView) view).addFooterView(footerView);
                }
            }

            else if (view instanceof RefreshWithFooterRecyclerView) {
                this.footer = footer ;
                ((RefreshWithFooterRecyclerView)view).setFooterView(footer);
            }
        }


    }

    @Override
    public void removeFooter(LoadMoreFooter footer) {
        if (null != this.footer && null != footer) {
            // The stored footer is cleared before detaching, so canScrollDown stops checking it.
            this.footer = null ;
            if (view instanceof ListView) {
                ((ListView) view).removeFooterView(footer.getView());
            } else if (view instanceof RefreshWithFooterRecyclerView) {
               ((RefreshWithFooterRecyclerView)view).notifyFooterUpdate();
            }
        }

    }
}
