/*
 * Presenter for album content items that dispatches on each clicked item's own action. Each
 * AlbumContent is treated as a wrapper whose first child supplies the reported doc id. onClick
 * routes through CardNavigator, and the channel route first stores, on the application singleton,
 * the first child id of the content at the clicked position. Show and click events go to StatEvent
 * with album id and theme name parameters, and item exposures are also sent as type-3 realtime
 * entities. cacheItemEntity stores an exposure in CardExposeReporter instead of sending it, and
 * most paths return early until setCard has been called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class CardClickListener extends BaseCardPresenter<NewsItem> implements CardClickListener2 {
    public AlbumCard card;

    public CardClickListener(ChannelView activity, Context context, CardInfo2 cardInfo) {
        super(activity, context, cardInfo);
    }

    public void setCard(AlbumCard card) {
        this.card = card;
    }

    /**
     * position is used only by the channel route, as an index into card.contents, so it must match
     * that list.
     */
    public void onClick(NewsItem item, int position) {
        if (item == null || item.action == null) {
            return;
        }

        String openType = item.action.targetType;
        String action = item.action.target;
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(openType)) {
            return;
        }

        switch (openType) {
            case "discover_album":
                CardNavigator.openThemeDiscover(context, action, joinAlbumIds());
                break;
            case "url":
                CardNavigator.openTopicSearch(context, action);
                break;
            case "article":
                CardNavigator.openNewsDoc(context, action);
                break;
            case "full_screen_immersive":
                CardNavigator.showShareDialog(context, action, (NewsItem) null);
                break;
            case "immersion":
                openImmersionPage(item, action);
                break;
            case "channel":
                openChannelAt(action, position);
                break;
            default:
                break;
        }
    }

    /**
     * The channel name is set only for an AlbumContent and is left unset otherwise. The video page
     * opens with no item.
     */
    private void openImmersionPage(NewsItem item, String action) {
        Channel channel = new Channel();
        channel.fromId = action;
        if (item instanceof AlbumCard.AlbumContent) {
            channel.name = ((AlbumCard.AlbumContent) item).subTitle;
        }
        CardNavigator.openVideo(context, channel, null);
    }

    /**
     * Always overwrites the forced doc id, with "" when no child id is found. It also casts
     * context to Activity, so this route needs an Activity context.
     */
    private void openChannelAt(String actionFrom, int position) {
        HipuApplication.getInstance().mForceDocId = getItemIdAt(position);
        HipuApplication.getInstance().mForceDocIdInChannelId = actionFrom;
        CardNavigator.openTheme((Activity) context, actionFrom);
    }

    /**
     * Returns "" when there is no card, contents is null, position is past the end, or the entry
     * is not an AlbumContent. Otherwise it returns the docId of that wrapper's first child; for
     * example, position 2 gives contents[2].items[0].docId.
     */
    private String getItemIdAt(int position) {
        if (card == null || card.contents == null) {
            return "";
        }

        ArrayList<NewsItem> items = card.contents;
        if (position >= items.size()) {
            return "";
        }

        NewsItem wrapper = items.get(position);
        if (wrapper instanceof AlbumCard.AlbumContent) {
            return getFirstChildId(((AlbumCard.AlbumContent) wrapper));
        }

        return "";
    }

    /**
     * items must be non-null. An empty list gives null.
     */
    private NewsItem getFirstChild(AlbumCard.AlbumContent wrapper) {
        if (wrapper == null || wrapper.items.isEmpty()) {
            return null;
        }
        return wrapper.items.get(0);
    }

    private String getFirstChildId(AlbumCard.AlbumContent wrapper) {
        NewsItem child = getFirstChild(wrapper);
        if (child == null) {
            return "";
        }
        return child.docId;
    }

    /**
     * Joins the contentId of each AlbumContent with commas and skips other types and empty ids.
     * For example, "x", null and "y" give "x,y".
     */
    private String joinAlbumIds() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        if (card != null && card.contents != null) {
            ArrayList<NewsItem> contents = this.card.contents;
            int N = contents.size();
            String id = null;
            for (int i = 0; i < N; i++) {
                if (contents.get(i) instanceof AlbumCard.AlbumContent) {
                    id = ((AlbumCard.AlbumContent) contents.get(i)).contentId;
                } else {
                    continue;
                }
                if (!TextUtils.isEmpty(id)) {
                    if (first) {
                        first = false;
                        sb.append(id);
                    } else {
                        sb.append(',');
                        sb.append(id);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Sends album_id and theme_aggregate_name as named parameters with no card type, then sends
     * the album entity with doc type 6.
     */
    public void reportCardShow() {
        if (card == null) {
            return;
        }
        new StatEvent.StatEventBuilder(300)
                .page(5000)
                .channelId(card.channelId)
                .addParam("album_id", card.albumId)
                .addParam("theme_aggregate_name", card.action == null ? "" : card.action.name)
                .cardId(1051)
                .submit();

        reportCardEntity();
    }

    public void reportCardClick() {
        if (card == null) {
            return;
        }
        // Sends event 145 with the same named parameters as the show event, but with no card id
        // and no realtime entity.
        new StatEvent.StatEventBuilder(145)
                .page(5000)
                .channelId(card.channelId)
                .addParam("album_id", card.albumId)
                .addParam("theme_aggregate_name", card.action == null ? "" : card.action.name)
                .submit();
    }

    /**
     * wrapper may be null, and every field then falls back to "". Event 300 carries card id 1049,
     * the wrapper's action target and subtitle, and the first child's doc id.
     */
    public void reportItemShow(AlbumCard.AlbumContent wrapper, int itemPos) {
        if (card == null) {
            return;
        }
        new StatEvent.StatEventBuilder(300)
                .page(5000)
                .cardId(1049)
                .channelId(card.channelId)
                .actionValue(wrapper == null || wrapper.action == null ? "" : wrapper.action.target)
                .themeName(wrapper == null ? "" : wrapper.subTitle)
                .docId(getFirstChildId(wrapper))
                .addParam("position", itemPos)
                .submit();

        reportItemEntity(wrapper, itemPos);
    }

    public void cacheItemEntity(NewsItem item, int pos) {
        // Items that are not AlbumContent are skipped and nothing is cached for them.
        if (item instanceof AlbumCard.AlbumContent) {
            AlbumCard.AlbumContent content = (AlbumCard.AlbumContent) item;
            String key = buildItemKey(content);
            OnlineEntity log = buildItemEntity(content, pos);
            CardExposeReporter.getInstance().storeCardView(key, log);
        }
    }

    private void reportCardEntity() {
        if (card == null) {
            return;
        }
        OnlineEntity entity = new RealtimeLogReporter.EntityBuilder()
                .doc(6, card.albumId)
                .position(-1, 0, 0)
                .impId(card.impId)
                .cardType(String.valueOf(card.cardType))
                .title(card.action == null ? "" : card.action.name)
                .build();

        reportEntity(3, entity);
    }

    /**
     * Sends only when a card exists, because buildItemEntity returns null otherwise.
     */
    private void reportItemEntity(AlbumCard.AlbumContent wrapper, int pos) {
        OnlineEntity entity = buildItemEntity(wrapper, pos);
        if (entity != null) {
            reportEntity(3, entity);
        }
    }

    /**
     * Item fields come from the wrapper's first child, with "" when it has none. Extra id 5 is the
     * wrapper's own docId and extra id 6 is the card's themeId.
     */
    private OnlineEntity buildItemEntity(AlbumCard.AlbumContent wrapper, int pos) {
        if (card == null) {
            return null;
        }

        NewsItem item = getFirstChild(wrapper);
        return new RealtimeLogReporter.EntityBuilder()
                .doc(1, item == null ? "" : item.docId)
                .position(-1, pos, 0)
                .impId(item == null ? "" : item.impId)
                .cardType(item == null ? "" : String.valueOf(item.cardType))
                .title(item == null ? "" : item.title)
                .extraId(5, wrapper == null ? "" : wrapper.docId)
                .extraId(6, this.card.themeId)
                .parentDocId(card.docId)
                .parentCardType(String.valueOf(card.cardType))
                .parentImpId(card.impId)
                .build();
    }

    /**
     * Sends the entity with mode 1, the card's source and channel, and its raw jsonString. Nothing
     * is sent without a card.
     */
    private void reportEntity(int type, OnlineEntity entity) {
        if (card == null) {
            return;
        }
        RealtimeLogReporter.LogBuilder log
                = new RealtimeLogReporter.LogBuilder(type)
                .entity(entity)
                .mode(1)
                .source(card.source)
                .channelId(card.channelId)
                .addParam("jsonstring", card.jsonString);
        log.send();
    }

    /**
     * Channel id, album id and first child doc id are joined with no separator. For example, "c1",
     * "a2" and "d3" give "c1a2d3".
     */
    private String buildItemKey(AlbumCard.AlbumContent wrapper) {
        if (card == null) {
            return "";
        }
        NewsItem item = getFirstChild(wrapper);
        return card.channelId +
                card.albumId +
                (item == null ? "" : item.docId);
    }

}
