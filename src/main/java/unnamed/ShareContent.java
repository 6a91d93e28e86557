package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What is shared of one card: the card and the channel it was read in. create picks the kind of
 * content for the card (jokes, beauty pictures, articles); the kinds override the parts they
 * share differently.
 */
public class ShareContent extends ShareContent2 implements WebShareRequest {
    protected final NewsItem newsItem;
    protected final Channel channel;
    /** Shared from a push or search page (source types 11, 16 and 17). */
    private boolean specialSource;

    protected ShareContent(NewsItem newsItem, Channel channel) {
        this.newsItem = newsItem;
        this.channel = channel;
    }

    public static ShareContent create(NewsItem item, Channel channel) {
        if (item != null) {
            switch (item.getPageType()) {
                case Joke:
                    return new JokeShareContent(item, channel);
                case Beauty:
                    return new BeautyShareContent(item, channel);
                default:
                    break;
            }
            if (item instanceof ArticleDetail) {
                return new ArticleShareContent2(item, channel);
            }
        }
        return new SimpleShareContent(item, channel);
    }

    public static ShareContent of(NewsItem item, Channel channel) {
        return create(item, channel);
    }

    public static ShareContent from(NewsItem item, Channel channel) {
        return create(item, channel);
    }

    /**
     * The share event reported for this content; 0 for the kinds without one of their own.
     */
    public int getType() {
        return 0;
    }

    public int getShareType() {
        return getType();
    }

    public NewsItem getCard() {
        return newsItem;
    }

    public NewsItem getFavorite() {
        return newsItem;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setSpecialSource(boolean specialSource) {
        this.specialSource = specialSource;
    }

    protected String getDefaultTitle() {
        return newsItem != null ? newsItem.title : null;
    }

    protected String getShareContent() {
        return newsItem != null ? newsItem.summary : null;
    }

    protected String getShareUrl() {
        return newsItem != null ? ShareHelper.getArticleUrl(newsItem.docId, newsItem.titleSn) : null;
    }

    protected Bitmap getShareImage() {
        return ShareHelper.loadShareBitmap(newsItem != null ? newsItem.imageUrl : null, false);
    }

    public String getShareText(SharePlatform sharePlatform) {
        return getDefaultTitle() + " " + ShareHelper.buildShareUrl(getShareUrl(), sharePlatform, this);
    }

    private String getImageUrl() {
        return newsItem != null ? newsItem.imageUrl : null;
    }

    @Override
    public ShareTextContent getTextContent() {
        return new ShareTextContent.Builder(ShareMode.DEFAULT).setText(getShareText(SharePlatform.COPY_TO_CLIPBOARD)).build();
    }

    @Override
    public ShareLinkParams getLinkContent() {
        return new ShareLinkParams.Builder(ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.DINGDING, this))
                .setTitle(getDefaultTitle()).setContent(getShareContent()).setImageUrl(ShareHelper.getImageUrl(getImageUrl())).build();
    }

    @Override
    public MailParams getMailContent() {
        return new MailParams.Builder(ShareMode.DEFAULT).setSubject(getDefaultTitle())
                .setBody(getShareText(SharePlatform.MAIL)).build();
    }

    @Override
    public QqParams getQqContent() {
        return new QqParams.Builder(ShareMode.DEFAULT).setUrl(ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.QQ, this))
                .setTitle(getDefaultTitle()).setContent(getShareContent()).setImageUrl(ShareHelper.getImageUrl(getImageUrl())).build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        Collection<String> imageUrls = new ArrayList<>();
        imageUrls.add(ShareHelper.getImageUrl(getImageUrl()));
        return new QzoneParams.Builder(ShareMode.DEFAULT).setUrl(ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.QZONE, this))
                .setTitle(getDefaultTitle()).setContent(getShareContent()).setImageUrls(imageUrls).build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(getShareText(SharePlatform.SINA_WEIBO)).setImageUrl(ShareHelper.toAbsoluteUrl(getImageUrl())).build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        return new ShareSmsContent.Builder(ShareMode.DEFAULT).setText(getShareText(SharePlatform.SMS)).build();
    }

    /**
     * Moments shows the same link as WeChat.
     */
    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        return null;
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT)
                .setText(getShareText(SharePlatform.TENCENT_WEIBO)).setImageUrl(ShareHelper.toAbsoluteUrl(getImageUrl())).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform platform) {
        return new ShareImageContent.Builder(ShareHelper.buildShareUrl(getShareUrl(), platform, this))
                .setTitle(getDefaultTitle()).setDescription(getShareContent()).setImage(getShareImage()).build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        return null;
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT).setTitle(getDefaultTitle())
                .setContent(getShareText(SharePlatform.YOUDAO)).build();
    }

    @Override
    public String getDocId() {
        return newsItem != null ? newsItem.docId : null;
    }

    @Override
    public String getChannelId() {
        return channel != null ? channel.channelId : null;
    }

    @Override
    public String getImpId() {
        return newsItem != null ? newsItem.impId : null;
    }

    @Override
    public String getMeta() {
        return newsItem != null ? newsItem.logMeta : null;
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public int getEventId() {
        return getType();
    }

    @Override
    public boolean isWebContent() {
        return false;
    }

    @Override
    public boolean isFromPush() {
        return specialSource;
    }

    @Override
    public String getShareKey() {
        return channel != null ? channel.fromId : null;
    }
}
