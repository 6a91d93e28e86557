/*
 * Handles clicks and exposure reporting for an album card, which must be supplied through setCard
 * first. A click on the card itself dispatches on card.action. A click on an item dispatches on
 * the action of the first content entry. Both go through CardNavigator, and the channel and
 * full-screen paths can first store a forced doc id and channel id on the application singleton.
 * Reports go out as StatEvent events plus type-3 realtime OnlineEntity logs. cacheItemEntity
 * builds the same item entity but stores it in CardExposeReporter instead of sending it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class AlbumCardPresenter extends BaseCardPresenter<NewsItem> implements CardClickListener2 {
    /**
     * Filled by setCard. Every report path and item click reads it and returns early while it is
     * null.
     */
    public AlbumCard card;


    public AlbumCardPresenter(ChannelView channelView, Context context, CardInfo2 cardInfo2) {
        super(channelView, context, cardInfo2);
    }

    public void setCard(AlbumCard card) {
        this.card = card;
    }

    /**
     * The route comes from the card's own action. The subtitle comes from the first content entry,
     * so the immersion page is named after that entry, or gets "" when contents are empty.
     */
    public void handleCardClick(AlbumCard card) {
        if (card == null || card.action == null) {
            return;
        }

        String openType = card.action.targetType;
        String action = card.action.target;
        // Both target and type must be non-empty before the switch on openType runs.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(openType)) {
            return;
        }

        String subTitle = "";
        AlbumCard.AlbumContent firstItem = getFirstItem();
        if (firstItem != null) {
            subTitle = firstItem.subTitle;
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
                openImmersionPage(action, subTitle, null);
                break;
            case "channel":
                openChannel(action, "");
                break;
            // Unrecognised types open nothing.
            default:
                break;
        }
    }

    /**
     * The route comes from the first content entry's action rather than the card's. The article
     * and channel routes use the clicked item's docId instead of the action target.
     */
    public void handleItemClick(NewsItem item) {
        if (item == null || card == null) {
            return;
        }

        AlbumCard.AlbumContent container = getFirstItem();
        // Returns early without a first entry, or when its action lacks a target or type. The
        // switch below has no default, so other types do nothing.
        if (container == null || container.action == null || TextUtils.isEmpty(container.action.target) || TextUtils.isEmpty(container.action.targetType)) {
            return;
        }

        String openType = container.action.targetType;
        String action = container.action.target;
        String subTitle = container.subTitle;

        switch (openType) {
            case "discover_album":
                CardNavigator.openThemeDiscover(context, action, joinAlbumIds());
                break;
            case "url":
                CardNavigator.openTopicSearch(context, action);
                break;
            case "article":
                CardNavigator.openNewsDoc(context, item.docId);
                break;
            case "full_screen_immersive":
                openArticleInChannel(action, item);
                break;
            case "immersion":
                openImmersionPage(action, subTitle, item);
                break;
            case "channel":
                openChannel(action, item.docId);
                break;
        }
    }

    /**
     * Builds a new Channel that carries the action target as fromId and the subtitle as name. item
     * is null when the card itself was clicked.
     */
    private void openImmersionPage(String fromId, String name, NewsItem item) {
        Channel channel = new Channel();
        channel.fromId = fromId;
        channel.name = name;
        CardNavigator.openVideo(context, channel, item);
    }

    /**
     * Stores the item's doc id and catid on the application singleton before showShareDialog runs.
     * Without a doc id, the values already stored there are left unchanged.
     */
    private void openArticleInChannel(String catid, NewsItem item) {
        if (item != null && !TextUtils.isEmpty(item.docId)) {
            HipuApplication.getInstance().mForceDocId = item.docId;
            HipuApplication.getInstance().mForceDocIdInChannelId = catid;
        }
        CardNavigator.showShareDialog(context, catid, item);
    }

    /**
     * handleCardClick passes "" as id, so that path opens the theme without touching the forced
     * ids.
     */
    private void openChannel(String actionFrom, String id) {
        if (!TextUtils.isEmpty(id)) {
            HipuApplication.getInstance().mForceDocId = id;
            HipuApplication.getInstance().mForceDocIdInChannelId = actionFrom;
        }
        CardNavigator.openTheme(context, actionFrom);
    }

    /**
     * Joins the contentId of each AlbumContent entry with commas and skips other item types and
     * empty ids. For example, ids "a", "" and "b" give "a,b", and a missing card or contents list
     * gives "".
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
     * Sends the card-level stat event, then the realtime entity for the album itself. A missing
     * action is sent as an empty action value and theme name.
     */
    public void reportCardShow() {
        if (card == null) {
            return;
        }
        new StatEvent.StatEventBuilder(300)
                .page(5000)
                .channelId(card.channelId)
                .cardId(1051)
                .actionValue(card.action == null ? "" : card.action.target)
                .themeName(card.action == null ? "" : card.action.name)
                .cardType(String.valueOf(card.cardType))
                .submit();


        // The entity uses doc type 6 with the album id and position (-1, 0, 0), and is sent as a
        // type-3 log.
        reportCardEntity();
    }

    /**
     * Sends event 145 with the same channel, action value, theme and card type fields as the show
     * event, but with no card id and no realtime entity.
     */
    public void reportCardClick() {
        if (card == null) {
            return;
        }
        new StatEvent.StatEventBuilder(145)
                .page(5000)
                .channelId(card.channelId)
                .actionValue(card.action == null ? "" : card.action.target)
                .themeName(card.action == null ? "" : card.action.name)
                .cardType(String.valueOf(card.cardType))
                .submit();
    }

    /**
     * item must be non-null because item.docId is read directly. The same item and position then
     * go into the type-3 entity through buildItemEntity.
     */
    public void reportItemShow(NewsItem item, int pos) {
        if (card == null) {
            return;
        }
        new StatEvent.StatEventBuilder(2502)
                .page(5000)
                .docId(item.docId)
                .cardId(1049)
                .channelId(card.channelId)
                .actionValue(card.action == null ? "" : card.action.target)
                .themeName(card.action == null ? "" : card.action.name)
                .cardType(String.valueOf(card.cardType))
                .addParam("position", pos)
                .submit();

        reportItemEntity(item, pos);
    }

    /**
     * Builds the item entity without sending it and stores it under buildItemKey. With no card,
     * the key is "" and the entity is null.
     */
    public void cacheItemEntity(NewsItem item, int pos) {
        String key = buildItemKey(item);
        OnlineEntity log = buildItemEntity(item, pos);
        CardExposeReporter.getInstance().storeCardView(key, log);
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

    private void reportItemEntity(NewsItem item, int pos) {
        OnlineEntity entity = buildItemEntity(item, pos);
        if (entity != null) {
            reportEntity(3, entity);
        }
    }

    /**
     * Returns null without a card. Item fields default to "" for a null item. Extra id 5 is the
     * first content entry's docId, extra id 6 is the card's themeId, and the parent fields tie the
     * entity to the card.
     */
    private OnlineEntity buildItemEntity(NewsItem item, int pos) {
        if (card == null) {
            return null;
        }

        AlbumCard.AlbumContent content = getFirstItem();
        return new RealtimeLogReporter.EntityBuilder()
                .doc(1, item == null ? "" : item.docId)
                .position(-1, pos, 0)
                .impId(item == null ? "" : item.impId)
                .cardType(item == null ? "" : String.valueOf(item.cardType))
                .title(item == null ? "" : item.title)
                .extraId(5, content == null ? "" : content.docId)
                .extraId(6, this.card.themeId)
                .parentDocId(card.docId)
                .parentCardType(String.valueOf(card.cardType))
                .parentImpId(card.impId)
                .build();
    }

    /**
     * Wraps the entity in a log of the given type with mode 1, the card's source and channel, and
     * its raw jsonString, then sends it at once. Nothing is sent without a card.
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
     * Concatenates with no separator, so channel "c1", album "a2" and doc "d3" give "c1a2d3". A
     * null item drops the doc part.
     */
    private String buildItemKey(NewsItem item) {
        if (card == null) {
            return "";
        }
        return card.channelId +
                card.albumId +
                (item == null ? "" : item.docId);
    }

    /**
     * Casts entry 0 to AlbumContent without a type check, so contents must start with an
     * AlbumContent. Returns null for a missing card or a null or empty contents list.
     */
    private AlbumCard.AlbumContent getFirstItem() {
        AlbumCard.AlbumContent content = null;
        if (card != null && card.contents != null) {
            List contents = card.contents;
            if (!contents.isEmpty()) {
                content = (AlbumCard.AlbumContent) contents.get(0);
            }
        }
        return content;
    }
}
