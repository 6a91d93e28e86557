/*
 * Classifies an ad's presentation from its uiType string together with its gif, bottom images and
 * template.
 */
package unnamed;

import android.text.TextUtils;

public class AdTypeChecker {
    public static int TYPE_NONE = 0;
    public static int TYPE_BUTTON = 1;
    public static int TYPE_CHANNEL = 2;

    /**
     * Returns TYPE_CHANNEL for video_channel_2 on templates 203, 207, 220, 221 or 241. Returns
     * TYPE_BUTTON for video_addbutton1 when there is a gif or fewer than four bottom images, and
     * TYPE_NONE otherwise. Example: video_addbutton1 with no gif and three images gives
     * TYPE_BUTTON; with four images it gives TYPE_NONE.
     */
    public static int getAdType(AdvertisementCard ad) {
        if (ad != null)
            switch (ad.uiType) {
                case "video_channel_2":
                    if (isSpecialChannelAd(ad))
                        return TYPE_CHANNEL;
                    break;

                case "video_addbutton1":
                    if (!TextUtils.isEmpty(ad.gifUrl) || !hasEnoughImages(ad))
                        return TYPE_BUTTON;
                    break;
            }
        return TYPE_NONE;
    }

    /**
     * 至少有4张图
     */
    private static boolean hasEnoughImages(AdvertisementCard ad) {
        // A null bottomImageUrls counts as not enough images.
        return ad.bottomImageUrls != null && ad.bottomImageUrls.length >= 4;
    }

    /**
     * 是video_channel_2频道广告样式
     *
     * @param ad 广告
     * @return 是video_channel_2频道广告样式
     */
    public static boolean isSpecialChannelAd(AdvertisementCard ad) {
        return ad != null
                && TextUtils.equals("video_channel_2", ad.uiType)
                && (ad.getTemplate() == 203 || ad.getTemplate() == 207 || ad.getTemplate() == 220 ||
                ad.getTemplate() == 221 || ad.getTemplate() == 241);
    }
}
