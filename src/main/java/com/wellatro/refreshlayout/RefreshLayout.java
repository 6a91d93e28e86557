/*
 * Hosts one scrollable content view plus an optional header, header tip and footer, and shifts
 * them vertically by one shared offset held in positionTracker: positive values expose the header
 * side and negative values the footer side. Touch events pass through dispatchTouchEvent into the
 * down, move and up handlers, which either move the layout or forward the event to the children. A
 * single RefreshState field drives all behaviour, and every change goes through setState, which
 * notifies the footer, header, tip and state listener. Releases, flings and completion calls
 * animate the offset through the inner ScrollRunner, whose ScrollEndCallback objects advance the
 * state when an animation ends. The layout also acts as a nested-scrolling child and parent,
 * passing vertical scrolls on to its own parent.
 */
package com.wellatro.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.Scroller;

import unnamed.FooterStyle;
import unnamed.HeaderStyle;
import unnamed.RefreshState;
import unnamed.ContentWrapper2;
import unnamed.ViewContentWrapper;
import unnamed.LoadMoreFooter;
import unnamed.RefreshHeader2;
import unnamed.RefreshCompleteIndicator;
import unnamed.NestedScrollTouchHelper;
import unnamed.PullUpChecker;
import unnamed.PullDownChecker;
import unnamed.RefreshEventListener;
import unnamed.ContentScrollListener;
import unnamed.RefreshListener;
import unnamed.RefreshStateListener;
import unnamed.DebugLog;

public class RefreshLayout extends ViewGroup implements NestedScrollingChild,
		NestedScrollingParent {

	/**
	 * Shared by all instances and pre-incremented when logTag is built, so the first layout logs
	 * as "ptr-frame-2", the next as "ptr-frame-3", and so on.
	 */
	private static int instanceCount = 1;

	protected final String logTag = "ptr-frame-" + ++instanceCount;

	/**
	 * Global switch read by logDebug and logDebugArgs; it applies to every instance at once.
	 */
	public static boolean debugLog = false;

	/**
	 * Captured when the view is constructed; runOnMainThread compares the calling thread against
	 * it to decide whether to run a block inline or post it.
	 */
	private final Thread mainThread = Thread.currentThread();
	/**
	 * Holds the layout's current and last scroll offset and its tracking flag, and is shared with
	 * both checkers built in the constructor, so every offset decision reads the same numbers.
	 */
	private final NestedScrollTouchHelper positionTracker;
	private final PullDownChecker headerDelegate;
	private final PullUpChecker footerDelegate;
	/**
	 * Fed on down and move events; getCurrentVelocity reads it to choose between a fling and a
	 * settle when the finger lifts.
	 */
	private final VelocityTracker velocityTracker;
	/**
	 * Used only to simulate the content's own fling after release; computeScroll polls it to find
	 * whether that fling would run past an edge of the content.
	 */
	private final Scroller scroller;
	/**
	 * Animates the layout offset. Each new animation cancels the previous one, so at most one runs
	 * at a time.
	 */
	private final ScrollRunner scrollRunner;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private RefreshHeader2 refreshHeader;
	private RefreshCompleteIndicator refreshHeaderTip;
	private LoadMoreFooter refreshFooter;
	private ContentWrapper2 refreshContent;

	/**
	 * Measured header height including vertical margins; also used as the refresh trigger when the
	 * header reports a trigger of 0.
	 */
	private int headerHeight;
	/**
	 * Set only for BOTH_TRANSLATE footers and used as the load trigger when the footer reports a
	 * loading position of 0; otherwise it keeps its earlier value, which is 0 at first.
	 */
	private int footerHeight;

	/**
	 * Copy of the latest move event, used as the template for the synthetic down, move and cancel
	 * events. The previous copy is recycled before it is replaced.
	 */
	private MotionEvent lastMotionEvent;
	/**
	 * Limits the synthetic cancel to one per gesture. It is cleared on a real down and whenever a
	 * synthetic down is sent.
	 */
	private boolean cancelEventSent = false;
	/**
	 * These two flags are set together by ScrollRunner.fling and, while the state is NONE, tell
	 * moveFromScroll which side to move.
	 */
	private boolean refreshFromScroll = false;
	private boolean loadFromScroll = false;
	/**
	 * Set when a release starts a content fling in flingOnRelease; computeScroll clears it once
	 * the simulated fling would pass an edge.
	 */
	private boolean flinging = false;
	/**
	 * These three flags stay false in layouts built without attributes until their setters are
	 * called. From XML, refresh and load-more default to true and auto-load to false.
	 */
	private boolean allowPullToRefresh = false;
	private boolean allowLoadMore = false;
	private boolean autoLoadMore = false;

	NestedScrollingChildHelper childHelper;
	NestedScrollingParentHelper parentHelper;

	private RefreshState state = RefreshState.NONE;
	private RefreshListener refreshListener;
	private RefreshEventListener loadMoreListener;
	private RefreshStateListener stateListener;
	private ContentScrollListener contentScrollListener;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Creates the tracker before the two checkers that depend on it, then reads the XML flags and
	 * friction when attributes are present.
	 */
	public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ViewConfiguration cfg = ViewConfiguration.get(context);
		positionTracker = new NestedScrollTouchHelper(this,
				cfg.getScaledTouchSlop());
		headerDelegate = new PullDownChecker(positionTracker);
		footerDelegate = new PullUpChecker(positionTracker);

		velocityTracker = VelocityTracker.obtain();
		scroller = new Scroller(context);
		scrollRunner = new ScrollRunner(context);

		// The helper must exist before setNestedScrollingEnabled runs below, because the override
		// delegates to it.
		childHelper = new NestedScrollingChildHelper(this);
		parentHelper = new NestedScrollingParentHelper(this);
		setNestedScrollingEnabled(true);

		minFlingVelocity = cfg.getScaledMinimumFlingVelocity();
		maxFlingVelocity = cfg.getScaledMaximumFlingVelocity();

		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs,
					R.styleable.RefreshLayout, 0, 0);
			allowPullToRefresh = arr.getBoolean(
					R.styleable.RefreshLayout_allow_pull_to_refresh, true);
			allowLoadMore = arr.getBoolean(
					R.styleable.RefreshLayout_allow_load_more, true);
			autoLoadMore = arr.getBoolean(
					R.styleable.RefreshLayout_auto_load_more, false);
			// The default is the tracker's current scale, so a missing friction attribute leaves
			// the scale unchanged.
			float luck = arr.getFloat(R.styleable.RefreshLayout_friction,
					positionTracker.getScale());
			positionTracker.setScale(luck);
			arr.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		// The children are assigned roles before super runs, so the content wrapper exists before
		// any measure or layout pass.
		findChildren();
		super.onFinishInflate();
	}

	/**
	 * Assigns roles to the inflated children; the first child of each kind wins and later
	 * duplicates are skipped. For example, with a header, a RecyclerView and a footer, the
	 * RecyclerView matches ScrollingView and becomes the wrapped content. The header check runs
	 * first, so a child that is a RefreshHeader2 is never taken as content. A layout with more
	 * than four children, or without a scrollable child, throws.
	 */
	private void findChildren() {
		int childCount = getChildCount();
		if (childCount > 4) {
			throw new IllegalStateException(
					"RefreshLayout can only contains no more than 4 children");
		}
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof RefreshHeader2 && refreshHeader == null) {
				refreshHeader = (RefreshHeader2) child;
			} else if (refreshContent == null
					&& (child instanceof AbsListView
							|| child instanceof WebView
							|| child instanceof ScrollView
							|| child instanceof ScrollingView
							|| child instanceof NestedScrollingChild
							|| child instanceof NestedScrollingParent || child instanceof ViewPager)) {
				refreshContent=new ViewContentWrapper(child);
			} else if (child instanceof LoadMoreFooter && refreshFooter == null) {
				refreshFooter = (LoadMoreFooter) child;
			} else if (child instanceof RefreshCompleteIndicator
					&& refreshHeaderTip == null) {
				refreshHeaderTip = (RefreshCompleteIndicator) child;
			}
		}
		if (refreshContent == null) {
			throw new NullPointerException(
					"RefreshContent should not be null");
		}
		arrangeChildren();
	}

	/**
	 * Sets the drawing order with bringToFront, where a later call ends up on top. The header goes
	 * on top, but a HEADER_FIX header then goes under the content it is revealed behind. The tip
	 * sits above both. An IN_CONTENT footer is removed from this layout and handed to the content
	 * wrapper, so the measure and layout passes here skip it.
	 */
	private void arrangeChildren() {
		if (refreshHeader != null) {
			refreshHeader.getView().bringToFront();
			if (refreshHeader.getHeaderType() == HeaderStyle.HEADER_FIX) {
				refreshContent.getView().bringToFront();
			}
		}

		if (refreshHeaderTip != null) {
			refreshHeaderTip.getView().bringToFront();
		}

		if (refreshFooter != null) {
			if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
				removeView(refreshFooter.getView());
				refreshContent.setFooter(refreshFooter);
			} else if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
				refreshFooter.getView().bringToFront();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Super sizes this layout first; each child is then measured against the same parent
		// specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		logDebugArgs(
				"onMeasure frame: width: %s, height: %s, padding: %s %s %s %s",
				getMeasuredHeight(), getMeasuredWidth(), getPaddingLeft(),
				getPaddingRight(), getPaddingTop(), getPaddingBottom());
		measureHeader(widthMeasureSpec, heightMeasureSpec);
		measureHeaderTip(widthMeasureSpec, heightMeasureSpec);
		measureContent(widthMeasureSpec, heightMeasureSpec);
		measureFooter(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Example: a 150 px header with 10 px top and bottom margins gives headerHeight 170, which
	 * both the header checker and the tracker receive.
	 */
	private void measureHeader(int widthMeasureSpec, int heightMeasureSpec) {
		if (refreshHeader != null) {
			View headerView = refreshHeader.getView();
			measureChildWithMargins(headerView, widthMeasureSpec, 0,
					heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) headerView
					.getLayoutParams();
			headerHeight = headerView.getMeasuredHeight()
					+ lp.topMargin + lp.bottomMargin;
			headerDelegate.setOffset(headerHeight);
			positionTracker.setContentSize(headerHeight);
		}
	}

	private void measureHeaderTip(int widthMeasureSpec, int heightMeasureSpec) {
		if (refreshHeaderTip != null) {
			View headerTipView = refreshHeaderTip.getView();
			measureChildWithMargins(headerTipView, widthMeasureSpec, 0,
					heightMeasureSpec, 0);
		}
	}

	/**
	 * Padding and margins are subtracted from the parent specs, so MATCH_PARENT content fills only
	 * the inner area. After measuring, the tracker receives the wrapper's reported height.
	 */
	private void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
		MarginLayoutParams lp = (MarginLayoutParams) refreshContent.getLayoutParams();
		int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
				getPaddingLeft() + getPaddingRight() + lp.leftMargin
						+ lp.rightMargin, lp.width);
		int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
				getPaddingTop() + getPaddingBottom() + lp.topMargin
						+ lp.bottomMargin, lp.height);
		refreshContent.measure(childWidthSpec, childHeightSpec);
		positionTracker.setViewSize(refreshContent.getHeight());
		logDebugArgs(
				"onMeasure content, width: %s, height: %s, margin: %s %s %s %s",
				getMeasuredWidth(), getMeasuredHeight(), lp.leftMargin,
				lp.topMargin, lp.rightMargin, lp.bottomMargin);
		logDebugArgs("onMeasure, currentPos: %s, lastPos: %s, top: %s",
				positionTracker.getScrollOffset(),
				positionTracker.getLastScrollOffset(), refreshContent.getTop());
	}

	/**
	 * Only BOTH_TRANSLATE footers are measured here, because an IN_CONTENT footer lives inside the
	 * content view.
	 */
	private void measureFooter(int widthMeasureSpec, int heightMeasureSpec) {
		if (refreshFooter != null
				&& refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
			View footerView = refreshFooter.getView();
			MarginLayoutParams lp = (MarginLayoutParams) footerView
					.getLayoutParams();
			measureChildWithMargins(footerView, widthMeasureSpec, 0,
					heightMeasureSpec, 0);
			footerHeight = footerView.getMeasuredHeight()
					+ lp.topMargin + lp.bottomMargin;
			footerDelegate.setOffset(footerHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The content is laid out before the footer because layoutFooter reads the content's
		// bottom edge. The checkers' thresholds are refreshed after every layout from the header's
		// and footer's current positions.
		layoutHeader();
		layoutHeaderTip();
		layoutContent();
		layoutFooter();
		if (refreshHeader != null) {
			headerDelegate.setThreshold(refreshHeader.getRefreshingPosition());
		}
		if (refreshFooter != null) {
			footerDelegate.setThreshold(refreshFooter.getLoadCompletePosition());
		}
	}

	/**
	 * A HEADER_FIX header moves down with the offset from the top. Any other header hangs above
	 * the top edge with its bottom tracking the offset. Example: headerHeight 170, padding 0, top
	 * margin 10 and offset 0 give t = -160, so the header is hidden; at offset 170, t = 10 and the
	 * header is fully visible.
	 */
	private void layoutHeader() {
		int offset = positionTracker.getScrollOffset();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (refreshHeader != null) {
			View headerView = refreshHeader.getView();
			MarginLayoutParams lp = (MarginLayoutParams) headerView
					.getLayoutParams();
			int l = left + lp.leftMargin;
			int t;
			if (refreshHeader.getHeaderType() == HeaderStyle.HEADER_FIX) {
				t = top + lp.topMargin + offset;
			} else {
				t = -(headerHeight - top - lp.topMargin - offset);
			}

			int r = l + headerView.getMeasuredWidth();
			int b = t + headerView.getMeasuredHeight();
			headerView.layout(l, t, r, b);
			logDebugArgs("onLayout header: %s %s %s %s", l, t, r, b);
		}
	}

	/**
	 * CONTENT_FIX keeps the content at rest while the header moves; in every other case the
	 * content is pushed down by the offset. The size comes from the wrapper rather than from the
	 * measure specs.
	 */
	private void layoutContent() {
		int offset = positionTracker.getScrollOffset();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		MarginLayoutParams lp = (MarginLayoutParams) refreshContent.getLayoutParams();
		int l = left + lp.leftMargin;
		int t;
		if (refreshHeader != null
				&& refreshHeader.getHeaderType() == HeaderStyle.CONTENT_FIX) {
			t = top + lp.topMargin;
		} else {
			t = top + lp.topMargin + offset;
		}

		int r = l + refreshContent.getWidth();
		int b = t + refreshContent.getHeight();
		logDebugArgs("onLayout content: %s %s %s %s", l, t, r, b);
		refreshContent.layout(l, t, r, b);
	}

	/**
	 * The tip is pinned to the top padding and margin and never follows the offset.
	 */
	private void layoutHeaderTip() {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (refreshHeaderTip != null) {
			View headerView = refreshHeaderTip.getView();
			MarginLayoutParams lp = (MarginLayoutParams) headerView
					.getLayoutParams();
			int l = left + lp.leftMargin;
			int t = top + lp.topMargin;
			int r = l + headerView.getMeasuredWidth();
			int b = t + headerView.getMeasuredHeight();
			headerView.layout(l, t, r, b);
			logDebugArgs("onLayout headerTip: %s %s %s %s", l, t, r, b);
		}
	}

	/**
	 * The footer starts at the content's bottom edge, so it follows the content when a negative
	 * offset lifts the content.
	 */
	private void layoutFooter() {
		int left = getPaddingLeft();
		if (refreshFooter != null
				&& refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
			View footerView = refreshFooter.getView();
			MarginLayoutParams lp = (MarginLayoutParams) footerView
					.getLayoutParams();
			int l = left + lp.leftMargin;
			int t = refreshContent.getBottom();
			int r = l + footerView.getMeasuredWidth();
			int b = t + footerView.getMeasuredHeight();
			footerView.layout(l, t, r, b);
			logDebugArgs("onLayout footer: %s %s %s %s", l, t, r, b);
		}
	}

	/**
	 * Goes straight to ViewGroup dispatch, skipping this class's override. Both real and synthetic
	 * events reach the children this way.
	 */
	public boolean superDispatchTouchEvent(MotionEvent e) {
		return super.dispatchTouchEvent(e);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		boolean handled;
		if (!isEnabled()) {
			handled = superDispatchTouchEvent(e);
		} else {
			// Every event feeds the tracker before the handlers run, so they read an offset delta
			// that already includes this event.
			positionTracker.onTouchEvent(e);
			int action = e.getActionMasked();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				handled = onActionDown(e);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handled = onActionUpOrCancel(e);
				break;
			case MotionEvent.ACTION_MOVE:
				handled = onActionMove(e);
				break;
			default:
				handled = superDispatchTouchEvent(e);
				break;
			}
		}
		return handled;
	}

	/**
	 * Returns true on every down, which keeps the rest of the gesture coming here even if no child
	 * wants it. The down is still forwarded so the children can react, and trackDown drops any
	 * delayed restore animation still waiting to start.
	 */
	private boolean onActionDown(MotionEvent e) {
		logDebug("onActionDown: ");
		cancelEventSent = false;
		velocityTracker.addMovement(e);
		scrollRunner.trackDown(e);
		positionTracker.onDown(e);
		superDispatchTouchEvent(e);
		startNestedScroll(SCROLL_AXIS_VERTICAL);
		return true;
	}

	/**
	 * If the header or footer is displaced, the release settles that side. When the offset changed
	 * during the gesture, the children get a cancel instead of the up, so a drag is not seen as a
	 * tap. If nothing is displaced, a pull that never moved is reset to NONE and the up goes to
	 * the children as usual.
	 */
	private boolean onActionUpOrCancel(MotionEvent e) {
		boolean handled;
		scrollRunner.trackUp(e);
		logDebug("onActionUpOrCancel: ");
		positionTracker.stopTracking();
		flingOnRelease(e);
		if (headerDelegate.isPulledDown() || footerDelegate.isScrollingUp()) {
			logDebug("call onRelease when user release");
			onRelease();
			if (positionTracker.isOffsetChanged()) {
				sendCancelEvent();
				handled = true;
			} else {
				handled = superDispatchTouchEvent(e);
			}
		} else {
			if (state == RefreshState.PULLING_TO_REFRESH
					|| state == RefreshState.PULLING_TO_LOAD) {
				resetState();
			}
			handled = superDispatchTouchEvent(e);
		}
		return handled;
	}

	/**
	 * Runs only for an up after a vertical drag, and only when the content could still scroll: at
	 * rest at 0, refreshing or loading short of the resting position, or cancelling a pull. The
	 * finger velocity is negated into a scroll velocity. Example: -3000 px/s becomes -300 through
	 * getCurrentVelocity and then 300, which must exceed minFlingVelocity. The scroller gets
	 * unbounded limits, and computeScroll polls it on later frames.
	 */
	private void flingOnRelease(MotionEvent e) {
		if (positionTracker.isVerticalDragging()) {
			int curPos = positionTracker.getScrollOffset();
			int action = e.getActionMasked();
			if (action == MotionEvent.ACTION_UP) {
				if ((state == RefreshState.NONE && curPos == 0)
						|| (refreshHeader != null
								&& curPos < refreshHeader
										.getRefreshingPosition() && state == RefreshState.REFRESHING)
						|| (refreshFooter != null && curPos > -refreshFooter
								.getLoadCompletePosition() && state == RefreshState.LOADING)
						|| state == RefreshState.PULL_TO_REFRESH_CANCEL) {
					float vel = -getCurrentVelocity();
					if (Math.abs(vel) > minFlingVelocity) {
						flinging = true;
						scroller.fling(0, getScrollY(), 0, (int) vel, 0, 0,
								-Integer.MAX_VALUE, Integer.MAX_VALUE);
						scroller.computeScrollOffset();
						invalidate();
					}
				}
			}
		}
	}

	/**
	 * Picks a side: refresh when the offset is positive, when the finger pulls down at rest, or
	 * when the state is already refresh-side; otherwise load under the mirrored conditions. The
	 * refresh test runs first, so it wins whenever both could apply. An IN_CONTENT footer is never
	 * moved; once the content cannot scroll down, loading starts at once. When the layout consumed
	 * the move, the event is not forwarded.
	 */
	private boolean onActionMove(MotionEvent event) {
		logDebug("onActionMove: ");
		velocityTracker.addMovement(event);
		scrollRunner.trackMove(event);
		int dy = positionTracker.getScrollDelta();
		boolean downward = dy > 0;
		boolean upward = dy < 0;
		boolean move = true;

		if (allowPullToRefresh
				&& (positionTracker.getScrollOffset() > 0
						|| (state == RefreshState.NONE && downward) || state
						.isRefreshSide())) {
			move = !moveToRefreshUnderTouch(dy);
		} else if (allowLoadMore
				&& (positionTracker.getScrollOffset() < 0
						|| (state == RefreshState.NONE && upward) || state
						.isLoadSide()) && refreshFooter != null) {
			if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
				move = !moveToLoadMoreUnderTouch(dy);
			} else if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
				if (!refreshContent.canScrollDown()) {
					pullToLoad();
					startLoading();
				}
			}
		}

		if (lastMotionEvent != null) {
			lastMotionEvent.recycle();
		}
		lastMotionEvent = MotionEvent.obtain(event);
		return !move || superDispatchTouchEvent(event);
	}

	/**
	 * Finger moving up (dy < 0) moves the layout if the content cannot scroll down or the header
	 * is still displaced; otherwise the tip's stay offset is cleared. Finger moving down moves it
	 * only when the content cannot scroll up. A dy of 0 never moves it.
	 */
	private boolean moveToRefreshUnderTouch(int dy) {
		logDebug("moveToRefreshUnderTouch: " + dy);
		boolean shouldMove = false;
		if (dy < 0) {
			if (!refreshContent.canScrollDown() || !headerDelegate.isAtStart()) {
				shouldMove = true;
			} else {
				setHeaderTipStay(0);
			}
		} else if (dy > 0) {
			if (!refreshContent.canScrollUp()) {
				shouldMove = true;
			}
		}
		return shouldMove && moveToRefresh(dy);
	}

	/**
	 * Returns true when the layout took the delta, even if clamping left nothing to move. Pushing
	 * up while the header is already at its start during a touch resets the state and returns
	 * false, so the move falls through to the content.
	 */
	private boolean moveToRefresh(int dy) {
		boolean handled = false;
		if (refreshHeader != null && dy != 0) {
			if (dy < 0 && headerDelegate.isAtStart()
					&& positionTracker.isTracking()) {
				resetState();
				logDebug("moveToRefresh:isInRefreshStartPosition ");
			} else {
				int realOffset = getRealRefreshOffset(dy);
				// getRealRefreshOffset has already updated the tracker; the part of dy that was
				// not applied is reported separately as the second argument.
				positionTracker.dispatchScroll(realOffset, dy - realOffset);
				logDebug("moveToRefresh: currentPos：" + positionTracker.getScrollOffset() + " deltaY:" + dy + " realoffset："
						+ realOffset);
				if (realOffset != 0) {
					sendCancelEventOnce();

					// The state updates run before the views move, so updateHeaderPos below
					// reports the header callback for the new state. Touching during a completion
					// restore, or coming back to the header's stop point during any restore, drops
					// back to NONE so a new pull can begin.
					if (state == RefreshState.REFRESH_COMPLETE_RESTORING
							&& positionTracker.isTracking()) {
						resetState();
					}
					if (state.isRestoring() && headerDelegate.isStopping()) {
						resetState();
					}
					if (canPullToRefresh(false)) {
						setStatePullingToRefresh(false);
					}
					if (isReleaseAtRefreshPosition()
							&& positionTracker.isTracking()) {
						setStateRefreshing(false);
					}
					// Once the header is back at its stop point while the finger is still down, a
					// synthetic down followed by the move re-starts the gesture in the children,
					// which earlier received a cancel.
					if (headerDelegate.isStopping()
							&& positionTracker.isTracking()) {
						sendDownEvent();
						sendMoveEvent(dy);
					}

					// BOTH_TRANSLATE moves header and content together, HEADER_FIX moves only the
					// content over a fixed header, and CONTENT_FIX moves only the header. The
					// scroll listener fires only when the content moved.
					if (refreshHeader.getHeaderType() == HeaderStyle.BOTH_TRANSLATE) {
						refreshHeader.getView().offsetTopAndBottom(realOffset);
						refreshContent.getView().offsetTopAndBottom(realOffset);
						if (contentScrollListener != null) {
							contentScrollListener.onContentScroll();
						}
					} else if (refreshHeader.getHeaderType() == HeaderStyle.HEADER_FIX) {
						refreshContent.getView().offsetTopAndBottom(realOffset);
						if (contentScrollListener != null) {
							contentScrollListener.onContentScroll();
						}
					} else if (refreshHeader.getHeaderType() == HeaderStyle.CONTENT_FIX) {
						refreshHeader.getView().offsetTopAndBottom(realOffset);
					}
					updateHeaderPos(realOffset);
				}
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * Works out the new target offset, stores it in the tracker, and returns how far it moved from
	 * the tracker's last offset. A target the header checker flags through isNegative becomes 0.
	 * While TWO_LEVELING, a target beyond the layout height is capped at that height. Example:
	 * current 40 and dy -60 give target -20; if flagged, the stored offset is 0, and with a last
	 * offset of 40 the method returns -40.
	 */
	private int getRealRefreshOffset(float dy) {
		int offset = 0;
		if (refreshHeader != null && dy != 0) {
			int targetPosition = positionTracker.getScrollOffset() + (int) dy;
			if (headerDelegate.isNegative(targetPosition)) {
				logDebug("getRealRefreshOffset: willOverTop");
			} else if (targetPosition > getMeasuredHeight()
					&& state == RefreshState.TWO_LEVELING) {
				logDebug("getRealRefreshOffset: TWO_LEVELING");
				offset = getMeasuredHeight();
			} else {
				offset = targetPosition;
			}
			logDebug("getRealRefreshOffset: targetPosition:" + offset
					+ " currentPosition:" + positionTracker.getScrollOffset()
					+ " lastPosition:"
					+ positionTracker.getLastScrollOffset());
			positionTracker.updateScrollOffset(offset);
			offset -= positionTracker.getLastScrollOffset();
			logDebug("getRealRefreshOffset: offset:" + offset);
		}

		return offset;
	}

	/**
	 * Sends at most one cancel per gesture, and only while tracking a finger whose movement has
	 * changed the offset.
	 */
	private void sendCancelEventOnce() {
		if (positionTracker.isTracking() && !cancelEventSent
				&& positionTracker.isOffsetChanged()) {
			cancelEventSent = true;
			sendCancelEvent();
		}
	}

	/**
	 * Maps the state to the header callback; states other than the four tested here move the
	 * header without any callback.
	 */
	private void updateHeaderPos(int offset) {
		if (refreshHeader != null) {
			logDebugArgs("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s",
					offset, positionTracker.getScrollOffset(),
					positionTracker.getLastScrollOffset(),
					refreshContent.getView().getTop(), headerHeight);
			int currentPos = positionTracker.getScrollOffset();
			if (state == RefreshState.PULLING_TO_REFRESH) {
				refreshHeader.onPull(currentPos, offset);
			} else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
				refreshHeader.onRelease(currentPos, offset);
			} else if (state == RefreshState.RELEASING_TO_REFRESH) {
				refreshHeader.onRefreshing(currentPos, offset);
			} else if (state == RefreshState.NONE) {
				refreshHeader.onRefreshFinish(currentPos, offset);
			}
		}
	}

	/**
	 * Mirror of the header case: a finger moving down moves the layout if the content cannot
	 * scroll up or the footer is still displaced, and a finger moving up moves it when the content
	 * cannot scroll down. An IN_CONTENT footer always returns false here.
	 */
	private boolean moveToLoadMoreUnderTouch(int dy) {
		boolean shouldMove = false;
		if (refreshFooter != null
				&& refreshFooter.getTranslateMode() != FooterStyle.IN_CONTENT) {
			logDebug("moveToLoadMoreUnderTouch: " + dy);
			if (dy > 0) {
				if (!refreshContent.canScrollUp()
						|| !footerDelegate.isAtStart()) {
					shouldMove = true;
				}
			} else if (dy < 0) {
				if (!refreshContent.canScrollDown()) {
					shouldMove = true;
				}
			}
			return shouldMove && moveToLoadMore(dy);
		}
		return shouldMove;
	}

	/**
	 * Pulling down while the footer is at its start during a touch resets the state and lets the
	 * event fall through. Otherwise footer and content always move together.
	 */
	private boolean moveToLoadMore(int dy) {
		boolean handled = false;
		if (refreshFooter != null
				&& refreshFooter.getTranslateMode() != FooterStyle.IN_CONTENT
				&& dy != 0) {
			if (dy > 0 && footerDelegate.isAtStart()
					&& positionTracker.isTracking()) {
				resetState();
			} else {
				int realOffset = getRealLoadMoreOffset(dy);
				positionTracker.dispatchScroll(realOffset, dy - realOffset);
				logDebug("moveToLoadMore: currentPos：" + positionTracker.getScrollOffset() + " deltaY:" + dy + " realoffset："
						+ realOffset);
				if (realOffset != 0) {
					sendCancelEventOnceFooter();
					// The state can step through several transitions in one move, in this order: a
					// stopped restore resets to NONE, a pull starts, auto-load moves it to
					// releasing, and reaching the loading position starts loading.
					if (state.isRestoring() && footerDelegate.isStopping()) {
						resetState();
					}
					if (canPullToLoad()) {
						pullToLoad();
					}
					if (canLoadMoreAutomatically()) {
						releaseToLoad();
					}
					if (isLoadingTriggered()) {
						startLoading();
					}

					if (footerDelegate.isStopping()
							&& positionTracker.isTracking()) {
						sendDownEvent();
						sendMoveEvent(dy);
					}
					refreshFooter.getView().offsetTopAndBottom(realOffset);
					refreshContent.getView().offsetTopAndBottom(realOffset);
					if (contentScrollListener != null) {
						contentScrollListener.onContentScroll();
					}
					updateFooterPos(realOffset);
				}
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * The footer side has only one bound: a target the footer checker flags through isPositive
	 * becomes 0, and there is no cap in the negative direction. The return value is the stored
	 * offset minus the tracker's last offset, as on the header side.
	 */
	private int getRealLoadMoreOffset(float dy) {
		int offset = 0;
		if (refreshFooter != null && dy != 0) {
			int targetPosition = positionTracker.getScrollOffset() + (int) dy;
			if (footerDelegate.isPositive(targetPosition)) {
				logDebug("getRealLoadMoreOffset: willOverBottom");
			} else {
				offset = targetPosition;
			}
			logDebug("getRealLoadMoreOffset: targetPosition:" + offset
					+ " currentPosition:" + positionTracker.getScrollOffset()
					+ " lastPosition:"
					+ positionTracker.getLastScrollOffset());
			positionTracker.updateScrollOffset(offset);
			offset -= positionTracker.getLastScrollOffset();
			logDebug("getRealLoadMoreOffset: offset:" + offset);
		}

		return offset;
	}

	/**
	 * Shares cancelEventSent with the header version, so one cancel covers the whole gesture
	 * whichever side moves.
	 */
	private void sendCancelEventOnceFooter() {
		if (positionTracker.isTracking() && !cancelEventSent
				&& positionTracker.isOffsetChanged()) {
			cancelEventSent = true;
			sendCancelEvent();
		}
	}

	/**
	 * During a pull or a cancelled pull the footer gets onPull while a finger is down and
	 * onRelease while an animation moves it; in NONE it gets onRefreshFinish.
	 */
	private void updateFooterPos(int offset) {
		if (refreshFooter != null) {
			logDebugArgs("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s",
					offset, positionTracker.getScrollOffset(),
					positionTracker.getLastScrollOffset(),
					refreshContent.getView().getTop(), footerHeight);
			int currentPos = positionTracker.getScrollOffset();
			if (state == RefreshState.PULLING_TO_LOAD
					|| state == RefreshState.PULL_TO_LOAD_CANCEL) {
				if (positionTracker.isTracking()) {
					refreshFooter.onPull(currentPos, offset);
				} else {
					refreshFooter.onRelease(currentPos, offset);
				}
			} else if (state == RefreshState.NONE) {
				refreshFooter.onRefreshFinish(currentPos, offset);
			}
		}
	}

	/**
	 * Applies animation steps from ScrollRunner and from zero-duration scrolls. The state picks
	 * the side; in NONE the flags from the last ScrollRunner.fling decide, and if neither flag
	 * applies the delta is dropped.
	 */
	private void moveFromScroll(int delta) {
		if (allowPullToRefresh && state.isRefreshSide()) {
			moveToRefresh(delta);
		} else if (allowLoadMore && state.isLoadSide()) {
			moveToLoadMore(delta);
		} else if (state == RefreshState.NONE) {
			if (allowPullToRefresh && refreshFromScroll) {
				moveToRefresh(delta);
			} else if (allowLoadMore && loadFromScroll) {
				moveToLoadMore(delta);
			}
		}
	}

	/**
	 * While the simulated content fling runs, this checks whether its end lies past an edge the
	 * content cannot scroll beyond, and if so hands the momentum to the layout. A positive end
	 * means the footer side: an auto-loading footer jumps to the loading position (BOTH_TRANSLATE)
	 * or starts loading at once (IN_CONTENT); otherwise the footer is flung when at rest or
	 * loading. A negative end flings the header side when at rest or refreshing.
	 */
	@Override
	public void computeScroll() {
		if (flinging && scroller.computeScrollOffset()) {
			int finalY = scroller.getFinalY();
			if (finalY > 0 && !refreshContent.canScrollDown()
					|| finalY < 0 && !refreshContent.canScrollUp()) {
				flinging = false;
				if (finalY > 0) {
					if (allowLoadMore && refreshFooter != null) {

						if (canLoadMoreAutomatically()) {
							if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
								scroller.forceFinished(true);
								pullToLoad();
								scrollToLoadingPosition();
							} else if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
								pullToLoad();
								startLoading();
							}
						} else if (state == RefreshState.NONE
								|| state == RefreshState.LOADING) {
							int vel = getCurrentVelocity();
							scroller.forceFinished(true);
							scrollRunner.fling(loadFlingEnd, false, vel);
						}
					}
				} else {
					if (allowPullToRefresh && refreshHeader != null) {
						if (state == RefreshState.NONE
								|| state == RefreshState.REFRESHING) {
							int vel = getCurrentVelocity();
							scroller.forceFinished(true);
							scrollRunner.fling(refreshFlingEnd, true, vel);
						}
					}
				}
			}
			invalidate();
		}
	}

	/**
	 * Settles whichever side the state names. In NONE, a displaced header is animated back to 0
	 * unless it rests exactly at its expose height, and a displaced footer is animated back to 0.
	 */
	private void onRelease() {
		if (state.isRefreshSide()) {
			onRefreshRelease();
		} else if (state.isLoadSide()) {
			onLoadMoreRelease();
		} else if (state == RefreshState.NONE) {
			if (!headerDelegate.isAtStart()) {
				if (refreshHeader == null
						|| refreshHeader.getExposeHeight() != positionTracker
								.getScrollOffset()) {
					startCancelRestore();
					scrollBackToTop();
				}
			} else if (!footerDelegate.isAtStart()) {
				finishLoadRestore();
				scrollBackToBottom();
			}
		}
	}

	/**
	 * A release above minFlingVelocity lets the runner fling first, and refreshFlingEnd settles at
	 * the end; a slower release settles now.
	 */
	private void onRefreshRelease() {
		logDebug("onRefreshRelease: RefreshState:" + state);
		int vel = getCurrentVelocity();
		if (Math.abs(vel) > minFlingVelocity) {
			scrollRunner.fling(refreshFlingEnd, true, vel);
		} else {
			settleRefresh();
		}
	}

	/**
	 * First turns a pull into a release, a two-level release or a cancel, then animates according
	 * to the resulting state. Example with trigger 170 and two-level trigger 400: offset 200
	 * scrolls to the refreshing position, 450 scrolls toward the layout height, and 100 cancels
	 * and restores. The later branches also cover releases in states other than pulling.
	 */
	private void settleRefresh() {
		if (shouldRelease()) {
			releaseToRefresh();
		} else if (shouldEnterTwoLevel()) {
			releaseToTwoLevel();
		} else {
			cancelPullToRefresh();
		}

		if (state == RefreshState.RELEASING_TO_REFRESH) {
			scrollToRefreshingPosition();
		} else if (state == RefreshState.REFRESHING) {
			// While refreshing, the header snaps back to the refreshing position only when the
			// checker reports it pulled past its threshold; otherwise it stays where the finger
			// left it.
			if (headerDelegate.isPastThreshold()) {
				scrollToRefreshingPosition();
			}
		} else if (state == RefreshState.PULL_TO_REFRESH_CANCEL) {
			cancelRefreshRestore();
		} else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
			cancelRefreshRestore();
		} else if (state == RefreshState.REFRESH_COMPLETE_RESTORING) {
			finishRefreshRestore();
		} else if (state == RefreshState.REFRESH_FINISH) {
			finishRefreshRestore();
		} else if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
			tryScrollToTwoLevel();
		} else if (state == RefreshState.TWO_LEVELING) {
			finishTwoLeveling();
			finishTwoLevel();
		} else if (state == RefreshState.TWO_LEVEL_RESTORING) {
			finishTwoLevel();
		} else if (state == RefreshState.NONE) {
			scrollBackToTop();
		}
	}

	/**
	 * Same split as onRefreshRelease, with loadFlingEnd settling the footer side after a fling.
	 */
	private void onLoadMoreRelease() {
		logDebug("onLoadMoreRelease: RefreshState:" + state);
		int vel = getCurrentVelocity();
		if (Math.abs(vel) > minFlingVelocity) {
			scrollRunner.fling(loadFlingEnd, false, vel);
		} else {
			settleLoadMore();
		}
	}

	/**
	 * A release beyond the load trigger moves a pull to releasing, and otherwise a pull is
	 * cancelled; the resulting state then picks the animation. Loading snaps back to the loading
	 * position only when the checker reports it is past its threshold.
	 */
	private void settleLoadMore() {
		if (!shouldLoadMore()) {
			cancelPullToLoad();
		} else {
			releaseToLoad();
		}

		if (state == RefreshState.RELEASING_TO_LOAD) {
			scrollToLoadingPosition();
		} else if (state == RefreshState.LOADING) {
			if (footerDelegate.isPastThreshold()) {
				scrollToLoadingPosition();
			}
		} else if (state == RefreshState.PULL_TO_LOAD_CANCEL) {
			cancelLoadRestore();
		} else if (state == RefreshState.LOAD_RESTORING) {
			restoreLoad();
		} else if (state == RefreshState.LOAD_FINISH) {
			restoreLoad();
		} else if (state == RefreshState.NONE) {
			scrollBackToBottom();
		}
	}

	private ScrollEndCallback refreshFlingEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			settleRefresh();
		}

	};

	private ScrollEndCallback loadFlingEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			settleLoadMore();
		}

	};

	private ScrollEndCallback twoLevelScrollEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			startTwoLeveling();
		}
	};

	/**
	 * Opens the second level by animating over 1000 ms to the full layout height;
	 * twoLevelScrollEnd then enters TWO_LEVELING if the state is still releasing to it.
	 */
	private void tryScrollToTwoLevel() {
		logDebug("tryScrollToTwoLevelPosition: tryToScrollTo");
		scrollRunner.scrollTo(getMeasuredHeight(), 1000, twoLevelScrollEnd);
	}

	private void finishTwoLevel() {
		restoreTwoLevel();
		scrollBackToTop();
	}

	private void finishRefreshRestore() {
		finishRefreshRestoring();
		scrollBackToTop();
	}

	/**
	 * Moves REFRESH_FINISH to REFRESH_COMPLETE_RESTORING, then returns the header to 0 after the
	 * given delay.
	 */
	private void restoreHeaderDelayed(int delay) {
		finishRefreshRestoring();
		scrollBackToTopDelayed(delay);
	}

	/**
	 * Calling startCancelRestore a second time inside scrollToTwoLevelOrTop has no effect, because
	 * the state is already REFRESH_CANCEL_RESTORING by then.
	 */
	private void cancelRefreshRestore() {
		startCancelRestore();
		scrollToTwoLevelOrTop(300);
	}

	private ScrollEndCallback restoreScrollEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			resetState();
		}
	};

	private void scrollBackToTop() {
		tryScrollTo(0, 300, 0);
	}

	private void scrollBackToTopDelayed(int delay) {
		tryScrollTo(0, 300, delay);
	}

	/**
	 * Snaps to the nearer of 0 and the header's expose height; only BOTH_TRANSLATE headers have a
	 * non-zero expose height here. Example: expose height 120 gives a midpoint of 60, so offset 50
	 * goes to 0 and offset 80 goes to 120.
	 */
	private void scrollToTwoLevelOrTop(int duration) {
		startCancelRestore();
		int exposeHeight = 0;
		if (refreshHeader != null
				&& refreshHeader.getHeaderType() == HeaderStyle.BOTH_TRANSLATE) {
			exposeHeight = refreshHeader.getExposeHeight();
		}
		int dest = positionTracker.getScrollOffset() < exposeHeight / 2 ? 0
				: exposeHeight;
		tryScrollTo(dest, duration, 0);
	}

	/**
	 * When the offset is already 0, no animation runs and the restore callback resets the state at
	 * once. A duration of 0 applies the whole distance in one moveFromScroll step instead of
	 * animating. The repeated resetState is harmless because it does nothing in NONE.
	 */
	private void tryScrollTo(int to, int duration, int stayDuration) {
		if (positionTracker.getScrollOffset() != 0) {
			if (duration > 0) {
				logDebug("tryScrollBackToTop: tryToScrollTo");
				scrollRunner.scrollToWithDelay(to, duration, stayDuration,
						restoreScrollEnd);
			} else {
				moveFromScroll(to - positionTracker.getScrollOffset());
				restoreScrollEnd.onScrollEnd();
				resetState();
			}
		} else {
			restoreScrollEnd.onScrollEnd();
			resetState();
		}
	}

	/**
	 * Refreshing starts only if the finger is up when the scroll ends; setStateRefreshing also
	 * requires the exact refreshing position.
	 */
	private ScrollEndCallback refreshingScrollEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			if (!positionTracker.isTracking()) {
				setStateRefreshing(false);
			}
		}

	};

	private void scrollToRefreshingPosition() {
		if (refreshHeader != null) {
			logDebug("tryScrollToRefreshingPosition: tryToScrollTo");
			scrollRunner.scrollTo(refreshHeader.getRefreshingPosition(), 300,
					refreshingScrollEnd);
		}
	}

	/**
	 * The manual flag makes setStateRefreshing call onRefreshEnd on the listener instead of
	 * onRefresh.
	 */
	private ScrollEndCallback manualRefreshEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			releaseToRefresh();
			setStateRefreshing(true);
		}

	};

	/**
	 * A leftover pull is forced to NONE without going through setState, so no listener hears that
	 * step. The manual flag then lets the pull start without a finger down, and the header
	 * animates to its refreshing position over 300 ms.
	 */
	public void manualRefresh() {
		if (refreshHeader != null) {
			if (state == RefreshState.PULLING_TO_REFRESH) {
				state = RefreshState.NONE;
			}
			if (state == RefreshState.NONE) {
				setStatePullingToRefresh(true);
				logDebug("manualRefresh: tryToScrollTo");
				scrollRunner.scrollTo(refreshHeader.getRefreshingPosition(),
						300, manualRefreshEnd);
			}
		}
	}

	/**
	 * Safe to call from any thread, since the work is marshalled to the UI thread; it does nothing
	 * unless the state is REFRESHING. The synthetic down and cancel reset the children's touch
	 * handling. If the header is not yet at its completion position, it first animates there.
	 */
	public final void refreshComplete() {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (refreshHeader != null && state == RefreshState.REFRESHING) {
					logDebug("refreshComplete");
					finishRefresh();
					sendDownAndCancel();
					if (refreshHeader != null
							&& positionTracker.getScrollOffset() != refreshHeader
									.getRefreshCompletePosition()) {
						scrollToRefreshCompletePosition();
					} else {
						finishRefreshDelayed(false);
					}
				}
			}
		});

	}

	private void sendDownAndCancel() {
		sendDownEvent();
		sendCancelEvent();
	}

	private ScrollEndCallback completeScrollEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			// True records that a 300 ms scroll already used part of the tip's delay.
			finishRefreshDelayed(true);
		}
	};

	private void scrollToRefreshCompletePosition() {
		if (refreshHeader != null) {
			logDebug("tryScrollToRefreshCompletePositionAfterComplete: tryToScrollTo");
			scrollRunner.scrollTo(refreshHeader.getRefreshCompletePosition(),
					300, completeScrollEnd);
		}
	}

	/**
	 * The header waits for the stay duration and then returns to 0. The tip's show delay is
	 * reduced by the 300 ms completion scroll when one ran and is floored at 0. Example: a tip
	 * delay of 800 becomes 500 after that scroll, while 200 becomes -100 and is clamped to 0.
	 */
	private void finishRefreshDelayed(boolean fromPosition) {
		restoreHeaderDelayed(getHeaderStayDuration());
		int max = refreshHeaderTip != null
				? refreshHeaderTip.getDelayShowDurationAfterRefreshComplete() : 0;
		int stayMax = getHeaderStayDuration();
		if (fromPosition) {
			max -= 300;
		}
		setHeaderTipShow(max);
		setHeaderTipStay(stayMax);
	}

	/**
	 * Values outside 1000..10000 ms, including 0 when there is no header, fall back to 1000.
	 * Example: 500 gives 1000, 2000 stays 2000, and 20000 gives 1000.
	 */
	private int getHeaderStayDuration() {
		int max = 0;
		if (refreshHeader != null) {
			max = refreshHeader.getStayDurationAfterRefreshComplete();
		}
		return max > 10000 || max < 1000 ? 1000 : max;
	}

	/**
	 * Negative values are floored at 0 before the tip receives them; the same holds for
	 * setHeaderTipShow.
	 */
	private void setHeaderTipStay(final int stayMax) {
		int use = stayMax >= 0 ? stayMax : 0;
		if (refreshHeaderTip != null) {
			refreshHeaderTip.setLoadFinishOffset(use);
		}
	}

	private void setHeaderTipShow(final int max) {
		int use = max >= 0 ? max : 0;
		if (refreshHeaderTip != null) {
			refreshHeaderTip.setRefreshFinishOffset(use);
		}
	}

	/**
	 * restoreLoad and cancelLoadRestore do the same thing: LOAD_FINISH, NONE or
	 * PULL_TO_LOAD_CANCEL becomes LOAD_RESTORING, and the offset animates back to 0.
	 */
	private void restoreLoad() {
		finishLoadRestore();
		scrollBackToBottom();
	}

	private void cancelLoadRestore() {
		finishLoadRestore();
		scrollBackToBottom();
	}

	private ScrollEndCallback loadMoreRestoreEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			resetState();
		}

	};

	/**
	 * Offset 0 is the rest position on the footer side too; loadMoreRestoreEnd resets the state
	 * when the animation ends.
	 */
	private void scrollBackToBottom() {
		logDebug("tryScrollBackToBottom: tryToScrollTo");
		scrollRunner.scrollTo(0, 300, loadMoreRestoreEnd);
	}

	private void scrollBackToBottomDelayed(int delay) {
		scrollRunner.scrollToWithDelay(0, 300, delay, loadMoreRestoreEnd);
	}

	private ScrollEndCallback loadingScrollEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			if (!positionTracker.isTracking()) {
				startLoading();
			}
		}

	};

	/**
	 * The target is negated because footer-side offsets are negative. Example: a completion
	 * position of 120 scrolls to -120.
	 */
	private void scrollToLoadingPosition() {
		if (refreshFooter != null) {
			logDebug("tryScrollToLoadingPosition: tryToScrollTo");
			scrollRunner.scrollTo(-refreshFooter.getLoadCompletePosition(),
					300, loadingScrollEnd);
		}
	}

	/**
	 * Safe to call from any thread and does nothing unless the state is LOADING. The delay comes
	 * from the footer's trigger position, with values above 10000 replaced by 1000. An IN_CONTENT
	 * footer goes straight through LOAD_FINISH to NONE. A BOTH_TRANSLATE footer restores after
	 * that delay if the layout is still lifted, and otherwise resets at once.
	 */
	public final void loadMoreComplete() {

		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (refreshFooter != null && state == RefreshState.LOADING) {
					logDebug("loadMoreComplete");
					int max = refreshFooter.getTriggerPosition();
					max = max > 10000 ? 1000 : max;
					sendDownAndCancel();
					if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
						finishLoad();
						resetState();
					} else if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
						finishLoad();
						finishLoadRestore();
						if (positionTracker.getScrollOffset() < 0) {
							scrollBackToBottomDelayed(max);
						} else {
							resetState();
						}
					}
				}
			}
		});

	}

	public interface ScrollEndCallback {
		void onScrollEnd();
	}

	private static final int DEFAULT_PULL_DURATION = 1200;

	/**
	 * Drives the layout offset frame by frame: each frame moves by the difference between the
	 * OverScroller's Y and the tracker's offset, so the two stay in step even when a frame is
	 * late. It reposts itself until the scroller finishes, and then calls the stored callback.
	 */
	class ScrollRunner implements Runnable {
		private final OverScroller overScroller;
		private final VelocityTracker flingVelocityTracker;
		private final int scrollDuration;
		private boolean cancelled;
		private ScrollEndCallback scrollEndCallback;
		private ScrollStarter scrollStarter = new ScrollStarter();

		ScrollRunner(Context context) {
			this.overScroller = new OverScroller(context,
					new DecelerateInterpolator());
			this.flingVelocityTracker = VelocityTracker.obtain();
			this.scrollDuration = DEFAULT_PULL_DURATION;

		}

		/**
		 * Only a delayed start is dropped here; an animation that is already running continues.
		 */
		void trackDown(MotionEvent e) {
			flingVelocityTracker.addMovement(e);
			removeCallbacks(scrollStarter);
		}

		void trackMove(MotionEvent e) {
			flingVelocityTracker.addMovement(e);
		}

		void trackUp(MotionEvent e) {
			flingVelocityTracker.addMovement(e);
		}

		@Override
		public void run() {
			// Completion is read before this frame's move, so the final position is still applied
			// before the end callback runs.
			boolean finish = !overScroller.computeScrollOffset()
					|| overScroller.isFinished();
			if (cancelled) {
				overScroller.forceFinished(true);
			} else {
				int currentPos = overScroller.getCurrY();
				int finalY = overScroller.getFinalY();
				logDebug("ScrollRunnable: currentPos" + currentPos);
				logDebug("ScrollRunnable: finalY" + finalY);
				int delta = currentPos - positionTracker.getScrollOffset();
				logDebug("ScrollRunnable: deltaY" + delta);
				moveFromScroll(delta);
				if (!finish) {
					post(this);
				} else {
					logDebug("ScrollRunnable: isFinish");
					scrollEndCallback.onScrollEnd();
				}
				// hand the remaining velocity over to the content once the layout is back at rest
				if (delta != 0
						&& positionTracker.getScrollOffset() == 0
						&& finalY != 0) {
					// Runs only when this frame moved, the offset landed on 0, and the animation
					// was aimed somewhere else, so plain restore-to-zero animations never hand off
					// velocity. cancel() then stops any further frames and drops a pending start.
					refreshContent.fling((int) overScroller.getCurrVelocity());
					cancel();
				}
			}
		}

		/**
		 * Removing both queued runnables stops further frames and delayed starts; the flag makes
		 * any frame that still runs stop the scroller without calling the callback.
		 */
		void cancel() {
			cancelled = true;
			overScroller.forceFinished(true);
			removeCallbacks(this);
			removeCallbacks(scrollStarter);
		}

		void scrollTo(int endPos, int duration, ScrollEndCallback cb) {
			scrollToWithDelay(endPos, duration, 0, cb);
		}

		/**
		 * Deferred start used for delayed scrolls, so a touch down can drop it before it runs. The
		 * start position and distance are fixed when it is configured. Example: at offset 200 with
		 * target 0, it scrolls by -200.
		 */
		class ScrollStarter implements Runnable {
			private int startPos;
			private int distance;
			private int duration;

			private ScrollStarter() {
			}

			void configure(int startPos, int distance, int duration) {
				this.startPos = startPos;
				this.distance = distance;
				this.duration = duration;
			}

			@Override
			public void run() {
				overScroller.startScroll(0, startPos, 0, distance, duration);
				post(ScrollRunner.this);
			}

		}

		void scrollToWithDelay(int endPos, int duration, int delay,
				ScrollEndCallback cb) {
			// Any running or pending animation is cancelled first, and the flag is cleared again
			// so the new one can run.
			cancel();
			cancelled = false;
			scrollEndCallback = cb;

			int currentPosition = positionTracker.getScrollOffset();
			logDebug("ScrollRunnable: scrollTo" + endPos + "currentPos: "
					+ currentPosition);
			scrollStarter.configure(currentPosition, endPos - currentPosition,
					duration);
			postDelayed(scrollStarter, delay);
		}

		/**
		 * Records which side the fling belongs to for moveFromScroll, then flings the offset
		 * within 0 to the content's height with a 100 px overscroll allowance.
		 */
		void fling(ScrollEndCallback cb, boolean fromRefreshScroll, int velocity) {
			refreshFromScroll = fromRefreshScroll;
			loadFromScroll = !fromRefreshScroll;
			cancel();
			cancelled = false;
			scrollEndCallback = cb;
			overScroller.fling(0, positionTracker.getScrollOffset(), 0,
					velocity, 0, 0, 0, refreshContent.getBottom()
							- refreshContent.getTop(), 0, 100);
			post(ScrollRunner.this);
		}

	}

	/**
	 * Children must carry margin parameters, because the measure and layout passes cast them to
	 * MarginLayoutParams.
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Any other parameter type is rejected, so ViewGroup converts it through
		// generateLayoutParams before adding the child.
		return p != null && p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	private void onFlingVelocity(int currentVelocity) {
	}

	/**
	 * Pixels per second capped at maxFlingVelocity, then divided by 10 after truncation to int.
	 * Example: -3005.7 px/s gives -3005 / 10 = -300.
	 */
	private int getCurrentVelocity() {
		velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
		return (int) velocityTracker.getYVelocity() / 10;
	}

	/**
	 * Builds a cancel from the last move, dated one long-press timeout later, and sends it only to
	 * the children. Nothing is sent before the first move of a layout's life.
	 */
	private void sendCancelEvent() {
		logDebug("send cancel event");
		if (lastMotionEvent != null) {
			MotionEvent last = lastMotionEvent;
			MotionEvent e = MotionEvent
					.obtain(last.getDownTime(), last.getEventTime()
							+ ViewConfiguration.getLongPressTimeout(),
							MotionEvent.ACTION_CANCEL, last.getX(),
							last.getY(), last.getMetaState());
			superDispatchTouchEvent(e);
			e.recycle();
		}
	}

	/**
	 * Offsets the last move by delta so the children see real movement after the synthetic down.
	 */
	private void sendMoveEvent(final float delta) {
		if (lastMotionEvent != null) {
			logDebug("send move event");
			MotionEvent last = lastMotionEvent;
			MotionEvent e = MotionEvent.obtain(last.getDownTime(),
					last.getEventTime() + ViewConfiguration.getTapTimeout(),
					MotionEvent.ACTION_MOVE, last.getX(), last.getY() + delta,
					last.getMetaState());
			superDispatchTouchEvent(e);
			e.recycle();
		}
	}

	/**
	 * Restarts the gesture in the children. Clearing cancelEventSent lets a later offset change
	 * cancel it again, and nested scrolling is restarted to match.
	 */
	private void sendDownEvent() {
		if (lastMotionEvent != null) {
			logDebug("send down event");
			cancelEventSent = false;
			MotionEvent last = lastMotionEvent;
			MotionEvent e = MotionEvent.obtain(last.getDownTime(),
					last.getEventTime(), MotionEvent.ACTION_DOWN, last.getX(),
					last.getY(), last.getMetaState());
			superDispatchTouchEvent(e);
			e.recycle();
			startNestedScroll(SCROLL_AXIS_VERTICAL);
		}
	}

	private ScrollEndCallback detachEnd = new ScrollEndCallback() {

		@Override
		public void onScrollEnd() {
			resetState();
		}

	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A zero-duration scroll back to 0 whose end callback resets the state.
		scrollRunner.scrollTo(0, 0, detachEnd);
	}

	/**
	 * Posting keeps every state change and view call on the thread that created the view.
	 */
	private void runOnMainThread(final Runnable runnable) {
		if (Thread.currentThread() != mainThread) {
			post(runnable);
		} else {
			runnable.run();
		}
	}

	public void setFriction(float friction) {
		positionTracker.setScale(friction);
	}

	public void restoreToTop() {
		scrollBackToTop();
	}

	/**
	 * Also re-enables the nested scrolling that startLoading and setStateRefreshing switch off; it
	 * does nothing when the state is already NONE.
	 */
	private void resetState() {
		if (state != RefreshState.NONE) {
			setState(RefreshState.NONE);
			childHelper.setNestedScrollingEnabled(true);
		}
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnLoadMoreListener(RefreshEventListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setOnStateChangeListener(RefreshStateListener listener) {
		this.stateListener = listener;
	}

	public void setOnContentScrollListener(ContentScrollListener listener) {
		contentScrollListener = listener;
	}

	/**
	 * Accepts the same view types as inflation does, wraps the view, adds it filling the layout,
	 * and re-applies the drawing order. Any other type throws IllegalArgumentException.
	 */
	public void setRefreshContent(@NonNull View content) {
		if (content instanceof AbsListView || content instanceof WebView
				|| content instanceof ScrollView
				|| content instanceof ScrollingView
				|| content instanceof NestedScrollingChild
				|| content instanceof NestedScrollingParent
				|| content instanceof ViewPager) {
			refreshContent = new ViewContentWrapper(content);
			addView(refreshContent.getView(), LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			arrangeChildren();
		} else {
			throw new IllegalArgumentException("view "
					+ content.getClass().getSimpleName() + "is not supported");
		}
	}

	/**
	 * A null header, or one without a view, is ignored. The old header view is removed first, and
	 * the tip stays drawn above the new header.
	 */
	public void setRefreshHeader(RefreshHeader2 refreshHeader) {
		if (refreshHeader == null || refreshHeader.getView() == null) {
			return;
		}
		if (this.refreshHeader != null) {
			removeView(this.refreshHeader.getView());
		}
		this.refreshHeader = refreshHeader;
		addView(this.refreshHeader.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.refreshHeader.getView().bringToFront();
		if (this.refreshHeaderTip != null
				&& this.refreshHeaderTip.getView() != null) {
			this.refreshHeaderTip.getView().bringToFront();
		}
	}

	public void setRefreshHeaderTip(RefreshCompleteIndicator refreshHeaderTip) {
		if (refreshHeaderTip == null || refreshHeaderTip.getView() == null) {
			return;
		}
		if (this.refreshHeaderTip != null) {
			removeView(this.refreshHeaderTip.getView());
		}
		this.refreshHeaderTip = refreshHeaderTip;
		addView(this.refreshHeaderTip.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.refreshHeaderTip.getView().bringToFront();
	}

	/**
	 * A footer without a view is first asked to create one. The old footer is detached according
	 * to its own mode before the new one is attached. An IN_CONTENT footer is handed to the
	 * content wrapper, so the content must already be set.
	 */
	public void setRefreshFooter(LoadMoreFooter refreshFooter) {
		if (refreshFooter != null && refreshFooter.getView() == null) {
			refreshFooter.createFooterView(this);
		}
		if (refreshFooter == null || refreshFooter.getView() == null) {
			return;
		}
		if (this.refreshFooter != null) {
			if (this.refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
				removeView(this.refreshFooter.getView());
			} else if (this.refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
				refreshContent.removeFooter(this.refreshFooter);
			}
		}
		this.refreshFooter = refreshFooter;
		if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
			addView(this.refreshFooter.getView(), LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		} else if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
			refreshContent.setFooter(refreshFooter);
		}
	}

	/**
	 * Does nothing when the state is unchanged. Otherwise it notifies the footer, header, tip and
	 * state listener in that order, each with the old and new state.
	 */
	private void setState(RefreshState state) {
		logDebugArgs("RefreshState", "currentState:" + state + " oldState:"
				+ this.state);
		RefreshState from = this.state;
		if (this.state != state) {
			this.state = state;
			if (refreshFooter != null) {
				refreshFooter.onRefreshStateChanged(this, from, state);
			}
			if (refreshHeader != null) {
				refreshHeader.onRefreshStateChanged(this, from, state);
			}
			if (refreshHeaderTip != null) {
				refreshHeaderTip.onRefreshStateChanged(this, from, state);
			}
			if (stateListener != null) {
				stateListener.onRefreshStateChanged(this, from, state);
			}
		}
	}

	/**
	 * With no valid two-level trigger, the offset only has to pass the refresh trigger; otherwise
	 * it must also stay below the two-level trigger, so the two ranges never overlap.
	 */
	private boolean shouldRelease() {
		int twoLevelTrigger = getTwoLevelTriggerPosition();

		int currentPosition = positionTracker.getScrollOffset();
		if (twoLevelTrigger <= 0) {
			return currentPosition > getRefreshTriggerPosition();
		}

		return currentPosition > getRefreshTriggerPosition()
				&& currentPosition < twoLevelTrigger;
	}

	/**
	 * A header trigger of 0 falls back to the measured header height, margins included; with no
	 * header the trigger is 0.
	 */
	private int getRefreshTriggerPosition() {
		int position = 0;
		if (refreshHeader != null) {
			position = refreshHeader.getRefreshTriggerPosition();
			if (position == 0) {
				position = headerHeight;
			}
		}
		return position;
	}

	private int getRefreshingPosition() {
		int position = 0;
		if (refreshHeader != null) {
			position = refreshHeader.getRefreshingPosition();

		}
		return position;
	}

	private boolean shouldEnterTwoLevel() {
		int twoLevelTrigger = getTwoLevelTriggerPosition();
		return twoLevelTrigger > 0
				&& positionTracker.getScrollOffset() >= twoLevelTrigger;
	}

	/**
	 * Requires the exact refreshing position, so refreshing starts only once an animation or drag
	 * lands precisely on it.
	 */
	private boolean isReleaseAtRefreshPosition() {
		return state == RefreshState.RELEASING_TO_REFRESH
				&& positionTracker.getScrollOffset() == getRefreshingPosition();
	}

	/**
	 * Two-level mode is on only when the header's two-level trigger is at least its refresh
	 * trigger; otherwise 0 switches it off. Example: refresh trigger 170 with two-level trigger
	 * 100 gives 0. The comparison uses the header's raw trigger, not the headerHeight fallback.
	 */
	private int getTwoLevelTriggerPosition() {
		int position = 0;
		if (refreshHeader != null) {
			int twoLevel = refreshHeader.getTwoLevelTriggerPosition();
			position = twoLevel >= refreshHeader.getRefreshTriggerPosition() ? twoLevel
					: position;
		}
		return position;
	}

	/**
	 * Example: a loading position of 0 with footerHeight 120 makes the trigger 120, so offset -130
	 * loads and -100 does not.
	 */
	private boolean shouldLoadMore() {
		return positionTracker.getScrollOffset() < -getLoadMoreTriggerPosition();
	}

	private int getLoadMoreTriggerPosition() {
		int position = 0;
		if (refreshFooter != null) {
			position = refreshFooter.getLoadingPosition();
			if (position == 0) {
				position = footerHeight;
			}
		}
		return position;
	}

	private int getLoadingPosition() {
		int position = 0;
		if (refreshFooter != null) {
			position = refreshFooter.getLoadCompletePosition();
		}
		return position;
	}

	/**
	 * Matches the 300 ms used by the return and refreshing-position scrolls in this class.
	 */
	public int getDurationToStartPosition() {
		return 300;
	}

	public int getDurationToRefreshingPosition() {
		return 300;
	}

	private void pullToLoad() {
		if (canPullToLoad()) {
			setState(RefreshState.PULLING_TO_LOAD);
		}
	}

	/**
	 * A pull can begin only from NONE or a transient state, and only when load-more is allowed or
	 * a finger is down.
	 */
	private boolean canPullToLoad() {
		boolean canLoad = state == RefreshState.NONE
				|| state.isTransient();
		return canLoad && (allowLoadMore || positionTracker.isTracking());
	}

	/**
	 * An IN_CONTENT footer always loads automatically; other footers follow autoLoadMore.
	 */
	private boolean canLoadMoreAutomatically() {
		return refreshFooter != null
				&& refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT ? true
				: autoLoadMore;
	}

	private void releaseToLoad() {
		if (state == RefreshState.PULLING_TO_LOAD) {
			setState(RefreshState.RELEASING_TO_LOAD);
			if (refreshFooter != null) {
				refreshFooter.setRefreshLayout(this);
			}
		}
	}

	/**
	 * Without a listener, the load completes by itself after 3 seconds. Nested scrolling stays off
	 * until resetState.
	 */
	private void startLoading() {
		if (isLoadingTriggered()) {
			setState(RefreshState.LOADING);
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			} else {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						loadMoreComplete();
					}
				}, 3000);
			}
			childHelper.setNestedScrollingEnabled(false);
		}
	}

	/**
	 * A BOTH_TRANSLATE footer must sit exactly at the negated completion position, for example
	 * -120 for 120; an IN_CONTENT footer only needs an active pull.
	 */
	private boolean isLoadingTriggered() {
		boolean canLoading = false;
		if (refreshFooter != null) {
			if (refreshFooter.getTranslateMode() == FooterStyle.BOTH_TRANSLATE) {
				canLoading = state == RefreshState.RELEASING_TO_LOAD
						&& positionTracker.getScrollOffset() == -getLoadingPosition();
			} else if (refreshFooter.getTranslateMode() == FooterStyle.IN_CONTENT) {
				canLoading = state == RefreshState.PULLING_TO_LOAD;
			}
		}
		return canLoading;
	}

	/**
	 * This and the transition helpers below each change state only from one named source state and
	 * otherwise do nothing, so repeated or out-of-order calls are harmless.
	 */
	private void finishLoad() {
		if (state == RefreshState.LOADING) {
			setState(RefreshState.LOAD_FINISH);
		}
	}

	private void cancelPullToLoad() {
		if (state == RefreshState.PULLING_TO_LOAD) {
			setState(RefreshState.PULL_TO_LOAD_CANCEL);
		}
	}

	private void releaseToRefresh() {
		if (state == RefreshState.PULLING_TO_REFRESH) {
			setState(RefreshState.RELEASING_TO_REFRESH);
			if (refreshHeader != null) {
				refreshHeader.setRefreshLayout(this);
			}
		}
	}

	private void cancelPullToRefresh() {
		if (state == RefreshState.PULLING_TO_REFRESH) {
			setState(RefreshState.PULL_TO_REFRESH_CANCEL);
		}
	}

	/**
	 * Both NONE and a cancelled pull can start the cancel restore.
	 */
	private void startCancelRestore() {
		if (state == RefreshState.NONE || state == RefreshState.PULL_TO_REFRESH_CANCEL) {
			setState(RefreshState.REFRESH_CANCEL_RESTORING);
		}
	}

	private void finishRefreshRestoring() {
		if (state == RefreshState.REFRESH_FINISH) {
			setState(RefreshState.REFRESH_COMPLETE_RESTORING);
		}
	}

	private void finishLoadRestore() {
		if (state == RefreshState.LOAD_FINISH
				|| state == RefreshState.NONE
				|| state == RefreshState.PULL_TO_LOAD_CANCEL) {
			setState(RefreshState.LOAD_RESTORING);
		}
	}

	private void restoreTwoLevel() {
		if (state == RefreshState.TWO_LEVEL_FINISH) {
			setState(RefreshState.TWO_LEVEL_RESTORING);
		}
	}

	private void finishRefresh() {
		if (state == RefreshState.REFRESHING) {
			setState(RefreshState.REFRESH_FINISH);
		}
	}

	private void releaseToTwoLevel() {
		if (state == RefreshState.PULLING_TO_REFRESH) {
			setState(RefreshState.RELEASING_TO_TWO_LEVEL);
		}
	}

	private void startTwoLeveling() {
		if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
			setState(RefreshState.TWO_LEVELING);
		}
	}

	private void finishTwoLeveling() {
		if (state == RefreshState.TWO_LEVELING) {
			setState(RefreshState.TWO_LEVEL_FINISH);
		}
	}

	/**
	 * Fires only from RELEASING_TO_REFRESH at the exact refreshing position, and it clears the
	 * tip's stay offset. A manual refresh calls onRefreshEnd and a user pull calls onRefresh;
	 * without a listener, refreshComplete runs after 3 seconds.
	 */
	private void setStateRefreshing(boolean manualRefresh) {
		if (isReleaseAtRefreshPosition()) {
			setHeaderTipStay(0);
			setState(RefreshState.REFRESHING);
			if (refreshListener != null) {
				if (manualRefresh) {
					refreshListener.onRefreshEnd();
				} else {
					refreshListener.onRefresh();
				}
			} else {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshComplete();
					}
				}, 3000);
			}
			childHelper.setNestedScrollingEnabled(false);
		}
	}

	private void setStatePullingToRefresh(boolean manualRefresh) {
		if (canPullToRefresh(manualRefresh)) {
			setState(RefreshState.PULLING_TO_REFRESH);
		}
	}

	/**
	 * A manual request skips the finger-down requirement that a touch pull needs.
	 */
	private boolean canPullToRefresh(boolean manualRefresh) {
		boolean canRefresh = state == RefreshState.NONE
				|| state.isTransient();
		return canRefresh && (manualRefresh || positionTracker.isTracking());
	}

	/**
	 * This and the other flag setters take effect on the next move or fling; they do not change a
	 * refresh or load already in progress.
	 */
	public void setAllowPullToRefresh(boolean allowPullToRefresh) {
		this.allowPullToRefresh = allowPullToRefresh;
	}

	public RefreshHeader2 getRefreshHeader() {
		return refreshHeader;
	}

	public RefreshCompleteIndicator getRefreshHeaderTip() {
		return refreshHeaderTip;
	}

	public LoadMoreFooter getRefreshFooter() {
		return refreshFooter;
	}

	public ContentWrapper2 getRefreshContent() {
		return refreshContent;
	}

	public void setAllowLoadMore(boolean allowLoadMore) {
		this.allowLoadMore = allowLoadMore;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return childHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return childHelper.hasNestedScrollingParent();
	}

	/**
	 * Horizontal amounts are zeroed, so only vertical scrolling reaches the parent.
	 */
	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed,
				offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
			int[] offsetInWindow) {
		return childHelper.dispatchNestedPreScroll(0, dy, consumed,
				offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY,
			boolean consumed) {
		return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	/**
	 * Accepts vertical nested scrolls only while at rest.
	 */
	@Override
	public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
		return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0
				&& state == RefreshState.NONE;
	}

	@Override
	public void onNestedScrollAccepted(View child, View target, int axes) {
		parentHelper.onNestedScrollAccepted(child, target, axes);
		startNestedScroll(SCROLL_AXIS_VERTICAL);
	}

	@Override
	public void onStopNestedScroll(View target) {
		parentHelper.onStopNestedScroll(target);
		stopNestedScroll();
	}

	/**
	 * The unconsumed delta is negated into touch terms: a child scrolling toward its end (positive
	 * dy) acts like a finger moving up. At rest the delta is passed on to this layout's own parent
	 * instead.
	 */
	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed) {
		if (state.isRefreshSide()) {
			moveToRefreshUnderTouch(-dyUnconsumed);
		} else if (state.isLoadSide()) {
			moveToLoadMoreUnderTouch(-dyUnconsumed);
		} else {
			dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
					dyUnconsumed, null);
		}
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		// Nothing is consumed here; the whole pre-scroll is offered to this layout's parent.
		dispatchNestedPreScroll(dx, dy, consumed, null);
	}

	@Override
	public boolean onNestedFling(View target, float velocityX, float velocityY,
			boolean consumed) {
		if (!consumed) {
			onFlingVelocity((int) velocityY);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onNestedPreFling(View target, float velocityX,
			float velocityY) {
		return dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public int getNestedScrollAxes() {
		return parentHelper.getNestedScrollAxes();
	}

	/**
	 * Only the log output is skipped when debugLog is false; callers still build their message
	 * strings.
	 */
	private void logDebug(String msg) {
		if (debugLog) {
			DebugLog.logDebug(logTag, msg);
		}
	}

	private void logDebugArgs(String format, Object... args) {
		if (debugLog) {
			DebugLog.logDebugFormat(logTag, format, args);
		}
	}

}
