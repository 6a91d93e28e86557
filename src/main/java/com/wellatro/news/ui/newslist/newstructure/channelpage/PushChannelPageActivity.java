package com.wellatro.news.ui.newslist.newstructure.channelpage;

/**
 * The channel a push points at, opened by the push intent with its "channel_data" (filtered by the
 * push's meta) and its push source type.
 */
public class PushChannelPageActivity extends BaseChannelPageActivity {
}
