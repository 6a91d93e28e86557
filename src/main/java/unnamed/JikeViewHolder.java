/*
 * Binds a profile feed entry whose payload is an ArticleDetail. The header and bottom bar are
 * filled by their controllers, the text is shown up to three lines or hidden when empty, and the
 * pictures go to a picture container. A lone picture gets an explicit ratio from computePicRatio,
 * while any other count is passed as is. Clicks on the text area or on any picture open the bound
 * article by docId through the host.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicItemView;
import com.wellatro.news.widget.JikePicContainer;

import java.util.List;

@NBSInstrumented
public class JikeViewHolder extends BaseViewHolder2<FeedActionHandler, FeedItem2> implements View.OnClickListener {
    private ProfileHeaderController contentBinder;
    private BottomBarController footerBinder;
    private ShrinkTextView2 contentText;
    private JikePicContainer picContainer;
    private ArticleDetail currentJike;

    public JikeViewHolder(FeedActionHandler host, @NonNull ViewGroup parent) {
        super(host, R.layout.profile_feed_item_jike, parent);
        // Both controllers need itemView and host, which the super constructor has already set.
        this.contentBinder = new ProfileHeaderController(this.itemView, this.host);
        this.footerBinder = new BottomBarController(this.itemView, this.host);
        this.contentText = ((ShrinkTextView2) findChildView(R.id.jike_content));
        this.contentText.setMaxLines(3);
        this.picContainer = ((JikePicContainer) findChildView(R.id.jike_pic_container));
        View jikeContainer = findChildView(R.id.jike_content_container);
        jikeContainer.setOnClickListener(this);
        // Every picture opens the same article; the tapped position and the image list are
        // ignored.
        this.picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<ImageScore, JikePicItemView>() {
            @Override
            public void onChildClick(Context context, JikePicItemView view, int position, List<ImageScore> images) {
                JikeViewHolder.this.host.openArticle(JikeViewHolder.this.currentJike.docId);
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the content container is registered with this listener, so any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.jike_content_container:
                this.host.openArticle(this.currentJike.docId);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(FeedItem2 item) {
        // There is no null guard here: item and its feedItem are used directly, and feedItem is
        // cast to ArticleDetail.
        super.bind(item);
        this.contentBinder.bindProfile(item);
        this.footerBinder.bindProfileItem(item);
        this.currentJike = ((ArticleDetail) item.feedItem);
        if (!TextUtils.isEmpty(this.currentJike.content)) {
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText(EmotionHelper.replaceEmotionText(this.currentJike.content, this.contentText.getTextSize()));
        } else {
            this.contentText.setVisibility(View.GONE);
        }
        // With exactly one picture the ratio is computed; a null list or any other size goes to
        // the plain setData overload.
        if ((this.currentJike.imageScores != null) && (this.currentJike.imageScores.size() == 1)) {
            PointF ratio = computePicRatio(this.currentJike.imageScores.get(0));
            this.picContainer.setData(this.currentJike.imageScores, ratio.x, ratio.y);
        } else {
            this.picContainer.setData(this.currentJike.imageScores);
        }
    }

    // Picks the display ratio for a single picture from its size; (-1, -1) when the size is unknown
    private PointF computePicRatio(ImageScore imgScore) {
        // Each sizing branch except displayMode 1 also writes imgScore.flag, so this call changes
        // the passed ImageScore as well as returning the ratio.
        PointF ratio = new PointF();
        ratio.set(-1.0F, -1.0F);
        // The width must be positive so that the height / width division below is defined.
        if ((imgScore != null) && (imgScore.size != null) && (imgScore.size.width > 0)) {
            float f = (float) imgScore.size.height / imgScore.size.width;
            // Display mode 1 keeps the true aspect f as the second value and leaves flag
            // unchanged.
            if (imgScore.displayMode == 1) {
                ratio.set(2.0F / 3.0F, f);
            } else if (f > 1.0F) {
                ratio.set(0.5F, 1.3333334F);
                imgScore.flag = 3;
            } else if (f < 1.0F) {
                ratio.set(2.0F / 3.0F, 0.75F);
                imgScore.flag = 1;
            } else {
                // Only f exactly 1.0, such as 500x500, reaches this branch.
                ratio.set(0.5F, 1.0F);
                imgScore.flag = 2;
            }
        }
        return ratio;
    }
}
