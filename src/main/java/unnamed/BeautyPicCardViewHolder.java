/*
 * Binds a news item into a square picture card in a theme list. The constructor looks up the child
 * views and sizes the bordered root and the image frame to half the usable screen width. It also
 * picks a day or night border. bindData loads the picture at that square size and fills the label
 * with a multi-image or video description. It fills the title and avatar from an article holder, a
 * tweet or a fixed fallback, and chooses summary text. recycle passes the same gifView to
 * releaseGif.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class BeautyPicCardViewHolder extends ThemeBaseViewHolder {
    private YdFrameLayout imageLayout;
    private YdTextView labelView;
    private YdRelativeLayout rootLayout3; //有边框
    private YdTextView summaryView;
    private YdTextView titleView;
    private YdNetworkImageView logoImage;
    private YdImageView playButton;
    /**
     * Placeholder size only: initChildViews overwrites it in the constructor, and bindData then
     * uses it for both sides of the picture.
     */
    private int imageSize = DensityHelper.dpToPx(45f);
    private final int dividerWidth = DensityHelper.dimenToPx(R.dimen.theme_channel_joke_beauty_divider);

    public BeautyPicCardViewHolder(View view) {
        super(view);
        initChildViews();
    }

    private void initChildViews() {
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitleName);
        labelView = (YdTextView) itemView.findViewById(R.id.tvLabel);
        rootLayout3 = (YdRelativeLayout) itemView.findViewById(R.id.rlRoot);
        summaryView = (YdTextView) itemView.findViewById(R.id.tvSummary);
        imageLayout = (YdFrameLayout) itemView.findViewById(R.id.flImageLayout);
        logoImage = (YdNetworkImageView) itemView.findViewById(R.id.ivLogo);
        playButton = (YdImageView) itemView.findViewById(R.id.video_play_button);
        // Usable width is the smaller screen side minus a spacing on each side and one divider,
        // halved for two cards per row; for example 1080 - (2 * 30 + 12) = 1008, so imageSize
        // becomes 504.
        int contentWidth = minScreenSize - (screenSpacing * 2 + dividerWidth);
        imageSize = (int) (contentWidth * 1.0 / 2d);
        // Must run after imageSize is computed, because it copies that value into the layout
        // params.
        updateLayoutSize();

        // The border drawable is picked here only, from the night mode in effect when the holder
        // is built.
        if (NightModeManager.getInstance().isNightMode()) {
            rootLayout3.setBackgroundResource(R.drawable.rectangle_border_1px_nt);
        } else {
            rootLayout3.setBackgroundResource(R.drawable.rectangle_border_1px);
        }
    }

    private void updateLayoutSize() {
        //图片大小
        ViewGroup.LayoutParams rootLayoutParams = rootLayout3.getLayoutParams();
        // The root gets only the width, while the image frame below is made square at the same
        // size.
        rootLayoutParams.width = imageSize;
        rootLayout3.setLayoutParams(rootLayoutParams);
        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        imageLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        releaseGif(gifView);
    }

    public void bindData(IndexedItem2 indexedItem, int position,
                         ThemeCardClickHandler handler) {
        super.bind(indexedItem, position, handler);

        final NewsItem card = indexedItem.item;

        loadImage(gifView, card.imageUrl, imageSize, imageSize);

        //label
        if (card instanceof ArticleCard) {
            // The label reads as multi-image only for an article card with two or more images;
            // otherwise it is hidden with INVISIBLE so its space stays.
            if (((ArticleCard) card).images != null && ((ArticleCard) card).images.size() > 1) {
                labelView.setText("多图");
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.INVISIBLE);
            }
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }

        if (card instanceof ArticleHolder) {
            titleView.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            ArticleHolder articleHolder = (ArticleHolder) card;
            titleView.setText(articleHolder.getInfo().name);
            logoImage.setImageUrl(articleHolder.getInfo().avatarUrl, 0, false, true);
        } else if (card instanceof TweetData) {
            TweetData tweetData = (TweetData) card;
            titleView.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            titleView.setText(tweetData.getAuthor().name);
            logoImage.setImageUrl(tweetData.getAuthor().avatarUrl, 0, false, true);
        } else {
            titleView.setText("美图段子");
            titleView.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.beauty);
            logoImage.setVisibility(View.VISIBLE);
        }

        // An empty or null article summary falls back to the item title, as does every card type
        // that is not an ArticleCard.
        if (card instanceof ArticleCard && !TextUtils.isEmpty(((ArticleCard) card).summary)) {
            summaryView.setText(((ArticleCard) card).summary);
        } else {
            summaryView.setText(card.title);
        }

        // Runs after the multi-image branch, so for a video card the stripped description replaces
        // that label, and an empty description hides it with GONE.
        if (card instanceof VideoCard2) {
            String plainText = HtmlTextUtils.stripHtml(((VideoCard2) card).description);
            labelView.setText(plainText);
            labelView.setVisibility(TextUtils.isEmpty(plainText) ? View.GONE : View.VISIBLE);
        }

        setVideoVisibility(card, this.playButton);
    }

}
