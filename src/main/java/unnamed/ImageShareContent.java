/*
 * Shares a local image file. The path goes to the per-platform builders in image mode, and the
 * title and source feed only the two microblog texts. The text, mail, SMS, moments and Youdao
 * getters return null. getImageContent decodes the file into a full bitmap and a compressed
 * thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;

import com.wellatro.ad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Shares an image stored at {@code imagePath}.
 */
public class ImageShareContent extends ShareContent2 {

    public String title;
    public String imagePath;
    public String source;

    public ImageShareContent(String title, String imagePath, String source) {
        this.title = title;
        this.imagePath = imagePath;
        this.source = source;
    }

    public String getImagePath() {
        return imagePath;
    }


    @Override
    public ShareTextContent getTextContent() {
        return null;
    }

    @Override
    public ShareLinkParams getLinkContent() {
        // Null is returned when no file exists at imagePath, so no link params are built for a
        // missing image.
        return !new File(imagePath).exists() ? null :
                new ShareLinkParams.ImageBuilder(imagePath).build();
    }

    @Override
    public MailParams getMailContent() {
        return null;
    }

    @Override
    public QqParams getQqContent() {
        return new QqParams.Builder(ShareMode.IMAGE).setImagePath(imagePath).build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        // The Qzone builder takes a collection, so the single path is wrapped in a one-element
        // list.
        Collection<String> list = new ArrayList<>();
        list.add(imagePath);
        return new QzoneParams.Builder(ShareMode.IMAGE).setImageUrls(list).build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        // The text is the title between two delimiter characters, then an app string resource,
        // then source appended with no separator.
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.IMAGE)
                .setText("【" + title + "】" + ResourceUtil.getString(R.string.share_from_wellatro) + source).build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        return null;
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        return null;
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        return new ShareTencentWeiboContent.Builder(ShareMode.IMAGE)
                .setText("【" + title + "】" + ResourceUtil.getString(R.string.share_from_wellatro) + source).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform sharePlatform) {
        Bitmap src = ShareHelper.decodeSampledBitmap(imagePath);
        Bitmap thumbBitmap = ShareHelper.compressBitmap(src);
        ShareImageContent result = new ShareImageContent.ImageBuilder(src).setThumbnail(thumbBitmap).build();
        // src is recycled right after the content is built; the thumbnail passed to the builder is
        // the separate bitmap returned by compressBitmap.
        src.recycle();
        return result;
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        return null;
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        return null;
}
}
