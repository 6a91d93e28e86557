package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * Error view of the followed accounts list. The list draws its own empty row (with the link to
 * the tutorial), so this view only comes up when loading the list fails.
 */
public class MyFollowedEmptyView extends EmptyRefreshView {

    public MyFollowedEmptyView(Context context) {
        super(context);
    }
}
