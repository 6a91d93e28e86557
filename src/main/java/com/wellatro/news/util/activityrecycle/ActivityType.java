package com.wellatro.news.util.activityrecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks what kind of content an activity shows, so that ActivityRecycleManager keeps it in the
 * matching stack; an activity without the mark is DEFAULT_ACTIVITY.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityType {

    ActivityContentType value();

    enum ActivityContentType {
        DEFAULT_ACTIVITY,
        NAVI_HOME_ACTIVITY,
        NEWS_CONTENT_ACTIVITY,
        FEED_LIST_ACTIVITY,
        SEARCH_ACTIVITY
    }
}
