/*
 * Shows a channel list fragment with an optional record-video button, and wires its presenter
 * through a DataManager component before the base class builds the view. onCreateView injects
 * dependencies first, then lets NormalChannelFragmentBase inflate and bind the view, then sets up
 * the button on the inflated root. The presenter calls back into onDataLoaded and onError, which
 * switch the refresh view between its loading, content and error states. onActivityResult forwards
 * one result code to the presenter.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;

public class KuaiShouChannelFragment extends NormalChannelFragmentBase implements INormalChannelPresenter.NormalChannelView {

    public static Fragment newInstance(ChannelData cuv) {
        KuaiShouChannelFragment channelFragment = new KuaiShouChannelFragment();
        Bundle arguments = KuaiShouChannelFragment.createArguments(cuv);
        channelFragment.setArguments(arguments);
        return channelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before super.onCreateView, because NormalChannelFragmentBase casts
        // presenter and calls setView on it, which would fail on an unset field.
        injectDependencies();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupRecordVideoButton(rootView);
        return rootView;
    }

    protected void setupRecordVideoButton(View rootView) {
        View recordVideoView = rootView.findViewById(R.id.kuai_shou_channel_fragment_record_video_image_view);

        // The button is visible only on Lollipop or later with the shoot-entrance experiment flag
        // on. Otherwise it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ExperimentConfig.getInstance().isShootEntrance()) {
            recordVideoView.setVisibility(View.VISIBLE);
            recordVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Ignore rapid repeated clicks
                    if (ClickThrottle.isRapidClick(1000)) {
                        // The exit call is needed on this early return too, so every
                        // onClickEventEnter is paired with an exit.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    UgcPluginLauncher.showUgc(getActivity());

                    // The stat event is built only when the host activity can supply a page enum
                    // id. The channel id comes from tryUnloadData.
                    if (getActivity() instanceof PageEnumProvider) {
                        new StatEvent.StatEventBuilder(4000)
                            .pageEnum(((PageEnumProvider)getActivity()).getPageEnumId())
                            .channelId(tryUnloadData().channel.channelId)
                            .build();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            recordVideoView.setVisibility(View.GONE);
        }
    }

    protected void injectDependencies() {
        DataManager.getInstance().getKuaishouChannelComponent(
            new ChannelModule(getContext(), tryUnloadData())).inject(this);
        ((KuaiShouChannelPresenter) presenter).setView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 is passed to handleScrollIntent with the returned Intent. Other
        // codes reach only the superclass.
        if (resultCode == 10) {
            ((KuaiShouChannelPresenter) presenter).handleScrollIntent(data);
        }
    }

    public void onDataLoaded(ArticleListResult data, boolean scrollToTop) {
        refreshView.hideLoading();
        refreshView.updateEmptyView();
        refreshView.showContent();
        // Items are appended first, and the scroll to position 0 happens after that, only when the
        // caller asks for it.
        listPresenter.addItems(data.items);
        if (scrollToTop) {
            viewPresenter.smoothScrollToPosition(0);
        }
    }

    public void onError(Throwable th) {
        refreshView.hideLoading();
        refreshView.showError(th);
        refreshView.hideContent();
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the record-video image view, because setupRecordVideoButton
        // calls setVisibility on the found view without a null check.
        return R.layout.layout_kuai_shou_channel_fragment;
    }
}
