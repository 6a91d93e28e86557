package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What a share sheet shares to another app: each kind of content gives the form that each app
 * takes, and null for an app it has no form for. It tells the share logs no document or page of
 * its own unless a kind does.
 */
public abstract class ShareContent2 extends ShareRequest implements WebShareRequest {

    /** The share event reported for this content. */
    private final int shareType;
    /** Shared from a social page (source types 11, 16, 17 and 30). */
    private boolean socialFlag;
    /** The card type the share logs name for this content (0 when none was given). */
    private int cardType;
    /** The post text as the user edited it for a Weibo share (null: the content's own text). */
    private String weiboText;

    public ShareContent2() {
        this(0);
    }

    public ShareContent2(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setSocialFlag(boolean socialFlag) {
        this.socialFlag = socialFlag;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setWeiboText(String weiboText) {
        this.weiboText = weiboText;
    }

    public String getWeiboText() {
        return weiboText;
    }

    public Context getShareContext() {
        return ResourceUtil.getContext();
    }

    /**
     * The picture of the content as WeChat shows it (null when it has none).
     */
    public Bitmap getThumbnail() {
        ShareImageContent image = getImageContent(SharePlatform.PENGYOUQUAN);
        return image == null ? null : image.thumbnail;
    }

    public boolean hasSpecialTitle() {
        return false;
    }

    @Override
    public String getDocId() {
        return null;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getImpId() {
        return null;
    }

    @Override
    public String getMeta() {
        return null;
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public int getEventId() {
        return getShareType();
    }

    @Override
    public boolean isWebContent() {
        return false;
    }

    @Override
    public boolean isFromPush() {
        return false;
    }

    @Override
    public String getShareKey() {
        return null;
    }

    public String getShareTag() {
        return null;
    }

    public String getSourceId() {
        return null;
    }

    public abstract ShareTextContent getTextContent();

    public abstract ShareLinkParams getLinkContent();

    public abstract MailParams getMailContent();

    public abstract QqParams getQqContent();

    public abstract QzoneParams getQzoneContent();

    public abstract ShareWeiboContent getWeiboContent();

    public abstract ShareSmsContent getSmsContent();

    public abstract ShareWeChatMomentsContent getWeChatMomentsContent();

    public abstract ShareTencentWeiboContent getTencentWeiboContent();

    public abstract ShareImageContent getImageContent(SharePlatform platform);

    public abstract ShareYoudaoContent getYoudaoContent();

    public abstract ShareYoudaoNoteContent getYoudaoNoteContent();
}
