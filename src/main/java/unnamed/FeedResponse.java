package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of a news list (by default channel/news-list-for-channel) and keeps the cards,
 * the paging positions and the channel info that come with it.
 */
public class FeedResponse extends ApiRequestTask implements PageableListApi<NewsItem> {
    private List<NewsItem> items = new ArrayList<>();
    private Channel channelInfo = new Channel();
    private String headerTitle = null;
    private String headerSubtitle = null;
    private StringPair pageInfo = null;
    private ItemOptions options = null;
    private ChannelLabels labels = null;
    private int position = -1;
    private int nextPosition = -1;
    private boolean refresh = false;
    private boolean hasMore = false;
    private String locatedCity = null;
    private String locatedCityId = null;

    public FeedResponse(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/news-list-for-channel");
        name = "news-list";
    }

    /**
     * A null value is left out.
     */
    public void addParam(String key, String value) {
        if (value != null) {
            apiRequest.addParam(key, value);
        }
    }

    public void addParameter(String key, String value) {
        addParam(key, value);
    }

    /**
     * A full URL is requested as it is; anything else is a path on the API host. An empty api (a
     * channel without one of its own) keeps the default path.
     */
    public void setApi(String api) {
        if (api == null || api.isEmpty()) {
            return;
        }
        if (api.startsWith("http")) {
            apiRequest.setUrl(api);
        } else {
            apiRequest.setPath(api);
        }
    }

    public void setPath(String path) {
        setApi(path);
    }

    public void setApiPath(String path) {
        setApi(path);
    }

    /**
     * One page of a vertical list: its channel, category and subtitle, and the cards from start
     * to start + count. refresh goes out as "0", a later page as "1", as for channel lists.
     */
    public void setRequestParams(String channelId, String category, String subtitle, int start, int count,
                                 boolean refresh) {
        addParam("channel_id", channelId);
        addParam("category", category);
        addParam("subtitle", subtitle);
        addParam("cstart", String.valueOf(start));
        addParam("cend", String.valueOf(start + count));
        addParam("infinite", "true");
        addParam("refresh", refresh ? "0" : "1");
    }

    /**
     * Keyword results come from their own list path.
     */
    public void prepareRequest() {
        apiRequest.setPath("channel/news-list-for-keyword");
    }

    public void dispatch() {
        execute();
    }

    public void send() {
        execute();
    }

    @Override
    protected void handleResult(JSONObject json) {
        List<NewsItem> list = new ArrayList<>();
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                JSONObject object = documents.optJSONObject(i);
                NewsItem item = object == null ? null : CardFactory.create(object);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        items = list;
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null) {
            channelInfo = Channel.parse(channel);
        }
        JSONObject header = json.optJSONObject("header");
        if (header != null) {
            headerTitle = header.optString("title");
            headerSubtitle = header.optString("subtitle");
        }
        JSONObject page = json.optJSONObject("page_info");
        if (page != null) {
            pageInfo = new StringPair.StringPairBuilder().setFirst(page.optString("title")).setSecond(page.optString("tips")).build();
        }
        JSONObject option = json.optJSONObject("options");
        if (option != null) {
            options = new ItemOptions.ItemOptionsBuilder().setTitle(option.optString("title")).setUrl(option.optString("url"))
                    .setIconUrl(option.optString("icon")).build();
        }
        JSONObject label = json.optJSONObject("labels");
        if (label != null) {
            labels = new ChannelLabels().setBadge(label.optString("badge")).setChannelName(label.optString("channel_name"))
                    .setChannelIcon(label.optString("channel_icon")).setSubtitle(label.optString("subtitle"))
                    .setFooter(label.optString("footer"));
        }
        locatedCity = json.optString("located_city", null);
        locatedCityId = json.optString("located_city_id", null);
        position = json.optInt("position", -1);
        nextPosition = json.optInt("offset", -1);
        refresh = json.optBoolean("refresh", false);
        hasMore = json.optBoolean("has_more", !list.isEmpty());
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    public ApiRequestTask getRequest() {
        return this;
    }

    public ApiResult getOutcome() {
        return getResult();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<NewsItem> getCards() {
        return items;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public List<NewsItem> getNewsItems() {
        return items;
    }

    public int getResultCount() {
        return items.size();
    }

    /**
     * Where the list shows the new cards; -1 when the server gave none.
     */
    public int getPosition() {
        return position;
    }

    public int getRefreshPosition() {
        return position;
    }

    /**
     * Where the next page starts; -1 when the server gave none.
     */
    public int getNextPosition() {
        return nextPosition;
    }

    public int getNextOffset() {
        return nextPosition;
    }

    public String getLocatedCity() {
        return locatedCity;
    }

    public String getLocatedCityId() {
        return locatedCityId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getImage() {
        return channelInfo.image;
    }

    public String getAdImage() {
        return channelInfo.adImage;
    }

    public String getBgImage() {
        return channelInfo.bgImage;
    }

    public String getBgColor() {
        return channelInfo.bgColor;
    }

    public int getDisableOp() {
        return channelInfo.disableOp;
    }

    public String getType() {
        return channelInfo.type;
    }

    public String getName() {
        return channelInfo.name;
    }

    public String getSecondTitle() {
        return channelInfo.name;
    }

    public String getExtra() {
        return channelInfo.extra;
    }

    public String getExtraE() {
        return channelInfo.extra;
    }

    public boolean isEnabled() {
        return channelInfo.enabled;
    }

    public boolean getEnabled() {
        return channelInfo.enabled;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public StringPair getPageInfo() {
        return pageInfo;
    }

    public ItemOptions getOptions() {
        return options;
    }

    public ChannelLabels getLabels() {
        return labels;
    }
}
