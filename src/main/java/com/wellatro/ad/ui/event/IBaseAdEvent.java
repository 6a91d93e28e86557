package com.wellatro.ad.ui.event;

/**
 * Marks the ad module's EventBus events, so one handler can take them all.
 */
public interface IBaseAdEvent {
}
