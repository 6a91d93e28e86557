/*
 * Wires the allow-notification row in the message list. The constructor hands the host and layout
 * to BaseItemHolder, then attaches click handlers on the close and open-settings views that
 * forward to the host listener. Once both handlers are in place it reports onAttached to the host.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class AllowNotificationViewHolder extends BaseItemHolder<AllowNotificationViewHolder.AllowNotificationListener, Void> {
    /**
     * Guards bindClickListeners so the handlers are attached, and onAttached is reported, at most
     * once per holder.
     */
    private boolean initialized = false;

    public AllowNotificationViewHolder(AllowNotificationListener host, @NonNull ViewGroup parent) {
        super(host, R.layout.message_center_allow_notification_item, parent);
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (!initialized) {
            initialized = true;
            findChildView(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler checks host at click time, so a holder built with a null host
                    // has buttons that do nothing.
                    if (host != null) {
                        host.onCloseClicked();
                    }
                }
            });
            findChildView(R.id.open_settings_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        host.onOpenSettingsClicked();
                    }
                }
            });
            // onAttached fires only after both handlers are set.
            if (host != null) {
                host.onAttached();
            }
        }
    }

    public interface AllowNotificationListener {
        void onCloseClicked();
        void onOpenSettingsClicked();
        void onAttached();
    }
}
