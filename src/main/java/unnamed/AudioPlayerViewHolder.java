package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The player on top of an audio article: cover, title and a play button that plays the card's
 * audios from the first, or pauses and resumes them. The row holds the player service while it
 * is on screen, follows its state and takes the reader to paying when the service asks for it.
 */
public class AudioPlayerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, AudioPlayerService.StatusCallback, ServiceConnection {
    private final YdNetworkImageView coverView;
    private final TextView titleView;
    private final ImageView playView;
    private AudioCard card;
    private NewsActivity activity;
    private AudioPlayerService service;
    private boolean playWhenConnected;
    private boolean bound;

    public AudioPlayerViewHolder(View itemView) {
        super(itemView);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.cover);
        titleView = (TextView) itemView.findViewById(R.id.title);
        playView = (ImageView) itemView.findViewById(R.id.play);
        playView.setOnClickListener(this);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                release();
            }
        });
    }

    public void bind(AudioCard card, NewsActivity activity) {
        this.card = card;
        this.activity = activity;
        bindService();
        coverView.setImageUrl(card.thumbnail, 3, false);
        titleView.setText(card.title);
        showServiceState();
    }

    /** Shows whether the service plays this card's audio. */
    private void showServiceState() {
        showPlaying(service != null && service.getStatus() == 3 && isThisCardPlaying());
    }

    private boolean isThisCardPlaying() {
        FeedItem audio = service.getAudio();
        if (audio == null || audio.title == null) {
            return false;
        }
        for (int i = 0; i < card.audioItems.size(); i++) {
            if (audio.title.equals(card.audioItems.get(i).title)) {
                return true;
            }
        }
        return false;
    }

    private void showPlaying(boolean playing) {
        playView.setSelected(playing);
    }

    @Override
    public void onClick(View v) {
        if (card == null || activity == null) {
            return;
        }
        if (service == null) {
            playWhenConnected = true;
            bindService();
            return;
        }
        togglePlay();
    }

    private void bindService() {
        if (!bound) {
            bound = activity.bindService(new Intent(activity, AudioPlayerService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    private void togglePlay() {
        int status = service.getStatus();
        if (status == 3 && isThisCardPlaying()) {
            service.pause();
        } else if (status == 4 && isThisCardPlaying()) {
            service.resume();
        } else {
            ArrayList<AudioCard> list = new ArrayList<>();
            list.add(card);
            service.setPlayList(new ArticlePlaylist(list, 0));
        }
    }

    private void release() {
        if (service != null) {
            service.unRegisterCallback(this);
            service = null;
        }
        if (bound) {
            activity.unbindService(this);
            bound = false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((AudioPlayerService.LocalBinder) binder).getService();
        service.registerCallback(this);
        showServiceState();
        if (playWhenConnected) {
            playWhenConnected = false;
            togglePlay();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        showPlaying(newStatus == 3 && service != null && isThisCardPlaying());
    }

    @Override
    public void onError(int what, String error) {
        showPlaying(false);
        ToastUtils.showTextToast(error, false);
    }

    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    /** A paid audio that is neither purchased nor previewed is paid for first (PayFeeActivity). */
    @Override
    public void askForMoney(String title, String docId, BigDecimal amount, String disableReportType) {
        showPlaying(false);
        activity.startActivity(new Intent(activity, PayFeeActivity.class));
    }
}
