/*
 * Binds a video card in a theme list at a 4:7 portrait shape, sized so two and a half cards span
 * the usable width. bindData sets the formatted title, and for video cards also the stripped
 * description and the play count. It then loads the cover at the card's pixel size. A click asks
 * the card handler to open the video player at this position and reports the event with the card,
 * theme and source ids.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class ThemeVideoCardViewHolder extends ThemeBaseViewHolder {
    private YdTextView labelView;
    private YdRelativeLayout rootLayout4;
    private YdTextView titleView;
    private YdImageView playButton;
    private YdTextView watchNumView;

    private int cardWidth = DensityHelper.dpToPx(45f);

    public ThemeVideoCardViewHolder(View view) {
        super(view);
        initChildViews();
    }

    private void initChildViews() {
        // screenSpacing << 1 doubles the side spacing; dividing by 2.5 leaves part of a third card
        // showing, e.g. 1008 / 2.5 = 403.2, truncated to 403.
        int contentWidth = minScreenSize - ((screenSpacing << 1) + ThemeSpecialKuaishouVideoCardView.divider);
        cardWidth = (int) (contentWidth * 1.0 / 2.5);

        // The title id is resolved from com.wellatro.ad.R, the other ids from com.wellatro.news.R.
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitle);
        labelView = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvLabel);
        playButton = (YdImageView) itemView.findViewById(com.wellatro.news.R.id.video_play_button);
        watchNumView = (YdTextView) itemView.findViewById(com.wellatro.news.R.id.tvWatchNum);
        rootLayout4 = (YdRelativeLayout) itemView.findViewById(com.wellatro.news.R.id.rlRoot);

        updateLayout();
    }

    private void updateLayout() {
        //图片大小
        ViewGroup.LayoutParams layoutParams = rootLayout4.getLayoutParams();
        layoutParams.width = cardWidth;
        // Height is width / 4 * 7 in float math, e.g. 403 / 4 * 7 = 705.25, truncated to 705;
        // bindData loads the image at this same size.
        layoutParams.height = (int) (cardWidth / 4f * 7f);
        rootLayout4.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        releaseGif(gifView);
    }

    public void bindData(IndexedItem2 indexedItem, int position,
                         ThemeCardClickHandler handler) {
        bind(indexedItem, position, handler);

        final NewsItem card = indexedItem.item;

        titleView.setText(TextFormatUtil.format(card.title));
        if (card instanceof VideoCard2) {
            String plainText = HtmlTextUtils.stripHtml(((VideoCard2) card).description);
            labelView.setText(plainText);
            labelView.setVisibility(TextUtils.isEmpty(plainText) ? View.GONE : View.VISIBLE);
            watchNumView.setText(((VideoCard2) card).playTimes + "");
            watchNumView.setVisibility(View.VISIBLE);
        } else {
            // Non-video cards hide both views with INVISIBLE, keeping their space, while an empty
            // video description uses GONE.
            labelView.setVisibility(View.INVISIBLE);
            watchNumView.setVisibility(View.INVISIBLE);
        }

        setVideoVisibility(card, this.playButton);

        loadImage(gifView, card.imageUrl, cardWidth, (int) (cardWidth / 4f * 7f));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Launch and report happen only when listener is a ThemeCardClickHandler; otherwise the
        // click only passes through the trace calls.
        if (listener instanceof ThemeCardClickHandler) {
            ((ThemeCardClickHandler) listener).launchVideoPlayerAll(itemView.getContext(), position);
            new ReportEvent.EventBuilder(2502).setType(210).setCardId(item.item.cardId).setContentId(((ThemeCardClickHandler) listener).getCardData().themeInfo.fromId).setSourceTag(item.item.sourceTag).report();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
