/*
 * Animates a YdCircleView's angle from its current value up to 360 degrees, redrawing the view on
 * every frame. It keeps the time still left so that pause can cancel the animation and detach it.
 * Resume then restarts from the view's current angle for only that remaining time, reattaching the
 * saved listener.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.wellatro.news.ui.widgets.YdCircleView;

/**
 * 用于动态改变圆形进度控件角度值的动画
 * 
 */
public class CircleAngleAnimation extends Animation {

	private YdCircleView circleView;
	private float startAngle;
	private float endAngle;
	private long lastDuration = 0;
	private AnimationListener listener;

	public void setCircleView(YdCircleView circleView) {
		if (circleView != null) {
			this.circleView = circleView;
			startAngle = circleView.getAngle();
			endAngle = 360f;
		}
	}

	public CircleAngleAnimation(YdCircleView circleview) {
		setCircleView(circleview);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		float angle = ((endAngle - startAngle) * interpolatedTime) + startAngle;
		circleView.setAngle(angle);
		circleView.invalidate();
		// Time still left: at interpolated time 0.25 of a 2000 ms run, 1500 ms remain, and resume
		// uses that as the new duration.
		lastDuration = (long) ((1 - interpolatedTime) * getDuration());
	}

	@Override
	public void setDuration(long durationMillis) {
		super.setDuration(durationMillis);
		lastDuration = durationMillis;
	}

	/**
	 * 暂停动画
	 */
	public void pause() {
		if (circleView.getAnimation() == this) {
			// The listener is detached before cancel so the cancel does not reach it; resume
			// restores the saved copy.
			super.setAnimationListener(null);
			cancel();
			circleView.clearAnimation();
		}
	}

	/**
	 * 播放动画
	 */
	public void resume() {
		// Nothing restarts when no view was set or when the remaining time has reached 0.
		if (circleView != null && lastDuration > 0) {
			setDuration(lastDuration);
			startAngle = circleView.getAngle();
			super.setAnimationListener(listener);
			circleView.startAnimation(this);
		}
	}

	@Override
	public void setAnimationListener(AnimationListener listener) {
		super.setAnimationListener(listener);
		this.listener = listener;
	}
}
