package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.CardItem;
import unnamed.CommentItem4;
import unnamed.JokeCardPresenter;
import unnamed.NewsArticle;

/**
 * The list-view form of a joke card. A subclass inflates its style into this view and hands over
 * the containers it finds; the lookups, binding and clicks are those of AbstractJokeCardViewHolder,
 * run by a holder whose item view is this view. The holder is made on first use, once the style
 * is inflated.
 */
public abstract class AbstractJokeCardView<Item extends NewsArticle> extends FrameLayout implements View.OnClickListener {
    private final String logCate;
    private AbstractJokeCardViewHolder<Item> binder;
    protected Item item;
    protected JokeCardPresenter jokeListener;
    protected int pageEnumId, actionSource;
    protected LayoutInflater layoutInflater;
    protected ViewGroup tagsContainer;
    protected RelativeLayout topCommentDialog;
    protected ConstraintLayout ugcContainer;
    protected YdRelativeLayout summaryLayout;
    protected ImageView hotFlag;
    protected ExpandableTextView summary;
    protected TextView topCommentText, sourceText, timeText, commentView, likeView;

    public AbstractJokeCardView(String logCate, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.logCate = logCate;
    }

    public AbstractJokeCardView(String logCate, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.logCate = logCate;
    }

    /** Runs before the style is inflated. */
    protected void initCommon() {
        layoutInflater = LayoutInflater.from(getContext());
    }

    /** Lets the binder look up its views, hands the found ones to the subclass, then lets it look up its own. */
    protected void initBase() {
        binder().initViews();
        if (binder() instanceof AbstractJokeCardView.Binder) {
            ((Binder) binder()).export();
        }
        initViews();
    }

    /** For a subclass whose own views are looked up and bound by a holder of its kind. */
    protected void setHolder(AbstractJokeCardViewHolder<Item> holder) {
        binder = holder;
    }

    protected void initViews() {
    }

    /** Binds the subclass's own views on every bind. */
    protected void bind() {
    }

    public void setActionHelper(JokeCardPresenter actionHelper) {
        jokeListener = actionHelper;
        binder().jokeListener = actionHelper;
    }

    public void setItemData(CardItem cardItem, int position, boolean isFirst, int sourceType) {
        bindItem((Item) cardItem.data);
    }

    public void setItemDataWithJokeCard(CommentItem4 card, int position) {
        bindItem((Item) card);
    }

    public void bindItem(Item data) {
        item = data;
        binder().bind(data);
    }

    protected void initUgcViews() {
        binder().ugcContainer = ugcContainer;
        binder.initUgcViews();
    }

    protected void initSummaryViews() {
        binder().summaryLayout = summaryLayout;
        binder.initSummaryViews();
    }

    protected void initTopCommentViews() {
        binder().topCommentDialog = topCommentDialog;
        binder.initTopCommentViews();
    }

    protected void bindUgc() {
        binder().bindUgc();
    }

    protected void bindSummary() {
        binder().bindSummary();
    }

    protected void bindTopComment() {
        binder().bindTopComment();
    }

    protected void bindTags(View.OnClickListener tagClickListener) {
        binder().tagsContainer = tagsContainer;
        binder.bindTags(tagClickListener);
    }

    @Override
    public void onClick(View v) {
        binder().onClick(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binder().onDetached();
    }

    private AbstractJokeCardViewHolder<Item> binder() {
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    private class Binder extends AbstractJokeCardViewHolder<Item> {
        Binder() {
            super(AbstractJokeCardView.this, logCate);
            layoutInflater = AbstractJokeCardView.this.layoutInflater;
            jokeListener = AbstractJokeCardView.this.jokeListener;
        }

        void export() {
            AbstractJokeCardView<Item> view = AbstractJokeCardView.this;
            view.hotFlag = hotFlag;
            view.summary = summary;
            view.topCommentText = topCommentText;
            view.sourceText = userName;
            view.timeText = ugcText;
            view.commentView = commentView;
            view.likeView = likeView;
        }

        @Override
        public void inflateContent() {
            AbstractJokeCardView.this.bind();
        }
    }
}
