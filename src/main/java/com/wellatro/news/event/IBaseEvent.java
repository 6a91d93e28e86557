package com.wellatro.news.event;

/**
 * Marks the app's EventBus events, so one handler can take them all.
 */
public interface IBaseEvent {
}
