/*
 * Shared base for theme card rows. bind stores the item, position and presenter and makes the row
 * its own click listener. onClick then forwards the click to whichever of the two presenter types
 * was given. Subclasses call bind first and then fill their own views, and they use loadImage,
 * releaseGif (from recycle) and setVideoVisibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public abstract class ThemeBaseViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Card padding in pixels, computed once when the class loads.
     */
    public static final int screenSpacing = ScreenUtil.dimenToPx(CardStyleManager.getInstance().getPaddingDimenRes());
    /**
     * The shorter screen side, so that sizes derived from it are the same in portrait and
     * landscape.
     */
    protected int minScreenSize = Math.min(ScreenUtil.getScreenHeight(), ScreenUtil.getScreenWidth());
    protected ViewGroup rootLayout;
    protected YdGifView gifView;
    protected IndexedItem2 item;
    protected BaseCardPresenter listener;
    protected int position;

    public ThemeBaseViewHolder(View view) {
        super(view);
        // Sends an analytics event when the holder is built while the screen is at least as wide
        // as it is tall.
        if (ScreenUtil.getScreenWidth() >= ScreenUtil.getScreenHeight())
            Analytics.onEvent(view.getContext(), "getWithError");

        this.rootLayout = ((ViewGroup) view.findViewById(R.id.rlRoot));
        this.gifView = ((YdGifView) view.findViewById(R.id.ivImage));
    }

    public void bind(IndexedItem2 item, int position, BaseCardPresenter presenter) {
        this.listener = presenter;
        this.item = item;
        this.position = position;
        // Every bind makes the whole row route its clicks to onClick below.
        this.itemView.setOnClickListener(this);
    }

    protected void loadImage(YdGifView gifView, String imgUrl, int width, int height) {
        TraceLogger.logVerboseWithStack("ThemeBaseViewHolder", "imgUrl=" + imgUrl + "width=" + width + "hieght=" +
                height, true);
        gifView.setImageSize(width, height);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same size, url and arguments are given to the thumbnail below, so the still image
        // and the animated one match.
        gifView.setUrl(imgUrl, 5, false);
        gifView.loadCover(false);
        gifView.setShowLoadingProcess(false);
        gifView.setDelayDisposeImgContainer(true);
        // The animated image starts at once only under shouldAutoLoad. Otherwise it waits for
        // something else to call startLoad.
        if (shouldAutoLoad()) {
            gifView.startLoad();
        }


        YdNetworkImageView gifThumb = gifView.getGifThumb();
        // With a valid url, the thumbnail is shown and the gif image view is hidden, so the still
        // frame shows until the animation is played.
        if ((StringUtils2.isValid((CharSequence) imgUrl)) && (gifThumb != null)) {
            gifThumb.setCustomizedImageSize(width, height);
            gifThumb.setImageUrl(imgUrl, 5, false);
            gifThumb.setVisibility(View.VISIBLE);

            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    private boolean shouldAutoLoad() {
        // True only on a "wifi" network and when the application's mLoadingImage value is at most
        // 1.
        return ("wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName())) && (HipuApplication.getInstance().mLoadingImage <= 1);
    }

    protected void releaseGif(YdGifView gifView) {
        if (gifView != null) {
            gifView.cancelDownloads();
        }
    }

    public abstract void recycle();

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The handler type is checked first, so a presenter that is both gets the detailed call
        // with the thumbnail, position and 2502.
        if ((listener instanceof ThemeCardClickHandler)) {
            ((ThemeCardClickHandler) listener).onCardClicked(itemView.getContext(), item.item, gifView.getGifThumb(), position, 2502);
        }else if ((listener instanceof ThemeEntryCardPresenter)) {
            ((ThemeEntryCardPresenter) listener).onCardClicked(itemView.getContext(), item.item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setVideoVisibility(NewsItem newsItem, View view) {
        if ((newsItem == null) || (view == null)) {
            return;
        }

        // The icon is shown for "video" and "video_live" content only. INVISIBLE rather than GONE
        // keeps its space so the layout does not shift.
        if (("video_live".equals(newsItem.contentType)) || ("video".equals(newsItem.contentType))) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        view.setVisibility(View.INVISIBLE);
    }

}
