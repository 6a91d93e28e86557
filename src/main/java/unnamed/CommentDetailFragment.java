/*
 * Shows one comment and its nested replies in a list, with the root comment at position 0 and
 * replies after it, fetched in pages of PAGE_SIZE. onCreateView reads the launch arguments and may
 * start a document request. onViewCreated wires the controller and the adapter, and onResume
 * issues the first replies request. Both kinds of request report through a weakly held callback to
 * onNewsLoaded or onCommentLoaded. Those update the adapter, the document shared with the
 * controller and card listener, and the paging cursor lastCommentId. Failed requests are retried
 * against per-kind counters, and a success resets them.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 评论详情fragment
 */
public class CommentDetailFragment extends BaseFragment2
        implements CommentPopupMenu.MenuActionListener, CommentListener {

    /**
     * If setPresenter supplies a controller before onViewCreated, it is kept. Otherwise
     * onViewCreated builds one from the host activity, which must then be a
     * HipuBasedCommentActivity or the cast fails.
     */
    private CommentActionController presenter;
    /**
     * Created in onCreateView; every request this fragment issues reports back through it.
     */
    private RequestListener callback;
    /**
     * 文档item id
     */
    private String docId;
    /**
     * 评论id
     */
    private String commentId;
    /**
     * 楼中楼，每页size
     */
    private static final int PAGE_SIZE = 50;
    /**
     * 楼中楼，加载下一页时用到
     */
    private String lastCommentId;
    private RecyclerView recyclerView;
    private View loadingView;
    private TextView emptyView;
    /**
     * 加载文档失败重试次数
     */
    private int docRetryCount = 4;
    /**
     * 加载楼中楼失败重试次数
     */
    private int commentRetryCount = 4;
    /**
     * 页面内第一次评论加载
     */
    private boolean firstLoad = true;

    /**
     * Told when the root comment itself is deleted, so the host can leave this screen.
     */
    public interface OnExitListener {

        void onExit();

    }

    /**
     * 文档数据
     */
    private NewsItem newsData;
    /**
     * The root comment shown at adapter position 0. addComment replaces it when a response brings
     * a fresh copy, and it is the parent used when replying and paging.
     */
    private CommentItem comment;
    private CommentAdapter adapter;

    /**
     * 楼中楼评论是否是答案模式
     */
    public boolean answerMode;

    /**
     * 楼中楼评论对应的根评论id，如果非空说明楼中楼评论的根也是一个答案
     */
    private String rootCommentId;

    /**
     * 评论来源
     */
    public int sourceType;

    /**
     * True only after a loaded response marked the root as an answer type, because that step sets
     * both the flag and rootCommentId.
     */
    public boolean isAnswerMode() {
        return answerMode && !TextUtils.isEmpty(rootCommentId);
    }

    /**
     * 通知外部，评论被改变
     */
    public void setCommentUpdateListener(CommentUpdateListener commentUpdateListener) {
        // addComment notifies this listener with each new root comment it places.
        this.commentUpdateListener = commentUpdateListener;
    }

    /**
     * 通知退出
     */
    private OnExitListener exitListener;
    /**
     * 通知card改变
     */
    private CardUpdateListener cardListener;
    private CommentUpdateListener commentUpdateListener;

    /**
     * Resolves docId and commentId from the arguments. An explicit docid wins, otherwise the id of
     * a passed document is used, and a passed comment's id overrides commentId. A separate
     * document request starts only when a docid comes without a document and the source type is
     * neither 2 nor 5, because for those sources the replies response can carry the document.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        callback = new WeakCommentCallback(this);
        if (getArguments() != null) {
            openInputBox = getArguments().getBoolean("comment_detail_launch_input_box", false);
            replyTo = (CommentItem) getArguments().getSerializable("coment_reply_to_comment");
            highlightId = getArguments().getString("highlightId");
            sourceType = getArguments().getInt("coment_source_type", 0);
            docId = getArguments().getString("docid");
            comment = (CommentItem) getArguments().getSerializable("comment");
            commentId = getArguments().getString("commentId");
            newsData = (NewsItem) getArguments().getSerializable("newsData");
            // presenter is normally still null at this point, so this mostly stores the document
            // and informs a card listener set before creation.
            setNewsData(newsData);
        }

        if (!TextUtils.isEmpty(docId)) {
            if (newsData == null
                    && sourceType != 2
                    && sourceType != 5) {
                fetchNewsData(docId);
            }
        } else if (newsData != null) {
            docId = newsData.docId;
        }

        if (comment != null) {
            commentId = comment.id;
        }

        // When a card-select listener is set, it receives the document. Otherwise stat event 911
        // is sent with the doc id and the host's page id, which is 0 if the activity is not a
        // PageEnumProvider.
        if (inputListener != null) {
            inputListener.onCardSelected(newsData);
        } else {
            int fromId = 0;

            if (getActivity() instanceof PageEnumProvider) {
                fromId = ((PageEnumProvider) getActivity()).getPageEnumId();
            }

            new StatEvent.StatEventBuilder(911)
                    .setDocId(docId)
                    .setPageId(fromId)
                    .send();
        }

        return inflater.inflate(R.layout.fragment_comment_detail, container, false);
    }

    /**
     * Set from the arguments and cleared once onResume has opened the reply box, so later resumes
     * don't reopen it.
     */
    private boolean openInputBox;

    /**
     * Must run after onCreateView has set docId, newsData and commentId, because the controller
     * and adapter take those values here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new CommentActionController((HipuBasedCommentActivity) getActivity());
        }
        presenter.setPopupListener(this);
        presenter.setListener(this);
        presenter.setSource(sourceType);
        presenter.setCard(newsData);
        presenter.setItemId(docId);

        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        loadingView = view.findViewById(com.wellatro.ad.R.id.loadingAnimation);
        emptyView = (TextView) view.findViewById(R.id.txtEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(getActivity(), newsData, docId, commentId);
        adapter.setActionHandler(presenter);

        adapter.listener = new CommentAdapter.CommentAdapterListener() {
        };

        // An empty highlight id leaves the adapter with no selected comment.
        highlightComment(highlightId);
        recyclerView.setAdapter(adapter);
        // Any comment passed in the arguments is shown at position 0 right away, before the
        // replies response arrives.
        addComment(comment);

        // The list stays hidden behind the loading view until onCommentLoaded runs.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // Comments posted through the controller are appended to the adapter directly instead of
        // triggering a reload.
        presenter.setUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(CommentItem commentItem) {
                adapter.addItem(commentItem);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the reply box once, and only if the arguments asked for it and named a reply target.
     * loadComments then does nothing after a successful first load, so later resumes don't reload
     * the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (openInputBox) {
            if (replyTo != null) {
                openInputBox = false;
                presenter.onWriteComment(replyTo, getString(R.string.comment_re, replyTo.nickname), "CommentDetailActivity_inputbox", false);
            }
        }
        loadComments();
    }

    private CommentItem replyTo;
    private String highlightId;

    /**
     * Only the delete event is handled. A deleted item with no parentId is the root, so the screen
     * is left through exitListener; a deleted reply is just removed from the list.
     */
    @Override
    public void onAction(int event, CommentItem item) {
        switch (event) {
            case R.id.deleteBtn:
                if (item != null) {
                    if (item.parentId == null) {
                        // 如果删除的是评论节点，则退出
                        if (exitListener != null) {
                            exitListener.onExit();
                        }
                    } else {
                        adapter.removeItem(item);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void setPresenter(CommentActionController presenter) {
        this.presenter = presenter;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public void setExitListener(OnExitListener listener) {
        this.exitListener = listener;
    }

    /**
     * card监听
     */
    public void setCardListener(CardUpdateListener listener) {
        this.cardListener = listener;
    }

    /**
     * Replies always target the root comment, and replyTo is updated to match it.
     */
    public void submitComment(boolean buttonClicked) {
        this.replyTo = comment;
        presenter.writeReply(comment, buttonClicked);
    }

    /**
     * Keeps the document in step across this fragment, the controller and the card listener;
     * either of the last two may still be null.
     */
    private void setNewsData(NewsItem newsData) {
        this.newsData = newsData;
        if (presenter != null) {
            presenter.setCard(newsData);
        }

        if (cardListener != null) {
            cardListener.onCardUpdate(newsData);
        }
    }

    private void highlightComment(String highlightId) {
        if (!TextUtils.isEmpty(highlightId)) {
            adapter.setSelectedId(highlightId);
        }
    }

    /**
     * Works only until a first load succeeds: onCommentLoaded clears firstLoad on success and
     * restores it on failure. It clears the adapter and asks for the first PAGE_SIZE replies of
     * commentId. The homepage_detail extra is added for source types 2 and 5.
     */
    private void loadComments() {
        // commentRetryCount is shared with loadMoreComments and reset to 4 on success. Starting
        // from 4, the check passes at 4, 3, 2, 1 and 0, so at most five requests go out between
        // successes.
        if (firstLoad && commentRetryCount >= 0) {
            commentRetryCount--;
            adapter.clear();
            CommentRepliesRequest request = new CommentRepliesRequest(callback);
            String extra = "";
            if (sourceType == 2
                    || sourceType == 5) {
                extra = "homepage_detail";
            }
            request.setCommentId(commentId, PAGE_SIZE, extra);
            request.waitUntilReady();
        }
    }

    /**
     * Asks for the page after lastCommentId, the id of the last reply in the previous page, under
     * the same retry budget as loadComments.
     */
    @Override
    public void loadMoreComments() {
        if (commentRetryCount >= 0) {
            commentRetryCount--;

            CommentRepliesRequest request = new CommentRepliesRequest(callback);

            request.setComment(comment, PAGE_SIZE, lastCommentId,
                    sourceType == 2 ? "homepage_detail" : "");
            request.waitUntilReady();
        }

    }

    /**
     * Each failure in onNewsLoaded calls this again. The document is therefore requested up to
     * five times, while docRetryCount falls from 4 to 0, before the fragment gives up; a success
     * resets the count.
     */
    private void fetchNewsData(String documentId) {
        if (docRetryCount >= 0) {
            docRetryCount--;

            DocContentRequest request = new DocContentRequest(callback);
            request.setFields(documentId);
            request.waitUntilReady();
        }

    }

    /**
     * A response is applied only if its first document's id matches docId, ignoring case. The
     * header row at position 0 is then refreshed with that document. Any HTTP or API failure
     * retries through fetchNewsData.
     */
    public void onNewsLoaded(RequestResult result) {
        final DocContentRequest request = (DocContentRequest) result;

        if (request.getHttpResult().isSuccessful() && request.getResult().isSuccessful()) {
            docRetryCount = 4;

            List<NewsItem> list = request.getDocuments();
            if (list != null && !list.isEmpty()) {
                NewsItem newsItem = list.get(0);
                if (!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(newsItem.docId)) {
                    setNewsData(newsItem);
                    adapter.setPageInfo(newsItem);
                    adapter.notifyItemChanged(0);
                }
            }
        } else {
            fetchNewsData(docId);
        }
    }

    public void onCommentLoaded(RequestResult result) {
        // 页面已结束或已销毁时不处理
        if (getActivity().isFinishing()
                || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
                && getActivity().isDestroyed())) {
            return;
        }

        // Whatever the outcome, the list replaces the loading view. The empty and failure branches
        // below then swap in the empty view where needed.
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        final CommentRepliesRequest request = (CommentRepliesRequest) result;

        if (request.getHttpResult().isSuccessful() && request.getResult().isSuccessful()) {

            commentRetryCount = 4;

            if (adapter.moreProgress != null) {
                adapter.moreProgress.setVisibility(View.GONE);
            }

            if (adapter.moreView != null) {
                adapter.moreView.setVisibility(View.VISIBLE);
            }
            CommentItem comment = request.getComments();
            // A success with no comment shows the empty view only for source types 0, 2 and 5;
            // other sources keep the empty list visible.
            if (comment == null) {
                if (sourceType == 0
                        || sourceType == 5
                        || sourceType == 2) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }
            // An answer or answer_reply root switches on answer mode and records the root id, both
            // of which isAnswerMode needs.
            if ("answer".equals(comment.type)
                    || "answer_reply".equals(comment.type)) {
                this.answerMode = true;
                rootCommentId = comment.id;
            }

            // For source types 2 and 5 the document comes with the replies. If it is missing on
            // the first load, it is fetched separately. Otherwise it fills newsData when that is
            // still unset, and it updates the header.
            if (sourceType == 2
                    || sourceType == 5) {
                if (request.getDocument() == null && firstLoad) {
                    if (!TextUtils.isEmpty(docId)) {
                        fetchNewsData(docId);
                    }
                } else {
                    if (newsData == null) {
                        setNewsData(request.getDocument());
                    }
                    adapter.setPageInfo(request.getDocument());
                }
            }

            List<CommentItem> childcomments;
            // The returned root is inserted only on the first successful load, so paging responses
            // leave the header alone.
            if (firstLoad) {
                firstLoad = false;
                addComment(comment);
            }

            // A paging response appends its replies. A first-page response replaces the list,
            // using the root's replyCount, because this.comment is now the root just returned.
            if (request.isLoadMore()) {
                int itemCount = adapter.getItemCount();
                List<CommentItem> replies = request.getReplies();
                if (adapter.addItems(replies)) {
                    adapter.notifyDataSetChanged();
                }

                childcomments = replies;
            } else {
                childcomments = comment.replies;
                adapter.replaceItems(childcomments, this.comment.replyCount);
                adapter.notifyDataSetChanged();
            }

            // The last reply's id becomes the cursor for loadMoreComments. An empty page keeps the
            // previous cursor.
            if (!childcomments.isEmpty()) {
                CommentItem lastComment = childcomments.get(childcomments.size() - 1);
                lastCommentId = lastComment.id;
            }

        } else {
            // Result code 165 shows the deleted-comment text; any other failure shows the generic
            // fetch error.
            if (request.getResult().getCode() == 165) {
                emptyView.setText(R.string.comments_is_deleted);
            } else {
                emptyView.setText(R.string.fetch_comments_failed);
            }

            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Resetting the list, the cursor and firstLoad lets the next onResume start again from
            // the first page.
            adapter.clear();
            lastCommentId = null;
            firstLoad = true;
        }
    }

    /**
     * Places the comment at position 0, first removing the previous root if the adapter holds it.
     * If that removal succeeded, the row count is unchanged, so position 0 is reported as changed;
     * otherwise it is reported as inserted. A null comment is ignored.
     */
    private void addComment(CommentItem comment) {
        if (comment != null) {
            boolean needRefresh = false;
            if (adapter.containsItem(this.comment)) {
                needRefresh = adapter.removeItem(this.comment);
            }
            adapter.insertItem(0, comment);
            if (needRefresh) {
                adapter.notifyItemChanged(0);
            } else {
                adapter.notifyItemInserted(0);
            }
            this.comment = comment;
            if (commentUpdateListener != null) {
                commentUpdateListener.onCommentUpdate(comment);
            }
        }
    }

    private CardSelectListener inputListener;

    public void setInputListener(CardSelectListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Holds the fragment weakly so a pending request doesn't keep it alive. Results are dropped
     * once the fragment is gone or its activity is missing or finishing. Each result is routed by
     * request type: document requests go to onNewsLoaded and replies requests to onCommentLoaded.
     */
    static class WeakCommentCallback implements RequestListener {

        private final WeakReference<CommentDetailFragment> fragmentRef;

        WeakCommentCallback(CommentDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResult(RequestResult result) {
            CommentDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                if (result instanceof DocContentRequest) {
                    fragment.onNewsLoaded(result);
                } else if (result instanceof CommentRepliesRequest) {
                    fragment.onCommentLoaded(result);
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

}
