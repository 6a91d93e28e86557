/*
 * Flattens each news-list response into the rows that the list will show. For every emitted
 * response, the consumer clones each top-level item, gives the copy a log id and sends it through
 * dispatchItem, which picks a handler by runtime class. Handlers append rows to the shared items
 * field: often a header first, then the card or its children, and sometimes a footer. After the
 * pass, the response's own list is refilled in place with the collected rows, so downstream gets
 * the same response object with new contents.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedListTransformer<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response> {

    /**
     * Collects the rows of the response being processed; it is replaced with a new list at the
     * start of each emission and read back only at its end.
     */
    private List<NewsItem> items;

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Must be reset before the loop, or rows from the previous response would be
                // copied into this one.
                items = new ArrayList<>();
                // the response list is rebuilt from copies of its items
                for (NewsItem item : response.items) {
                    NewsItem copy = (NewsItem) item.clone();
                    // The log id is computed from the original item and set on the copy before
                    // dispatch, so handlers already see it when they build rows from the copy.
                    copy.logId = CardLogUtil.buildLogId(item);
                    dispatchItem(copy);
                }
                // Clearing and refilling the same list keeps the response object and its list
                // reference unchanged for downstream operators; if no rows survive, the list ends
                // up empty.
                response.items.clear();
                response.items.addAll(items);
            }
        });
    }

    /**
     * Branches are tested in order and the first matching instanceof wins, so an object whose
     * class extends more than one listed type is handled by the earlier branch. Anything that
     * matches none goes straight to addIfValid unchanged.
     */
    private void dispatchItem(NewsItem item) {
        if (item instanceof NewsItem2) {
            handleNewsItem2((NewsItem2) item);
        } else if (item instanceof AdvertisementCard) {
            addIfVisible((AdvertisementCard) item);
        } else if (item instanceof ChannelGroupCard) {
            addHeaderedList((ChannelGroupCard) item);
        } else if (item instanceof ChannelListCard) {
            addIconItem((ChannelListCard) item);
        } else if (item instanceof CheckinItem) {
            addIfInRange((CheckinItem) item);
        } else if (item instanceof PKCardData) {
            addWithHeaderOnly((PKCardData) item);
        } else if (item instanceof ArticleCard2) {
            handleArticleCard((ArticleCard2) item);
        } else if (item instanceof NewsArticle) {
            handleNewsArticle((NewsArticle) item);
        } else if (item instanceof CardGroup) {
            handleByType((CardGroup) item);
        } else if (item instanceof DocumentCard) {
            handleDocumentCard((DocumentCard) item);
        } else if (item instanceof MediaCard) {
            addIfType65((MediaCard) item);
        } else if (item instanceof SportsChannelList) {
            addListItems((SportsChannelList) item);
        } else if (item instanceof SearchResultListCard) {
            addHeaderAndItems((SearchResultListCard) item);
        } else if (item instanceof DocumentGroupCard) {
            addCardWithFooter((DocumentGroupCard) item);
        } else if (item instanceof DocumentListCard) {
            addDocumentCards((DocumentListCard) item);
        } else if (item instanceof AudioListCard) {
            addWithHeader((AudioListCard) item);
        } else if (item instanceof ModelCard) {
            addWithCommonHeader((ModelCard) item);
        } else if (item instanceof BookListCard2) {
            addBookListWithHeader((BookListCard2) item);
        } else if (item instanceof PhoneConsultCard) {
            addWithTail((PhoneConsultCard) item);
        } else if (item instanceof ArticleDetail) {
            addChannelItem((ArticleDetail) item);
        } else if (item instanceof QaListCard) {
            addQaItems((QaListCard) item);
        } else {
            addIfValid(item);
        }
    }

    /**
     * A header row comes first for the two subclasses that have one, then the item itself. With
     * subType 6 the item is replaced by a PictureItem copied from it, so the item itself never
     * appears as a row.
     */
    private void handleNewsItem2(NewsItem2 item) {
        if (item instanceof ArticleCardData) {
            addThemeChannelHeader(ThemeChannelHeaderItem.wrap((ArticleCardData) item, item));
        } else if (item instanceof WemediaNews) {
            addHeaderCardIfValid(HeaderCardData.create((WemediaNews) item, item));
        }
        if (item.subType == 6) {
            PictureItem pictureItem = new PictureItem();
            pictureItem.copyFrom(item, true);
            addIfValid(pictureItem);
        } else {
            addIfValid(item);
        }
    }

    private void addIfVisible(AdvertisementCard item) {
        if (item.isNotExpired()) {
            addIfValid(item);
        }
    }

    /**
     * Example: hasChannelImage true, compact false and 5 channels give itemNum = min(3, 5) = 3, so
     * a header, three channel rows and a footer are added, and compact is set on the copy. With
     * compact already true, all 5 rows appear and there is no footer. Without a channel image,
     * every channel is shown and there is no footer.
     */
    private void addHeaderedList(ChannelGroupCard item) {
        List<ChannelInfo> channels = item.getItems();
        if (channels == null || channels.size() < 1) {
            return;
        }
        int itemNum = channels.size();
        if (item.hasChannelImage) {
            itemNum = item.compact ? channels.size() : Math.min(3, channels.size());
        }
        addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        for (int i = 0; i < itemNum; i++) {
            addIfValid(channels.get(i));
        }
        if (item.hasChannelImage && channels.size() > 3 && !item.compact) {
            addFooter(new FooterCard(item));
            item.compact = true;
        }
    }

    /**
     * Icon style adds a header and then the card itself; that card is added with items.add, which
     * skips the null and view-type checks of addIfValid. Editor style adds nothing. Any other
     * style drops the card and adds its children one by one instead.
     */
    private void addIconItem(ChannelListCard item) {
        if ("icon".equalsIgnoreCase(item.displayStyle)) {
            if ("channellist_actor_navigation".equals(item.pageTag)) {
                addIfValid(HeaderCard2.create(item));
            } else {
                addIfValid(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
            }
            items.add(item);
        } else if (!"editor".equalsIgnoreCase(item.displayStyle)) {
            if (item.getItems() != null) {
                for (NewsItem child : item.getItems()) {
                    addIfValid(child);
                }
            }
        }
    }

    /**
     * A header row goes before the card only for a WemediaLiveItem whose author contact check
     * passes, or for a ThemeChannelListItem with subType 27. In every other case, only the card is
     * added.
     */
    private void handleArticleCard(ArticleCard2 cardArticle) {
        if (cardArticle instanceof WemediaLiveItem) {
            addHeaderCardIfValid(HeaderCardData.create((WemediaLiveItem) cardArticle, cardArticle));
        } else if (cardArticle instanceof ThemeChannelListItem) {
            switch (cardArticle.subType) {
                case 27:
                    addThemeChannelHeader(ThemeChannelHeaderItem.wrap((ThemeCard2) cardArticle, cardArticle));
                    break;
            }
        }
        addIfValid(cardArticle);
    }

    /**
     * Also reached from addDocumentCards for child documents. Theme gallery cards get a theme
     * header only for subType 49 or 58.
     */
    private void handleDocumentCard(DocumentCard item) {
        if (item instanceof WemediaVideo) {
            addHeaderCardIfValid(HeaderCardData.create((WemediaVideo) item, item));
        } else if (item instanceof ThemeGalleryCard) {
            switch (item.subType) {
                case 49:
                case 58:
                    addThemeChannelHeader(ThemeChannelHeaderItem.wrap((ThemeCard2) item, item));
                    break;
            }
        }
        addIfValid(item);
    }

    private void handleNewsArticle(NewsArticle item) {
        if (item instanceof WemediaGallery) {
            addHeaderCardIfValid(HeaderCardData.create((WemediaGallery) item, item));
        }
        addIfValid(item);
    }

    /**
     * The card and its header appear only when ClickThrottle.getDelay(item.date) lies in 0..30
     * inclusive; otherwise neither is added. The card is added with items.add, which bypasses
     * addIfValid.
     */
    private void addIfInRange(CheckinItem item) {
        if (ClickThrottle.getDelay(item.date) >= 0 && ClickThrottle.getDelay(item.date) <= 30) {
            addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
            items.add(item);
        }
    }

    /**
     * The itemType decides the header kind and how children are expanded. Types 6 and 7 read the
     * headerInfo title, subtitle and imageUrl, so headerInfo must be non-null there, and they add
     * a footer only when all three are non-empty. Type 98 keeps the group as a single row. Headers
     * are added before the child-count checks in the expanding helpers, so a group with too few
     * children can still leave a header row.
     */
    private void handleByType(CardGroup item) {
        switch (item.itemType) {
            case 3:
                addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
                addCardList(item);
                break;
            case 7:
                addThemeHeader(item);
                addNestedItems(item);
                if (!TextUtils.isEmpty(item.headerInfo.title)
                        && !TextUtils.isEmpty(item.headerInfo.subtitle) && !TextUtils.isEmpty(item.headerInfo.imageUrl)) {
                    addFooter(new FooterCard(item));
                }
                break;
            case 6:
                addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_theme_list_header"));
                addThemeItems(item);
                if (!TextUtils.isEmpty(item.headerInfo.title) && !TextUtils.isEmpty(item.headerInfo.subtitle)
                        && !TextUtils.isEmpty(item.headerInfo.imageUrl)) {
                    addFooter(new FooterCard(item));
                }
                break;
            case 53:
                addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_olympic_header"));
                addNestedItems(item);
                break;
            case 98:
                addPassThrough(item);
                break;
            default:
                addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
                addNestedItems(item);
        }
    }

    private void addNestedItems(CardGroup item) {
        // A threshold of 0 never returns early here; an empty child list simply yields no rows.
        if (hasFewerThan(item, 0)) {
            return;
        }
        List<NewsItem> items = getChildren(item);
        for (NewsItem each : items) {
            if (each instanceof ArticleCard2) {
                addIfSelectedType((ArticleCard2) each);
            } else if (each instanceof ArticleItem) {
                addArticle((ArticleItem) each);
            }
        }
    }

    /**
     * Allows only subtypes 21, 22, 23 and 25; a card with any other subType is dropped with no
     * row.
     */
    private void addIfSelectedType(ArticleCard2 card) {
        switch (card.subType) {
            case 21:
            case 22:
            case 23:
            case 25:
                addIfValid(card);
                break;
        }
    }

    /**
     * Mutates the child in place before wrapping it. Example: subType 4 with a source name becomes
     * 1, subType 4 with an empty source name becomes 0, and subType 0 or 1 with a source name
     * keeps its value.
     */
    private void addArticle(ArticleItem each) {
        if (each.subType > 1) {
            each.subType = 1;
        }
        if (TextUtils.isEmpty(each.sourceName)) {
            each.subType = 0;
        }
        addIfValid(NewsItem2.fromArticle(each));
    }

    private void decorateArticle(ArticleItem each, CardGroup item) {
        each.listTag = "governAffair_newslist";
        each.channelId = item.channelId;
        each.channelName = item.channelName;
    }

    /**
     * Requires at least 2 children; with 0 or 1, the header added by the caller stays but no
     * children follow. Articles are tagged with the list tag and the group's channel before
     * addArticle reads them.
     */
    private void addCardList(CardGroup item) {
        if (hasFewerThan(item, 2)) {
            return;
        }
        List<NewsItem> items = getChildren(item);
        for (NewsItem each : items) {
            if (each instanceof ArticleCard2) {
                addIfSelectedType((ArticleCard2) each);
            } else if (each instanceof ArticleItem) {
                decorateArticle((ArticleItem) each, item);
                addArticle((ArticleItem) each);
            }
        }
    }

    private void addThemeItems(CardGroup item) {
        if (hasFewerThan(item, 0)) {
            return;
        }
        List<NewsItem> items = getChildren(item);
        for (NewsItem each : items) {
            if (each instanceof ArticleCard2) {
                addIfSelectedType((ArticleCard2) each);
            } else if (each instanceof ArticleItem) {
                addLinkItem((ArticleItem) each);
            }
        }
    }

    /**
     * Any subType other than 3 is forced to 1, and the article is added as is, without the
     * wrapping that addArticle does.
     */
    private void addLinkItem(ArticleItem each) {
        if (each.subType != 3) {
            each.subType = 1;
        }
        addIfValid(each);
    }

    private void addThemeHeader(CardGroup item) {
        // A non-empty adId selects the ad variant of the theme header.
        String type = TextUtils.isEmpty(item.headerInfo.adId) ? "fake_theme_list_header" : "fake_ad_theme_header";
        addHeaderItem(ExtraInfoCard.createIfInfo(item, type));
    }

    /**
     * Adds the whole group as one row instead of expanding its children, and only when it has at
     * least 3 children.
     */
    private void addPassThrough(CardGroup item) {
        if (hasFewerThan(item, 3)) {
            return;
        }
        addIfValid(item);
    }

    private void addIfType65(MediaCard item) {
        if (item.subType == 65) {
            addIfValid(item);
        }
    }

    /**
     * Needs at least one child; the list card itself is never added, only its children, in order.
     */
    private void addListItems(SportsChannelList item) {
        if (hasFewerThan(item, 1)) {
            return;
        }
        List<NewsItem> items = getChildren(item);
        for (int i = 0; i < items.size(); i++) {
            addIfValid(items.get(i));
        }
    }

    private void addHeaderAndItems(SearchResultListCard item) {
        if (hasFewerThan(item, 1)) {
            return;
        }
        addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        List<NewsItem> items = getChildren(item);
        for (int i = 0; i < items.size(); i++) {
            if (i < items.size() - 1) {
            }
            addIfValid(items.get(i));
        }
    }

    /**
     * Adds a HeaderCard2 built from the group, then only the children whose itemType is 45; the
     * group itself is not added.
     */
    private void addCardWithFooter(DocumentGroupCard item) {
        if (hasFewerThan(item, 1)) {
            return;
        }
        addIfValid(HeaderCard2.create(item));
        List<NewsItem> items = getChildren(item);
        for (NewsItem each : items) {
            if (each.itemType == 45) {
                addIfValid(each);
            }
        }
    }

    /**
     * Children that are DocumentCard go through handleDocumentCard, so each may bring its own
     * header; other children are dropped.
     */
    private void addDocumentCards(DocumentListCard item) {
        if (hasFewerThan(item, 1)) {
            return;
        }
        addIfValid(HeaderCard2.create(item));
        List<NewsItem> items = getChildren(item);
        for (NewsItem each : items) {
            if (each instanceof DocumentCard) {
                handleDocumentCard((DocumentCard) each);
            }
        }
    }

    /**
     * Needs at least 3 children, then adds a header and the card itself as one row; the children
     * are not expanded.
     */
    private void addWithHeader(AudioListCard item) {
        if (hasFewerThan(item, 3)) {
            return;
        }
        addIfValid(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        addIfValid(item);
    }

    private void addWithCommonHeader(ModelCard item) {
        addIfValid(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        addIfValid(item);
    }

    private void addBookListWithHeader(BookListCard2 item) {
        addIfValid(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        addIfValid(item);
    }

    private void addWithTail(PhoneConsultCard item) {
        addIfValid(item);
        addFooter(new FooterCard(item));
    }

    /**
     * The theme check comes first, so a theme card never gets the author header even if it is also
     * a WemediaArticle.
     */
    private void addChannelItem(ArticleDetail item) {
        if (CardTypeUtil.isThemeCard(item)) {
            addIfValid(ExtraInfoCard.createIfInfo(item, "fake_theme_channel_header"));
        } else if (item instanceof WemediaArticle) {
            addHeaderCardIfValid(new HeaderCardData((WemediaArticle) item, (WemediaArticle) item));
        }
        addIfValid(item);
    }

    /**
     * Every child is tagged "qalist" before it is added. A footer follows only when
     * headerInfo.title is non-empty, and reading it requires headerInfo to be non-null.
     */
    private void addQaItems(QaListCard item) {
        if (hasFewerThan(item, 1)) {
            return;
        }
        addHeaderItem(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        List<NewsItem> items = getChildren(item);
        for (NewsItem newsItem : items) {
            newsItem.listTag = "qalist";
            addIfValid(newsItem);
        }
        if (!TextUtils.isEmpty(item.headerInfo.title)) {
            addFooter(new FooterCard(item));
        }
    }

    /**
     * Treats a null child list as empty, so callers can iterate over it and size it without their
     * own null checks; when a list is present, it returns the card's own list.
     */
    private List<NewsItem> getChildren(BaseCardList item) {
        List<NewsItem> items = item.getItems();
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * True when the child count is below expectedCount; a null list counts as 0.
     */
    private boolean hasFewerThan(BaseCardList item, int expectedCount) {
        return getChildren(item).size() < expectedCount;
    }

    private void addWithHeaderOnly(PKCardData item) {
        addIfValid(ExtraInfoCard.createIfInfo(item, "fake_common_header"));
        addIfValid(item);
    }

    private void addHeaderItem(ExtraInfoCard item) {
        addIfValid(item);
    }

    private void addThemeChannelHeader(ThemeChannelHeaderItem item) {
        addIfValid(item);
    }

    private void addFooter(FooterCard item) {
        addIfValid(item);
    }

    /**
     * The header is added only if WemediaUtils.hasAuthorContact accepts its wrapped item;
     * otherwise the caller adds just the card that follows.
     */
    private void addHeaderCardIfValid(HeaderCardData item) {
        if (WemediaUtils.hasAuthorContact(item.item)) {
            addHeaderCard(item);
        }
    }

    private void addHeaderCard(HeaderCardData item) {
        addIfValid(item);
    }

    // only items with a known view type are kept
    private void addIfValid(NewsItem item) {
        // Null is skipped here, so handlers can pass factory results directly; any row for which
        // CardViewHolderFactory gives a negative type is dropped.
        if (item != null && CardViewHolderFactory.getInstance().getItemType(item) >= 0) {
            this.items.add(item);
        }
    }
}
