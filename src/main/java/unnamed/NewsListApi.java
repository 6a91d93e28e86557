/*
 * Loads a channel's news list and copies response data back onto the channel and a page header.
 * Both fetchNewsList variants go through requestNewsList, which on each subscription builds a
 * FeedResponse request with query parameters taken from the FeedRequest, sets its path and
 * executes it. The result is emitted as one value, and a cancel completes the stream empty. After
 * a fetch, updateChannel and fillResult copy response fields onto a Channel and an
 * ArticleListResult.Header2.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NewsListApi {

    /**
     * Paged fetch with refresh false. For example, start 30 and count 30 send cstart 30 and cend
     * 60.
     */
    public Observable<FeedResponse> fetchNewsList(final FeedRequest feedRequests, final int start, final int count ) {
        return requestNewsList(feedRequests,start,count,false);
    }


    /**
     * Always asks for the first 30 items: cstart 0 and cend 30.
     */
    public Observable<FeedResponse> fetchNewsList(final FeedRequest feedRequests, final boolean isRefresh) {
        return requestNewsList(feedRequests,0,30,isRefresh);
    }

    private Observable<FeedResponse> requestNewsList(final FeedRequest feedRequests, final int start, final int count, final boolean isRefresh) {
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse feedResponse = new FeedResponse(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            // The result is the FeedResponse request itself, so the cast holds.
                            emitter.onNext((FeedResponse)result);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // A cancelled request completes without a value, so subscribers see an
                            // empty stream, not an error.
                            emitter.onComplete();
                        }

                    }
                });
                // A channel without its own api uses the default news-list path.
                String api = TextUtils2.isEmpty(feedRequests.channel.api) ? "channel/news-list-for-channel" : feedRequests.channel.api;
                feedResponse.addParam("cstart", String.valueOf(start));
                feedResponse.addParam("cend", String.valueOf(start+count));
                feedResponse.addParam("infinite", "true");
                // The value is inverted: isRefresh true sends "0" and false sends "1".
                feedResponse.addParam("refresh",isRefresh ? "0" : "1");
                // Falls back to fromId when the channel has no channelId.
                String channelId = TextUtils2.isEmpty(feedRequests.channel.channelId) ? feedRequests.channel.fromId : feedRequests.channel.channelId;
                feedResponse.addParam("channel_id",channelId);
                feedResponse.addParam("group_fromid", feedRequests.groupFromId);
                feedResponse.addParam("ranker",feedRequests.title);
                feedResponse.addParam("switch_local", String.valueOf(feedRequests.loadMore));
                feedResponse.addParam("force_docid",feedRequests.sourceName);
                // cacheKey is sent twice, as cursor_doc here and as last_docid below.
                feedResponse.addParam("cursor_doc",feedRequests.cacheKey);
                // before is sent only for a positive timestamp; zero or negative leaves it out.
                if (feedRequests.timestamp> 0){
                    feedResponse.addParam("before", String.valueOf(feedRequests.timestamp));
                }
                feedResponse.addParam("last_docid",feedRequests.cacheKey);
                feedResponse.addParam("channel_fake",feedRequests.summary);
                // theme_type is added only when channelName is non-empty.
                if (!TextUtils.isEmpty(feedRequests.channelName)) {
                    feedResponse.addParam("theme_type", feedRequests.channelName);
                }
                // Path and parameters must all be set before execute sends the request.
                feedResponse.setPath(api);
                feedResponse.execute();
            }
        });
    }

    public void updateChannel(FeedResponse response,Channel channel){
        // Nothing changes when either argument is null.
        if (response!=null && channel!=null){
            // These fields are overwritten unconditionally, even with empty values from the
            // response.
            channel.image = response.getImage();
            channel.adImage = response.getAdImage();
            channel.extra = response.getExtraE();
            channel.enabled = response.getEnabled();
            channel.bgImage = response.getBgImage();
            channel.bgColor = response.getBgColor();
            channel.disableOp = response.getDisableOp();
            channel.type = response.getType();
            String name = response.getName();
            // The name is replaced only when the response gives a non-empty name that differs from
            // the current one.
            if (!TextUtils2.isEmpty(name) && !TextUtils2.contentEquals(channel.name, name)) {
                channel.name = name;
            }
        }
    }

    public void fillResult(FeedResponse response,Channel channel,ArticleListResult.Header2 header){
        // Only response and header are null-checked; channel is passed as is to setStyle.
        if (null != response && null != header){
            header.title = response.getHeaderTitle();
            header.subtitle = response.getHeaderSubtitle();
            PageConfig.PageConfigBuilder pageConfigBuilder = new PageConfig.PageConfigBuilder();
            pageConfigBuilder.setOptions(response.getOptions());
            pageConfigBuilder.setStyle(channel);
            pageConfigBuilder.setLabels(response.getLabels());
            // decoration is built from the response options and labels plus the channel's style.
            header.decoration = pageConfigBuilder.build();
            header.locatedCity = response.getLocatedCity();
            header.locatedCityId = response.getLocatedCityId();
        }
    }
}
