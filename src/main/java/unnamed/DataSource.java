/*
 * Contract for an item source bound with load that reports items or an error code through
 * Callback.
 */
package unnamed;

import java.util.List;

@Deprecated
public interface DataSource {
    void setCallback(Callback callback);

    void load(Channel channel, String messages, String category);

    interface Callback {

        void onSuccess(List<NewsItem> result);

        void onError(int errorCode);
    }
}
