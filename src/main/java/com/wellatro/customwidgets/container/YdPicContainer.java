package com.wellatro.customwidgets.container;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Picture wall of a card: one item view per picture, three to a row in square cells, or a single
 * picture at the shape given with the data. Subclasses create, bind and release the item views.
 */
public abstract class YdPicContainer<V extends View, D> extends ViewGroup {

    private static final int COLUMNS = 3;

    private List<D> data;
    private float singleWidth;
    private float singleHeight;
    private Bundle extraInfo;
    private OnChildClickListener<D, V> onChildClickListener;
    private final int gap;

    public YdPicContainer(Context context) {
        this(context, null);
    }

    public YdPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    protected abstract V createItemView(Context context);

    protected abstract void bindItem(Context context, V itemView, int position, List<D> data);

    public abstract void releaseItemView(V itemView);

    public void setData(List<D> data) {
        setData(data, 0, 0);
    }

    /**
     * A single picture takes the part width of the container's width and is height times as high
     * as wide (the callers give 2/3 and 3/4 for a wide picture).
     */
    public void setData(List<D> data, float width, float height) {
        this.data = data;
        this.singleWidth = width;
        this.singleHeight = height;
        int count = data == null ? 0 : data.size();
        while (getChildCount() > count) {
            V itemView = getItemView(getChildCount() - 1);
            removeViewAt(getChildCount() - 1);
            releaseItemView(itemView);
        }
        while (getChildCount() < count) {
            addView(createItemView(getContext()));
        }
        for (int i = 0; i < count; i++) {
            final V itemView = getItemView(i);
            final int position = i;
            bindItem(getContext(), itemView, i, data);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(getContext(), itemView, position, YdPicContainer.this.data);
                    }
                }
            });
        }
        requestLayout();
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setOnChildClickListener(OnChildClickListener<D, V> listener) {
        this.onChildClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private V getItemView(int index) {
        return (V) getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1 && singleWidth > 0 && singleHeight > 0) {
            int w = (int) (width * singleWidth);
            height = (int) (w * singleHeight);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (count > 0) {
            int cell = cellSize(width);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cell = cellSize(r - l);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS);
    }

    public interface OnChildClickListener<D, V extends View> {
        void onChildClick(Context context, V view, int position, List<D> data);
    }
}
