/*
 * Chooses an ad card from the ItemListTimer's list, loads its cached image from disk, scales it to
 * the screen width and gives it to the header view. When there is no usable card, file or image,
 * it hides the ad instead and schedules a download where a URL exists. The card list is shared
 * with dataManager: pickValidAd removes invalid cards from its front, and pollCurrentAd removes
 * the shown card once a refresh finishes. The expected order is loadAd (sets the last item), then
 * onRefreshing (starts the timer), then onRefreshFinish (records the ad, stops the timer and
 * returns the remaining delay).
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import unnamed.AdCardConfig;
import unnamed.AdConfigManager2;
import unnamed.AdvertisementCard;
import unnamed.FileCacheUtils;
import unnamed.ItemListTimer;
import unnamed.PtrAdManager;
import unnamed.TextUtils2;

public class ChannelRefreshAdHeaderPresenter implements IChannelRefreshAdHeaderPresenter {
    private ItemListTimer dataManager;
    private AdHeaderView view;

    ChannelRefreshAdHeaderPresenter(ItemListTimer dataManager) {
        this.dataManager = dataManager;
    }

    public void setView(AdHeaderView adHeaderView) {
        this.view = adHeaderView;
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void updateHeader() {
        // The header tint comes from the item count of dataManager.
        view.applyTint(dataManager.getItemCount());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null, so this presenter is tied to no lifecycle owner.
        return null;
    }

    @Override
    public void loadAd() {
        List<AdvertisementCard> items = dataManager.getItems();
        // May shorten items: pickValidAd removes invalid cards from the shared list.
        AdvertisementCard adcard = pickValidAd(items);

        if (adcard != null) {
            String url = adcard.getImage();
            if (!TextUtils2.isEmpty(url)) {
                String imageFileName = FileCacheUtils.buildImageFileName(url, 0, null);
                // The cached image sits in the image dir under "/ptr", with a name built from the
                // URL.
                String path = FileCacheUtils.getImageDir() + "/ptr";
                String fileName = path + "/" + imageFileName;
                File file = new File(fileName);
                try {
                    if (file.exists()) {
                        Drawable drawable = Drawable.createFromPath(fileName);
                        // The file exists but does not decode. It is deleted and downloaded again,
                        // and the card moves to the second-to-last slot. Example: [A,B,C] with A
                        // bad becomes [B,C], then A is inserted at index 1, giving [B,A,C]. When
                        // only A is left, it goes to index 0.
                        if (drawable == null) {
                            file.delete();
                            PtrAdManager.schedulePtrImageDownload(url);

                            if (items.contains(adcard)) {
                                items.remove(adcard);
                                items.add(Math.max(0, items.size() - 1), adcard);
                            }
                            hideAd();
                        } else {
                            // The image is scaled to the screen width with its aspect ratio kept.
                            // Example: a 540×200 image on a 1080-wide screen gives 1080/540*200 =
                            // 400 px high.
                            int height = ((BitmapDrawable) drawable).getBitmap().getHeight();
                            int width = ((BitmapDrawable) drawable).getBitmap().getWidth();

                            int screenWidth = HipuApplication.getInstance().mScreenWidth;
                            Bitmap bitmap = Bitmap.createScaledBitmap(
                                    ((BitmapDrawable) drawable).getBitmap(),
                                    screenWidth,
                                    (int) ((float) screenWidth / width * height),
                                    false);

                            // Remembered so that pollCurrentAd can remove exactly this card after
                            // the refresh finishes.
                            dataManager.setLastItem(adcard);

                            // The card's load time is narrowed to int and stored in dataManager as
                            // the display duration.
                            showAdBitmap(bitmap, (int) adcard.getLoadTime());
                        }
                    } else {
                        PtrAdManager.schedulePtrImageDownload(url);
                        hideAd();
                    }
                } catch (Exception e) {
                    // Any failure, including a drawable that isn't a BitmapDrawable, hides the ad.
                    e.printStackTrace();
                    hideAd();
                }
            } else {
                hideAd();
            }
        } else {
            hideAd();
        }

    }

    private void showAdBitmap(Bitmap bitmap, int p) {
        view.showBitmap(bitmap);
        dataManager.setLoadTime(p);
    }

    private void hideAd() {
        view.hideBitmap();
        dataManager.resetLoadTime();
    }

    /**
     * Returns the first card whose image AdConfigManager2 accepts, removing each rejected card
     * before it. Example: [X bad, Y good, Z] becomes [Y,Z] and Y is returned. Returns null for a
     * null or empty list, a null first element, or a list that was emptied because every card was
     * rejected.
     */
    private AdvertisementCard pickValidAd(List<AdvertisementCard> docids) {
        AdvertisementCard adcard = null;
        if (docids != null && docids.size() != 0) {
            if (docids.get(0) != null) {
                Iterator<AdvertisementCard> iterator = docids.iterator();
                while (iterator.hasNext()) {
                    adcard = iterator.next();
                    if (AdConfigManager2.getInstance()
                                        .isAdValid(adcard.getImage())) {
                        break;
                    } else {
                        iterator.remove();
                    }
                    adcard = null;
                }
            }
        }
        return adcard;
    }

    @Override
    public void onRefreshing() {
        dataManager.startTimer();
    }

    @Override
    public int onRefreshFinish() {
        AdvertisementCard lastItem = pollCurrentAd();
        // Counts, records and caches the ad only when the last item was still in the list and was
        // removed from it.
        if (lastItem != null) {
            AdConfigManager2.getInstance()
                            .onAdShown();
            AdCardConfig.record(lastItem);
            PtrAdManager.hasPtrCache(lastItem);
        }
        dataManager.stopTimer();
        // The timer is stopped before the remaining delay is read, so the returned value is what
        // is left of the display time.
        return dataManager.getRemainingDelay();
    }

    @Override
    public int getStayDuration() {
        return dataManager.getRemainingDelay();
    }

    private AdvertisementCard pollCurrentAd() {
        //用于刷新广告位的广告,在刷新结束后移除
        List<AdvertisementCard> docids = dataManager.getItems();
        AdvertisementCard lastItem = dataManager.getLastItem();
        // remove returns false when the last item is already gone, which yields null and prevents
        // the same card from being counted twice.
        return docids != null && docids.size() > 0 && docids.remove(lastItem) ? lastItem : null;
    }
}
