/*
 * Renders a post body below the shared author header: text with emotion replacement, and a picture
 * container. A single picture gets a width factor and height ratio from computePicSize, and
 * tapping a picture opens the slide viewer at that position. The holder registers for font-size
 * changes and rescales its text from a base size captured once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicItemView;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class JikePicViewHolder2 extends BaseArticleHeaderViewHolder implements DisplayUtil.FontSizeListener {
    /**
     * The text size in dp read from the layout the first time, where 0 means not yet read. Scaling
     * always starts from this base, so changes do not compound: with a 16 dp base, a factor of 1.2
     * gives 19.2 dp, and a later factor of 1.0 gives 16 dp again.
     */
    @Dimension(unit = Dimension.DP)
    private float baseFontSize;

    private YdTextView contentView;
    private JikePicContainer picContainer;

    public JikePicViewHolder2(View itemView, Context context) {
        super(itemView, context);
        DisplayUtil.addFontSizeListener(this);
        // contentView is already set at this point, because the superclass constructor called
        // initContentViews.
        onFontSizeChange();
    }

    @Override
    protected void initContentViews(View itemView) {
        contentView = (YdTextView) itemView.findViewById(R.id.jike_content);
        picContainer = (JikePicContainer) itemView.findViewById(R.id.jike_pic_container);
    }

    @Override
    public void bindBody() {
        if (!TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(View.VISIBLE);
            // The emotion replacement uses the current text size, and the click listener is
            // attached only when there is text.
            contentView.setText(EmotionHelper.replaceEmotionText(item.content, contentView.getTextSize()));
            contentView.setOnClickListener(this);
        } else {
            contentView.setVisibility(View.GONE);
            contentView.setOnClickListener(null);
        }
        // Only a list of exactly one image gets computed dimensions; any other size, or a null
        // list, goes to the container's default layout.
        if (item.imageScores != null && item.imageScores.size() == 1) {
            PointF pointF = computePicSize(item.imageScores.get(0));
            picContainer.setData(item.imageScores, pointF.x, pointF.y);
        } else {
            picContainer.setData(item.imageScores);
        }
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<ImageScore, JikePicItemView>() {
            @Override
            public void onChildClick(Context context, JikePicItemView view, int position, List<ImageScore> list) {
                // Uses the holder's context rather than the callback's context argument. It needs
                // a live activity and a tap that is not a rapid repeat.
                if (JikePicViewHolder2.this.context instanceof Activity) {
                    Activity activity = (Activity) JikePicViewHolder2.this.context;
                    if (!activity.isFinishing() && !isRapidClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("extra_info", item.imageGifFlags);
                        Intent intent = SlideViewActivity.getLaunchIntent(JikePicViewHolder2.this.context,
                                item.imageScores.get(position).key, item, position, item.imageScores.size(),
                                bundle, 17);
                        // Only images whose gif flag is not 1 get a transition prepared from the
                        // thumbnail. Both branches start the same intent.
                        if (item.imageGifFlags[position] != 1) {
                            YdNetworkImageView networkImageView = view.getItemImageView();
                            ImageTransitionManager.getInstance().prepareFromUrl(intent, networkImageView, item.imageScores.get(position).key);
                            intent.putExtra("use_trans_anim", false);
                            context.startActivity(intent);
                        } else {
                            intent.putExtra("use_trans_anim", false);
                            context.startActivity(intent);
                        }
                        // The action id depends on the first image's displayMode, not on the
                        // tapped image's.
                        int actionId = list.get(0).displayMode == 1 ? 1000 : 3121;
                        new StatEvent.StatEventBuilder(actionId)
                                .setPage(pageId)
                                .setStatId(statId)
                                .setDocId(item.docId)
                                .send();
                    }
                }
            }
        });
    }

    // Picks the single-picture layout from the image's aspect ratio and records its shape in flag.
    private PointF computePicSize(ImageScore score) {
        PointF pointF = new PointF();
        // (-1, -1) is returned when there is no size or the width is not positive.
        pointF.set(-1, -1);
        if (score != null && score.size != null && score.size.width > 0) {
            // The ratio is height over width. For example, 800 wide by 600 high gives 0.75, which
            // is below 1, so the result is (0.6667, 0.75) and flag 1. A square image gives (0.5,
            // 1) and flag 2. displayMode 1 keeps the real ratio and leaves flag untouched.
            float ratio = ((float) score.size.height) / score.size.width;
            if (score.displayMode == 1) {
                pointF.set(0.6666667f, ratio);
            } else {
                if (ratio > 1) {
                    pointF.set(0.5f, 4.f / 3.f);
                    score.flag = 3;
                } else if (ratio < 1) {
                    pointF.set(0.6666667f, 3.f / 4.f);
                    score.flag = 1;
                } else {
                    pointF.set(0.5f, 1.f);
                    score.flag = 2;
                }
            }
        }
        return pointF;
    }

    @Override
    public void onFontSizeChange() {
        if (baseFontSize == 0) {
            baseFontSize = ScreenUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(baseFontSize));
    }
}
