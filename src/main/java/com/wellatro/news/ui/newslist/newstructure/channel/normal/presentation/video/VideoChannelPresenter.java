/*
 * Extends the normal channel presenter for the video channel with one behaviour. When a
 * VideoInsertEvent arrives on the main thread while the view is loading, it fetches the event
 * card's document, parses the first result into an article card, marks that card as a related
 * insert and calls loadExtraData. setView must run before any event, because the handler reads the
 * loadState field that setView sets. If EmptyAction.containsDocs accepts the original and parsed
 * cards, a realtime click log for the parsed document is sent first.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.RealtimeLogRequest;
import unnamed.NewsItem;
import unnamed.CardFactory;
import unnamed.LoadState;
import unnamed.VideoInsertEvent;
import unnamed.ArticleCard2;
import unnamed.ChannelData;
import unnamed.VideoChannelFragment;
import unnamed.EmptyAction;
import unnamed.ClearCacheAction;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.ExposureReporter;
import unnamed.JsonUtil;
import unnamed.ClickThrottle;

public class VideoChannelPresenter extends BaseNormalChannelPresenter {
    private LoadState loadState;

    public VideoChannelPresenter(ChannelData channelData, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, normalRefreshPresenter);
    }

    public void setView(VideoChannelFragment view) {
        super.setView(view);
        // The same fragment serves as the base view and as the load state checked by
        // onVideoInsert.
        loadState = view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInsert(final VideoInsertEvent event) {
        // Events that arrive while the view is not loading are dropped without a fetch.
        if (loadState.isLoading()) {
            final ArticleCard2 card = event.getCard();
            AccountApi.fetchDocument(card.docId, new AccountApi.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, JSONObject resultJson) {
                    try {
                        // getJSONArray throws JSONException when "result" is missing or is not an
                        // array, and the catch below handles it.
                        JSONArray array = resultJson.getJSONArray("result");
                        if (array != null && array.length() > 0) {
                            JSONObject json = array.optJSONObject(0);
                            final NewsItem parseCard = CardFactory.create(json);
                            // Parsed items that are not ArticleCard2 are skipped, so neither the
                            // log nor the extra load happens.
                            if (parseCard instanceof ArticleCard2) {
                                // For a channel whose fromId equals this fixed value, the parsed
                                // card takes that same value as its sourceId.
                                if ("u13746".equals(channel.channel.fromId)) {
                                    parseCard.sourceId = "u13746";
                                }
                                ((ArticleCard2) parseCard).relatedInsert = true;
                                if (EmptyAction.containsDocs(card, parseCard)) {
                                    RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
                                    // The click payload holds exactly one item, the parsed
                                    // document.
                                    JSONArray clickJsonArray = new JSONArray();
                                    JSONObject docItem = new JSONObject();
                                    docItem.put("docid", parseCard.docId);       //目标doc的id
                                    docItem.put("pos", "0");             //在相关推荐里的位置，0-index从0开始
                                    docItem.put("factor", parseCard.factor);
                                    docItem.put("trans_info", JsonUtil.toJsonString(parseCard.transInfo));   //必须是string而不是object
                                    clickJsonArray.put(docItem);
                                    // The original card is logged as the click source with its own
                                    // channel id, while the one-item array names the parsed
                                    // document as the target.
                                    logRequest.logViewDocClick(card, ClickThrottle.getReferrer(), card.channelId, clickJsonArray, "video_live", "relatedVideoInsert");
                                    logRequest.send();
                                }
                                // Runs for every parsed ArticleCard2, whether or not the click log
                                // was sent.
                                loadExtraData();
                            }
                        }

                    } catch (JSONException e) {
                        // A JSON error only prints its trace, and the insert goes no further.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {

                }


            });
        }

    }
}
