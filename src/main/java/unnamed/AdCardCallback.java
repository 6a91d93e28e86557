/*
 * Callbacks by which an ad card reports showing, clicks and playback progress.
 */
package unnamed;

import android.view.View;

public interface AdCardCallback {
    void onAdShow(AdvertisementCard ad);

    void onAdClick(View view, AdvertisementCard ad);

    void onPlayProgress(int position, long currentPosition);

    boolean isAdVisible();

}
