/*
 * Channel-navigation fragment for groups whose type is "group_fake" (case ignored), shown without
 * a title and with a back button. Its top info bar is enabled but shows no logo, search box,
 * profile or scan entry, and its background follows night mode. Pressing back forwards to the
 * hosting context when that context implements GroupHost.BackListener. The listener is taken in
 * onAttach and dropped in onDetach, so clicks after detach do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * group_fake 分组频道Fragment，带返回按钮
 */
public class GroupFakeFragment extends ChannelNaviFragment {
	/**
	 * getChannelTag returns this value, the simple name of GroupHost.
	 */
	private static final String TAG6 = GroupHost.class.getSimpleName();
	private ImageView backButton;
	/**
	 * Null unless the attached context implements BackListener; the back click checks for null
	 * before calling goBack.
	 */
	GroupHost.BackListener backListener = null;

	@Override
	protected String getChannelTag() {
		return TAG6;
	}

	@Override
	public boolean canHandleGroup(ChannelGroup2 channelGroup) {
		return channelGroup != null && "group_fake".equalsIgnoreCase(channelGroup.type);
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_fragment_group_fake;
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageName = "uiNaviChn";
		PopularChannelTips.setFeatureEnabled(false);
		View mainView = createRootView(inflater, container, R.layout.app_group_without_title_fragment);

		initViews((FrameLayout) mainView, new TopInfoBar.TopInfoStyle() {
			@Override
			public boolean isEnabled() {
				return true;
			}

			@Override
			public boolean showsLogo() {
				return false;
			}

			@Override
			public boolean showsSearchBox() {
				return false;
			}

			@Override
			public boolean usesCustomColor() {
				return false;
			}

			@Override
			public Drawable getBackground() {
				// The night-mode check runs on every call, so the colour reflects the mode at the
				// moment the bar asks for its background.
				return NightModeManager.getInstance().isNightMode() ? ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.navi_bar_bg_nt) : ResourceUtil.getColorDrawable(com.wellatro.ad.R.color.navi_bar_bg);
			}

			@Override
			public boolean showsAtProfile() {
				return false;
			}

			@Override
			public boolean isScanVisible() {
				return false;
			}
		});
		backButton = (ImageView) mainView.findViewById(com.wellatro.ad.R.id.backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (backListener != null) {
					backListener.goBack();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return mainView;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void onAttach(Context ctx) {
		// The listener is captured before super.onAttach, so it is already set by the time the
		// base class's attach handling runs.
		if (ctx instanceof GroupHost.BackListener) {
			backListener = (GroupHost.BackListener) ctx;
		}
		super.onAttach(ctx);
	}

	@Override
	public void onDetach() {
		backListener = null;
		super.onDetach();
	}
}
