/*
 * Shows the comment list for one document. The card comes from the "card" argument, and a
 * CommentListAdapter, backed by a data source chosen by the "source" argument, loads the document
 * and its comments. If the card is not marked as loaded, a document request refreshes it. setCard
 * shares each card with the controller and any card listener. Comments posted through the
 * controller cause a full reload of the list.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.List;

/**
 * 评论列表，评论编辑，顶部评论
 */
public class CommentFragment extends BaseFragment2 {

    /**
     * Kept if setPresenter is called before onViewCreated. Otherwise it is built there, which
     * requires the host to be a HipuBasedCommentActivity.
     */
    private BaseCommentController presenter;
    private int sourceType;
    private CommentListAdapter adapter;
    private NewsItem card;
    private CardUpdateListener cardListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            card = (NewsItem) getArguments().getSerializable("card");
            sourceType = getArguments().getInt("source");
        }
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    /**
     * The card argument is required, because its docId is read here without a null check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new BaseCommentController((HipuBasedCommentActivity) getActivity());
        }

        CommentRecyclerView recyclerView = (CommentRecyclerView) view.findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        presenter.setItemId(card.docId);
        adapter = new CommentListAdapter(
                (HipuBasedCommentActivity) getActivity(),
                recyclerView,
                CommentDataSourceFactory.create(sourceType),
                NewsItem.PageType.News);
        adapter.setViewPool(presenter);
        recyclerView.setAdapter(adapter);
        adapter.loadDocument(card.docId);
        adapter.loadComments();
        adapter.disableCommentScroll();
        presenter.setParent(recyclerView);

        loadCard();
        presenter.setUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(CommentItem comment) {
                // A posted comment triggers a reload of the whole list rather than an insert of
                // the single new item.
                adapter.loadComments();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setPresenter(BaseCommentController presenter) {
        this.presenter = presenter;
    }

    /**
     * setCard runs first so the controller and listener get the partial card immediately. The
     * request then passes the docId through startsWithDigit and reports to CardLoadCallback.
     */
    private void loadCard() {
        // 文档没有加载过时才发起请求
        if (!card.isLoaded()) {
            setCard(card);
            DocContentRequest request = new DocContentRequest(new CardLoadCallback());
            request.startsWithDigit(card.docId);
            request.waitUntilReady();
        }
    }

    private void setCard(NewsItem card) {
        this.card = card;
        presenter.setCard(card);
        if (cardListener != null) {
            cardListener.onCardUpdate(card);
        }
    }

    public void setCardListener(CardUpdateListener cardListener) {
        this.cardListener = cardListener;
    }

    class CardLoadCallback implements RequestListener {

        private CardLoadCallback() {
        }

        /**
         * A response is applied only on HTTP and API success, and only when its first document has
         * the same docId as the current card. Failures are ignored and there is no retry.
         */
        @Override
        public void onResult(RequestResult result) {
            if (result instanceof DocContentRequest) {
                DocContentRequest request = (DocContentRequest) result;
                if (request.getHttpResult().isSuccessful() && request.getResult().isSuccessful()) {
                    List<NewsItem> list = request.getDocuments();
                    if (list != null && !list.isEmpty()) {
                        NewsItem card = list.get(0);
                        if (TextUtils.equals(CommentFragment.this.card.docId, card.docId)) {
                            setCard(card);
                        }
                    }
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

}
