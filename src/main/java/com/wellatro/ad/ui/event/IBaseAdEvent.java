package com.wellatro.ad.ui.event;

public interface IBaseAdEvent {
}
