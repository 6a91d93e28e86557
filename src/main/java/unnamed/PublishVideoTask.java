/*
 * Chains three stages to publish a video: a token query, then a group that uploads the cover image
 * and the video file side by side, then a publish request that sends both upload results with the
 * video info. All stages report progress to one shared callback, which recomputes this task's
 * overall percentage from the chain's weights. A failure in any stage makes this task fail and
 * resets the chain. The last stage's state changes are copied onto this task, and its completion
 * also supplies this task's result. onStart begins the chain at the token query, and restart
 * clears progress and resumes from there.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.HipuApplication;

import org.json.JSONObject;

/**
 * Orchestrates sub tasks to publish a video.
 *
 * @see QueryTokenTask
 * @see #getVideoInfo()
 */
public class PublishVideoTask extends BaseTask<Void, JSONObject> {
    /**
     * Head of the chain; every walk over the stages starts here and follows getNext.
     */
    private final QueryTokenTask rootTask;
    private final VideoUploadInfo videoInfo;
    /**
     * Sum of the chain's weights, filled once by the constructor: 3 for the token query, 92 for
     * the group (15 cover plus 77 video) and 5 for the publish request, so 100 in all.
     */
    private int totalWeight;
    private ChannelConfig params;

    public PublishVideoTask(VideoUploadInfo videoInfo, ChannelConfig params) {
        super();
        this.videoInfo = videoInfo;
        this.params = params;

        // Shared by all three stages; it ignores its arguments and rebuilds the total from each
        // stage's stored progress.
        ProgressListener progressCallback = new ProgressListener() {
            @Override
            public void onProgress(int progress, int max) {
                setProgress(computeProgress());
            }
        };
        
        // BaseTask calls this only when handleError returns false, so a failure that already
        // showed its own too-many-uploads toast does not also show this one.
        ErrorListener errorCallback = new ErrorListener() {
            @Override
            public void onError(Exception e) {
                ToastUtil.show(HipuApplication.getInstanceApplication(), HipuApplication.getInstanceApplication().getString(com.wellatro.news.R.string.video_upload_failed));
            }
        };
        
        // Last stage; its param is the group's result array, set by BaseTask when the group
        // completes.
        final UploadLittleVideoUrlsTask littleVideoTask = new UploadLittleVideoUrlsTask(videoInfo);
        littleVideoTask.setErrorListener(errorCallback);
        littleVideoTask.addProgressListener(progressCallback);
        littleVideoTask.addStateListener(new StateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == FAIL) {
                    // Marks this task failed and then sets every stage's progress in the chain
                    // back to zero.
                    fail(null);
                    reset();
                } else {
                    // The result is copied before setState, so listeners notified of COMPLETE
                    // already see it through getResult.
                    if (state == COMPLETE) {
                        setResult(littleVideoTask.getResult());
                    }
                    setState(state);
                }
            }
        });
        
        // Passing the publish stage as next makes the group's Object[] result flow into it once
        // both uploads complete.
        ConcurrentTask<String> videoAndCoverTask = new ConcurrentTask<String>(littleVideoTask);
        UploadVideoTask mainTask = new UploadVideoTask(videoInfo.getPath());
        UploadCoverImageTask coverTask = new UploadCoverImageTask(videoInfo.getSourceId());
        // The order of addTask fixes the result indexes: the cover goes to index 0 and the video
        // to index 1, which is what UploadLittleVideoUrlsTask reads.
        videoAndCoverTask.addTask(coverTask);
        videoAndCoverTask.addTask(mainTask);
        videoAndCoverTask.setErrorListener(errorCallback);
        videoAndCoverTask.addProgressListener(progressCallback);
        // Only FAIL is handled here; on completion the group hands off to its next task by itself.
        videoAndCoverTask.addStateListener(new StateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == FAIL) {
                    fail(null);
                    reset();
                }
            }
        });

        // The token string that this stage produces becomes the group's param, and the group
        // passes it to each upload.
        rootTask = new QueryTokenTask(videoAndCoverTask);
        rootTask.setErrorListener(errorCallback);
        rootTask.addProgressListener(progressCallback);
        rootTask.addStateListener(new StateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == FAIL) {
                    fail(null);
                    reset();
                }
            }
        });

        // Must run after rootTask is assigned, because it walks the chain starting from rootTask.
        computeTotalWeight();
    }

    /**
     * Returns the first task of the chain that is in {@link #FAIL} state, or null.
     */
    @Nullable
    public BaseTask<?, ?> getRunningTask() {
        // Returns null when the walk runs off the end of the chain, which means no stage is in
        // FAIL.
        BaseTask<?, ?> task = rootTask;
        while (task != null) {
            if (task.getState() == FAIL) {
                break;
            }
            task = task.getNext();
        }
        
        return task;
    }

    public ChannelConfig getParams() {
        return params;
    }
    
    @Override
    protected synchronized void reset() {
        // BaseTask.reset cascades through next, and the group also resets its own sub tasks, so
        // this one call clears the whole chain.
        rootTask.reset();
    }
    
    public VideoUploadInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Each stage's 0 to 100 is scaled by its share of the total weight; for example, a finished
     * token query (100 × 3 / 100 = 3) plus the group at 50 (50 × 92 / 100 = 46) gives 49.
     */
    private int computeProgress() {
        float progress = 0;
        BaseTask<?, ?> task = rootTask;
        while (task != null) {
            progress += (task.getProgress() * task.getWeight()) / (float) getWeight();
            task = task.getNext();
        }
        return (int) progress;
    }

    private synchronized void computeTotalWeight() {
        BaseTask<?, ?> task = rootTask;
        while (task != null) {
            totalWeight += task.getWeight();
            task = task.getNext();
        }
    }

    @Override
    protected void restart() {
        BaseTask<?, ?> task = rootTask;
        while (task != null) {
            // Progress is cleared first, because resume sets progress to 100 on each completed,
            // non-resumable stage it skips; a stored token therefore skips the query and a
            // finished group skips straight to the publish stage.
            task.setProgress(0);
            task = task.getNext();
        }
        rootTask.resume();
    }

    @Override
    protected void onStart() {
        // Only the head is started; each later stage is started by the stage before it when that
        // stage completes.
        rootTask.start();
    }

    @Override
    public synchronized int getWeight() {
        // Returns the chain total, 100 with the current stage weights.
        return totalWeight;
    }
}
