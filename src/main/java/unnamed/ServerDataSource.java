/*
 * Fetches pages of feed items for the channel stored by load and hands the outcome to the
 * callback. fetchPage reads that channel, so load must run first. resultCount is reset on each
 * fetch and set before onSuccess, so the callback can read it through getResultCount.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

@Deprecated
public class ServerDataSource implements DataSourceContracts.PagedSource {
    private String category;
    private String sourceTag;
    private int resultCount;
    private Channel channel;
    private DataSource.Callback callback;

    /**
     * 获取数据成功或者失败的回调
     */
    protected RequestListener responseListener
            = new RequestListener() {
        @Override
        public void onResult(RequestResult rs) {
            // Results that are not a FeedResponse trigger no callback.
            if (rs instanceof FeedResponse) {
                final int status = rs.getStatus().getCode();
                final FeedResponse response = (FeedResponse) rs;
                // Success needs status code 0 and a successful outcome. Any other case reports the
                // outcome's error code.
                if (status == 0 && response.getOutcome().isSuccess()) {
                    resultCount = response.getResultCount();
                    if (callback != null) {
                        Logger2.log("DataSourceContract", "ServerDataSource - fetchData success");
                        callback.onSuccess(response.getItems());
                    }
                } else if (callback != null) {
                    Logger2.log("DataSourceContract", "ServerDataSource - fetchData failed");
                    callback.onError(response.getOutcome().getErrorCode());
                }
            }
        }

        // Cancellation is reported as error code -1.
        @Override
        public void onCancel() {
            if (callback != null) {
                Logger2.log("DataSourceContract", "ServerDataSource - fetchData failed");
                callback.onError(-1);
            }
        }
    };

    @Override
    public void load(Channel channel, String messages, String category) {
        this.channel = channel;
        this.category = category;
        this.sourceTag = messages;
    }

    @Override
    public void setCallback(DataSource.Callback callback) {
        this.callback = callback;
    }

    /***
     * 数据的提拉
     */
    @Override
    public void fetchPage(int start, int end) {
        Logger2.log("DataSourceContract", "ServerDataSource - fetchData " + start + "," + end);
        // 设置上次 拉取内容的时间
        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = System.currentTimeMillis();
        resultCount = 0;
        // 设置 获得数据成功、失败的回调 响应函数
        final FeedResponse response = new FeedResponse(responseListener);
        // A non-empty channel.api is used as is, and the range and category are not passed.
        // Otherwise fetchPage(30, 60) asks for offset 30 and a count of 30.
        if (!TextUtils.isEmpty(channel.api)) {
            response.setApi(channel.api);
        } else {
            response.setRequestParams(
                    channel.channelId,
                    category,
                    null,
                    start,
                    end - start,
                    true);
        }
        response.execute();
    }

    @Override
    public int getResultCount() {
        return resultCount;
    }
}
