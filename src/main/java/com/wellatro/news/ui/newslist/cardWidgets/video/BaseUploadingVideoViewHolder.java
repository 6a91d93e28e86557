/*
 * Shows a placeholder card for a video being uploaded, with the local thumbnail, a spinning
 * loading view with percent progress, and uploading, success or failed layouts driven by listeners
 * on the item's PublishVideoTask. bind first removes listeners left under this holder's name, then
 * adds new ones unless the task is already finished; onRecycled removes them again. On the
 * finished state the success layout fades out, then showRetryActions clears the overlays and lets
 * the cover play the video and the avatar trigger the reply action. Subclasses pass their layout
 * to the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ugcvideo.CircularDisappearView;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import unnamed.BackgroundExecutor;
import unnamed.BaseTask;
import unnamed.CardContext;
import unnamed.CommentActionListener;
import unnamed.CommentCard;
import unnamed.FakeUploadItem;
import unnamed.ItemViewHolder3;
import unnamed.MediaActionHandler;
import unnamed.PublishVideoTask;
import unnamed.ScreenUtil;
import unnamed.UploadCanceledEvent;
import unnamed.VideoCard;
import unnamed.VideoCardPresenter3;
import unnamed.VideoUploadInfo;
import unnamed.VideoUploadManager;

@NBSInstrumented
public abstract class BaseUploadingVideoViewHolder extends ItemViewHolder3<FakeUploadItem> implements View.OnClickListener, VideoCard {

    /**
     * Percent formatter for the default locale; it multiplies the ratio by 100, so 0.25 is shown
     * as 25%.
     */
    private final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * These initializers run after the super constructor has inflated the layout into itemView, so
     * each lookup finds the inflated child.
     */
    private final YdRoundedImageView avatarImageView = (YdRoundedImageView) itemView.findViewById(R.id.card_uploading_video_avatar_image_view);
    private final YdRatioImageView coverImageView = (YdRatioImageView) itemView.findViewById(R.id.card_uploading_video_cover_image_view);
    private final View uploadingLayout = itemView.findViewById(R.id.card_uploading_video_uploading_linear_layout);
    private final TextView uploadingProgressText = (TextView) itemView.findViewById(R.id.card_uploading_video_uploading_progress_text_view);
    private final View uploadSuccessLayout = itemView.findViewById(R.id.card_uploading_video_uploading_successful_linear_layout);
    private final View uploadFailedLayout = itemView.findViewById(R.id.card_uploading_video_uploading_failed_linear_layout);
    private final View giveUpView = itemView.findViewById(R.id.card_uploading_video_give_up_view);
    private final View retryView = itemView.findViewById(R.id.card_uploading_video_retry_view);
    private final CircularDisappearView maskView = (CircularDisappearView) itemView.findViewById(R.id.card_uploading_video_mask_view);
    private final ObjectAnimator loadingAnimator;

    private final VideoCardPresenter3 videoHelper;
    private final CommentActionListener uploadHelper;

    /**
     * Set only in bind; onRecycled and the click handlers read it, so they expect bind to have
     * run.
     */
    private FakeUploadItem uploadCard;

    /**
     * This holder's hashCode as text, used as the listener name so the removeXByName calls drop
     * only this holder's listeners from a task.
     */
    private final String holderTag;

    private final BaseTask.ProgressListener progressListener;

    private final BaseTask.StateListener statusListener;

    @Override
    public CommentCard getCard() {
        return getUploadCard();
    }

    public BaseUploadingVideoViewHolder(ViewGroup parent, @LayoutRes int layout, CardContext context) {
        super(parent, layout);

        View refreshView = itemView.findViewById(R.id.card_uploading_video_loading_view);
        // The pivot is half of 35dp converted to pixels on both axes, so the rotation turns about
        // that point.
        refreshView.setPivotX(ScreenUtil.dpToPx(35.0F) / 2.0F);
        refreshView.setPivotY(ScreenUtil.dpToPx(35.0F) / 2.0F);
        // One full turn every 600 ms at constant speed, repeating until cancelled; only
        // showUploadingState starts it, and every other state method cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(refreshView, "rotation", 0.0f, 360.0f);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(600);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);

        holderTag = String.valueOf(hashCode());
        progressListener = new BaseTask.ProgressListener() {
            @Override
            public void onProgress(final int progress, final int max) {
                // The text update is wrapped in a Runnable and handed to BackgroundExecutor.a
                // instead of running inside the callback.
                BackgroundExecutor.a(new Runnable() {
                    @Override
                    public void run() {
                        // progress is cast to double before dividing so the ratio is not cut to 0
                        // by integer division; e.g. 50 of 200 gives 0.25.
                        uploadingProgressText.setText(itemView.getContext().getString(R.string.uploading_video, percentFormat.format((double) progress / max)));
                    }
                });
            }

            @Override
            public String getName() {
                return holderTag;
            }
        };

        statusListener = new BaseTask.StateListener() {
            @Override
            public void onStateChanged(final int state) {
                BackgroundExecutor.a(new Runnable() {
                    @Override
                    public void run() {
                        // 3: failed, 2: finished, otherwise still uploading
                        if (state == 3) {
                            showFailedState();
                        } else if (state == 2) {
                            // On the finished state the item loads its info, the success layout
                            // shows, and the fade-out then leads to showRetryActions.
                            uploadCard.loadInfo();
                            showSuccessState();
                            animateSuccessOut();
                        } else {
                            showUploadingState();
                        }
                    }
                });
            }

            @Override
            public String getName() {
                return holderTag;
            }
        };

        uploadHelper = new MediaActionHandler(getContext());

        videoHelper = VideoCardPresenter3.create(context);
    }

    @Override
    public void bind(FakeUploadItem card) {
        uploadCard = card;
        PublishVideoTask publishVideoTask = uploadCard.getUploadTask();
        VideoUploadInfo videoInfo = uploadCard.getVideo();
        // The cover's ratio is height over width in float, e.g. a 1080 wide, 1920 high video gives
        // about 1.78.
        coverImageView.setLengthWidthRatio((videoInfo.getHeight() * 1.0f) / videoInfo.getWidth());
        if (uploadCard.getThumbnail() == null) {
            // The thumbnail is decoded from the source file once and stored on the item, so
            // rebinding the same item reuses it.
            uploadCard.setThumbnail(new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeFile(videoInfo.getSourceId())));
        }
        coverImageView.setLocalImageDrawable(uploadCard.getThumbnail());

        // Removing by name before adding means rebinding to the same task does not register this
        // holder's listeners twice.
        publishVideoTask.removeProgressListenersByName(holderTag);
        publishVideoTask.removeStateListenersByName(holderTag);

        // Cover and avatar clicks are cleared here and set again only in showRetryActions, so they
        // work only after the task is finished.
        coverImageView.setOnClickListener(null);
        avatarImageView.setOnClickListener(null);

        // Resets the mask and restores full opacity to the success layout, undoing a fade left
        // from an earlier bind.
        showSuccessContent();
        giveUpView.setOnClickListener(this);
        retryView.setOnClickListener(this);

        // A task already in state 2 gets no listeners and goes straight to the finished look.
        // Otherwise the layouts keep their current visibility until the first state callback.
        if (publishVideoTask.getState() == 2) {
            uploadCard.loadInfo();
            showRetryActions();
        } else {
            publishVideoTask.addProgressListener(progressListener);
            publishVideoTask.addStateListener(statusListener);
        }
        avatarImageView.setImageUrl(publishVideoTask.getParams().profileUrl, 4, false);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.card_uploading_video_give_up_view:
                // Give up removes the task from the manager, posts UploadCanceledEvent on the
                // default EventBus, then releases the video.
                VideoUploadManager.getInstance().removeTask(uploadCard.getUploadTask());
                EventBus.getDefault().post(new UploadCanceledEvent());
                uploadCard.getVideo().release();
                break;
            case R.id.card_uploading_video_retry_view:
                // Retry resumes the task, then falls through to the break under default.
                uploadCard.getUploadTask().resume();
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showSuccessContent() {
        maskView.reset();
        uploadSuccessLayout.setAlpha(1.0f);
        uploadSuccessLayout.setVisibility(View.VISIBLE);
    }

    private void showRetryActions() {
        hideAllStates();
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                videoHelper.playVideo(uploadCard, BaseUploadingVideoViewHolder.this, getAdapterPosition(), true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                uploadHelper.onCommentReply(uploadCard);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void animateSuccessOut() {
        maskView.start();
        // When the fade ends, the listener calls showRetryActions, which hides every overlay and
        // turns on the cover and avatar clicks.
        uploadSuccessLayout.animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showRetryActions();
            }
        });
    }

    private void cancelAnimations() {
        maskView.stop();
        uploadSuccessLayout.animate().cancel();
    }

    /**
     * Each state method sets all three layouts and the mask together, so only one of uploading,
     * success or failed is visible at a time.
     */
    private void showUploadingState() {
        uploadingLayout.setVisibility(View.VISIBLE);
        uploadSuccessLayout.setVisibility(View.GONE);
        uploadFailedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.start();
    }

    private void showSuccessState() {
        uploadingLayout.setVisibility(View.GONE);
        uploadSuccessLayout.setVisibility(View.VISIBLE);
        uploadFailedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.cancel();
    }

    private void showFailedState() {
        uploadingLayout.setVisibility(View.GONE);
        uploadSuccessLayout.setVisibility(View.GONE);
        uploadFailedLayout.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.cancel();
    }

    /**
     * Finished look: no layout, no mask and no spinner, so only the cover and avatar remain.
     */
    private void hideAllStates() {
        uploadingLayout.setVisibility(View.GONE);
        uploadSuccessLayout.setVisibility(View.GONE);
        uploadFailedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        loadingAnimator.cancel();
    }

    @Override
    public void onRecycled() {
        PublishVideoTask publishVideoTask = uploadCard.getUploadTask();
        publishVideoTask.removeProgressListenersByName(holderTag);
        publishVideoTask.removeStateListenersByName(holderTag);
        loadingAnimator.cancel();
        cancelAnimations();
    }

    @Override
    public void resetPlayback() {

    }

    @Override
    public ImageView getVideoImageView() {
        return coverImageView;
    }

    @Override
    public ImageView getPlayButton() {
        // Returns null, so callers get no play button view from this card.
        return null;
    }

    public FakeUploadItem getUploadCard() {
        return uploadCard;
    }
}
