/*
 * Rewrites ApiException text as errors pass by, without stopping them. Two flags, fixed when the
 * transformer is constructed from a channel, choose the rule. In follow mode, a
 * SecondaryServerErrorException gets the follow_more string as both title and description.
 * Otherwise, for a channel that is not subscribed, the title is cleared. Other errors pass
 * unchanged.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Adjusts the messages of api errors for the channel.
 */
public class ErrorMessageTransformer implements ObservableTransformer<ArticleListResult, ArticleListResult> {

    private boolean showToast;
    private boolean followMode;

    public ErrorMessageTransformer(Channel channel) {
        // Both flags are read once here, so a later subscribe or unsubscribe does not change this
        // instance.
        followMode = Channel.hasAllChannelId(channel);
        showToast = !ChannelGroupManager.getInstance().isSubscribed(channel);
    }

    @Override
    public ObservableSource<ArticleListResult> apply(Observable<ArticleListResult> upstream) {
        // doOnError only mutates the exception; the same error still reaches downstream.
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            private void handleError(Throwable e) throws Exception {
                if(e instanceof ApiException) {
                    ApiException apiEx = (ApiException)e;
                    // followMode takes precedence. In follow mode, any other ApiException is left
                    // as is, even for a channel that is not subscribed.
                    if(followMode) {
                        if (e instanceof SecondaryServerErrorException) {
                            ((ApiException) e).setTitle(ResourceUtil.getString(R.string.follow_more));
                            ((ApiException) e).setDescription(ResourceUtil.getString(R.string.follow_more));
                        }
                    }
                    else if(showToast){
                        ((ApiException) e).setTitle("");
                    }
                }
            }
        });
    }
}
