/*
 * Shows a feed card of three books and handles taps on it. After inflation, the cover, read-count
 * and title views of each book slot are cached. setItemData then fills them from a BookListCard2.
 * Tapping a book records a stat event and a realtime log, then opens BookInfoActivity for that
 * book's uuid. Tapping the toggle opens a DislikePopup, and the chosen reason goes to the
 * ChannelItemClickHandler given through setFuncCardViewHelper. The click paths read bookListData
 * and funcCardViewHelper without null checks, so both must be set before the user can tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.BookListCard2;
import unnamed.ChannelItemClickHandler;
import unnamed.DislikePopup;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

/**
 * UI View for热门书籍列表
 */
@NBSInstrumented
public class HotBookListCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Anchor for the dislike popup. It is hidden when the bound card's hideToggle flag is set.
     */
    private View toggleView;

    private Context context;

    /**
     * Length of the three parallel view arrays below. Index i in each array belongs to the same
     * book slot, and that slot shows books[i].
     */
    public static int bookCount = 3;
    private YdRatioImageView[] bookImages = new YdRatioImageView[bookCount];
    private TextView[] readNumberViews = new TextView[bookCount];
    private TextView[] bookNameViews = new TextView[bookCount];
    /**
     * Stays null until setItemData receives a BookListCard2. A later call with any other item
     * leaves the previous card bound.
     */
    private BookListCard2 bookListData = null;
    /**
     * Receives the dislike feedback. It is called unguarded inside onDislike, so it must be set
     * before the popup can be used.
     */
    private ChannelItemClickHandler funcCardViewHelper;

    private int itemPosition;
    int cursor = 0;


    public HotBookListCardView(Context context) {
        super(context);
        initView(context);

    }

    public HotBookListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly to the card, so
     * findViewById on the card can reach them.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.card_hot_book_list, this);
        bindViews();
    }

    /**
     * Each book container is both the click target and the parent of that book's three child
     * views. Containers book_1, book_2 and book_3 become slots 0, 1 and 2, matching the books
     * indices used in onClick.
     */
    private void bindViews() {
        toggleView = findViewById(R.id.btnToggle);
        toggleView.setOnClickListener(this);

        View v = findViewById(R.id.book_1);
        v.setOnClickListener(this);
        bindBookItem(v, 0);

        v = findViewById(R.id.book_2);
        v.setOnClickListener(this);
        bindBookItem(v, 1);

        v = findViewById(R.id.book_3);
        v.setOnClickListener(this);
        bindBookItem(v, 2);

    }

    /**
     * Every book container reuses the same child ids, so the lookups are scoped to v rather than
     * to the whole card. A null container leaves its slot's array entries null.
     */
    private void bindBookItem(View v, int cursor) {
        if (v == null) {
            return;
        }
        if (cursor > bookCount || cursor < 0) {
            return;
        }
        bookImages[cursor] = (YdRatioImageView) v.findViewById(R.id.book_image);
        readNumberViews[cursor] = (TextView) v.findViewById(R.id.read_number);
        bookNameViews[cursor] = (TextView) v.findViewById(R.id.book_name);
    }

    public void setFuncCardViewHelper(ChannelItemClickHandler funcCardViewHelper) {
        this.funcCardViewHelper = funcCardViewHelper;
    }

    /**
     * Null items and items of other types are ignored without changing what is shown.
     */
    public void setItemData(NewsItem data, int itemPosition) {
        if (data == null || !(data instanceof BookListCard2)) {
            return;
        }
        this.itemPosition = itemPosition;
        bookListData = (BookListCard2) data;
        // Sets visibility both ways, so a card reused for a different item never keeps the
        // previous item's toggle state.
        if (toggleView != null) {
            toggleView.setVisibility(bookListData.hideToggle ? GONE : VISIBLE);
        }
        bindData();
    }

    /**
     * Fills exactly BookListCard2.MIN_BOOKS slots. The bound card must therefore hold at least
     * that many books, and MIN_BOOKS must not exceed bookCount.
     */
    private void bindData() {
        for (int i = 0; i < BookListCard2.MIN_BOOKS; ++i) {
            bookImages[i].setImageUrl(bookListData.books[i].cover, 7, true);
            readNumberViews[i].setText(bookListData.books[i].clickCount);
            bookNameViews[i].setText(bookListData.books[i].bookName);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The three book ids map to the fixed indices 0, 1 and 2 of the bound card's books. Any
        // other id falls through, and only the trace enter and exit calls run.
        switch(view.getId()){
            case R.id.btnToggle:
                showMenu(toggleView.getRootView(), toggleView);
                break;
            case R.id.book_1:
                openBook(bookListData.books[0].uuid);
                break;
            case R.id.book_2:
                openBook(bookListData.books[1].uuid);
                break;
            case R.id.book_3:
                openBook(bookListData.books[2].uuid);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * The popup is built over the bound card and shown using the window's root view together with
     * the toggle button.
     */
    private void showMenu(View contentView, View buttomView) {
        DislikePopup popupWindow = new DislikePopup(context,bookListData);
        popupWindow.setListener(new DislikePopup.DislikeListener() {

            @Override
            public void onDislike(final DislikePopup.DislikeReason reason) {
                reason.visible = false;
                funcCardViewHelper.handleFeedback(HotBookListCardView.this, bookListData, reason);
                StatEvent.StatEventBuilder sb = new StatEvent.StatEventBuilder(28)
                        .withPage(17)
                        .withAction(88)
                        .withImpId(bookListData.impId);
                sb.build();
            }
        });
        popupWindow.show(contentView, buttomView);
    }
    /**
     * Logging happens first, in this order: the stat event with the book id and impression id,
     * then a realtime homepage event that is reported at once. Only after that does the book
     * screen start.
     */
    private void openBook(String id) {
        StatEvent.StatEventBuilder sb = new StatEvent.StatEventBuilder(501)
                .withPage(17)
                .withAction(93)
                .withBookId(id)
                .withImpId(bookListData.impId);
        sb.build();


        RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        logRequest.logHomepageEvent(bookListData, id,"ClickH5page_novel",null);
        logRequest.report();

        Intent intent = new Intent(context, BookInfoActivity.class);
        // The book is identified to BookInfoActivity only through this extra key.
        intent.putExtra("bookinfo_uuid_key", id);
        context.startActivity(intent);
    }
}
