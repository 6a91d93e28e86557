/*
 * Turns a flat list of feed items into the list of display cards a feed shows. It picks a card
 * type from each item's numeric type and subType, and inserts section dividers, headers and
 * footers around the cards. buildCardList walks the items in order and dispatches each one. Every
 * card is appended through addCard, which sets the card's divider flag from the type of the card
 * added just before. The static previousItem and lastCardType carry that context between steps;
 * every call shares them, and they are reset only at the start of a build with a non-null list.
 * Several branches also write back into the input items, such as expanded, scene, channel fields
 * and subType.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;
import unnamed.CardItem.CardType;

/**
 * Holds only static members; its output depends on the two static fields below as well as on the
 * argument passed in.
 */
public final class CardListBuilder {
    /**
     * Last item that reached the end of the loop body, or took the internet_flash or type 98 early
     * exit; it is compared with the current item to decide whether a section divider goes in.
     * Items skipped by any other continue never become previousItem.
     */
    private static NewsItem previousItem = null;
    /**
     * Type of the most recently appended card, or CARD_UNKNOWN after a reset; addCard and the
     * header helpers read it to decide where dividers go.
     */
    private static CardType lastCardType = CardType.CARD_UNKNOWN;

    /**
     * Appends a card and records its type as lastCardType. A null list or null card is silently
     * ignored, which lets callers pass a cardItem that no switch case assigned.
     */
    private static void addCard(List<CardItem> cardList, CardItem cardItem) {
        if (cardList == null || cardItem == null)
            return;

        // The divider flag is set when the previous card is a header, navigation, divider or
        // refresh-position card, or when this is the first card of the list. Example:
        // COMMON_HEADER followed by NEWS_NO_IMAGE flags the news card, while a second news card
        // after a first one is left untouched.
        if (lastCardType == CardType.COMMON_HEADER
                || lastCardType == CardType.OLYMPIC_NEWSLIST_HEADER
                || lastCardType == CardType.SECTION_DIVIDER
                || lastCardType == CardType.RECOMMEND_CHANNEL_LIST_TOP
                || lastCardType == CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE
                || lastCardType == CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP
                || lastCardType == CardType.OLYMPIC_GOLD_CARD
                || lastCardType == CardType.ONLY_TITLE_HEADER
                || lastCardType == CardType.AD_THEME_HEADER
                || lastCardType == CardType.THEME_CHANNEL_HEADER
                || lastCardType == CardType.WE_MEDIA_NAVIGATION
                || lastCardType == CardType.WEMEDIA_HEADER_VIEW
                || lastCardType == CardType.LAST_REFRESH_POS
                || cardList.isEmpty()) {
            // Only ever sets the flag to true here, so a false set by the caller survives unless
            // this condition holds.
            cardItem.setDivider(true);
        }

        cardList.add(cardItem);
        // Updated after the add so that the next call compares against this card.
        lastCardType = cardItem.type;
    }

    /**
     * Returns a new list; a null input gives an empty list and leaves the static state from the
     * previous build untouched. Any exception thrown while handling an item ends the loop, and the
     * cards built so far are returned.
     */
    public static ArrayList<CardItem> buildCardList(List<? extends NewsItem> newsItemList) {
        // Reserves two slots per item, with a floor of ten: 3 items give 6, which is raised to 10,
        // and 20 items give 40.
        int initialCapacity = newsItemList == null ? 10 : 2 * newsItemList.size();
        if (initialCapacity < 10)
            initialCapacity = 10;
        ArrayList<CardItem> result = new ArrayList<CardItem>(initialCapacity);
        if (newsItemList != null) {
            // Resets the shared state so that a new build does not inherit divider decisions from
            // the previous one.
            previousItem = null;
            lastCardType = CardType.CARD_UNKNOWN;
            // The catch covers the whole loop, including the per-type casts to subclasses, so one
            // failing item stops every later item from producing cards.
            try {
                for (NewsItem newsItem : newsItemList) {
                    // When the type changes from the previous item, a divider goes in only if
                    // startsSection agrees and the last card is not one of these types: a divider,
                    // the refresh marker, a navigation card, a we-media header or the discover
                    // tip.
                    if (previousItem != null && newsItem.type != previousItem.type) {
                        if (lastCardType != CardType.SECTION_DIVIDER
                                && lastCardType != CardType.LAST_REFRESH_POS
                                && lastCardType != CardType.RECOMMEND_CHANNEL_LIST_TOP
                                && lastCardType != CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE
                                && lastCardType != CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP
                                && lastCardType != CardType.GO_CHINA_CARD
                                && lastCardType != CardType.WEMEDIA_HEADER_VIEW
                                && lastCardType != CardType.WE_MEDIA_NAVIGATION
                                && lastCardType != CardType.THEME_DESCOVER_TIP_CARD
                                && newsItem.startsSection(previousItem)) {
                            // The SECTION_DIVIDER card carries no item.
                            CardItem cardItem = new CardItem(CardType.SECTION_DIVIDER, null);
                            // Because lastCardType is set before addCard runs, addCard sees
                            // SECTION_DIVIDER and sets the divider flag on this divider card too.
                            lastCardType = CardType.SECTION_DIVIDER;
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.startsSection(previousItem)) {
                        // Reached for the first item, where previousItem is still null, or when
                        // the type is unchanged; no exclusion list applies, only startsSection.
                        CardItem cardItem = new CardItem(CardType.SECTION_DIVIDER, null);
                        lastCardType = CardType.SECTION_DIVIDER;
                        addCard(result, cardItem);
                    }


                    // Checked before any type dispatch. An item whose kind matches internet_flash
                    // in any letter case becomes a single flash card whatever its type, and
                    // previousItem advances before the rest of the body is skipped.
                    if ("internet_flash".equalsIgnoreCase(newsItem.kind)) {
                        addCardOfType(result, CardType.KUAI_XUN_INTERNET_FLASH, newsItem);
                        previousItem = newsItem;
                        continue;
                    }

                    // Shared by the branches that build a card first and append it afterwards; a
                    // branch that leaves it null adds nothing through it.
                    CardItem cardItem = null;
                    // This first chain handles types 0, 33, 80, 13 and 32. None of those values
                    // appears in the second chain below, so at most one of the two chains handles
                    // any item.
                    if (newsItem.type == 0) {
                        // A type 0 item must be a NewsItem2; a negative subType drops the item
                        // without updating previousItem.
                        NewsItem2 newsItem2 = (NewsItem2)newsItem;
                        if (newsItem2.subType < 0)
                            continue;

                        switch (newsItem2.subType) {
                            case 0:
                                // subType 0 chooses between a small-font and a no-image text card
                                // by the smallFont flag.
                                if (newsItem2.smallFont)
                                    cardItem = new CardItem(CardType.NEWS_SMALL_FONT, newsItem);
                                else
                                    cardItem = new CardItem(CardType.NEWS_NO_IMAGE, newsItem);
                                break;

                            // subTypes 1, 5 and 20 share the one-image layout, and 2 and 4 share
                            // the big-image layout below.
                            case 1:
                            case 5:
                            case 20:
                                cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, newsItem);
                                break;

                            case 2:
                            case 4:
                                cardItem = new CardItem(CardType.NEWS_BIG_IMAGE, newsItem);
                                break;

                            case 3:
                                cardItem = new CardItem(CardType.NEWS_MULTI_IMAGE, newsItem);
                                break;

                            case 6:
                                // subType 6 wraps a new PictureItem filled by copyFrom from this
                                // item, rather than the item itself.
                                PictureItem pictureItem = new PictureItem();
                                pictureItem.copyFrom(newsItem, true);
                                cardItem = new CardItem(CardType.PICTURE, pictureItem);
                                break;

                            case 7:
                                cardItem = new CardItem(CardType.VIDEO_TOPIC, newsItem);
                                break;

                            case 41:
                                cardItem = new CardItem(CardType.NEWS_1_LEFT_BIG_IMAGE, newsItem);
                                break;

                            case 43:
                                cardItem = new CardItem(CardType.NEWS_3_EQUAL_SIZE_IMAGE, newsItem);
                                break;

                            case 47:
                                cardItem = new CardItem(CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE, newsItem);
                                break;

                            case 48:
                                cardItem = new CardItem(CardType.NEWS_2_EQUAL_SIZE_IMAGE, newsItem);
                                break;

                            // Focus image cards appear only when shouldDownloadImage returns true;
                            // otherwise cardItem stays null and the item adds nothing.
                            case 80:
                                if (HipuApplication.shouldDownloadImage())
                                    cardItem = new CardItem(CardType.FOCUS_IMAGE_NEWS_CARD, newsItem);
                                break;

                            case 96:
                                // Theme channel subTypes 96 to 98 append their cards directly, so
                                // cardItem stays null and the we-media header step after the
                                // switch is skipped for them.
                                addThemeChannelHeader(result, newsItem);
                                addCardOfType(result, CardType.THEME_CHANNEL_NO_IMAGE, newsItem);
                                break;

                            case 97:
                                addThemeChannelHeader(result, newsItem);
                                addCardOfType(result, CardType.THEME_CHANNEL_SMALL_IMAGE, newsItem);
                                break;

                            case 98:
                                addThemeChannelHeader(result, newsItem);
                                addCardOfType(result, CardType.THEME_CHANNEL_MULTI_CARD, newsItem);
                                break;
                        }

                        // subTypes with no case also leave cardItem null and produce no card. The
                        // we-media header must come first so that addCard flags the content card
                        // as following WEMEDIA_HEADER_VIEW.
                        if (cardItem != null) {
                            addWeMediaHeader(result, newsItem);
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.type == 33) {
                        // Joke subTypes 11, 12 and 13 select the picture, multi-picture and GIF
                        // layouts; any other subType uses the plain joke card.
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        CardType type;
                        if (articleItem.subType == 11)
                            type = CardType.JOKE_WITH_PIC;
                        else if (articleItem.subType == 12)
                            type = CardType.JOKE_WITH_MULTI_PIC;
                        else if (articleItem.subType == 13)
                            type = CardType.JOKE_GIF;
                        else
                            type = CardType.JOKE;

                        addWeMediaHeader(result, newsItem);
                        // In a channel that isAllChannelId accepts, the subType-derived type is
                        // ignored and WE_MEDIA_JOKE is used instead.
                        if (Channel.isAllChannelId(newsItem.channelId)) {
                            addCardOfType(result, CardType.WE_MEDIA_JOKE, newsItem);
                        } else {
                            addCardOfType(result, type, newsItem);
                        }
                    } else if (newsItem.type == 80) {
                        addCardOfType(result, CardType.JOKE_TITLE_CARD, newsItem);
                    } else if (newsItem.type == 13) {
                        addCardOfType(result, CardType.PICTURE, newsItem);
                    } else if (newsItem.type == 32) {
                        // Type 32 subTypes 20 to 23 all map to a one-image card, and 80 maps to a
                        // focus image card when images are allowed; any other subType adds
                        // nothing.
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        if (articleItem.subType == 20 ||
                                articleItem.subType == 22 ||
                                articleItem.subType == 21 ||
                                articleItem.subType == 23)
                            cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, newsItem);
                        else if (articleItem.subType == 80)
                            if (HipuApplication.shouldDownloadImage())
                                cardItem = new CardItem(CardType.FOCUS_IMAGE_NEWS_CARD, newsItem);

                        if (cardItem != null)
                            addCard(result, cardItem);
                    }

                    // Second dispatch chain; the group types here expand their children through
                    // getChildren and addChildCards, usually after a header.
                    if (newsItem.type == 2) {
                        // addCommonHeader adds nothing when extra is null or all three header text
                        // fields are empty, in which case the children follow whatever card came
                        // before.
                        addCommonHeader(result, newsItem);
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 3) {
                        // Type 3 groups get no header and are shown only with at least two
                        // children; with zero or one child nothing is added.
                        List<NewsItem> children = getChildren(newsItem);
                        if (children.size() >= 2)
                            addChildCards(children, newsItem, result);
                    } else if (newsItem.type == 6) {
                        addThemeListHeader(result, newsItem);
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 4) {
                        addCommonHeader(result, newsItem);
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 7) {
                        // For type 7, a non-empty ad theme title in extra selects
                        // AD_THEME_HEADER instead of THEME_LIST_HEADER.
                        if (newsItem.extra != null && !TextUtils.isEmpty(newsItem.extra.adThemeTitle))
                            addAdThemeHeader(result, newsItem);
                        else
                            addThemeListHeader(result, newsItem);
                        // addAdThemeHeader repeats the adThemeTitle check, so the choice made
                        // above is what decides the header.
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 5) {
                        addCommonHeader(result, newsItem);
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 53) {
                        addOlympicHeader(result, newsItem);
                        addChildCards(getChildren(newsItem), newsItem, result);
                    } else if (newsItem.type == 98) {
                        // With three or more children the whole group becomes one KUAI_XUN_LIST
                        // card. With fewer, the item adds nothing but still becomes previousItem
                        // at the end of the body.
                        List<NewsItem> children = getChildren(newsItem);
                        if (children.size() >= 3) {
                            addCardOfType(result, CardType.KUAI_XUN_LIST, newsItem);
                            previousItem = newsItem;
                            continue;
                        }
                    } else if (newsItem.type == 1) {
                        // displayStyle and, for the icon style, docId must be non-null, since
                        // methods are called on them directly.
                        ChannelListCard channelListCard = (ChannelListCard)newsItem;
                        // The icon style shows the whole item as one REC_CHANNEL card. A
                        // title-only header goes before it for the actor navigation docId, and the
                        // common header for any other docId.
                        if (channelListCard.displayStyle.equalsIgnoreCase("icon")) {
                            ChannelListCard recommendChannel = (ChannelListCard)newsItem;

                            CardItem recommend = new CardItem(CardType.REC_CHANNEL, recommendChannel);

                            if (recommendChannel.docId.equals("channellist_actor_navigation")) {
                                addPlaceholderHeader(result, recommendChannel);
                            } else {
                                addCommonHeader(result, channelListCard);
                            }

                            // Added after the header so that addCard flags this card whenever a
                            // header was actually added.
                            addCard(result, recommend);
                        } else if (!channelListCard.displayStyle.equalsIgnoreCase("editor")) {
                            Iterable<ChannelInfo> channels = channelListCard.getItems();
                            if (channels != null)
                                for (ChannelInfo channelInfo : channels) {
                                    // Subscription is checked through a new Channel carrying only
                                    // the channel name, so channels already followed under that
                                    // name are left out.
                                    Channel channel = new Channel();
                                    channel.name = channelInfo.name;
                                    if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                                        addCardOfType(result, CardType.REC_CHANNEL, channelInfo);
                                    }
                                }
                        }
                    } else if (newsItem.type == 8) {
                        // Advertisement items need shouldDownloadImage to return true and must be
                        // AdvertisementCard instances; other type 8 items add nothing.
                        if (HipuApplication.shouldDownloadImage()
                                && newsItem instanceof AdvertisementCard) {
                            AdvertisementCard ad = (AdvertisementCard)newsItem;
                            // Template 70 is dropped unless SdkVersion.isAboveKitKat returns true.
                            // This continue, like the invalid-template one, leaves previousItem
                            // unchanged.
                            if (ad.getTemplate() == 70 && !SdkVersion.isAboveKitKat()) {
                                continue;
                            }

                            // Expired ads add nothing; valid ones get the card type that
                            // CardType.fromTemplate derives from the template number.
                            if (ad.isNotExpired()) {
                                if (!CardType.isValidTemplate(ad.getTemplate()))
                                    continue;
                                addCard(result, new CardItem(CardType.fromTemplate(ad.getTemplate()), newsItem));
                            }
                        }
                    } else if (newsItem.type == 9) {
                        addCommonHeader(result, newsItem);
                        addCardOfType(result, CardType.PK, newsItem);
                    } else if (newsItem.type == 10) {
                        addCardOfType(result, CardType.TESTING, newsItem);
                    } else if (newsItem.type == 11) {
                        addCardOfType(result, CardType.HOT_SEARCH, newsItem);
                    } else if (newsItem.type == 12) {
                        // subTypes 14 and 16 share the rich big-image layout, and 17 and 19 share
                        // the rich small-image one. 120 gives YO_BIG_NEWS, and any other subType
                        // falls to FUNCTION_BIG_IMAGE.
                        switch (newsItem.subType) {
                            case 14:
                            case 16: {
                                addCardOfType(result, CardType.FUNC_RICH_BIG_IMG, newsItem);
                                break;
                            }

                            case 15: {
                                addCardOfType(result, CardType.FUNCTION_SMALL_IMAGE, newsItem);
                                break;
                            }

                            case 17:
                            case 19: {
                                addCardOfType(result, CardType.FUNC_RICH_SMALL_IMG, newsItem);
                                break;
                            }

                            case 18: {
                                addCardOfType(result, CardType.FUNC_BANNER_BIG_IMG, newsItem);
                                break;
                            }

                            case 120: {
                                addCardOfType(result, CardType.YO_BIG_NEWS, newsItem);
                                break;
                            }

                            default:
                                addCardOfType(result, CardType.FUNCTION_BIG_IMAGE, newsItem);
                                break;
                        }
                    } else if (newsItem.type == 47) {
                        addCardOfType(result, CardType.EDITOR_HOT_TOPIC, newsItem);
                    } else if (newsItem.type == 14) {
                        // Unlike other branches, a header is tried only when headerName itself is
                        // non-empty, even though addCommonHeader would also accept a title or
                        // description.
                        if (newsItem.extra != null && !TextUtils.isEmpty(newsItem.extra.headerName))
                            addCommonHeader(result, newsItem);

                        addCardOfType(result, CardType.BAIKE, newsItem);
                    } else if (newsItem.type == 15) {
                        addCardOfType(result, CardType.EXTERNAL_SEARCH, newsItem);
                    } else if (newsItem.type == 16
                            || newsItem.type == 28) {
                        // Items of type 16 and 28 must be SearchChannelListCard; a null or empty
                        // channel list skips the item without updating previousItem.
                        SearchChannelListCard searchChannelListCard = (SearchChannelListCard)newsItem;
                        List<ChannelInfo> channels = searchChannelListCard.getChannels();
                        if (channels == null || channels.size() < 1) {
                            continue;
                        }
                        int size = channels.size();
                        // a foldable list shows at most three channels until it is expanded
                        int shownCount = searchChannelListCard.foldable
                                ? (searchChannelListCard.expanded ? channels.size() : Math.min(3, channels.size()))
                                : size;
                        // The header goes first so that, when it is added, the first channel card
                        // is flagged as following it.
                        addCommonHeader(result, searchChannelListCard);
                        for (int i = 0; i < shownCount; i++) {
                            ChannelInfo channelInfo = channels.get(i);
                            addCard(result, new CardItem(CardType.SEARCH_CHANNEL_LIST, channelInfo));
                        }
                        // The footer goes in only when some channels were hidden, and the item is
                        // then marked expanded in place, so a later build of the same item shows
                        // every channel and no footer. With exactly 3 channels no footer is added
                        // and expanded stays false.
                        if (searchChannelListCard.foldable && channels.size() > 3 && !searchChannelListCard.expanded) {
                            addCardOfType(result, CardType.COMMON_FOOTER, searchChannelListCard);
                            searchChannelListCard.expanded = true;
                        }
                    } else if (newsItem.type == 17) {
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        // subType 33 selects the newer stock index layout; every other subType
                        // uses the older one.
                        if (articleItem.subType == 33)
                            cardItem = new CardItem(CardType.STOCK_INDEX_NEW, newsItem);
                        else
                            cardItem = new CardItem(CardType.STOCK_INDEX, newsItem);

                        addCard(result, cardItem);
                    } else if (newsItem.type == 20) {
                        if (((ArticleItem)newsItem).subType == 160)
                            addCardOfType(result, CardType.AUDIO, newsItem);
                        else
                            addCardOfType(result, CardType.AUDIO, newsItem);
                    } else if (newsItem.type == 21) {
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        if (articleItem != null) {
                            // subType 29 selects the pay-like-free audio card; every other subType
                            // gets the regular paid one.
                            switch (articleItem.subType) {
                                case 29:
                                    cardItem = new CardItem(CardType.AUDIO_FM_PAY_LIKE_FREE, newsItem);
                                    break;

                                default:
                                    cardItem = new CardItem(CardType.AUDIO_FM_PAY, newsItem);
                                    break;
                            }
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.type == 19 || newsItem.type == 75) {
                        addCardOfType(result, CardType.STOCK_MARKET, newsItem);
                    } else if (newsItem.type == 18) {
                        addCardOfType(result, CardType.LOCAL_58_CARD, newsItem);
                    } else if (newsItem.type == 69) {
                        addCardOfType(result, CardType.CITY_ACITVITY, newsItem);
                    } else if (newsItem.type == 22) {
                        // Each listed question becomes its own SINGLE_QA_CARD after an optional
                        // common header; the list must hold at least one item, or the item is
                        // skipped.
                        QaListCard qaListCard = (QaListCard)newsItem;
                        if (qaListCard == null || qaListCard.getItemCount() < 1) {
                            continue;
                        }
                        addCommonHeader(result, qaListCard);

                        for (int i = 0; i < qaListCard.getItemCount(); i++) {
                            // Every entry must be a QAListCard; its scene is overwritten with
                            // qalist before its card is built.
                            QAListCard qaCard = (QAListCard)qaListCard.getItems().get(i);
                            if (qaCard != null) {
                                qaCard.scene = "qalist";
                                addCardOfType(result, CardType.SINGLE_QA_CARD, qaCard);
                            }
                        }
                    } else if (newsItem.type == 23 || newsItem.type == 39) {
                        addCardOfType(result, CardType.SINGLE_QA_CARD, newsItem);
                    } else if (newsItem.type == 24) {
                        RecommendChannelCard newCard = (RecommendChannelCard)newsItem;
                        // The top flag picks the top variant, which addCard treats as a header, so
                        // the next card gets the divider flag.
                        if (newCard.top) {
                            cardItem = new CardItem(CardType.RECOMMEND_CHANNEL_LIST_TOP, newCard);
                        } else {
                            cardItem = new CardItem(CardType.RECOMMEND_CHANNEL_LIST, newCard);
                        }
                        addCard(result, cardItem);
                    } else if (newsItem.type == 25) {
                        // Types 25, 26 and 59 all go through addNavigationCard, which picks the
                        // card type from displayStyle and scene.
                        addNavigationCard(result, newsItem);
                    } else if (newsItem.type == 26) {
                        addNavigationCard(result, newsItem);
                    } else if (newsItem.type == 59) {
                        addNavigationCard(result, newsItem);
                    } else if (newsItem.type == 27) {
                        addCardOfType(result, CardType.FORUM_CARD, newsItem);
                    } else if (newsItem.type == 29) {
                        // The refresh position marker suppresses the type-change divider above and
                        // the we-media and theme dividers in the helpers below.
                        addCardOfType(result, CardType.LAST_REFRESH_POS, newsItem);
                    } else if (newsItem.type == 30) {
                        addCardOfType(result, CardType.WEIBO_CARD, newsItem);
                    } else if (newsItem.type == 31) {
                        // Only subType 65 produces cards: an optional we-media header and then the
                        // picture card.
                        WeiboCelebrityCard weiboPictureCard = (WeiboCelebrityCard)newsItem;
                        if (weiboPictureCard.subType == 65) {
                            addWeMediaHeader(result, newsItem);
                            addCardOfType(result, CardType.WEIBO_PIC_CARD, newsItem);
                        }
                    } else if (newsItem.type == 36) {
                        addCardOfType(result, CardType.INTEREST_GRAPH_CARD, newsItem);
                    } else if (newsItem.type == 34) {
                        CheckinItem checkinItem = (CheckinItem)newsItem;
                        // The item is shown only while ClickThrottle.getCount for its date lies
                        // between 0 and 30 inclusive; a value of 31 or a negative one drops it.
                        if (ClickThrottle.getCount(checkinItem.date) >= 0L
                                && ClickThrottle.getCount(checkinItem.date) <= 30L) {
                            addCommonHeader(result, newsItem);
                            addCardOfType(result, CardType.ITINERARY_CARD, newsItem);
                        }
                    } else if (newsItem.type == 35) {
                        addCardOfType(result, CardType.MAIN_PAGE_ITINERARY_CARD, newsItem);
                    }
                    else if (newsItem.type == 37) {
                        SportsChannelList sportChannelList = (SportsChannelList)newsItem;
                        List<MatchCard> matchCardList = sportChannelList.items;
                        // A null or empty match list skips the item without updating previousItem.
                        if (matchCardList == null || matchCardList.isEmpty()) {
                            continue;
                        }

                        // Only the first match card gets first set to true; every later one has it
                        // set to false explicitly.
                        boolean isFirstMatch = true;
                        for (MatchCard matchCard : matchCardList) {
                            CardItem item = new CardItem(CardType.LIVE_SPORTS_CARD, matchCard);
                            if (isFirstMatch) {
                                item.first = true;
                                isFirstMatch = false;
                            } else {
                                item.first = false;
                            }
                            addCard(result, item);
                        }
                    }
                    else if (newsItem.type == 38) {
                        addCardOfType(result, CardType.LIVE_SPORTS_TWO_CARD, newsItem);
                    }
                    else if (newsItem.type == 40) {
                        addCardOfType(result, CardType.WEATHER_CARD, newsItem);
                    }
                    else if (newsItem.type == 42) {
                        addCardOfType(result, CardType.TOMORROW_WEATHER_CARD, newsItem);
                    }
                    else if (newsItem.type == 66){
                        addCardOfType(result, CardType.PUSH_WEATHER_CARD,newsItem);
                    }
                    else if (newsItem.type == 44) {
                        // At least two albums are required; with zero or one the item is skipped.
                        SearchResultListCard searchResultListCard = (SearchResultListCard)newsItem;
                        List<AlbumCard2> albumCard2List = searchResultListCard.getItems();
                        if (albumCard2List == null || albumCard2List.size() <= 1)
                            continue;
                        addCommonHeader(result, searchResultListCard);

                        for (int i = 0; i < searchResultListCard.items.size(); i++) {
                            AlbumCard2 albumCard2 = searchResultListCard.items.get(i);
                            cardItem = new CardItem(CardType.MUSIC_ITEM_CARD, albumCard2);
                            // Example with 3 albums after a common header: album 0 is set to
                            // false, then flagged by addCard because it follows COMMON_HEADER.
                            // Album 1 stays false and album 2 is true.
                            cardItem.setDivider(i == (searchResultListCard.items.size() - 1));
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.type == 45) {

                        // Type 45 video subTypes map one to one onto video layouts. subType 27
                        // also tries a theme channel header first, and unlisted subTypes leave
                        // cardItem null and add nothing.
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        switch (articleItem.subType) {
                            case 21:
                                cardItem = new CardItem(CardType.VIDEO_LIVE_LARGE, newsItem);
                                break;

                            case 22:
                                cardItem = new CardItem(CardType.VIDEO_LIVE_SMALL, newsItem);
                                break;

                            case 23:
                                cardItem = new CardItem(CardType.VIDEO_LIVE_FLOW, newsItem);
                                break;

                            case 25:
                                cardItem = new CardItem(CardType.VIDEO_KUAISHOU, newsItem);
                                break;

                            case 26:
                                cardItem = new CardItem(CardType.VIDEO_JIKE, newsItem);
                                break;

                            case 27:
                                addThemeChannelHeader(result, newsItem);
                                cardItem = new CardItem(CardType.THEME_CHANNEL_VIDEO, newsItem);
                                break;

                            case 28:
                                cardItem = new CardItem(CardType.VIDEO_BEAUTY, newsItem);
                                break;

                            case 80:
                                if (HipuApplication.shouldDownloadImage())
                                    cardItem = new CardItem(CardType.FOCUS_IMAGE_NEWS_CARD, newsItem);

                                break;
                        }

                        // The we-media header, when added, lands between any theme header and the
                        // video card.
                        if (cardItem != null) {
                            addWeMediaHeader(result, newsItem);
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.type == 48) {
                        addCardOfType(result, CardType.COLUMN_CARD, newsItem);
                    } else if (newsItem.type == 49) {
                        addCardOfType(result, CardType.CHARGEABLE_CLOUMN_CARD, newsItem);
                    } else if (newsItem.type == 50) {
                        // subTypes 90 and 91 select the second gallery and the YO gallery; every
                        // other subType gets the default gallery.
                        if (newsItem.subType == 90) {
                            addCardOfType(result, CardType.GALLERY_CARD2, newsItem);
                        } else if (newsItem.subType == 91) {
                            addCardOfType(result, CardType.YO_GALLERY, newsItem);
                        } else {
                            addCardOfType(result, CardType.GALLERY_CARD, newsItem);
                        }
                    } else if (newsItem.type == 43) {

                        // For subType 58 the item must be an AppCard, and only appCardType 1 or 2
                        // produces a card; subTypes other than 58 to 60 add nothing.
                        if (newsItem.subType == 59) {
                            addCardOfType(result, CardType.APP_RECOMMEND_CHECK, newsItem);
                        } else if (newsItem.subType == 60) {
                            addCardOfType(result, CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON, newsItem);
                        } else if (newsItem.subType == 58) {
                            AppCard appCard = (AppCard) newsItem;
                            if(appCard.appCardType == 1){
                                addCardOfType(result, CardType.APP_RECOMMEND_FOUR_IMAGE_CARD, newsItem);
                            } else if (appCard.appCardType == 2){
                                addCardOfType(result, CardType.APP_RECOMMEND_ONE_IMAGE_CARD, newsItem);
                            }

                        }

                    } else if (newsItem.type == 51) {
                        ArticleItem articleItem = (ArticleItem)newsItem;
                        // A negative subType drops the item without updating previousItem.
                        if (articleItem.subType < 0)
                            continue;

                        switch (articleItem.subType) {
                            case 49:
                                // subType 49 gives the theme channel big picture, with a theme
                                // header, only when isThemeCard accepts the item; otherwise it
                                // gives the outside channel layout with no header.
                                if (CardTypeUtil.isThemeCard(newsItem)) {
                                    addThemeChannelHeader(result, newsItem);
                                    cardItem = new CardItem(CardType.PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE, newsItem);
                                }
                                else
                                    cardItem = new CardItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, newsItem);

                                break;

                            case 50:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, newsItem);
                                break;

                            case 51:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_1_PICTURE, newsItem);
                                break;

                            case 52:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_4_PICTURES, newsItem);
                                break;

                            case 53:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, newsItem);
                                break;

                            case 54:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, newsItem);
                                break;

                            case 55:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_2_PICTURES, newsItem);
                                break;

                            case 56:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, newsItem);
                                break;

                            case 57:
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES, newsItem);
                                break;

                            case 58: {
                                // subType 58 always calls the theme channel helper; whether a
                                // divider or header is actually added is decided inside it.
                                addThemeChannelHeader(result, newsItem);
                                cardItem = new CardItem(CardType.PICTURE_GALLERY_1_LEFT_2_RIGHT, newsItem);
                                break;
                            }

                            case 80: {
                                if (HipuApplication.shouldDownloadImage()) {
                                    cardItem = new CardItem(CardType.FOCUS_IMAGE_NEWS_CARD, newsItem);
                                }
                                break;
                            }
                        }

                        if (cardItem != null) {
                            addWeMediaHeader(result, newsItem);
                            addCard(result, cardItem);
                        }
                    } else if (newsItem.type == 52) {
                        addCardOfType(result, CardType.RECOMMENDED_APPS_IN_HORIZONTAL, newsItem);
                    } else if (newsItem.type == 54) {
                        cardItem = new CardItem(CardType.OLYMPIC_TALLY_CARD, newsItem);
                        addCard(result, cardItem);
                    } else if (newsItem.type == 55) {
                        cardItem = new CardItem(CardType.OLYMPIC_GOLD_CARD, newsItem);
                        addCard(result, cardItem);
                    } else if (newsItem.type == 56) {
                        addCardOfType(result, CardType.APPCARD_WITH_NEWS, newsItem);
                    } else if (newsItem.type == 57) {
                        addCardOfType(result, CardType.APPCARD_LIKE_NEWS, newsItem);
                    } else if (newsItem.type == 58) {
                        addCardOfType(result, CardType.APPCARD_LIKE_NEWS, newsItem);
                    } else if (newsItem.type == 60) {
                        addCardOfType(result, CardType.MOVIE_REVIEW_CARD, newsItem);
                    } else if (newsItem.type == 62) {
                        addCardOfType(result, CardType.MOVIE_DESC_CARD, newsItem);
                    } else if (newsItem.type == 63) {
                        addCardOfType(result, CardType.REMINDER_CARD, newsItem);
                    }

                    else if (newsItem.type == 68) {
                        addCardOfType(result, CardType.NOVEL_PROMOTION, newsItem);
                    }

                    else if (newsItem.type == 64) {
                        // Only children of type 45 become VIDEO_LIVE_FLOW cards and other children
                        // are ignored, though the title-only header is still added once the list
                        // is non-empty.
                        DocumentGroupCard documentGroupCard = (DocumentGroupCard)newsItem;
                        List<ArticleCard2> articleCard2List = documentGroupCard.getItems();
                        if (articleCard2List == null || articleCard2List.size() < 1) {
                            continue;
                        }
                        addPlaceholderHeader(result, documentGroupCard);
                        for (ArticleCard2 articleCard2 : articleCard2List) {
                            if (articleCard2.type == 45) {
                                cardItem = new CardItem(CardType.VIDEO_LIVE_FLOW, articleCard2);
                                addCard(result, cardItem);
                            }
                        }
                    } else if (newsItem.type == 65) {
                        DocumentListCard documentListCard = (DocumentListCard)newsItem;
                        List<DocumentCard> documentCardList = documentListCard.getItems();
                        if (documentCardList == null || documentCardList.size() < 1) {
                            continue;
                        }
                        addPlaceholderHeader(result, documentListCard);
                        cardItem = null;
                        // Only type 51 children are considered, and subTypes other than 49 to 56
                        // leave cardItem null, which addCard ignores.
                        for (DocumentCard documentCard : documentCardList) {
                            if (documentCard.type == 51) {
                                // Reset for each child so that a subType with no case does not
                                // re-add the previous child's card.
                                cardItem = null;
                                switch (documentCard.subType) {
                                    case 49:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE, documentCard);
                                        break;

                                    case 50:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE, documentCard);
                                        break;

                                    case 51:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_1_PICTURE, documentCard);
                                        break;

                                    case 52:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_4_PICTURES, documentCard);
                                        break;

                                    case 53:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM, documentCard);
                                        break;

                                    case 54:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM, documentCard);
                                        break;

                                    case 55:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_2_PICTURES, documentCard);
                                        break;

                                    case 56:
                                        cardItem = new CardItem(CardType.PICTURE_GALLERY_HOMEBOY_PICTURES, documentCard);
                                        break;
                                }
                                addCard(result, cardItem);
                            }
                        }
                    } else if (newsItem.type == 70) {
                        addCardOfType(result, CardType.PHONE_OFFER, newsItem);
                    } else if (newsItem.type == 71) {
                        addCardOfType(result, CardType.CHANNEL_RECOMMEND, newsItem);
                    } else if (newsItem.type == 72) {
                        addCardOfType(result, CardType.FENDA_CARD, newsItem);
                    } else if (newsItem.type == 73) {
                        // The casts to AudioListCard and ModelCard require those subclasses;
                        // addCommonHeader itself accepts any NewsItem.
                        addCommonHeader(result, (AudioListCard)newsItem);
                        addCardOfType(result, CardType.AUDIO_LIST, newsItem);
                    } else if (newsItem.type == 74) {
                        addCardOfType(result, CardType.OPTIONAL_STOCK, newsItem);
                    } else if (newsItem.type == 76) {
                        addCommonHeader(result, (ModelCard)newsItem);
                        addCardOfType(result, CardType.CAR_QUOTED_PRICE_CARD, newsItem);
                    } else if (newsItem.type == 41) {
                        addCardOfType(result, CardType.SMALL_WEATHER, newsItem);
                    } else if (newsItem.type == 77) {
                        addCardOfType(result, CardType.YIDIANHAO_PROMOTION_CARD, newsItem);
                    } else if (newsItem.type == 2011 || newsItem.type == 78) {

                        ChannelSearchCard search = (ChannelSearchCard) newsItem;
                        // searchType 62 and 63 select the keyword and ad subscription cards; 61
                        // and any other value fall back to CHANNEL_SUBSCRIBE.
                        switch (search.searchType) {
                            case 61:
                              cardItem = new CardItem(CardType.CHANNEL_SUBSCRIBE, newsItem);
                                break;

                            case 62:
                                cardItem = new CardItem(CardType.KEYWORD_SUBSCRIBE, newsItem);
                                break;

                            case 63:
                                cardItem = new CardItem(CardType.AD_SUBSCRIBE, newsItem);
                                break;

                            default:
                                cardItem = new CardItem(CardType.CHANNEL_SUBSCRIBE, newsItem);
                        }

                        addCard(result, cardItem);
                    } else if (newsItem.type == 81) {
                        addCardOfType(result, CardType.WE_MEDIA_CARD, newsItem);
                    } else if (newsItem.type == 79) {
                        addCardOfType(result, CardType.INPUT_STOCK_CARD, newsItem);
                    } else if (newsItem.type == 83) {
                        addCardOfType(result, CardType.YIDIANHAO_RECOMMNED, newsItem);
                    } else if (newsItem.type == 84) {
                        addCommonHeader(result, newsItem);
                        addCardOfType(result, CardType.HOT_BOOKS, newsItem);
                    } else if (newsItem.type == 85) {
                        addCardOfType(result, CardType.AMAZING_COMMENT_CARD, newsItem);
                    } else if (newsItem.type == 87) {
                        addCardOfType(result, CardType.THEME_CARD, newsItem);
                    } else if (newsItem.type == 88) {
                        addCardOfType(result, CardType.BEST_ARTICLE_REC_CARD, newsItem);
                    } else if (newsItem.type == 89) {
                        addCardOfType(result, CardType.INTEREST_SELECT_CARD, newsItem);
                    } else if (newsItem.type == 46) {
                        // Items that are not ArticleItem add nothing. subTypes 70 and 71 both give
                        // WENDA_CARD, and any subType outside 70 to 76 adds nothing.
                        if (newsItem instanceof  ArticleItem) {
                            ArticleItem vote = (ArticleItem) newsItem;
                            if (vote.subType == 74) {
                                addCardOfType(result, CardType.NEWS_NO_IMAGE, newsItem);
                            } else if (vote.subType == 75) {
                                addCardOfType(result, CardType.NEWS_ONE_IMAGE, newsItem);
                            } else if (vote.subType == 76) {
                                addCardOfType(result, CardType.NEWS_MULTI_IMAGE, newsItem);
                            } else if (vote.subType == 72) {
                                addCardOfType(result, CardType.WENDA_ZHIHU_MULTIPIC_CARD, newsItem);
                            } else if (vote.subType == 73) {
                                addCardOfType(result, CardType.WENDA_ZHIHU_MULTIPIC_CARD2, newsItem);
                            } else if (vote.subType == 70){
                                addCardOfType(result, CardType.WENDA_CARD, newsItem);
                            } else if (vote.subType == 71){
                                addCardOfType(result, CardType.WENDA_CARD, newsItem);
                            }

                        }
                    } else if (newsItem.type == 90) {
                        addCardOfType(result, CardType.RELATED_CHANNEL_CARD, newsItem);
                    } else if (newsItem.type == 67) {
                        addCardOfType(result, CardType.SEARCH_RESULT_WEMEDIA, newsItem);
                    } else if (newsItem.type == 91) {
                        // The help card is always followed by a common footer built from the same
                        // item.
                        addCardOfType(result, CardType.SUICIDE_HELP_CARD , newsItem);
                        addCardOfType(result, CardType.COMMON_FOOTER, newsItem);
                    }
                    else if (newsItem.type == 92) {
                        // A theme header and a we-media header are alternatives here. The card
                        // type then depends on whether tags contains negative or theme_channel,
                        // and null tags give JIKE_NEWS_CARD.
                        if(CardTypeUtil.isThemeHeader(newsItem)) {
                            addCardOfType(result, CardType.THEME_CHANNEL_HEADER, newsItem);
                        } else {
                            addWeMediaHeader(result, newsItem);
                        }
                        if(newsItem.tags != null && (newsItem.tags.contains("negative") || newsItem.tags.contains("theme_channel"))){
                            addCardOfType(result, CardType.JIKE_PIC_CARD, newsItem);
                        } else {
                            addCardOfType(result, CardType.JIKE_NEWS_CARD, newsItem);
                        }
                    }
                    else if (newsItem.type == 103 ||
                            newsItem.type == 104) {
                        // Live news types 103 and 104 need subType 100 or 101; any other subType
                        // adds nothing.
                        if (newsItem.subType == 100)
                            addCardOfType(result, CardType.NEWSLIVE_SMALL, newsItem);
                        else if (newsItem.subType == 101)
                            addCardOfType(result, CardType.NEWSLIVE_BIG, newsItem);
                    }
                    else if (newsItem.type == 95) {
                        addCardOfType(result, CardType.THEMES_INFO, newsItem);
                    }
                    else if (newsItem.type == 96) {
                        addCardOfType(result, CardType.THEME_BANNER, newsItem);
                    }
                    else if (newsItem.type == 97) {
                        addCardOfType(result, CardType.STATIC_EXTEND_CARD, newsItem);
                    }
                    else if (newsItem.type == 99) {
                        addCardOfType(result, CardType.HOT_REFRESH_SIGNPOST, newsItem);
                    }
                    else if (newsItem.type == 82) {
                        addCardOfType(result, CardType.WE_MEDIA_NAVIGATION, newsItem);
                    }
                    else if (newsItem.type == 93) {
                        addCardOfType(result, CardType.WE_MEDIA_BANNER, newsItem);
                    }
                    else if (newsItem.type == 94) {
                        addCardOfType(result, CardType.WE_MEDIA_FOLLOW, newsItem);
                    }
                    else if (newsItem.type == 100) {
                        addCardOfType(result, CardType.DA_ZONG, newsItem);
                    }
                    else if (newsItem.type == 101) {
                        // Only DocumentCard2 instances with subTypes 81 to 87 or 89 produce cards;
                        // 84 and 85 share a layout, as do 81 and 82.
                        if(newsItem instanceof DocumentCard2) {
                            DocumentCard2 themeCard2 = (DocumentCard2)newsItem;
                            if(themeCard2.subType == 83) {
                                addCardOfType(result, CardType.THEMECHANNEL_ARTICLE_AND_PICTURE, newsItem);
                            } else if(themeCard2.subType == 84 ||
                                    themeCard2.subType == 85) {
                                addCardOfType(result, CardType.THEMECHANNEL_COMPLEX_GRAPHIC, newsItem);
                            } else if(themeCard2.subType == 86){
                                addCardOfType(result, CardType.THEMECHANNEL_KUAISHOU_VIDEO, newsItem);
                            } else if (themeCard2.subType == 87){
                                addCardOfType(result, CardType.THEMECHANNEL_JOKE_AND_BEAUTY, newsItem);
                            } else if(themeCard2.subType == 89) {
                                addCardOfType(result, CardType.WORLDCUP_VIDEO, newsItem);
                            } else if(themeCard2.subType == 82 ||
                                    themeCard2.subType == 81) {
                                    addCardOfType(result, CardType.THEMECHANNEL_SQUARE, newsItem);
                            }
                        }
                    }
                    else if (newsItem.type == 110) {
                        addCardOfType(result, CardType.SEARCH_KUASIHOU, newsItem);
                    }
                    else if (newsItem.type == 102) {
                        addCardOfType(result, CardType.WORLDCUP_MATCH_LIVES, newsItem);
                    }
                    else if (newsItem.type == 105) {
                        // Only ThemeListCard instances with subType 113 produce the theme center
                        // list.
                        if(newsItem instanceof ThemeListCard) {
                            ThemeListCard themeListCard = (ThemeListCard) newsItem;
                            if(themeListCard.subType == 113) {
                                addCardOfType(result, CardType.THEME_CENTER_LIST, newsItem);
                            }
                        }
                    }
                    else if (newsItem.type == 106) {
                        addCardOfType(result, CardType.SEARCH_WEMEDIA_FOLLOW, newsItem);
                    }
                    else if (newsItem.type == 108) {
                        addCardOfType(result, CardType.THEME_ITEM_LIST_CARD, newsItem);
                    }
                    else if(newsItem.type == 107) {
                        // Only subType 150 produces a card.
                        if(newsItem.subType == 150) {
                            addCardOfType(result, CardType.THEME_RECOMMEND_SINGLE_IMAGE, newsItem);
                        }
                    }
                    else if (newsItem.type == 120) {
                        addCardOfType(result, CardType.THEME_DESCOVER_TIP_CARD, newsItem);
                    }
                    else if(newsItem.type == 121) {
                        addCardOfType(result, CardType.DISCOVERY_GALLERY_PIC_CARD, newsItem);
                    }
                    else if(newsItem.type == 123) {
                        addCardOfType(result, CardType.DISCOVERY_COLLECTION_LOAD_FINISH, newsItem);
                    }
                    else if(newsItem.type == 122) {
                        // subType 144 selects the multi-card layout; every other subType gets the
                        // single-card one.
                        if(newsItem.subType == 144) {
                            addCardOfType(result, CardType.DISCOVERY_DISCOVERY_ONE_THEME_MULTI_CARD, newsItem);
                        } else {
                            addCardOfType(result, CardType.DISCOVERY_DISCOVERY_ONE_THEME_ONE_CARD, newsItem);
                        }
                    }
                    else if(newsItem.type == 124) {
                        addCardOfType(result, CardType.HOT_EVENT, newsItem);
                    }
                    else if(newsItem.type == 2013) {
                        addCardOfType(result, CardType.WEMEDIA_TOP_CHANNEL, newsItem);
                    }

                    // Reached by every item not skipped by a continue, including items whose type
                    // matched no branch and added no card.
                    previousItem = newsItem;
                }
            } catch (Exception e) {
                // The stack trace is printed and the partly built list is returned. The static
                // state keeps the values it had when the exception was thrown, until the next
                // non-null build resets it.
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Builds a card for the given type and item and routes it through addCard, so the divider flag
     * and lastCardType stay current.
     */
    private static void addCardOfType(List<CardItem> cardList, CardType type, NewsItem data) {
        CardItem cardItem = new CardItem(type, data);
        addCard(cardList, cardItem);
    }

    /**
     * The Olympic header needs only a non-null extra; none of its fields are checked.
     */
    private static void addOlympicHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (newsItem.extra != null)
            addCardOfType(result, CardType.OLYMPIC_NEWSLIST_HEADER, newsItem);
    }

    /**
     * A header is added when at least one of headerName, headerTitle or headerDescription is
     * non-empty; with extra null or all three empty nothing is added.
     */
    private static void addCommonHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (newsItem.extra != null) {
            if (!TextUtils.isEmpty(newsItem.extra.headerName)
                    || !TextUtils.isEmpty(newsItem.extra.headerTitle)
                    || !TextUtils.isEmpty(newsItem.extra.headerDescription))
                addCardOfType(result, CardType.COMMON_HEADER, newsItem);
        }
    }

    /**
     * Adds the we-media header only when hasAuthorContact accepts the item. A divider goes before
     * it only if the list already has cards, the last card is not a divider or refresh marker, and
     * hasExtraInfo also accepts the item.
     */
    private static void addWeMediaHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (WemediaUtils.hasAuthorContact(newsItem)) {
            if (result != null && !result.isEmpty() && lastCardType != CardType.SECTION_DIVIDER && lastCardType != CardType.LAST_REFRESH_POS) {
                if (WemediaUtils.hasExtraInfo(newsItem))
                    addCard(result, new CardItem(CardType.SECTION_DIVIDER, null));
            }

            addCardOfType(result, CardType.WEMEDIA_HEADER_VIEW, newsItem);
        }
    }

    /**
     * The divider needs a non-empty list, isThemeCard, and a last card other than a divider or
     * refresh marker. The header depends only on isThemeHeader, so either can be added without the
     * other.
     */
    private static void addThemeChannelHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (result != null && !result.isEmpty() && CardTypeUtil.isThemeCard(newsItem) && lastCardType != CardType.SECTION_DIVIDER && lastCardType != CardType.LAST_REFRESH_POS)
            addCard(result, new CardItem(CardType.SECTION_DIVIDER, null));

        if(CardTypeUtil.isThemeHeader(newsItem)) {
            addCardOfType(result, CardType.THEME_CHANNEL_HEADER, newsItem);
        }
    }

    /**
     * Adds the ad theme header only for a non-empty adThemeTitle.
     */
    private static void addAdThemeHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (newsItem.extra != null && !TextUtils.isEmpty(newsItem.extra.adThemeTitle)) {
            addCardOfType(result, CardType.AD_THEME_HEADER, newsItem);
        }
    }

    /**
     * Unlike addCommonHeader, headerName alone is not enough here; a title or a description is
     * required.
     */
    private static void addThemeListHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (newsItem.extra != null && (!TextUtils.isEmpty(newsItem.extra.headerTitle) || !TextUtils.isEmpty(newsItem.extra.headerDescription)))
            addCardOfType(result, CardType.THEME_LIST_HEADER, newsItem);
    }

    /**
     * Title-only header: requires a non-empty headerTitle and ignores the other header fields.
     */
    private static void addPlaceholderHeader(ArrayList<CardItem> result, NewsItem newsItem) {
        if (newsItem.extra != null && !TextUtils.isEmpty(newsItem.extra.headerTitle))
            addCardOfType(result, CardType.ONLY_TITLE_HEADER, newsItem);
    }

    /**
     * Every caller must pass a CardGroup. A null items field is replaced by a fresh empty list;
     * otherwise the group's own list object is returned, so callers iterate the live list.
     */
    private static List<NewsItem> getChildren(NewsItem newsItem) {
        ArrayList<NewsItem> cards = ((CardGroup)newsItem).items;
        if (cards == null)
            cards = new ArrayList<NewsItem>();

        return cards;
    }

    /**
     * Only ArticleItem children produce cards; childCnt counts cards actually added, so children
     * that produce none do not move the first flag.
     */
    private static void addChildCards(List<NewsItem> children, NewsItem parent, List<CardItem> result) {
        int childCnt = 0;
        CardItem cardItem = null;
        for (NewsItem child : children) {
            if (child instanceof ArticleItem) {
                ArticleItem item = (ArticleItem)child;
                cardItem = null;
                // The child's own type 45 is checked before the parent's type, so a video child in
                // a type 3 group keeps its video layout and is not rewritten; unlisted video
                // subTypes add nothing.
                if (item.type == 45) {
                    switch (item.subType) {
                        case 21:
                            cardItem = new CardItem(CardType.VIDEO_LIVE_LARGE, child);
                            break;

                        case 22:
                            cardItem = new CardItem(CardType.VIDEO_LIVE_SMALL, child);
                            break;

                        case 23:
                            cardItem = new CardItem(CardType.VIDEO_LIVE_FLOW, child);
                            break;

                        case 25:
                            cardItem = new CardItem(CardType.VIDEO_KUAISHOU, child);
                            break;
                    }
                } else if (parent.type == 3) {
                    child.scene = "governAffair_newslist";
                    child.channelName = parent.channelName;
                    child.channelId = parent.channelId;
                    if (item.subType > 1)
                        item.subType = 1;
                    // The image URL alone decides the layout: a null or empty URL gives the
                    // no-image card.
                    if (TextUtils.isEmpty(item.imageUrl))
                        cardItem = new CardItem(CardType.NEWS_NO_IMAGE, child);
                    else
                        cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, child);
                } else if (item.type == 6) {
                    // Type 6 children map subType 3 to multi-image and everything else to
                    // one-image. first is true only on the first card this call adds, for example
                    // when a type 6 child follows a skipped non-article child.
                    switch (item.subType) {
                        case 1:
                            cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, child);
                            break;

                        case 3:
                            cardItem = new CardItem(CardType.NEWS_MULTI_IMAGE, child);
                            break;

                        default:
                            cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, child);
                            break;
                    }

                    cardItem.first = childCnt == 0;
                } else {
                    // Other article children get the same subType cap and image-based choice as
                    // type 3 children, but keep their own scene and channel fields.
                    if (item.subType > 1)
                        item.subType = 1;

                    if (TextUtils.isEmpty(item.imageUrl))
                        cardItem = new CardItem(CardType.NEWS_NO_IMAGE, child);
                    else
                        cardItem = new CardItem(CardType.NEWS_ONE_IMAGE, child);
                }

                if (cardItem != null) {
                    addCard(result, cardItem);
                    childCnt++;
                }
            }
        }

        // A footer is added only for these two scenes and only when all three footer fields are
        // non-empty. An item without extra gets no footer.
        if (("specialTopic_newslist".equals(parent.scene) || "ad_special_topic".equals(parent.scene)) && parent.extra != null && !TextUtils.isEmpty(parent.extra.footerTitle) && !TextUtils.isEmpty(parent.extra.footerAction) && !TextUtils.isEmpty(parent.extra.footerTarget))
            addCardOfType(result, CardType.COMMON_FOOTER, parent);
    }

    /**
     * Only ButtonGridCard items produce a card. displayStyle must be non-null, and the tab style
     * or any unlisted style adds nothing.
     */
    private static void addNavigationCard(List<CardItem> cardList, NewsItem newsItem) {
        if (newsItem instanceof ButtonGridCard) {
            ButtonGridCard bg_newsItem = (ButtonGridCard) newsItem;
            if (bg_newsItem.displayStyle.equalsIgnoreCase("button")) {
                // The button style picks the with-image top list for the olympic_navigation scene
                // and the plain top list otherwise; addCard counts both as headers, so the next
                // card gets the divider flag.
                addCardOfType(cardList, ("olympic_navigation".equalsIgnoreCase(newsItem.scene) ? CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE : CardType.RECOMMEND_CHANNEL_LIST_TOP), newsItem);
            } else if (bg_newsItem.displayStyle.equalsIgnoreCase("icon")) {
                // The icon style picks HIT_MOVIE_CARD for the movie_navigation scene and the image
                // top list otherwise; only the latter counts as a header for the next card's
                // divider flag.
                addCardOfType(cardList, ("movie_navigation".equalsIgnoreCase(newsItem.scene) ? CardType.HIT_MOVIE_CARD : CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP), newsItem);
            } else if (bg_newsItem.displayStyle.equalsIgnoreCase("editor")) {
                addCardOfType(cardList, CardType.EDITOR_SPECIAL, newsItem);
            } else if (bg_newsItem.displayStyle.equalsIgnoreCase("tab")) {
            }
        }
    }
}
