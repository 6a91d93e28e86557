/*
 * A FrameLayout that shows the empty state, a loading indicator or a list of recommended channels,
 * and acts as the LifecycleOwner for its presenter. initViews inflates the layout and hides the
 * empty image, the empty text and the list. setPresenter adds the presenter as an observer of this
 * view's own LifecycleRegistry, which moves only when the host calls onCreate through onDestroy.
 * showChannels binds the channels to recommendWordView and sends taps back to
 * presenter.onItemClick. onError shows the empty state for connection and timeout errors, and
 * reloads through the presenter for any other error.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.RecommendChannelListView;
import com.wellatro.news.ui.search.RecommendWordUI;

import java.util.List;

import unnamed.AnimationHelper;
import unnamed.Channel;
import unnamed.ConnectionException;
import unnamed.StatEvent;
import unnamed.TimeoutException2;

public class EmptyViewWithRecommendChannelsView extends FrameLayout implements LifecycleOwner,
        EmptyViewWithRecommendChannelPresenter.RecommendChannelView {

    private RecommendWordUI recommendWordView;
    private ImageView emptyImage;
    private TextView emptyText;
    private View loadingView;
    private RecommendChannelListView recommendList;
    /**
     * Created first in initViews. It advances only through the on* callbacks below, so presenter
     * lifecycle calls depend on the host forwarding them.
     */
    private LifecycleRegistry lifecycleRegistry;
    private EmptyViewWithRecommendChannelPresenter presenter;

    public EmptyViewWithRecommendChannelsView(Context context) {
        super(context);
        initViews();
    }

    public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        lifecycleRegistry = new LifecycleRegistry(this);
        LayoutInflater.from(getContext()).inflate(R.layout.news_list_empty_view, this, true);
        recommendWordView = (RecommendWordUI) findViewById(R.id.recommendUi);
        emptyImage = (ImageView) findViewById(R.id.imgEmpty);
        emptyText = (TextView) findViewById(R.id.txtEmpty);
        loadingView = findViewById(R.id.loadingAnimation);
        recommendList = (RecommendChannelListView) findViewById(R.id.recommendList);
        // Only the empty content and the list start hidden. The loading view keeps whatever
        // visibility the layout gives it.
        emptyImage.setVisibility(GONE);
        emptyText.setVisibility(GONE);
        recommendList.setVisibility(GONE);
        emptyText.setText(R.string.empty_related_chn_news);
    }

    @Override
    public void setErrorStr(String str) {
        // The error text is shown as the hint of the recommend-word view, not in emptyText.
        recommendWordView.setHint(str);
    }

    @Override
    public void setErrorImg(int resId) {

    }

    public void setPresenter(EmptyViewWithRecommendChannelPresenter emptyViewWithRecommendChannelPresenter) {
        this.presenter = emptyViewWithRecommendChannelPresenter;
        // Needs a non-null presenter. Adding it as an observer lets the presenter's destroy run
        // when onDestroy is forwarded.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public Context context() {
        return getContext();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showChannels(List<Channel> channels) {
        showRecommendList();
        hideEmptyContent();
        // Only tapped views whose tag is a Channel reach the presenter. Other taps pass through
        // the trace calls with no effect.
        recommendWordView.setData(channels, false, new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (v.getTag() instanceof Channel) {
                    presenter.onItemClick((Channel) v.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Sends event 3185 with no page or channel. The presenter sends its own 3185 in the same
        // load, so one successful load logs it twice.
        new StatEvent.StatEventBuilder(3185).send();
    }

    public void showEmpty() {
        showEmptyContent();
        hideRecommendList();
    }

    @Override
    public void onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onError(Throwable e) {
        // Connection and timeout errors show the empty state. Any other error calls loadData,
        // which shows loading again and runs a new request.
        if (e instanceof ConnectionException || e instanceof TimeoutException2) {
            showEmptyContent();
            hideRecommendList();
        } else {
            presenter.loadData();
        }
        // Runs after either branch. registerBus detaches it again.
        AnimationHelper.attach(this);
    }

    @Override
    public void registerBus() {
        AnimationHelper.detach(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private void showEmptyContent() {
        emptyText.setVisibility(VISIBLE);
        emptyImage.setVisibility(VISIBLE);
    }

    private void showRecommendList() {
        recommendWordView.setVisibility(VISIBLE);
        recommendList.setVisibility(VISIBLE);
    }

    private void hideEmptyContent() {
        // INVISIBLE keeps the empty text and image in the layout while the list is shown, whereas
        // hideRecommendList uses GONE and frees the list's space.
        emptyText.setVisibility(INVISIBLE);
        emptyImage.setVisibility(INVISIBLE);
    }

    private void hideRecommendList() {
        recommendWordView.setVisibility(GONE);
        recommendList.setVisibility(GONE);
    }
}
