package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activityrecycle.ActivityType;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *  负责记录Activity栈
 */
public class ActivityRecycleManager {

    /**
     * All stacks hold the oldest entry at the head and the newest at the tail. Weak references
     * keep tracking from holding activities alive. Each stack is created on first use.
     */
    private LinkedList<WeakReference<Activity>> activityStack;
    private LinkedList<WeakReference<Activity>> newsStack;
    private LinkedList<WeakReference<Activity>> feedStack; // 订阅流
    private LinkedList<WeakReference<Activity>> searchStack; // 搜索流
    private boolean naviHomeOpen = false;
    private static volatile ActivityRecycleManager instance;

    private ActivityRecycleManager() {
    }

    public static ActivityRecycleManager getInstance() {
        if(instance == null) {
            synchronized (ActivityRecycleManager.class) {
                if(instance == null) {
                    instance = new ActivityRecycleManager();
                }
            }
        }
        return instance;
    }

    public void track(Activity activity) {
        if (activity == null)
            return;

        // Home activities are only flagged and never pushed, so capacity eviction never finishes
        // them.
        ActivityType.ActivityContentType type = getContentType(activity);
        if (type == ActivityType.ActivityContentType.NAVI_HOME_ACTIVITY) {
            naviHomeOpen = true;
        } else {
            if(activityStack == null) {
                activityStack = new LinkedList<>();
            }
            // Every non-home activity goes into the general stack (cap 15), then into its typed
            // stack: news 6, feed 4, search 2.
            pushToStack(activity, activityStack, 15);

            switch (type) {
                case NEWS_CONTENT_ACTIVITY:
                    if(newsStack == null) {
                        newsStack = new LinkedList<>();
                    }
                    pushToStack(activity, newsStack, 6);
                    break;
                case FEED_LIST_ACTIVITY:
                    if(feedStack == null) {
                        feedStack = new LinkedList<>();
                    }
                    pushToStack(activity, feedStack, 4);
                    break;
                case SEARCH_ACTIVITY:
                    if(searchStack == null) {
                        searchStack = new LinkedList<>();
                    }
                    pushToStack(activity, searchStack, 2);
                    break;
            }
            Logger2.debug("ActivityRecycleManager", "list size is " + activityStack.size());
        }
    }

    private void pushToStack(Activity activity, LinkedList<WeakReference<Activity>> stack, int maxStackSize) {
        // Finishing activities, null stacks and non-positive caps are not tracked.
        if(activity == null || activity.isFinishing() || stack == null || maxStackSize <= 0)
            return;

        // Opening a SearchChannelActivity finishes older search pages in this stack and every feed
        // page. Nothing is finished while the general stack holds two or fewer entries. Finished
        // search entries stay in the stack, while finished feed entries are removed.
        if(activity instanceof SearchChannelActivity){ // 先处理打开 搜索ChannelActivity的case
            Iterator<WeakReference<Activity>>itemsInSearch = stack.descendingIterator();
            // 销毁栈中已有的搜索 activity
            while (itemsInSearch.hasNext()){
                WeakReference<Activity> weakRef = itemsInSearch.next();
                if(weakRef.get() instanceof SearchChannelActivity  && activityStack.size() > 2 && !weakRef.get().isFinishing()){
                    weakRef.get().finish();
                }
            }

            // 再销毁feedStack中的activity
            if(feedStack != null) {
                Iterator<WeakReference<Activity>> iterator = feedStack.descendingIterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> weakRef = iterator.next();
                    if (activityStack.size() > 2 && !weakRef.get().isFinishing()) {
                        weakRef.get().finish();
                        iterator.remove();
                    }
                }
            }
        }

        // At the cap, the head (the oldest entry) is removed and its activity finished if still
        // alive, then the new entry is appended. Example: with cap 4 and four feed pages, opening
        // a fifth finishes the first.
        if(stack.size() >= maxStackSize) {
            WeakReference<Activity> activityRef = stack.poll();
            if(activityRef != null && activityRef.get() != null) {
                Activity topActivity = activityRef.get();
                if(!topActivity.isFinishing()) {
                    try {
                        topActivity.finish();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        stack.add(new WeakReference<>(activity));
    }

    /**
     * Reorders only the typed stack, never the general one. Does nothing if the general stack is
     * empty, its newest entry is cleared or finishing, or the activity is already the newest.
     */
    public void bringToFront(Activity activity) {
        if(activityStack == null || activity == null || activity.isFinishing() || activityStack.size() <= 0
                 ||  activityStack.getLast()==null || activityStack.getLast().get() == null)
            return;

        Activity lastActivity = activityStack.getLast().get();
        if (lastActivity == null || lastActivity.isFinishing() || lastActivity == activity) {
            return;

        }

        ActivityType.ActivityContentType type = getContentType(activity);
        switch (type) {
            case NEWS_CONTENT_ACTIVITY:
                if(newsStack != null) {
                    moveToTop(newsStack, activity);
                }
                break;
            case FEED_LIST_ACTIVITY:
                if(feedStack != null) {
                    moveToTop(feedStack, activity);
                }
                break;
            case SEARCH_ACTIVITY:
                if(searchStack != null) {
                    // Returning to a search page empties feedStack at once. Those feed activities
                    // are finished 500 ms later on this thread's Looper.
                    if(feedStack != null){
                        Iterator<WeakReference<Activity>> itemsInSearch = feedStack.iterator();
                        final LinkedList<WeakReference<Activity>> pendingFinished = new LinkedList<>();
                        while (itemsInSearch.hasNext()){
                            pendingFinished.add(itemsInSearch.next());
                            itemsInSearch.remove();
                        }

                        // delay 500ms to finish feed activity
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishAll(pendingFinished);
                            }
                        }, 500);
                    }
                    moveToTop(searchStack, activity);
                }
                break;
            default:
                break;
        }
    }

    private void finishAll(LinkedList<WeakReference<Activity>> pendingFinished){
        for(WeakReference<Activity> weakRef : pendingFinished){
            if(weakRef != null && weakRef.get() != null &&  !weakRef.get().isFinishing()) {
                weakRef.get().finish();
            }
        }
    }

    /**
     * Moves the activity's newest entry to the tail. Returns false if the stack is empty, its tail
     * reference is cleared, the activity is finishing, already at the tail, or absent.
     */
    private boolean moveToTop(@NonNull LinkedList<WeakReference<Activity>> stack, @NonNull Activity activity) {
        if (stack == null || stack.size() <= 0 || stack.getLast()==null || stack.getLast().get() == null ||
                activity==null ||
                activity.isFinishing()) {
            return false;
        }

        // dedupe
        if(stack.size() > 0){
            if(stack.getLast().get() == activity){
                return false;
            }else{
                Iterator<WeakReference<Activity>> iterator = stack.descendingIterator();
                while (iterator.hasNext()){
                    WeakReference<Activity> weakRef = iterator.next();
                    if(weakRef != null && weakRef.get() == activity) {
                        iterator.remove();
                        stack.addLast(new WeakReference<>(activity));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clears the home flag even when nothing is tracked. Then removes the activity from the
     * general stack and from its typed stack.
     */
    public void untrack(Activity activity) {
        if(activity == null)
            return;

        ActivityType.ActivityContentType type = getContentType(activity);
        if (type == ActivityType.ActivityContentType.NAVI_HOME_ACTIVITY) {
            naviHomeOpen = false;
        }
        // remove默认会移除第一个，即最早的，而我们要找的是最新的，所以要逆着遍历
        if (activityStack == null || activityStack.isEmpty())
            return;

        removeFromStack(activityStack, activity);

        switch (type) {
            case NEWS_CONTENT_ACTIVITY:
                if(newsStack != null) {
                    removeFromStack(newsStack, activity);
                }
                break;
            case FEED_LIST_ACTIVITY:
                if(feedStack != null) {
                    removeFromStack(feedStack, activity);
                }
                break;
            case SEARCH_ACTIVITY:
                if(searchStack != null) {
                    removeFromStack(searchStack, activity);
                }
                break;
        }
    }

    private boolean removeFromStack(LinkedList<WeakReference<Activity>> stack, Activity activity) {
        if (stack == null || activity == null)
            return false;

        // Walks from the tail, so only the newest entry for this activity is removed.
        Iterator<WeakReference<Activity>> iterator = stack.descendingIterator();
        while(iterator.hasNext()) {
            WeakReference<Activity> activityRef = iterator.next();
            if(activityRef != null && activityRef.get() == activity) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public ActivityType.ActivityContentType getContentType(Activity activity) {
        Class<? extends Activity> clazz = activity.getClass();
        Annotation annotation = clazz.getAnnotation(ActivityType.class);
        if (annotation != null) {
            ActivityType activityType = (ActivityType) annotation;
            return activityType.value();
        }
        return ActivityType.ActivityContentType.DEFAULT_ACTIVITY;
    }

    public boolean isNaviHome() {
        return naviHomeOpen;
    }
}
