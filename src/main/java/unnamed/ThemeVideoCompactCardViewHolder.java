/*
 * Follows the same flow as the wider theme video holder but sizes the card to half the usable
 * width, still at a 4:7 portrait shape. bindData shows the raw title and, for video cards, the
 * stripped description only, with no play count. The class defines no click handling of its own.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeVideoCompactCardViewHolder extends ThemeBaseViewHolder {
    private YdTextView labelView;
    private YdRelativeLayout rootLayout5;
    private YdTextView titleView;
    private YdImageView playButton;
    private YdTextView watchNumView;

    private int cardWidth = DensityHelper.dpToPx(45f);

    public ThemeVideoCompactCardViewHolder(View view) {
        super(view);
        initChildViews();
    }

    private void initChildViews() {
        int contentWidth = minScreenSize - ((screenSpacing << 1) + ThemeSpecialKuaishouVideoCardView.divider);
        // Two cards per row: e.g. 1008 / 2 = 504 px wide, and updateLayout makes it 504 / 4 * 7 =
        // 882 px tall.
        cardWidth = (int) (contentWidth * 1.0 / 2d);

        // tvTitle is resolved from com.wellatro.ad.R, the other ids from com.wellatro.news.R.
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitle);
        labelView = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvLabel);
        playButton = (YdImageView) itemView.findViewById(com.wellatro.news.R.id.video_play_button);
        watchNumView = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvWatchNum);
        rootLayout5 = (YdRelativeLayout) itemView.findViewById(com.wellatro.news.R.id.rlRoot);

        updateLayout();
    }

    private void updateLayout() {
        //图片大小
        ViewGroup.LayoutParams layoutParams = rootLayout5.getLayoutParams();
        layoutParams.width = cardWidth;
        layoutParams.height = (int) (cardWidth / 4f * 7f);
        rootLayout5.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        releaseGif(gifView);
    }

    public void bindData(IndexedItem2 indexedItem, int position,
                         ThemeCardClickHandler handler) {
        bind(indexedItem, position, handler);

        final NewsItem card = indexedItem.item;

        // Unlike the wider holder, the title is set without passing through TextFormatUtil.
        titleView.setText(card.title);
        if (card instanceof VideoCard2) {
            String plainText = HtmlTextUtils.stripHtml(((VideoCard2) card).description);
            labelView.setText(plainText);
            labelView.setVisibility(TextUtils.isEmpty(plainText) ? View.GONE : View.VISIBLE);
        } else {
            // Only the label is hidden for non-video cards, with INVISIBLE so its space stays.
            labelView.setVisibility(View.INVISIBLE);
        }

        setVideoVisibility(card, this.playButton);

        // Loads at the same width and height that updateLayout gave the root, so the image matches
        // its frame.
        loadImage(gifView, card.imageUrl, cardWidth, (int) (cardWidth / 4f * 7f));
    }
}
