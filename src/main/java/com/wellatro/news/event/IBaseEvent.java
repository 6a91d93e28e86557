package com.wellatro.news.event;

public interface IBaseEvent {
}
