/*
 * Stores pull-to-refresh ad metadata in PtrCacheManager and fetches its images in the background.
 * updatePtrMeta binds each image URL to its ad, collects distinct URLs and passes them to
 * downloadPtrImages. That method schedules one delayed timer task per URL, and each task calls
 * schedulePtrImageDownload, which downloads only on wifi. A static set guarded by the class lock
 * stops the same URL from starting twice. ImageDownloadTask builds the request for one URL and
 * reports back so the URL leaves that set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PTR广告接口层，包含预下载图片等。
 */
public class PtrAdManager {
    private static final String TAG = PtrAdManager.class.getSimpleName();
    /**
     * URLs with a download in flight, shared by all callers. It is created lazily and only read or
     * changed under the PtrAdManager class lock.
     */
    private static Set<String> downloadingUrls;
    /**
     * 更新广告信息到DB
     */
    public static void updatePtrMeta(ArrayList<AdvertisementCard> newAds) {
        // A non-empty batch is saved; then every non-empty image URL is bound to its ad, distinct
        // URLs are collected in first-seen order, their downloads are scheduled, and the store is
        // committed. A null or empty batch clears the whole PTR cache instead.
        Logger2.error("AdvertisementLog" + TAG, "updatePTRMeta");
        if (newAds != null && newAds.size() > 0) {
            PtrCacheManager.saveAds(newAds);

            ArrayList<String> imagesToDownload = new ArrayList<>();

            // 跳过没有图片url的广告
            for (int i = 0; i < newAds.size(); i++) {
                AdvertisementCard ptrAd = newAds.get(i);
                if (ptrAd.imageUrls == null || ptrAd.imageUrls.length <= 0) continue;
                for (String url : ptrAd.imageUrls) {
                    if (TextUtils.isEmpty(url)) continue;
                    PtrCacheManager.bindImageToAd(url, ptrAd);
                    // The contains check keeps one entry per URL even when several ads share an
                    // image, while each ad is still bound to it.
                    if (!imagesToDownload.contains(url)) {
                        imagesToDownload.add(url);
                    }
                }
            }
            // 下载广告图片
            downloadPtrImages(imagesToDownload);
            // 提交commit
            PtrCacheManager.commit();
        } else {
            PtrCacheManager.clearAll();
        }
    }

    public static boolean hasPtrCache(AdvertisementCard newsAd) {
        return PtrCacheManager.hasCache(newsAd);
    }

    public static List<AdvertisementCard> getPtrAds(String category) {
        return PtrCacheManager.getAds(category);
    }


    /**
     * 下载PTR广告图片
     */
    public static void downloadPtrImages(ArrayList<String> imagesToDownload) {
        // Nothing is scheduled on 2g. Otherwise each URL gets a task on one new Timer, all due
        // after 1000 ms and run one at a time on that timer's thread.
        if (imagesToDownload != null && imagesToDownload.size() > 0) {
            Logger2.debug("AdvertisementLog" + TAG, "downloadPTRAdImages");
            String netType = NetworkUtils.getCurrentNetworkType();
            if ("2g".equals(netType)) {
                return; // 2G不下载
            }

            final Timer start = new Timer();  // ad图片1s以后下载
            // Counts the unfinished tasks. The finally block decrements even when a download
            // throws, and the last task cancels the timer so its thread ends. Example: 3 URLs
            // count 3, 2, 1, 0, and the third task cancels.
            final AtomicInteger remaining = new AtomicInteger(imagesToDownload.size());
            for (final Iterator<String> iterator = imagesToDownload.iterator(); iterator.hasNext(); ) {
                final String imageUrl = iterator.next();
                start.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            schedulePtrImageDownload(imageUrl);
                        } finally {
                            if (remaining.decrementAndGet() == 0) start.cancel();
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * 执行广告图片下载任务
     */
    public static void schedulePtrImageDownload(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return;
        Logger2.debug("AdvertisementLog" + TAG, "scheduleptrImageDownload");
        // The network type is read again when the task runs, and any type other than wifi stops
        // here, so a cellular type that passed the 2g check schedules tasks that download nothing.
        String netType = NetworkUtils.getCurrentNetworkType();
        if (!"wifi".equals(netType))
            return; // 只有在wifi 才下载

        // Check and add happen under the class lock, so two tasks for the same URL start only one
        // download.
        synchronized (PtrAdManager.class) {
            if (downloadingUrls == null)
                downloadingUrls = new HashSet<>();

            if (downloadingUrls.contains(imageUrl)) return; // 正在下载

            downloadingUrls.add(imageUrl);
        }

        final String imgPath = PtrCacheManager.getImagePath(imageUrl);
        final File file = new File(imgPath);
        // A download starts only when the cached file path does not exist yet. Success and failure
        // both take the URL back out of the in-flight set under the same lock.
        if (!file.exists()) {
            new ImageDownloadTask(imageUrl, new ImageDownloadListener() {
                @Override
                public void onDownloadSuccess(String url) {
                    synchronized (PtrAdManager.class) {
                        if (downloadingUrls != null && downloadingUrls.contains(url)) downloadingUrls.remove(url);  // 移除正在下载列表
                    }
                }

                @Override
                public void onDownloadFailed(String url) {
                    synchronized (PtrAdManager.class) {
                        if (downloadingUrls != null && downloadingUrls.contains(url)) downloadingUrls.remove(url);  // 移除正在下载列表
                    }
                }
            }).execute();
        }
    }

    /**
     * Downloads one image URL into <image dir>/ptr/<name derived from the URL> and reports the
     * outcome to its listener.
     */
    public static class ImageDownloadTask {
        private ImageDownloadListener callback;
        String imageUrl = null;

        public ImageDownloadTask(String imageUrl, ImageDownloadListener callback) {
            this.imageUrl = imageUrl;
            this.callback = callback;
        }

        public void execute() {
            if (TextUtils.isEmpty(imageUrl)) return;

            final String name = FileCacheUtils.buildImageFileName(imageUrl, 0, null);
            String dirPath = FileCacheUtils.getImageDir() + "/ptr";
            // Create folder first
            File folder = new File(dirPath);
            // mkdir creates only the last directory level; a failure is only logged, and the
            // request is still built.
            if (!folder.exists()) {
                if (!folder.mkdir()) {
                    Logger2.warn("AdvertisementLog", "Create splash image temp folder failed.");
                }
            }
            String imgPath = dirPath + "/" + name;

            new DownloadToFileRequest(imageUrl,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            // The response is cast to Void and never used, because only completion
                            // matters.
                            handleResponse((Void) response);
                        }

                        public void handleResponse(Void v) {
                            // The listener is notified first, so a toast failure on the dev
                            // server, caught below, cannot skip it.
                            if (callback != null) {
                                callback.onDownloadSuccess(imageUrl);
                            }
                            if (ClientInfoManager.getInstance().isDevServer()) {
                                try {
                                    Context act = AdConfigManager.getInstance().getContext();
                                    String msg = "下载ptr广告图片" + imageUrl;
                                    ToastUtil.showToast(act, msg);
                                    Logger2.debug("AdvertisementLog", msg);
                                } catch (Exception ex) {
                                    Logger2.warn("AdvertisementLog", "Cannot show toast.");
                                }
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure mirrors success: the listener is notified first, then a
                            // toast is shown only on the dev server.
                            if (callback != null) {
                                callback.onDownloadFailed(imageUrl);
                            }
                            if (ClientInfoManager.getInstance().isDevServer()) {
                                try {
                                    Context act = AdConfigManager.getInstance().getContext();
                                    String msg = "下载ptr广告图片 " + imageUrl + " 失败";
                                    ToastUtil.showToast(act, msg);
                                    Logger2.debug("AdvertisementLog", msg);
                                } catch (Exception ex) {
                                    Logger2.warn("AdvertisementLog", "Cannot show toast.");
                                }
                            }
                        }
                    }, imgPath
            );
        }
    }


    /**
     * Result callback for ImageDownloadTask; each method receives the URL the task was created
     * with.
     */
    public interface ImageDownloadListener {
        void onDownloadSuccess(String imageUrl);

        void onDownloadFailed(String imageUrl);
    }

}
