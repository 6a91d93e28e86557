/*
 * Fragment for one normal channel. When its view is created, it first injects its dependencies
 * through the article injector, built from the context and tryUnloadData(), and then hands off to
 * the base class.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KuaiShouChannelFragment2 extends NormalChannelFragmentBase {

    public static KuaiShouChannelFragment2 newInstance(ChannelData channel) {
        KuaiShouChannelFragment2 fragment = new KuaiShouChannelFragment2();
        fragment.setArguments(createArguments(channel));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so the injected fields are already set when
        // the base class builds the view.
        DataManager.getInstance().getArticleInjector(new ChannelModule(getContext(), tryUnloadData())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
