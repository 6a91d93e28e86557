/*
 * Builds the share payloads for one page across many share targets. The constructor takes title,
 * description and image either from the bundle or from string resources, depending on appSchema.
 * LiveQuestionManager's title and description then replace both, but only when both are non-empty.
 * Each content method calls buildShareUrl again, so the link reflects the preference values stored
 * at call time. Most of them pass that link through ShareHelper.buildShareUrl with their platform.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

@NBSInstrumented
public class MillionaireShareData extends ShareContent2 {

    /**
     * Not final because the live-question override in the constructor may replace it after the
     * first assignment.
     */
    private String title;
    private String desc;
    private final String imageUrl;
    private final String sharePage;
    private String url;

    /**
     * appSchema true uses fixed string resources for title, desc and imageUrl, false reads them
     * from the bundle; url and sharePage always come from the bundle.
     */
    public MillionaireShareData(Bundle bundle, boolean appSchema) {
        super();
        url = bundle.getString("url");
        sharePage = bundle.getString("sharePage");
        if (!appSchema) {
            title = bundle.getString("title");
            desc = bundle.getString("desc");
            imageUrl = bundle.getString("imageUrl");
        } else {
            title = ResourceUtil.getString(R.string.millionaire_title);
            desc = ResourceUtil.getString(R.string.millionaire_content);
            imageUrl = ResourceUtil.getString(R.string.millionaire_share_logo_addr);
        }
        String liveShareTitle = LiveQuestionManager.getInstance().getShareTitle(sharePage);
        String liveShareDesc = LiveQuestionManager.getInstance().getShareDesc(sharePage);
        // Both live values must be non-empty, so title and description never come from different
        // sources.
        if (!TextUtils.isEmpty(liveShareTitle) && !TextUtils.isEmpty(liveShareDesc)) {
            title = liveShareTitle;
            desc = liveShareDesc;
        }
    }

    /**
     * Appends query parameters to a fixed base in a fixed order: sharepage, hjuid, invite, token,
     * hjurl.
     */
    private String buildShareUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://atlas.example/richman");
        if (!TextUtils.isEmpty(sharePage)) {
            sb.append("?sharepage=").append(sharePage);
        }
        if (!TextUtils.isEmpty(url)) {
            // A page url that already carries uid= does not get the stored uid added as well.
            if (!url.contains("uid=")) {
                String uid = PrefHelper.getString("millionaire_huajiao_uid", "");
                if (!TextUtils.isEmpty(uid)) {
                    sb.append("&hjuid=").append(uid);
                }
            }
        }
        String inviteCode = PrefHelper.getString("millionaire_invite_code", "");
        if (!TextUtils.isEmpty(inviteCode)) {
            sb.append("&invite=").append(inviteCode);
        }
        String token = PrefHelper.getString("million_token", "");
        if (!TextUtils.isEmpty(token)) {
            sb.append("&token=").append(token);
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                // The page url is percent-encoded as UTF-8 so its own ? and & stay inside the
                // hjurl value. Every Java platform must support UTF-8, so the catch is not
                // expected to run.
                String encodedUrl = URLEncoder.encode(url, "utf-8");
                TraceLogger.logTrace("MillionaireShareDataAdapter", "encode:" + encodedUrl);
                sb.append("&hjurl=").append(encodedUrl);
                TraceLogger.logTrace("MillionaireShareDataAdapter", "decode:" + URLDecoder.decode(encodedUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Every parameter after sharepage is joined with &. When sharepage is absent the first &
        // becomes ?. For example, invite ab and token t give base&invite=ab&token=t, which becomes
        // base?invite=ab&token=t. With nothing appended, the base comes back unchanged.
        return TextUtils.isEmpty(sharePage) ? sb.toString().replaceFirst("&", "?") : sb.toString();
    }

    @Override
    public ShareTextContent getTextContent() {
        final String url = buildShareUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final String text = title + " " + url;
        return new ShareTextContent.Builder(ShareMode.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public ShareLinkParams getLinkContent() {
        String shareUrl = ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.DINGDING);
        return new ShareLinkParams.Builder(shareUrl)
                .setTitle(title)
                .setContent(desc)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public MailParams getMailContent() {
        String shareUrl = ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.MAIL);
        // A null spanned result gives an empty body rather than the text null.
        CharSequence text = ShareHelper.buildSpannedShare(desc, title, null, null, shareUrl);
        return new MailParams.Builder(ShareMode.DEFAULT)
                .setSubject(title)
                .setBody(text == null ? "" : text.toString())
                .build();
    }

    @Override
    public QqParams getQqContent() {
        return new QqParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.QQ))
                .setTitle(title)
                .setContent(desc)
                .setImageUrl(ShareHelper.getImageUrl(imageUrl))
                .build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        // Qzone takes a collection, so the single image URL is wrapped in a one-element list.
        Collection<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        return new QzoneParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.QZONE))
                .setTitle(title)
                .setContent(desc)
                .setImageUrls(imageList)
                .build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(title + "\n" + ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.SINA_WEIBO))
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        // No SMS content is offered without a description.
        if (TextUtils.isEmpty(desc)) {
            return null;
        }
        // The trailing title comes from the string resource, not the title field, so it ignores
        // the bundle and live-question values.
        final String text = desc + "\n" + ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.SMS) + " "
                + ResourceUtil.getString(R.string.millionaire_title);
        return new ShareSmsContent.Builder(ShareMode.DEFAULT)
                .setText(text)
                .build();
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        final String title = this.title;
        // The raw link goes straight after the description, with no separator and without
        // ShareHelper platform wrapping.
        final String text = this.desc + buildShareUrl();
        return new ShareWeChatMomentsContent.Builder(ShareMode.DEFAULT)
                .setThumbnail(getThumbnail())
                .setTitle(title)
                .setDescription(text)
                .build();
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT)
                .setText(title + "\n" + ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.TENCENT_WEIBO))
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform platform) {
        // The image is decoded from the bundled drawable on every call, through the instrumented
        // wrapper around BitmapFactory.decodeResource.
        return new ShareImageContent.Builder(ShareHelper.buildShareUrl(buildShareUrl(), platform))
                .setTitle(title)
                .setDescription(desc)
                .setImage(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.millionaire_share_logo))
                .build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        String shareUrl = ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.YOUDAO);
        final String simpleTitle = "【" + title + "】";
        final String text = simpleTitle + "\r\n" + shareUrl;
        return new ShareYoudaoContent.Builder(ShareMode.DEFAULT)
                .setTitle(simpleTitle)
                .setContent(text)
                .setImageUrl(imageUrl)
                .build();
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        // Same link as getYoudaoContent, also built for SharePlatform.YOUDAO. Here the bracketed
        // title goes only into the content, and the builder gets the plain title.
        String shareUrl = ShareHelper.buildShareUrl(buildShareUrl(), SharePlatform.YOUDAO);
        final String simpleTitle = "【" + title + "】";
        final String text = simpleTitle + "\r\n" + shareUrl;
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT)
                .setTitle(title)
                .setContent(text)
                .build();
    }

    @Override
    public int getShareType() {
        return 133;
    }

}
