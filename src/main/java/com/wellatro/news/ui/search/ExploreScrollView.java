/*
 * A ScrollView that watches touches for a rightward swipe and reports it as onBack to a
 * ScrollListener, along with scroll changes and touch ends. onInterceptTouchEvent moves
 * scrollState through the states listed in the field comment and starts intercepting once
 * horizontal travel beats vertical travel by more than touchSlop. onTouchEvent then runs
 * handleTouchRelease on up or cancel, which decides from velocity, distance and duration whether
 * the gesture was a back swipe. scrollTo also drops a first scroll that goes past a density-scaled
 * limit.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

import unnamed.ScreenUtil;

/**
 *
 *弃用
 */
@Deprecated
public class ExploreScrollView extends ScrollView {
	//TouchIdle=0,HandlingScrolling=1,HandlingGesture=2,Ignored=3

	protected int scrollState = 0;
	protected int activePointerId = -1;
	/**
	 * Raw pixels, compared against horizontal travel minus vertical travel rather than against
	 * either one alone.
	 */
	protected int touchSlop = 60;
	protected VelocityTracker velocityTracker;

	protected float downX;
	protected float downY;

	protected int velocityX;
	/**
	 * Used until the constructor replaces it with ScreenUtil's density; it scales the limit in
	 * scrollTo.
	 */
	float density = 2.0f;

	ScrollListener listener = null;

	float lastX = 0;
	float lastY = 0;
	long lastEventTime = 0;
	int lastScrollY = 0;

	public ExploreScrollView(Context context) {
		super(context);
		getDisplayMetrics();
	}

	public ExploreScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getDisplayMetrics();
	}

	public ExploreScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getDisplayMetrics();
	}

	public void setScrollListener(ScrollListener listener) {
		this.listener = listener;
	}

	private void getDisplayMetrics() {
		density = ScreenUtil.getDensity();
	}

	public interface ScrollListener {
		public void onScroll(int l, int t, int oldl, int oldt);

		public void onBack();

		public void onTouchEnd();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (listener != null) {
			listener.onScroll(l, t, oldl, oldt);
		}
		// Fires onBack when the horizontal offset shrinks by more than the vertical change and by
		// more than 60% of the screen width; for example, with a width of 1080 the threshold is
		// 648, so a change from l=800 to l=100 (700) qualifies.
		if ((oldl - l) > Math.abs(t - oldt)
			&& (oldl - l) > (int) (ScreenUtil.getScreenWidth() * 0.6)) {
			if (listener != null) {
				listener.onBack();
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The ScrollView handles the event first; on up or cancel its result is replaced by
		// handleTouchRelease's verdict.
		boolean res = super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (listener != null) {
					listener.onTouchEnd();
				}
				res = handleTouchRelease(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				if (listener != null) {
					listener.onTouchEnd();
				}
				res = handleTouchRelease(event);
				break;
			case MotionEvent.ACTION_MOVE:
				// While a horizontal swipe is being tracked, move events are always consumed.
				if (scrollState == 1) {
					return true;
				}
				break;
		}
		return res;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Each intercepted event is also fed to the ScrollView's own touch handling, and that
		// result seeds res.
		boolean res = super.onTouchEvent(ev);
		boolean handle = true;
		int action = ev.getAction();
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		// Once state 1 is reached, handle stays true and every event is intercepted until
		// handleTouchRelease resets the state to 0.
		if (scrollState != 1) {
			switch (action) {
				case MotionEvent.ACTION_MOVE:
					scrollState = 2;
					float x = 0.0F;
					float y = 0.0F;
					// With activePointerId at -1, no pointer index is found and the primary
					// pointer's coordinates are used.
					int pointerIndex = ev.findPointerIndex(activePointerId);
					if (pointerIndex >= 0) {
						x = ev.getX(pointerIndex);
						y = ev.getY(pointerIndex);
					} else {
						x = ev.getX();
						y = ev.getY();
					}
					// For example, downX=100, x=200 and downY=0, y=30 gives 100-30=70, which is
					// above 60, so horizontal scrolling starts and the gesture is intercepted.
					if (((int) Math.abs(this.downX - x) - (int) Math.abs(this.downY - y)) > touchSlop) {
						scrollState = 1;
						res = true;
					} else {
						res = false;
					}
					break;
				case MotionEvent.ACTION_DOWN:
					this.downX = ev.getX();
					this.downY = ev.getY();
					this.scrollState = 0;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					int deltaX = (int) Math.abs(this.downX - ev.getX());
					int deltaY = (int) Math.abs(this.downY - ev.getY());
					int d = deltaX * deltaX + deltaY * deltaY;
					// A squared distance above 400 means the finger moved more than 20 px. That
					// marks the touch as ignored and reports a touch end; shorter taps return the
					// state to idle.
					if (d > 400) {
						this.scrollState = 3;
						if (listener != null) {
							listener.onTouchEnd();
						}
					} else {
						this.scrollState = 0;
					}
					break;
			}
			// On ACTION_DOWN the state is 0, so the down event is never intercepted and children
			// still receive it.
			if (this.scrollState == 0 || !res) {
				handle = false;
			}
		}

		return handle;
	}

	/**
	 * Returns true only when the release counts as a back swipe. It always resets the state to
	 * idle and frees the velocity tracker, so the next gesture starts fresh.
	 */
	private boolean handleTouchRelease(MotionEvent event) {
		boolean res = true;

		lastX = event.getX();
		lastY = event.getY();
		lastEventTime = event.getEventTime();

		scrollState = 0;
		// A tracker created here has no recorded movements, so the velocity it reports is zero.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		// The unit 1000 gives the velocity in pixels per second.
		velocityTracker.computeCurrentVelocity(1000);
		velocityX = (int) velocityTracker.getXVelocity();

		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}

		float powerX = Math.abs(lastX - downX);
		// A fast rightward fling needs more than 500 px/s and more than 150 px of travel.
		if (velocityX > 500 && powerX > (150)) {
			if (listener != null) {
				listener.onBack();
			}
		} else if (velocityX < -500) {
			res = false;
		} else {
			float dx = Math.abs(downX - lastX);
			float dy = Math.abs(downY - lastY);
			// Gestures that are mostly vertical, or that move more than 180 px vertically, are not
			// back swipes.
			if (dy > dx || dy > (180)) {
				res = false;
			} else {
				long time = lastEventTime - event.getDownTime();
				// A slower swipe also counts if it moves right by more than 180 px within 500 ms;
				// for example, down at x=100 and up at x=320 after 300 ms with dy=40 gives dx=220,
				// which fires onBack.
				if (downX < lastX && time < 500 && dx > (180)) {
					if (listener != null) {
						listener.onBack();
					}
				} else {
					res = false;
				}
			}
		}
		return res;
	}

	@Override
	public void scrollTo(int x, int y) {
		// While lastScrollY is 0, a request beyond 300*density px is dropped; with density 3 the
		// limit is 900. After any nonzero y is accepted, later requests pass until a scroll back
		// to 0 re-arms the limit.
		if (lastScrollY != 0 || y <= (int) (300f * density)) {
			lastScrollY = y;
			super.scrollTo(x, y);
		}
	}
}
