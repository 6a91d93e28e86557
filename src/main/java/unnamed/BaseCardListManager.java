/*
 * Keeps a mutable list of NewsItem cards and edits it in place: copying chosen fields into a
 * matching card, updating its first comment's state, and finding, indexing, removing or inserting
 * cards. All lookups go through the CardFinder, which matches by id and also one level inside
 * BaseCardList items, so a hit may be a nested card. Most methods return null, -1 or false at once
 * on an empty list, and call release() after a match or a change. The presenter is a
 * LoadingCounter, and load start and end calls are forwarded to it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Accumulates a list of cards and supports addition and removal of cards.
 */
public abstract class BaseCardListManager extends BasePresenter3 implements CardListManager {
    /**
     * The card pool to work on.
     */
    protected List<NewsItem> cards;

    /**
     * A finder object to find a card in the list.
     */
    protected CardFinder finder;


    /**
     * The list starts empty and addCards refuses an empty list, so none of these methods can add
     * the first card.
     */
    protected BaseCardListManager(CardFinder finder) {
        final LoadingCounter counter = new LoadingCounter();
        this.presenter = counter;
        cards = new ArrayList<>();
        this.finder = finder;
    }

    protected boolean hasData() {
        return !cards.isEmpty();
    }

    @Override
    public void onLoadStart() {
        presenter.onLoadStart();
    }

    @Override
    public void onLoadEnd() {
        presenter.onLoadEnd();
    }

    @Override
    public synchronized NewsItem updateCard(NewsItem card, int type) {
        if (!cards.isEmpty() && card != null) {
            final NewsItem myCard = finder.findCard(card, cards);
            if (myCard == null) {
                return null;
            }

            release();
            // The type selects which fields are copied from card.
            switch (type) {
                case 0:
                    myCard.commentCount = card.commentCount;
                    myCard.commentInfo = card.commentInfo;
                    myCard.commentState = card.commentState;
                    return myCard;
                case 1:
                    myCard.nickname = card.nickname;
                    myCard.displayNickname = card.displayNickname;
                    return myCard;
                case 2:
                    myCard.behavior = card.behavior;
                    myCard.behaviorCount = card.behaviorCount;
                    return myCard;
                case 3:
                    myCard.likeCount = card.likeCount;
                    return myCard;
                case 4:
                    myCard.likeCount++;
                    return myCard;
                case 5:
                    myCard.copyFrom(card, false);
                    myCard.setUpdated(true);

                    // Extra info is replaced only when the stored card already has some; a stored
                    // null stays null.
                    if (myCard.extraInfo != null) {
                        myCard.extraInfo = card.extraInfo;
                    }
                    return myCard;
            }
        }
        return null;
    }

    @Override
    public NewsItem updateCardWithExtra(NewsItem card, Object extra, int type) {
        if (cards.isEmpty() || card == null) {
            return null;
        }

        final NewsItem found = finder.findCard(card, cards);
        if (found == null) {
            return null;
        }

        // begin to merge things
        release();
        if (extra instanceof CommentItem) {
            List<CommentItem> comments = null;
            if (found instanceof NewsArticle) {
                comments = ((NewsArticle) found).amazingComments;
            } else if (found instanceof NewsItem2) {
                comments = ((NewsItem2) found).hotComments;
            }

            if (comments == null || comments.isEmpty()) {
                return null;
            }

            CommentItem myComment = comments.get(0);
            if (myComment == null || !TextUtils2.contentEquals(myComment.id, ((CommentItem) extra).id)) {
                return null;
            }

            myComment.state = ((CommentItem) extra).state;
            return found;
        }

        return null;
    }

    @Override
    public NewsItem findCard(NewsItem card) {
        if (cards.isEmpty() || card == null) {
            return null;
        }

        final NewsItem found = finder.findCard(card, cards);
        if (found instanceof AudioListCard) {
            final AudioListCard audioListCard = (AudioListCard) found;
            for (AudioItem audio : audioListCard.items) {
                if (TextUtils.equals(audio.docId, card.docId)) {
                    return found;
                }
            }
            release();
        }

        return found;
    }

    @Override
    public int indexOfCard(NewsItem card) {
        if (cards.isEmpty() || card == null) {
            return -1;
        }

        return finder.indexOfCard(card, cards);
    }

    @Override
    public boolean removeCard(NewsItem card) {
        if (cards.isEmpty() || card == null) {
            return false;
        }

        Iterator<NewsItem> iterator = finder.findIterator(card, cards);

        if (iterator != null) {
            iterator.remove();
            release();
        }

        return iterator != null;
    }

    @Override
    public List<NewsItem> removeCardsById(List<String> cardIds) {
        if (cards.isEmpty()) {
            return null;
        }

        if (cardIds == null || cardIds.isEmpty()) {
            return cards;
        }

        boolean dirty = false;

        for (String id : cardIds) {
            Iterator<NewsItem> iterator = finder.findIteratorById(id, cards);

            if (iterator != null) {
                dirty = true;
                iterator.remove();
            }
        }

        if (dirty) {
            release();
        }

        return cards;
    }

    @Override
    public boolean addCards(NewsItem anchor, NewsItem... cards) {
        if (this.cards.isEmpty() || cards == null || cards.length == 0) {
            return false;
        }

        boolean dirty = false;

        List<NewsItem> theAddendum = new ArrayList<>(Arrays.asList(cards));
        theAddendum.removeAll(this.cards);

        if (!theAddendum.isEmpty()) {
            if (anchor == null) {
                insertCards(0, theAddendum);
                dirty = true;
                release();
            } else {
                int index = finder.indexOfCard(anchor, this.cards);
                if (index >= 0) {
                    insertCards(index + 1, theAddendum);
                    dirty = true;
                    release();
                }
            }
        }

        return dirty;
    }

    /**
     * Appends when index is at or past the end; otherwise inserts one by one with a rising index,
     * so the cards keep their order.
     */
    private void insertCards(int index, List<NewsItem> toInsert) {
        if (index >= cards.size()) {
            cards.addAll(toInsert);
        } else {
            for (NewsItem card : toInsert) {
                cards.add(index++, card);
            }
        }
    }

    @Override
    public void refresh() {
        release();
    }
}
