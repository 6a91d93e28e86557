/*
 * Shows a flower ad over an activity and preloads its images, keeping the view and a showing flag
 * in static fields shared by all callers. showFlower refuses a second ad while the flag is set.
 * Otherwise it fetches the ad for a type from FlowerAdRepository, adds a FlowerView to the
 * activity's decor view and reports the showing. The view's close and finish callbacks both lead
 * to hideFlower. preloadImages refreshes the repository's memory cache and downloads each ad's
 * images to paths from buildImagePath.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.ui.blossoms.FlowerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @h2 功能介绍：广告管理类
 * <ul>
 * <li>1、负责控制广告的显示隐藏</li>
 * <li>2、预加载当前广告素材</li>
 * </ul>
 */
public class FlowerAdManager {
    static FlowerView flowerView;
    static boolean flowerShowing;
    static ArrayList<String> loadedUrls = new ArrayList<>();

    /**
     * 显示花落广告
     */
    public static void showFlower(final Activity activity, String adType) {
        // A finishing activity gets no view, and the flag stays as it was.
        if (activity.isFinishing()) {
            return;
        }

        if (flowerShowing) {
            return;
        }

        // Cleared before the lookup, so when no ad exists for adType the view stays null and
        // flowerShowing stays false.
        flowerView = null;

        final AdvertisementCard adData = FlowerAdRepository.getFlowerAd(adType);

        if (adData != null) {
            flowerView = new FlowerView(activity, adData, new FlowerView.Callback() {
                @Override
                public void onClose() {
                    hideFlower(activity);
                }

                @Override
                public void onFinish() {
                    hideFlower(activity);
                }
            });

            ViewGroup rootV = (ViewGroup) activity.getWindow().getDecorView();
            rootV.addView(flowerView);
            AdCardConfig.reportView(adData);
            reportFlowerShown(adData);
            // The flag is set only after the view is attached and reported, and it stays set until
            // hideFlower runs.
            flowerShowing = true;
            AdConfigManager2.getInstance().onFlowerShown();
            AccountManager.getInstance().onFlowerAdShown();
        }
    }

    private static void reportFlowerShown(AdvertisementCard adData) {
        if (adData != null) {
            FlowerAdRepository.markShown(adData);
        }
    }

    /**
     * 删除花落广告
     */
    public static void removeFlower(Context context) {
        // Any other context does nothing, not even the flag reset that hideFlower performs.
        if (context instanceof Activity) {
            hideFlower((Activity) context);
        }
    }

    /**
     * 隐藏花落广告
     */
    public static void hideFlower(Activity activity) {
        // The view is removed whenever an activity is given, but the flag reset and onFlowerHidden
        // below always run, even when nothing was shown.
        if (activity != null && flowerView != null && flowerShowing) {
            flowerView.setVisibility(View.GONE);

            ViewGroup rootV = (ViewGroup) activity.getWindow().getDecorView();
            rootV.removeView(flowerView);
        }

        flowerView = null;
        flowerShowing = false;
        AdConfigManager2.getInstance().onFlowerHidden();
    }

    /**
     * 预加载素材
     */
    public static void preloadImages(List<AdvertisementCard> list) {
        loadedUrls.clear();

        // A null list returns without touching the repository, while an empty list clears
        // everything the repository holds.
        if (list == null || list.size() <= 0) {
            if (list != null && list.size() == 0) {
                FlowerAdRepository.clearAll();
            }
            return;
        }
        // With a non-empty list, only the memory cache is cleared before each ad is cached again.
        FlowerAdRepository.clearMemoryCache();
        for (AdvertisementCard adData : list) {
            // A null entry is skipped, and the entries after it are still cached and downloaded.
            if (adData == null) {
                continue;
            }
            // A failure for one ad is logged, and the loop goes on with the next.
            try {
                FlowerAdRepository.cacheInMemory(adData);

                //预加载磁盘素材
                String[] urls = adData.imageUrls;

                // An ad without image URLs is also skipped for downloading.
                if (urls == null || urls.length == 0) {
                    continue;
                }

                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        //完全加载花瓣图
                        AdImageDownloader.getInstance().download(url, buildImagePath(url, "blossom"), new AdImageDownloader.DownloadCallback() {

                            // The callbacks only log; the outcome changes no state here.
                            @Override
                            public void onSuccess(@NonNull String url, String path) {
                                Logger2.debug("BlossomAdLog", "Download image succeed for url " + url);
                            }

                            @Override
                            public void onFailure(@NonNull String url) {
                                Logger2.debug("BlossomAdLog", "Download image failed for url " + url);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Logger2.error("BlossomAdLog", "Preload flower ad failed: " + e);
            }
        }
    }

    /**
     * 生成预加载时图片的路径
     */
    public static String buildImagePath(String url, String dirName) {
        if (!TextUtils.isEmpty(url)) {
            // Example: with dirName blossom, the result is the image directory, then /blossom/,
            // then the file name built from the URL.
            String fileName = FileCacheUtils.buildImageFileName(url, 0, null);
            String splashDir = FileCacheUtils.getImageDir() + "/" + dirName;
            File file = new File(splashDir);
            if (!file.exists()) {
                // mkdir creates only the last folder, so the image directory must already exist; a
                // failure is logged and the path is still returned.
                boolean result = file.mkdir();
                if (!result) {
                    Logger2.error("AdvertisementLog", "Create splash image temp folder failed.");
                }
            }
            return splashDir + "/" + fileName;
        } else {
            // An empty URL gives null instead of a path.
            return null;
        }
    }
}
