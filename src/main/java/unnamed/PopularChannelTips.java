/*
 * Keeps all state for the hot-topic channel hint in static fields, driven by channel-switch
 * callbacks from the navigation screen. Time spent on the starting channel counts toward
 * delayMillis: resumeTimer posts a delayed task for the time remaining, and pauseTimer adds the
 * elapsed time to accumulatedTime. When the timer fires, the active experiment decides what
 * happens. One experiment posts a wave event that turns the tab into a red dot. The other adds a
 * news popup to the activity's cover layer, built from content fetched with FakePushRequest.
 * Reaching the hot-topic channel ends the timer and clears the hint. setFeatureEnabled gates most
 * of the calls.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.push.popup.NaviBottomNewsPopupView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 热点话题 Tips 管理类
 *
 */
public class PopularChannelTips {

	private static String tag = PopularChannelTips.class.getSimpleName();

	/**
	 * new Handler() binds to the Looper of the thread that first initializes this class, so every
	 * delayed task runs on that thread.
	 */
	private static Handler handler = new Handler();
	private static boolean timerEnabled = false; //Timer开关，开关打开时从正确的时机点触发Timer
	private static boolean popupDismissed = false; // Popup dismiss flag，Timer触发时判断该flag
	private static long delayMillis = 5 * 1000; //延迟触发Timer的时间
	/**
	 * accumulatedTime greater than delayMillis marks the timer as finished; for example, 5001
	 * against 5000 stops resumeTimer from posting again.
	 */
	private static long accumulatedTime = 0; //累计的延迟时间
	/**
	 * 0 after a reset and -1 after a pause; pauseTimer only adds elapsed time while this value is
	 * positive.
	 */
	private static long resumeStartTime = 0; //开始计时的时间，暂停计时后为-1
	private static WeakReference<Activity> activityRef = null; //Activity弱引用
	private static boolean tipsShowing = false; //提示显示标记
	private static int defaultChannelPos = -1; //更新过的频道列表，程序的起始频道
	private static int popularChannelPos = -1; //更新过的频道列表，热点话题频道
	private static boolean atDefaultChannel = false; //是否在程序的起始新闻频道，区别于热点话题频道的位置
	private static int currentPos = -1; //当前的频道位置
	private static boolean featureEnabled = false; //Feature开启标记
	private static FloatWindowContent channelInfo; //浮窗显示的新闻信息
	private static ViewGroup tipsContainer;//添加浮窗的容器布局
	private static PopupWindow popupWindow;
	private static NaviBottomNewsPopupView popupView;//上层浮窗View
	private static boolean requestingConfig = false; //请求标记
	private static boolean resetFlag = false; //提示曝光上报标记，防止重复上报
	private static boolean reportedFlag = false; //浮窗曝光上报标记，防止重复上报
	/**
	 * Always reports false, whatever the state.
	 */
	public static boolean isTipsAvailable() {
		return false;
	}


	public static synchronized void resetState() {
		AccountManager.getInstance().resetPopularTipsState();
	}

	/**
	 * Creates a popup only when none exists and the activity is alive, and returns false
	 * otherwise. The popup is sized to the drawable's intrinsic width and height. If showing it
	 * throws, the reference is cleared so a later call can try again.
	 */
	public static synchronized boolean showTips(Activity activity, ViewGroup layout, int x, int y) {
		if (popupWindow == null && activity != null && !activity.isFinishing() && layout != null) {
			ImageView buttonImage = new ImageView(activity);
			buttonImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.popular_channel_tips));
			ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			buttonImage.setBackgroundColor(Color.TRANSPARENT);
			buttonImage.setLayoutParams(vlp);

			int width = buttonImage.getDrawable().getIntrinsicWidth();
			int height = buttonImage.getDrawable().getIntrinsicHeight();
			popupWindow = new PopupWindow(buttonImage, width, height);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(false);
			try {
				popupWindow.showAtLocation(layout, Gravity.TOP | Gravity.LEFT, x, y);
				return true;
			} catch (Exception e) {
				popupWindow = null;
				return false;
			}
		} else {
			return false;
		}
	}

	public static void dismissTips(Activity activity) {
		try {
			if (popupWindow != null && activity != null && !activity.isFinishing()) {
				popupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reference is dropped even when dismissal was skipped because the activity was
			// finishing.
			popupWindow = null;
		}
	}

	/**
	 * 重置Timer触发标记
	 */
	public static void resetTimer() {
		// Restarts the timer state from zero; the branch taken below depends on which experiment
		// is active.
		if (activityRef != null) {
			activityRef.clear();
		}
		accumulatedTime = 0;
		resumeStartTime = 0;
		tipsShowing = false;
		popupDismissed = false;
		dismissPopupView();
		if (ExperimentConfig.getInstance().isApiHotPoint()) {
			timerEnabled = true;
			delayMillis = 5 * 1000;
		} else if (ExperimentConfig.getInstance().isApiHotNewsLayer()) {
			requestingConfig = false;
			channelInfo = null;
			timerEnabled = true;
			delayMillis = 5 * 1000;
			// Starts fetching popup content at once so it may already be there when the timer
			// fires.
			requestChannelInfo();
		} else {
			// Neither experiment is active: the timer stays off, and delayMillis -1 is below any
			// accumulated time.
			delayMillis = -1;
			timerEnabled = false;
		}
	}

	/**
	 * 重载频道位置信息
	 */
	public static void setChannelPositions(int defaultPos, int popularPos) {
		if (featureEnabled) {
			TraceLogger.log(tag, "setChannelPosInAdapter : defaultChannelPos - " + defaultPos + ", popularChannelPos - " + popularPos);
			defaultChannelPos = defaultPos;
			popularChannelPos = popularPos;
			// Recomputed because the default channel's index may have moved to where the user
			// already is.
			atDefaultChannel = currentPos == defaultChannelPos;
			EventBus.getDefault().post(new ChannelPosEvent(popularChannelPos));
		}
	}

	/**
	 * 频道变化的回调
	 */
	public static void setCurrentPosition(int pos) {
		if (featureEnabled) {
			TraceLogger.log(tag, "setToPos : " + pos);
			currentPos = pos;
			// The hot-topic channel is checked first, so if both positions are equal it counts as
			// reaching the hot topic rather than restarting the timer.
			if (pos == popularChannelPos) {
				//切入到热点话题的topic
				onPopularChannelReached();
			} else if (pos == defaultChannelPos && timerEnabled) {
				//切入到最初topic，要重新开始计时
				atDefaultChannel = true;
				resumeTimer();
				return;
			} else if (ExperimentConfig.getInstance().isApiHotNewsLayer()) {
				//切换到其他频道时移除浮窗__热点话题弹浮窗AB组
				dismissPopupView();
			}
			// Any switch that does not return early leaves the default channel, and time is only
			// banked when the user was actually on it.
			boolean wasAtDefault = atDefaultChannel;
			atDefaultChannel = false;
			if (wasAtDefault) {
				pauseTimer();
			}
		}
	}

	/**
	 * Timer触发
	 */
	private static void onTimerFired() {
		// With the popup experiment, a failed show sets 5000 - 1 = 4999 accumulated, so the next
		// resumeTimer posts a task only 1 ms away and retries once content has arrived.
		if (ExperimentConfig.getInstance().isApiHotNewsLayer()) {
			boolean popupSuc = false;
			if (channelInfo != null) {
				popupSuc = showPopupView();
			} else {
				requestChannelInfo();
			}
			if (popupSuc) {
				tipsShowing = true;
				accumulatedTime = delayMillis + 1; //触发了Timer，可以终止定时器
			} else {
				tipsShowing = false;
				accumulatedTime = delayMillis - 1; //未触发Timer，再重新触发
			}
		} else if (ExperimentConfig.getInstance().isApiHotPoint()) {
			EventBus.getDefault().post(new PopularWaveEvent(true));
			tipsShowing = true;
			accumulatedTime = delayMillis + 1; //触发了Timer，可以终止定时器
		}
	}

	/**
	 * 滑动频道到热点话题的回调
	 */
	private static void onPopularChannelReached() {
		// Visiting the hot-topic channel makes any hint unnecessary, so both experiments push
		// accumulatedTime past the delay and flag the hint as dismissed.
		EventBus.getDefault().post(new PopularTipsHideEvent());
		LikePopularBubble.popularPending = true;
		if (ExperimentConfig.getInstance().isApiHotPoint()) {
			accumulatedTime = delayMillis + 1;
			popupDismissed = true;
			tipsShowing = false;
			EventBus.getDefault().post(new PopularWaveEvent(false));
		} else if (ExperimentConfig.getInstance().isApiHotNewsLayer()) {
			accumulatedTime = delayMillis + 1; //触发了Timer，可以终止定时器
			popupDismissed = true;
			tipsShowing = false;
			dismissPopupView();
		}
	}

	/**
	 * 更新Activity引用
	 */
	public static void setActivity(Activity currenActivity) {
		// A null activity is ignored and keeps the previous reference.
		if (currenActivity != null) {
			if (activityRef != null) {
				activityRef.clear();
			}
			activityRef = new WeakReference<Activity>(currenActivity);
		}
	}

	/**
	 * 清除Activity引用，并移除正在显示的浮窗
	 */
	public static void onActivityResume() {
		// After this, activityRef.get() returns null until setActivity is called again, so
		// showPopupView returns false in that window.
		if (activityRef != null) {
			activityRef.clear();
		}
		if (ExperimentConfig.getInstance().isApiHotNewsLayer()) {
			if (tipsShowing && !popupDismissed) {
				dismissPopupView();
			}
		}
	}

	/**
	 * Timer开始计时
	 */
	public static void resumeTimer() {
		// Example: 2000 ms already banked out of 5000 posts a task for the remaining 3000 ms; at
		// 5001 nothing is posted.
		if (featureEnabled && atDefaultChannel && timerEnabled) {
			if (delayMillis >= accumulatedTime && timerEnabled) {
				TraceLogger.log(tag, "resumeTimer : remain time" + (delayMillis - accumulatedTime));
				resumeStartTime = System.currentTimeMillis();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checked when the task runs, because the hot-topic channel may have been
						// reached during the wait.
						if (!popupDismissed) {
							onTimerFired();
						}
					}
				}, delayMillis - accumulatedTime);
			} else if (ExperimentConfig.getInstance().isApiHotNewsLayer() && tipsShowing && !popupDismissed) {
				//弹浮窗AB组Timer已走完delayMillis、且浮窗还未消失时
				//直接触发onTimerFired只做界面修正
				onTimerFired();
			}
		}
	}

	/**
	 * 停止Timer计时
	 */
	public static void pauseTimer() {
		TraceLogger.log(tag, "pauseTimer : ");
		if (featureEnabled) {
			if (timerEnabled) {
				// Pending tasks are kept when the pause happens while still on the default
				// channel, unless ChannelEnterManager reports dirty; the elapsed time is banked
				// either way.
				if (!atDefaultChannel || ChannelEnterManager.getInstance().isDirty()) {
					/**
					 * 如果是从当前页面跳转出去，则取消任务
					 */
					handler.removeCallbacksAndMessages(null);
				}
				if (resumeStartTime > 0) {
					accumulatedTime += System.currentTimeMillis() - resumeStartTime;
				}
				resumeStartTime = -1;
			}
		} else if ((!featureEnabled || ChannelEnterManager.getInstance().isDirty()) && ExperimentConfig.getInstance().isApiHotNewsLayer()) {
			if (tipsShowing && !popupDismissed) {
				dismissPopupView();
			}
		}
	}

	/**
	 * 根据实验分组返回热点频道的Tab样式
	 */
	public static ChannelTabStyle getChannelIcon() {
		// The red dot appears only after the timer has fired, while the hint is still showing and
		// not dismissed.
		if (ExperimentConfig.getInstance().isApiHotPoint() && delayMillis < accumulatedTime
				&& !popupDismissed && tipsShowing) {
			//显示红点
			return ChannelTabStyle.create(R.drawable.red_dot, R.drawable.red_dot, R.layout.navi_item_popular_wave_channel);
		} else if (ExperimentConfig.getInstance().isApiHotNone()) {
			return ChannelTabStyle.createNormal();
		} else {
			return ChannelTabStyle.createEmpty();
		}
	}

	public static void cancelAndReset() {
		handler.removeCallbacksAndMessages(null);
		resetTimer();
		EventBus.getDefault().post(new PopularWaveEvent(false));
	}

	/**
	 * 热点话题Tips正在显示（需要功能已开启）
	 */
	public static boolean isShowing() {
		return featureEnabled && tipsShowing;
	}

	public static void setFeatureEnabled(boolean enabled) {
		featureEnabled = enabled;
	}

	/**
	 * 在Activity的覆盖层上显示热点新闻浮窗
	 */
	private static boolean showPopupView() {
		Activity activity = activityRef.get();
		if (activity != null && !activity.isFinishing()) {
			// A popup that is already attached counts as a success, so repeated timer fires do not
			// stack views.
			if (tipsContainer != null && popupView != null) {
				return true;
			}
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					(int)activity.getResources().getDimension(R.dimen.push_popup_height));
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			// Layout margins are in pixels, so this base offset does not scale with density.
			params.bottomMargin = 95;
			if (activity instanceof BaseActivity) {
				tipsContainer = ((BaseActivity)activity).getCoverContainer();
			}
			// Without a cover container the popup goes on the decor view, which reaches under the
			// navigation bar, so its height is added to the margin.
			if (tipsContainer == null) {
				tipsContainer = (ViewGroup)activity.getWindow().getDecorView();
				//直接加在DecorView上时，底部需要让出导航栏的高度
				int status = StatusBarUtil.getNavigationBarHeight(activity);
				if (status > 0) {
					params.bottomMargin += status;
				}
			}

			try {
				popupView = new NaviBottomNewsPopupView(activity);
				popupView.setLayoutParams(params);
				popupView.setPurpose(1);
				// channelInfo is non-null here because onTimerFired only calls this method after
				// checking it.
				popupView.setContent(channelInfo.getDisplayText(), channelInfo.getImageUrl(),
						new NaviBottomNewsPopupView.PopupActionListener() {
					@Override
					public void onDismiss() {
						dismissPopupView();
						popupDismissed = true;
						tipsShowing = false;
					}

					@Override
					public void onClick() {
						dismissPopupView();
						Activity activity = activityRef.get();
						if (activity != null && !activity.isFinishing()) {
							// The forced doc id and refresh flag are set before launching, so the
							// target channel can read them when it opens.
							HipuApplication.getInstance().mForceDocId = channelInfo.getDocId();
							ChannelNaviFragment.pendingChannelRefresh = true;
							NavibarHomeActivity.launchToChannel(activity, "-999", false);
						}
						new StatEvent.StatEventBuilder(1910).setPage(17).setAction(130).setDocId(channelInfo.getDocId()).send();
					}
				});
				tipsContainer.addView(popupView);
				markPopupReported();
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 从容器布局中移除浮窗
	 */
	public static void dismissPopupView() {
		// Removal needs both the container and the view. Clearing the report flag lets the next
		// popup send its exposure event again.
		if (tipsContainer != null && popupView != null) {
			tipsContainer.removeView(popupView);
			popupView = null;
			tipsContainer = null;
			clearPopupReported();
		}
	}

	private static void requestChannelInfo() {
		// The response arrives asynchronously. The popup can show only on a timer fire after
		// channelInfo has been set.
		if (channelInfo == null) {
			requestingConfig = true;
			FakePushRequest request = new FakePushRequest(new RequestListener() {
				@Override
				public void onFinished(RequestResult result) {
					if (result instanceof FakePushRequest) {
						FakePushRequest request = (FakePushRequest) result;
						// Both the HTTP result and the API result must succeed; otherwise
						// channelInfo stays null and the next timer fire requests again.
						if (request.getHttpResult().isSuccessful() && request.getApiResult().isSuccessful()) {
							channelInfo = new FloatWindowContent();
							channelInfo.parseDoc(request.getResponseJson());
						}
						requestingConfig = false;
					}
				}

				@Override
				public void onCancel() {
					requestingConfig = false;
				}
			});
			request.getComments();
			request.dispatch();
		}
	}

	public static synchronized void markTipsShown() {
		// resetFlag lets the tips exposure event be sent once until clearTipsShown is called.
		if (!resetFlag) {
			new StatEvent.StatEventBuilder(1909).setPage(17).setAction(125).send();
			resetFlag = true;
		}
	}

	public static synchronized void clearTipsShown() {
		resetFlag = false;
	}

	public static synchronized void markPopupReported() {
		// Sent once per attached popup; dismissPopupView clears the flag.
		if (!reportedFlag) {
			new StatEvent.StatEventBuilder(1909).setPage(17).setAction(130).setDocId(channelInfo.getDocId()).send();
			reportedFlag = true;
		}
	}

	public static synchronized void clearPopupReported() {
		reportedFlag = false;
	}
}
