/*
 * Fragment for a channel whose local city is uncertain. It shows either a detected city or a
 * no-location hint, and forwards clicks to an injected presenter: confirm sends the shown city to
 * resetCity, and select_manual calls useLocalCity. onCreateView injects, finds views and wires
 * clicks, then gives the presenter its arguments and view before calling submitCity and create.
 * The presenter answers through showLocation or showNoLocation, and onDestroyView destroys it
 * before the base teardown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.IUnCertainLocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

@NBSInstrumented
public class UnCertainLocalChannelFragment2 extends BaseFragment2 implements View.OnClickListener, IUnCertainLocalChannelPresenter.ViewCallback {
    /**
     * Public so UnCertainLocalChannelFragment_MembersInjector can set it; onCreateView uses it
     * right after injection.
     */
    public UnCertainLocalChannelPresenter presenter;
    /**
     * Gets its click listener only in showLocation, so confirming does nothing until a location
     * has been shown.
     */
    private TextView confirmView;
    private TextView cityView;
    private TextView hintView;

    /**
     * The data is stored under LOCAL_DATA_KEY, where getChannelArgs reads it back; a fragment
     * built without these arguments fails there with a NullPointerException.
     */
    public static UnCertainLocalChannelFragment2 newInstance(UncertainLocalData channelInfo) {
        UnCertainLocalChannelFragment2 fragment = new UnCertainLocalChannelFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable(UncertainLocalData.LOCAL_DATA_KEY, channelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first because the rest of this method calls presenter.
        DaggerUnCertainLocalChannelComponent.builder().inject(this);
        View view = inflateView(inflater,container,R.layout.news_list_uncetain_city);
        LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        TextView alterView = (TextView) view.findViewById(R.id.select_manual);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        cityView = (TextView) view.findViewById(R.id.city);
        hintView = (TextView)view.findViewById(com.wellatro.ad.R.id.hint);
        alterView.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // Arguments and view are given first so the presenter has both before submitCity and
        // create run and may call back into showLocation or showNoLocation.
        presenter.setParams(getChannelArgs());
        presenter.setView(this);
        presenter.submitCity();
        presenter.create();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the click handling for the tracing library.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.select_manual:
                presenter.useLocalCity();
                break;
            case R.id.confirm:
                // Sends whatever city text is shown at the moment of the click.
                presenter.resetCity(cityView.getText().toString());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showLocation(String address) {
        // The confirm click is enabled here, together with the visible city.
        confirmView.setOnClickListener(this);
        cityView.setVisibility(View.VISIBLE);
        cityView.setText(address);
        // context() returns getActivity(), so this call needs the fragment to be attached.
        hintView.setText(context().getString(R.string.current_location));
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base class tears down the view.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showNoLocation() {
        // Hides both the confirm button and the city, leaving only the hint.
        confirmView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        hintView.setText(getString(R.string.has_no_ip_location));
    }

    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * Reads back the data that newInstance stored under LOCAL_DATA_KEY.
     */
    protected UncertainLocalData getChannelArgs() {
        return (UncertainLocalData) getArguments().getSerializable(UncertainLocalData.LOCAL_DATA_KEY);
    }
}
