/*
 * Wraps one content view behind a single interface so callers can measure, lay out and fling it,
 * ask whether it can scroll further up or down, and attach or detach a LoadMoreFooter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * 内容视图的统一操作接口
 */
public interface ContentWrapper2 {

    View getView();

    void fling(int velocityY);

    boolean canScrollDown();

    boolean canScrollUp();

    int getWidth();

    int getHeight();

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void layout(int left, int top, int right, int bottom);

    int getTop();

    int getBottom();

    ViewGroup.LayoutParams getLayoutParams();

    void setFooter(LoadMoreFooter footer);

    void removeFooter(LoadMoreFooter footer);
}
