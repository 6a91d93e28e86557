/*
 * Keeps an in-memory list of floating ads whose images are cached, and shows one of them as an
 * overlay on an activity's decor view. updateAdList syncs the store and rebuilds the list.
 * showFloatingAd asks prepareAd for the first usable ad, checks that its image decodes, and
 * attaches a FloatingAdView container. prepareAd also queues image downloads, and their callbacks
 * add ads to the same static list later. The shown overlay and its decor view are kept in static
 * fields so removeFloatingAd can detach it; the close and click callbacks call it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class FloatingAdManager {
    private static final String TAG = FloatingAdManager.class.getSimpleName();

    /**
     * One AdDownloadAction is reused for every clicked ad: bindAdState creates it once and later
     * only swaps its ad, so it carries its state across clicks.
     */
    private static AdDownloadAction boundedAdAction = null;
    /**
     * 最新的广告config
     */
    static private List<AdvertisementCard> floatingAds = new ArrayList<>();

    /**
     * Decor view and overlay container of the ad now on screen. showFloatingAd sets both together,
     * and removeFloatingAd detaches the overlay and nulls both.
     */
    private static View decorView = null;
    static private View floatingAdView = null;


    /**
     * Syncs the store in a fixed order: cached ads missing from the new list are removed first,
     * then the new ads are saved and each is reported, and last the in-memory list is rebuilt from
     * the store so it reflects both steps. A null or empty list removes every cached ad and saves
     * nothing.
     */
    public static void updateAdList(List<AdvertisementCard> ads) {
        List<Object> ids = findOfflineAdIds(ads);
        // 老广告下线
        if (ids != null && ids.size() > 0) {
            Logger2.info("FloatingAdLog", " mark " + ids + "offline");
            AdCacheManager.getInstance().removeOfflineAds(ids);
        }
        // 新广告入库
        if (ads != null && ads.size() > 0) {
            AdCacheManager.getInstance().saveAds(ads);
            for (AdvertisementCard ad: ads) {
                AdReporter.handleNewAd(ad);
            }
        }

        reloadAdList();
    }


    /**
     * 检测当前缓存ads中下线的
     */
    private static List<Object> findOfflineAdIds(List<AdvertisementCard> newAds) {
        // Returns the IDs of cached ads absent from newAds, compared with equals through
        // List.contains. Example: cached IDs 1,2,3 and new IDs 2,4 give 1,3. With no new ads,
        // every cached ID is returned.
        List<Object> offlineIds = new ArrayList<>();
        AdCacheManager db = AdCacheManager.getInstance();
        List<AdvertisementCard> cached = db.getCachedAds();
        List<Object> existIds = new ArrayList<>();
        if (newAds != null && newAds.size() > 0) {
            for (AdvertisementCard ad : newAds) {
                existIds.add(ad.getAdId());
            }
        }
        if (cached != null && cached.size() > 0) {
            for (AdvertisementCard memAd : cached) {
                if (existIds.size() != 0) {
                     if (existIds.contains(memAd.getAdId())) continue;
                }
                offlineIds.add(memAd.getAdId());
            }
        }
        return offlineIds;
    }

    /**
     * Returns the first listed ad whose cover image file exists and that AdConfigManager2 does not
     * filter, and leaves it in the list; every ad examined before it is dropped. With an empty
     * list it returns null and queues downloads for the stored ads, which re-enter the list only
     * through the download callback.
     */
    public static AdvertisementCard prepareAd() {
        Logger2.info("FloatingAdLog", "prepareFloatingAdCouldShow");
        if (floatingAds.size() < 1) {
            // 取出已缓存的ads，重新下载其中的图片
            final List<AdvertisementCard> storedAds = AdCacheManager.getInstance().getStoredAds();
            scheduleImageDownload(storedAds);
        } else {
            List<AdvertisementCard> needDownload = new ArrayList<>();
            // Example with A (no file), B (file, filtered) and C (file, allowed): A is dropped and
            // queued for download, B is dropped without being queued, and C is returned with [A]
            // queued and the list left as [C].
            for (Iterator<AdvertisementCard> iterator = floatingAds.iterator(); iterator.hasNext();) {
                AdvertisementCard ad = iterator.next();
                String imagePath = ad.getCoverImage();
                needDownload.add(ad);
                if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()){
                    needDownload.remove(ad);  // 下载完成后去掉已经有图片的AD
                    if (!AdConfigManager2.getInstance().shouldFilter(ad)) {
                        // Image-less ads skipped so far are queued before the early return, so
                        // stopping the loop does not lose their downloads.
                        scheduleImageDownload(needDownload);

                        return ad;     // 此时就成功了
                    }
                }
                iterator.remove();  // 不管什么理由出队 直接remove
            }
            // Reached only when no ad qualified: every ad was removed, so the list is now empty,
            // and all image-less ads seen are queued.
            scheduleImageDownload(needDownload);
        }

        return null;
    }

    /**
     * 执行广告图片下载任务
     */
    private static void scheduleImageDownload(List<AdvertisementCard> ads) {
        Logger2.info("FloatingAdLog", "scheduleDownloadTask : " + ads);
        // clearAds runs before the empty check, so even a null or empty list clears the cache
        // manager's cache.
        clearAds();

        if (ads == null || ads.size() <= 0) return;

        for (int i = 0; i < ads.size(); i++) {
            final AdvertisementCard ad = ads.get(i);
            final String adurl = ad.getImage();
            final String path = buildImagePath(adurl); // 同时计算下载的本地路径

            if (TextUtils.isEmpty(adurl)|| TextUtils.isEmpty(path)) continue;

            // The download finishes asynchronously. On success the file is checked, recorded
            // against its URL, and the ad is appended to floatingAds, so the list grows after this
            // method returns and a later prepareAd can pick it. A failure only logs, and the ad
            // stays out of the list.
            AdImageDownloader.getInstance().download(adurl, path, new AdImageDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String url, String path) {
                    Logger2.info("FloatingAdLog", "Download image successfully for url " + url);
                    if (new File(path).exists()){
                        AdCacheManager.getInstance().cacheImage(url, path);
                        floatingAds.add(ad);
                    }
                }

                @Override
                public void onFailure(String url) {
                    Logger2.info("FloatingAdLog", "Download image failed for url " + url);
                }
            });

        }
    }

    /**
     * Replaces the in-memory list with the store's current ads; a null result leaves it empty.
     */
    static public void reloadAdList() {
        floatingAds.clear();
        List<AdvertisementCard> myads = AdCacheManager.getInstance().getAds();
        if (myads != null)
            floatingAds.addAll(myads);
    }


    /**
     * Target file is <image dir>/floating_ad/<name>, where FileCacheUtils derives the name from
     * the URL.
     */
    private static String buildImagePath(String imgurl) {
        String imgName = FileCacheUtils.buildImageFileName(imgurl, 0, null);
        String path = FileCacheUtils.getImageDir() + "/floating_ad";
        path += "/" + imgName;

        return path;
    }

    /**
     * Returns the shown ad, or null if the activity is null or finishing, no ad qualifies, or its
     * cover image does not decode (that cached image is then removed). It also returns null if the
     * decor view is not a FrameLayout, no container was built, or adding the view throws.
     */
    public static AdvertisementCard showFloatingAd(final Activity target) {
        Logger2.info("FloatingAdLog", "showFloatingAd");

        if (target==null || target.isFinishing()) return null;

        final AdvertisementCard ad = prepareAd();
        if (ad == null) return null;

        Logger2.info("FloatingAdLog", "show Ad Card " + ad);
        if(!isValidImage(ad.getCoverImage())){
            Logger2.warn("FloatingAdLog", "invalid image path " );
            AdCacheManager.getInstance().removeImage(ad.getCoverImage());
            return null;
        }

        try {
            // 将当前view加入到窗口上
            View root = target.getWindow().getDecorView();
            if (root instanceof FrameLayout) {
                FloatingAdView.FloatingAdListener adListener = new FloatingAdView.FloatingAdListener() {
                    @Override
                    public void onCloseClicked() {
                        removeFloatingAd();
                    }

                    @Override
                    public void onAdClicked(AdvertisementCard card) {
                        if (ad != null) {
                            AdDownloadAction state = bindAdState(ad);
                            // The ad opens from the activity that showed it; the overlay
                            // closes only when a page or app was started for it.
                            if (state.open(target)) {
                                removeFloatingAd();
                            }
                        }
                    }
                };
                // FloatingAdView sets its container to null when it cannot load the image; that is
                // the null checked below.
                FloatingAdView adView = new FloatingAdView(target, ad, adListener);
                View container = adView.getContainer();
                if (container != null) {
                    ((FrameLayout) root).addView(container);
                    // The overlay references are recorded and the impression counted only after
                    // addView succeeds, so a failed attempt records nothing.
                    decorView = root;
                    floatingAdView = container;
                    AdCardConfig.recordAdShown(ad);

                    return ad;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Detaches the recorded overlay if there is one, then nulls both references and clears
     * AdConfigManager2 in every case, so a repeated call only repeats the clear.
     */
    static public void removeFloatingAd() {
        if (decorView instanceof FrameLayout && floatingAdView != null) {
            ((FrameLayout) decorView).removeView(floatingAdView);
        }
        decorView = null;
        floatingAdView = null;
        AdConfigManager2.getInstance().clear();
    }

    static public void clearAds() {
        AdCacheManager.getInstance().clearCache();
    }


    private static AdDownloadAction bindAdState(AdvertisementCard ad) {
        if (boundedAdAction == null) {
            boundedAdAction = AdDownloadAction.create(ad);
        } else {
            boundedAdAction.setAd(ad);
        }
        return boundedAdAction;
    }

    /**
     * Records a finished download: stores the image path for the URL and the ad's topic, then
     * reloads the ad config and refreshes the account. The ad ID must be a Long here, or the cast
     * throws ClassCastException.
     */
    public static void saveAdResult(AdvertisementCard ad, String url, String localPath) {
        AdCacheManager.getInstance().saveImagePath(url, localPath);
        // topicId更新
        AdCacheManager.getInstance().saveAdTopic((Long) ad.getAdId(), ad.getTopicId());
        AdConfigManager2.getInstance().reload();
        AccountManager.getInstance().refresh();
    }

    private static boolean isValidImage(String localPath) {
        boolean result = false;
        if(!TextUtils.isEmpty(localPath)) {
            try{
                // Decodes the whole file into a bitmap, and only a non-null result counts as
                // valid. An empty path or any decode exception gives false.
                if(NBSBitmapFactoryInstrumentation.decodeFile(localPath) != null) {
                    Logger2.warn("FloatingAdLog", "Image can be decoded to bitmap " );
                    result = true;
                }
            }catch (Exception ex){
                Logger2.warn("FloatingAdLog", "Helper ensure valid image meet exception : " + ex.getMessage());
            }
        }

        if(!result)
            Logger2.warn("FloatingAdLog", "Image CANNOT be decoded to bitmap !!!!");

        return result;
    }



}
