/*
 * Base for normal channel fragments that binds the fragment, as the view, to the injected
 * presenter before the parent builds its view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;

public abstract class NormalChannelFragmentBase extends BaseChannelFragment implements INormalChannelPresenter.NormalChannelView {


    /**
     * Subclasses must inject presenter before calling this method, because the cast and setView
     * run on the field as it stands.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseNormalChannelPresenter) presenter).setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
