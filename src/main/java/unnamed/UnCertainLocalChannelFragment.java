/*
 * Channel fragment that injects its dependencies from a component created by DataManager, then
 * lets NormalChannelFragmentBase bind the presenter and build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UnCertainLocalChannelFragment extends NormalChannelFragmentBase {

    public static UnCertainLocalChannelFragment newInstance(ChannelData cuv) {
        UnCertainLocalChannelFragment channelFragment = new UnCertainLocalChannelFragment();
        Bundle arguments = UnCertainLocalChannelFragment.createArguments(cuv);
        channelFragment.setArguments(arguments);
        return channelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getChannelName performs the injection. It has to run before super.onCreateView, which
        // calls setView on presenter.
        getChannelName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void getChannelName() {
        ChannelData channelData = tryUnloadData();
        DataManager.getInstance().createUnCertainLocalChannelComponent(
                new ChannelModule(getContext(), channelData)).inject(this);
    }
}
