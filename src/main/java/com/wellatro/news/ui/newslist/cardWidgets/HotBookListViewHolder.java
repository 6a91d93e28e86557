/*
 * Does the same job as the custom three-book card view, but as a list view holder. The superclass
 * inflates the layout in the constructor, which also builds the feedback handler from the
 * CardContext and wires the three book containers and the toggle. bind fills the slots from a
 * BookListCard2. Clicks either open the dislike popup or log the book tap and open
 * BookInfoActivity. Contexts come from itemView, so no Context field is kept.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.BookListCard2;
import unnamed.CardContext;
import unnamed.ChannelItemClickHandler;
import unnamed.DislikePopup;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

/**
 * 书籍列表适配器
 */
@NBSInstrumented
public class HotBookListViewHolder extends ItemViewHolder3<BookListCard2> implements View.OnClickListener {

    private View toggleView;

    /**
     * Length of the parallel view arrays below. Index i in each array is the slot that shows
     * books[i].
     */
    public static int bookCount = 3;
    private YdRatioImageView[] bookImages = new YdRatioImageView[bookCount];
    private TextView[] readNumberViews = new TextView[bookCount];
    private TextView[] bookNameViews = new TextView[bookCount];
    /**
     * Set by bind. Every click path dereferences it, so the holder must be bound before it can be
     * tapped.
     */
    private BookListCard2 bookData = null;
    private ChannelItemClickHandler actionHelper;

    int cursor = 0;

    public HotBookListViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_hot_book_list);
        // The feedback handler is created once per holder from the card context and is reused for
        // every item the holder is bound to.
        actionHelper = ChannelItemClickHandler.create(cardContext);

        toggleView = findView(R.id.btnToggle);
        toggleView.setOnClickListener(this);

        // Containers book_1, book_2 and book_3 become slots 0, 1 and 2, the same indices onClick
        // uses to pick from books.
        View v = findView(R.id.book_1);
        v.setOnClickListener(this);
        bindBookItem(v, 0);

        v = findView(R.id.book_2);
        v.setOnClickListener(this);
        bindBookItem(v, 1);

        v = findView(R.id.book_3);
        v.setOnClickListener(this);
        bindBookItem(v, 2);

    }

    /**
     * The child ids repeat in each container, so the lookup runs inside v. A null container leaves
     * its slot empty.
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


    @Override
    public void bind(BookListCard2 item) {
        bookData = item;
        if (toggleView != null) {
            toggleView.setVisibility(bookData.hideToggle ? View.GONE : View.VISIBLE);
        }

        // Requires at least BookListCard2.MIN_BOOKS books in the item, and MIN_BOOKS must be no
        // larger than bookCount.
        for (int i = 0; i < BookListCard2.MIN_BOOKS; ++i) {
            bookImages[i].setImageUrl(bookData.books[i].cover, 7, true);
            readNumberViews[i].setText(bookData.books[i].clickCount);
            bookNameViews[i].setText(bookData.books[i].bookName);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击事件
        switch(view.getId()){
            case R.id.btnToggle:
                showMenu(toggleView.getRootView(), toggleView);
                break;
            case R.id.book_1:
                openBook(bookData.books[0].uuid);
                break;
            case R.id.book_2:
                openBook(bookData.books[1].uuid);
                break;
            case R.id.book_3:
                openBook(bookData.books[2].uuid);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();// 统计点击事件
    }

    private void showMenu(View contentView, View buttomView) {
        // The popup uses the item view's context, and feedback is reported against itemView rather
        // than a custom card view.
        DislikePopup popupWindow = new DislikePopup(itemView.getContext(), bookData);
        popupWindow.setListener(new DislikePopup.DislikeListener() {

            @Override
            public void onDislike(final DislikePopup.DislikeReason reason) {
                reason.visible = false;
                actionHelper.handleFeedback(itemView, bookData, reason);
                new StatEvent.StatEventBuilder(28)
                        .withPage(17)
                        .withAction(88)
                        .withImpId(bookData.impId)
                        .build();
            }
        });
        popupWindow.show(contentView, buttomView);
    }
    /**
     * Both logs are recorded before the activity starts: the stat event first, then a realtime
     * homepage event reported at once.
     */
    private void openBook(String id) {

        new StatEvent.StatEventBuilder(501)
                .withPage(17)
                .withAction(93)
                .withBookId(id)
                .withImpId(bookData.impId)
                .build();

        RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        logRequest.logHomepageEvent(bookData, id,"ClickH5page_novel",null);
        logRequest.report();

        Intent intent = new Intent(itemView.getContext(), BookInfoActivity.class);
        intent.putExtra("bookinfo_uuid_key", id);
        itemView.getContext().startActivity(intent);
    }
}
