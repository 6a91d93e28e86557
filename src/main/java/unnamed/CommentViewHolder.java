/*
 * Binds a feed entry that carries a comment into a list row. The header and bottom bar are filled
 * by their controllers; the holder itself sets the comment text, the quoted reply line and a news
 * title with its cover. Clicks on the comment, the reply or the article area go to the
 * FeedActionHandler host, using the comment stored by the last completed bind. onShow and onHide
 * register and unregister the header controller's bus subscription.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class CommentViewHolder extends BaseViewHolder2<FeedActionHandler, FeedItem2> implements View.OnClickListener {
    /**
     * Fills the header part of the row from the feed item, and also owns the bus registration that
     * onShow and onHide toggle.
     */
    private ProfileHeaderController contentBinder;
    private BottomBarController footerBinder;
    private TextView commentText;
    private TextView replyText;
    private TextView titleText;
    private YdNetworkImageView coverImage;
    /**
     * Comment of the last item bound; the click handlers read it rather than data.
     */
    private CommentItem3 currentComment;

    public CommentViewHolder(FeedActionHandler host, @NonNull ViewGroup parent) {
        super(host, R.layout.profile_feed_item_comment, parent);
        initViews();
    }

    @Override
    public void bind(FeedItem2 item) {
        // An item without comment data returns before super.bind, so data and every view keep the
        // values of the previously bound item.
        if ((item == null) || (item.commentData == null))
            return;
        super.bind(item);
        this.contentBinder.bindItem(item);
        this.footerBinder.bindFeedItem(item);
        this.currentComment = item.commentData;
        // An empty comment body shows a fixed placeholder text; otherwise the body goes through
        // EmotionHelper.replaceEmotionText at the view's current text size.
        if (TextUtils.isEmpty(this.currentComment.content))
            this.commentText.setText("参与了话题");
        else
            this.commentText.setText(EmotionHelper.replaceEmotionText(this.currentComment.content, this.commentText.getTextSize()));
        // This text is only a first value: when replyTitle is set it is overwritten below, and
        // when replyTitle is empty the view is hidden.
        this.replyText.setText(EmotionHelper.replaceEmotionText(this.currentComment.text, this.replyText.getTextSize()));
        // Without a news item, the title and cover are cleared.
        if (this.currentComment.news != null) {
            NewsItem2 news = this.currentComment.news;
            String title;
            // Joke items without an image get a fixed prefix on the title and a local drawable in
            // place of a network cover.
            if ("joke".equals(news.type)) {
                if (TextUtils.isEmpty(news.imageUrl)) {
                    title = "段子|" + news.title;
                    this.coverImage.setImageResource(R.drawable.fake_push_icon);
                } else {
                    title = news.title;
                    this.coverImage.setImageUrl(news.imageUrl, 3, false);
                }
            } else if ("picture".equals(news.type)) {
                // A picture item with an empty title falls back to a fixed title; the cover loads
                // the same way in both branches.
                if (TextUtils.isEmpty(news.title)) {
                    title = "示例精选美女图";
                    this.coverImage.setImageUrl(news.imageUrl, 3, false);
                } else {
                    title = news.title;
                    this.coverImage.setImageUrl(news.imageUrl, 3, false);
                }
            } else {
                title = news.title;
                this.coverImage.setImageUrl(news.imageUrl, 3, false);
            }
            this.titleText.setText(title);
        } else {
            this.titleText.setText("");
            this.coverImage.setImageDrawable(null);
        }
        // The reply line is shown only when replyTitle is set.
        if (TextUtils.isEmpty(this.currentComment.replyTitle)) {
            this.replyText.setVisibility(View.GONE);
        } else {
            this.replyText.setVisibility(View.VISIBLE);
            // A deleted comment shows the root_comment_delete string instead of a quote.
            if (this.currentComment.isDeleted()) {
                this.replyText.setText(this.itemView.getResources().getString(R.string.root_comment_delete));
            } else {
                CommentItem parentComment = this.currentComment.parentComment;
                CommentItem rootComment = this.currentComment.rootComment;
                String replyLine;
                // The parent comment is quoted first, then the root comment, as "nickname:
                // content"; with neither, the root_comment_delete string is shown.
                if (parentComment != null)
                    replyLine = parentComment.nickname + ": " + parentComment.content;
                else if (rootComment != null)
                    replyLine = rootComment.nickname + ": " + rootComment.content;
                else
                    replyLine = this.replyText.getContext().getResources().getString(R.string.root_comment_delete);
                this.replyText.setText(EmotionHelper.replaceEmotionText(replyLine, this.replyText.getTextSize()));
            }
        }
        // Listeners on the two text views are removed for deleted comments and set again
        // otherwise; because holders are reused, the else branch undoes a removal from an earlier
        // bind.
        if (this.currentComment.isDeleted()) {
            this.replyText.setOnClickListener(null);
            this.commentText.setOnClickListener(null);
        } else {
            this.replyText.setOnClickListener(this);
            this.commentText.setOnClickListener(this);
        }
    }

    /**
     * Runs from the constructor after super has inflated itemView and stored host, both of which
     * the two controllers need.
     */
    private void initViews() {
        this.contentBinder = new ProfileHeaderController(this.itemView, this.host);
        this.footerBinder = new BottomBarController(this.itemView, this.host);
        this.commentText = ((TextView) findChildView(R.id.comment_content));
        // Sizes are converted from sp to pixels and applied as COMPLEX_UNIT_PX: 16 for the comment
        // and the reply, 14 for the title.
        this.commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(16.0F));
        this.commentText.setOnClickListener(this);
        this.replyText = ((TextView) findChildView(R.id.reply_content));
        this.replyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(16.0F));
        this.replyText.setOnClickListener(this);
        // The article entrance has no field; it is looked up here only to receive clicks, and
        // onClick acts on them only when the comment has news.
        findChildView(R.id.article_entrance).setOnClickListener(this);
        this.titleText = ((TextView) findChildView(R.id.news_title));
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(14.0F));
        this.coverImage = ((YdNetworkImageView) findChildView(R.id.news_cover));
        this.coverImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.comment_content) {
            this.host.openCommentDetail((CommentData) this.currentComment);
        } else if (view.getId() == R.id.reply_content) {
            this.host.openCommentReply((CommentData) this.currentComment);
        } else if (view.getId() == R.id.article_entrance && this.currentComment.news != null) {
            // Theme news opens with both themeId and id; every other type opens as an article by
            // id.
            if ("theme".equals(this.currentComment.news.type))
                this.host.openTheme(this.currentComment.news.themeId, this.currentComment.news.id);
            else
                this.host.openArticle(this.currentComment.news.id);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Paired with onHide, so the header controller's bus registration follows the row's show and
     * hide calls.
     */
    @Override
    public void onShow() {
        if (this.contentBinder != null)
            this.contentBinder.registerBus();
    }

    @Override
    public void onHide() {
        if (this.contentBinder != null)
            this.contentBinder.unregisterBus();
    }
}
