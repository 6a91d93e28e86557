/*
 * Arranges child views left to right and starts a new row when the next child would not fit the
 * width. onMeasure measures each visible child, counts the wraps and stores the tallest child plus
 * its vertical margin in a shared row-height field. onLayout must run after onMeasure because it
 * reuses that row height to step down one row per wrap. Children must carry FlowLayoutParams,
 * which give the horizontal gap and the vertical and bottom margins.
 */
package com.wellatro.news.favorite.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagsFlowLayout extends ViewGroup {
	/**
	 * Written by onMeasure and read by onLayout, so rows are spaced by whatever the last measure
	 * pass stored.
	 */
	private int lineHeight;

	public TagsFlowLayout(Context context) {
		super(context);
	}

	public TagsFlowLayout(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width mode must not be UNSPECIFIED.
		assert MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int childCount = getChildCount();
		int maxLineHeight = 0;
		int wrapCount = 0;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int childHeightSpec;
		// Under AT_MOST, children are capped at the available height.
		// Otherwise they are measured unbounded.
		if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
			childHeightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
		else
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int lastBottomMargin = 0;
		for(int index = 0; index < childCount; index++) {
			View view = getChildAt(index);
			// Gone children take no space.
			if(view.getVisibility() != View.GONE) {
				FlowLayoutParams flowlayoutparams = (FlowLayoutParams)view.getLayoutParams();
				view.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), childHeightSpec);
				int childWidth = view.getMeasuredWidth();
				// Every row gets this single height; e.g. children 30 and 40 high with vertical
				// margin 1 give 41.
				maxLineHeight = Math.max(maxLineHeight, view.getMeasuredHeight() + flowlayoutparams.verticalMargin);
				lastBottomMargin = flowlayoutparams.bottomMargin;
				// Wrap to the next line when the child does not fit.
				if(x + childWidth > availableWidth) {
					x = getPaddingLeft();
					wrapCount++;
				}
				x += childWidth + flowlayoutparams.horizontalMargin;
			}
		}

		lineHeight = maxLineHeight;
		// y becomes top padding plus one row height per wrap; e.g. three wraps at 41 give
		// paddingTop + 123, and the last row is added below.
		y += wrapCount * maxLineHeight;
		int height;
		if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = y + maxLineHeight;
		} else {
			if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && y + maxLineHeight < availableHeight)
				height = y + maxLineHeight;
			else
				height = availableHeight;
		}
		// The reported width leaves out padding, and the height drops the bottom margin of the
		// last visible child measured.
		setMeasuredDimension(availableWidth, height - lastBottomMargin);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// The flag set to true gives a 1 px gap on each axis and no bottom margin.
		return new FlowLayoutParams(1, 1, true);
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutparams) {
		return layoutparams instanceof FlowLayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int childCount = getChildCount();
		int width = right - left;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int index = 0;
		while(index < childCount) {
			View view = getChildAt(index);
			int nextX = x;
			if(view.getVisibility() != View.GONE) {
				int childWidth = view.getMeasuredWidth();
				int childHeight = view.getMeasuredHeight();
				FlowLayoutParams flowlayoutparams = (FlowLayoutParams)view.getLayoutParams();
				if(x + childWidth > width) {
					x = getPaddingLeft();
					y += lineHeight;
				}
				// Each child keeps its measured size, and its horizontal margin only moves the
				// next child to the right.
				view.layout(x, y, childWidth + x, y + childHeight);
				x += childWidth + flowlayoutparams.horizontalMargin;
				nextX = x;
			}
			index++;
			// nextX equals x on every path, so a gone child leaves the cursor where it was.
			x = nextX;
		}

	}

	public static class FlowLayoutParams extends android.view.ViewGroup.LayoutParams {
		private final int horizontalMargin;
		private final int verticalMargin;
		private int bottomMargin;

		/**
		 * The bottom margin is 0 when flag is true and equals the vertical margin otherwise.
		 */
		public FlowLayoutParams(int horizontal, int vertical, boolean flag) {
			super(0, 0);

			bottomMargin = 0;
			horizontalMargin = horizontal;
			verticalMargin = vertical;
			int margin;
			if(flag) {
				margin = 0;
			} else {
				margin = vertical;
			}
			bottomMargin = margin;
		}
	}
}
