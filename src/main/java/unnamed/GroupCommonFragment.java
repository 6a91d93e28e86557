/*
 * Channel-navigation fragment for ordinary channel groups. It accepts any non-null group whose
 * type is none of the three excluded types, builds its own root and toolbar layouts, and turns the
 * top info bar off completely. Creating the view also switches off PopularChannelTips. The expand
 * button is shown and wired to the channel editor only when the current group is handled and not
 * marked non-expandable. setGroupId repeats the same check once the view exists, so the button
 * follows later group changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * 普通分组频道Fragment
 */
public class GroupCommonFragment extends ChannelNaviFragment {
	private static final String TAG5 = GroupCommonFragment.class.getSimpleName();
	private View expandButton;

	@Override
	protected String getChannelTag() {
		return TAG5;
	}

	@Override
	public boolean canHandleGroup(ChannelGroup2 channelGroup) {
		// Type matching ignores case, so "GROUP" is rejected just like "group".
		return channelGroup != null && !"groupext3".equalsIgnoreCase(channelGroup.type) && !"groupext4".equalsIgnoreCase(channelGroup.type) && !"group".equalsIgnoreCase(channelGroup.type);
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_fragment_group_common_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageName = "uiNaviChn";
		// With the feature flag off, PopularChannelTips position and timer callbacks do nothing
		// while this fragment is in use.
		PopularChannelTips.setFeatureEnabled(false);
		View mainView = createRootView(inflater, container, R.layout.app_group_common_fragment);

		initViews((FrameLayout)mainView, new TopInfoBar.TopInfoStyle() {
			@Override
			public boolean isEnabled() {
				return false;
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
			public boolean showsAtProfile() {
				return false;
			}

			@Override
			public boolean usesCustomColor() {
				return false;
			}

			@Override
			public Drawable getBackground() {
				return null;
			}

			@Override
			public boolean isScanVisible() {
				return false;
			}
		});

		expandButton = mainView.findViewById(R.id.imv_channel_expand);
		// A null group already fails canHandleGroup and hides the button, so the button is only
		// visible for a handled group that is not flagged non-expandable.
		if (!canHandleGroup(currentGroup)) {
			expandButton.setVisibility(View.GONE);
		} else if (currentGroup != null && !currentGroup.expandable) {
			expandButton.setVisibility(View.GONE);
		} else {
			expandButton.setVisibility(View.VISIBLE);
			expandButton.setOnClickListener(expandClickListener);
		}
		return mainView;
	}

	/**
	 * Kept as a field so onCreateView and setGroupId attach the same listener; the trace calls
	 * bracket the click.
	 */
	View.OnClickListener expandClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			openChannelEdit(v);
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	@Override
	protected boolean isMainTab() {
		return false;
	}

	@Override
	protected boolean isSearchEnabled() {
		return false;
	}

	@Override
	public void setGroupId(String groupId, String groupName) {
		super.setGroupId(groupId, groupName);
		// The button is null until onCreateView runs, so earlier calls only update the group
		// through super.
		if (expandButton != null) {
			if (!canHandleGroup(currentGroup)) {
				expandButton.setVisibility(View.GONE);
			} else if (currentGroup != null && !currentGroup.expandable) {
				expandButton.setVisibility(View.GONE);
			} else {
				expandButton.setVisibility(View.VISIBLE);
				expandButton.setOnClickListener(expandClickListener);
			}
		}
	}
}
