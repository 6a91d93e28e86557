package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the add-follow button, whose background follows the current theme.
 */
public class FollowAddViewHolder extends RecyclerView.ViewHolder {
    TextView addButton = null;
    View.OnClickListener clickListener;

    public FollowAddViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        clickListener = listener;
        addButton = (TextView) itemView.findViewById(R.id.follow_add_btn);
        addButton.setOnClickListener(clickListener);
        updateBackground();
    }

    /**
     * Re-applies the theme background on the main thread, at priority 100, when a ThemeChangedEvent
     * reaches a bus this holder is registered with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(ThemeChangedEvent event) {
        updateBackground();
    }

    private void updateBackground() {
        addButton.setBackgroundResource(SkinResources.getInstance().getSolidThirdSecondaryBackground());
    }
}
