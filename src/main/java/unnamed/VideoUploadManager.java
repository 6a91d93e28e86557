/*
 * Keeps the process-wide list of video publish tasks, starts new ones, turns the signed-in
 * account's tasks into feed cards, and reports each upload's outcome to statistics and analytics.
 * startUpload registers a state listener, hands the task to TaskManager, stores it here and then
 * starts it. The listener tears down on success and calls reportPublish, which sends events only
 * for finished or failed states. Finished tasks stay in the list, shown as loaded cards, until
 * removeFinishedTasks or removeTask drops them.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class VideoUploadManager {
    /**
     * Insertion-ordered, so cards come out in the order the uploads were started.
     */
    private final List<PublishVideoTask> uploadTasks = new LinkedList<>();

    private VideoUploadManager() {
    }

    /**
     * Returns a new list, so callers can iterate it while tasks are added to or removed from this
     * one.
     */
    public synchronized List<PublishVideoTask> getTasksForAccount() {
        Account2 user = AccountManager.getInstance().getCurrentAccount();
        List<PublishVideoTask> tasks = new ArrayList<>();
        for (int i = 0; i < uploadTasks.size(); i++) {
            if (AccountUtils.isSameAccount(user, uploadTasks.get(i).getParams())) {
                tasks.add(uploadTasks.get(i));
            }
        }
        return tasks;
    }

    /**
     * Cards are built anew on every call, so thumbnails set on earlier cards are not kept. Only
     * finished tasks have their result parsed.
     */
    public List<FakeUploadItem> getUploadItems() {
        List<PublishVideoTask> tasks = getTasksForAccount();
        List<FakeUploadItem> items = new ArrayList<>();
        if (tasks != null && !tasks.isEmpty()) {
            for (int i = 0; i < tasks.size(); i++) {
                FakeUploadItem item = new FakeUploadItem(tasks.get(i).getVideoInfo(), tasks.get(i));
                // state 2: finished
                if (tasks.get(i).getState() == 2) {
                    item.loadInfo();
                }
                items.add(item);
            }
        }
        return items;
    }

    public void startUpload(final VideoUploadInfo video, final HashMap<String, Object> params) {
        final long startTime = SystemClock.uptimeMillis();

        final PublishVideoTask task = new PublishVideoTask(video, AccountManager.getInstance().getChannelConfig());
        // The listener is added before start so state changes from start onward reach it. It runs
        // on every change, and reportPublish ignores states other than 2 and 3.
        task.addStateListener(new BaseTask.StateListener() {
            @Override
            public void onStateChanged(int status) {
                if (status == 2) {
                    TaskManager.getInstance().removeTask(task);
                    ToastUtil.showToast(HipuApplication.getInstanceApplication(), HipuApplication.getInstanceApplication().getString(R.string.video_upload_successful));
                    video.release();
                }

                reportPublish(task, video, params, startTime);
            }
        });
        TaskManager.getInstance().addTask(task);
        // The task is stored before it starts, so getUploadItems can already show it when
        // UploadStartedEvent is posted.
        uploadTasks.add(task);
        task.start();

        EventBus.getDefault().post(new UploadStartedEvent());
    }

    public void removeFinishedTasks() {
        Iterator<PublishVideoTask> iterator = uploadTasks.iterator();
        while (iterator.hasNext()) {
            PublishVideoTask task = iterator.next();
            if (task.getState() == 2) {
                iterator.remove();
            }
        }
    }

    public void removeTask(PublishVideoTask task) {
        uploadTasks.remove(task);
        TaskManager.getInstance().removeTask(task);
    }

    private void reportPublish(PublishVideoTask task, VideoUploadInfo video, HashMap<String, Object> params, long startTime) {
        int status = task.getState();
        // Only report finished (2) or failed (3) uploads
        if (status != 2 && status != 3) {
            return;
        }

        List<TimedVideoItem> clips = video.getSegments();
        // Starts as on when a cover region exists, and any capture clip with a start region also
        // sets it on.
        String fromCapture = video.getCoverInfo() == null ? "off" : "on";
        String propUsed = "off";
        String from = "";
        String filters = "";
        String props = "";
        if (clips != null && !clips.isEmpty()) {
            // Each clip overwrites from, so [CutVideoInfo, CaptureVideoInfo] ends with "Capture",
            // and a video with no clips leaves it empty.
            for (int i = 0; i < clips.size(); i++) {
                TimedVideoItem clip = clips.get(i);
                if (clip instanceof CutVideoInfo) {
                    from = "upload";
                } else if (clip instanceof CaptureVideoInfo) {
                    CaptureVideoInfo info = (CaptureVideoInfo) clip;
                    from = "Capture";
                    if (info.getStartPoint() != null) {
                        // Ids are joined with a trailing space: start regions with ids 3 and 7
                        // give "3 7 ".
                        filters += info.getStartPoint().getId() + " ";
                        fromCapture = "on";
                    }

                    if (info.getEndPoint() != null) {
                        propUsed = "on";
                        props += info.getEndPoint().getId() + " ";
                    }
                }
            }
        }

        // Duration is the uptime clock between startUpload and this report, in milliseconds, so it
        // leaves out time the device spent in deep sleep.
        StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(4001)
                .setSubType(4003)
                .setEventName("microvideo_Publish")
                .addParam("state_publish_geogra", video.getCover() == null ? "off" : "on")
                .addParam("state_publish_duration", String.valueOf(SystemClock.uptimeMillis() - startTime))
                .addParam("state_publish_filter", fromCapture)
                .addParam("state_publish_props", propUsed)
                .addParam("state_publish_from", from);

        HashMap<String, String> infos = new HashMap<>();
        // Any from other than upload, including an empty one, is logged as camera.
        infos.put("from", "upload".equals(from) ? "album" : "camera");
        Analytics.logEvent(null, "svideo_record", infos);

        if (!filters.isEmpty()) {
            infos.clear();
            infos.put("filterId", filters);
            Analytics.logEvent(null, "svideo_filter", infos);
        }
        if (!props.isEmpty()) {
            infos.clear();
            infos.put("pasterId", props);
            Analytics.logEvent(null, "svideo_paster", infos);
        }
        infos.clear();
        infos.put("success", status == 2 ? "1" : "0");
        Analytics.logEvent(null, "svideo_upload", infos);

        // When items exist, the first item's URL is attached as the event value.
        if (!video.getItems().isEmpty()) {
            builder.addParam("state_publish_lab_theme", "on").setValue(video.getItems().get(0).getUrl());
        } else {
            builder.addParam("state_publish_lab_theme", "off");
        }

        // 失败原因
        if (status == 3 && task.getRunningTask() != null) {
            BaseTask<?, ?> runningTask = task.getRunningTask();
            StringBuilder reason = new StringBuilder();
            // 1：鉴权失败；2：发布用图片失败；3：发布用视频失败；4：视频信息上报失败
            if (TextUtils.equals(runningTask.getName(), "QueryTokenTask")) {
                reason.append('1');
            } else if (TextUtils.equals(runningTask.getName(), "ConcurrentTask")) {
                // Every failed subtask adds its digit in list order, so failed cover and video
                // uploads give "23". Unrecognised names add nothing and can leave the reason
                // empty.
                List<BaseTask<?, ?>> failedTasks = ((ConcurrentTask) runningTask).getFailedTasks();
                for (int i = 0; i < failedTasks.size(); i++) {
                    if (TextUtils.equals(failedTasks.get(i).getName(), "UploadCoverImageTask")) {
                        reason.append('2');
                    } else if (TextUtils.equals(failedTasks.get(i).getName(), "UploadVideoTask")) {
                        reason.append('3');
                    }
                }
            } else if (TextUtils.equals(runningTask.getName(), "UploadLittleVideoUrlsTask")) {
                reason.append('4');
            }
            builder.addParam("state_publish_off_res", reason.toString());
        }

        HashMap<String, Boolean> bindParams = (HashMap) params;
        // On only when the params map holds Boolean.TRUE under hasInteractionWithChoosingTopic. A
        // null or empty map, a missing key or any other value gives off.
        builder.addParam("state_publish_lab_action", (bindParams == null || bindParams.isEmpty() || !Boolean.TRUE.equals(bindParams.get("hasInteractionWithChoosingTopic"))) ? "off" : "on");

        if (status == 2) {
            builder.addParam("state_publish", "on").report();
        } else {
            builder.addParam("state_publish", "off").report();
        }
    }

    public static VideoUploadManager getInstance() {
        return VideoUploadManager.InstanceHolder.INSTANCE;
    }

    /**
     * The instance is created on the first getInstance call, when the JVM initialises this holder
     * class.
     */
    static class InstanceHolder {
        private static final VideoUploadManager INSTANCE = new VideoUploadManager();
    }
}
