package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

/**
 * The header row above a we-media news: the account's picture, verified mark and name, and a
 * button to follow it. A tap on the row opens the account; the button follows it.
 */
public class YidianhaoHeaderViewHolder extends NewsListCardHolder implements View.OnClickListener {

    private final YdRoundedImageView sourceImage;
    private final YdNetworkImageView sourceIcon;
    private final TextView sourceName;
    private final YdProgressButton bookButton;

    private final CardContract.CardPresenter.BookStateListener bookListener = new CardContract.CardPresenter.BookStateListener() {
        @Override
        public void onBookStateChanged(String itemId, boolean isBooking, boolean isBooked) {
            Channel channel = getChannel();
            if (channel == null) {
                return;
            }
            if (!TextUtils.equals(channel.fromId, itemId) && !TextUtils.equals(channel.channelId, itemId)) {
                return;
            }
            if (isBooking) {
                bookButton.setEnabled(false);
                bookButton.start();
            } else if (isBooked) {
                bookButton.setEnabled(false);
                bookButton.finish();
            } else {
                bookButton.setEnabled(true);
                bookButton.reset();
            }
        }
    };

    public YidianhaoHeaderViewHolder(View itemView) {
        super(itemView);
        sourceImage = (YdRoundedImageView) findView(R.id.source_image);
        sourceImage.setRoundAsCircle(true);
        sourceIcon = (YdNetworkImageView) findView(R.id.source_v_icon);
        sourceName = (TextView) findView(R.id.source_name);
        bookButton = (YdProgressButton) findView(R.id.book_wemedia);
        bookButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    private Channel getChannel() {
        NewsItem news = getNews();
        return news instanceof WemediaItem ? ((WemediaItem) news).getMediaAccount() : null;
    }

    @Override
    public void refreshView() {
        Channel channel = getChannel();
        if (channel == null) {
            return;
        }
        setTextOrHide(sourceName, channel.name);
        if (!TextUtils.isEmpty(channel.image)) {
            sourceImage.setImageUrl(channel.image, 8, true, true);
        } else {
            sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
        }
        sourceIcon.setImageResource(IconResolver.getVerifiedIcon(channel.plusVersion));
        NewsItem news = getNews();
        if (((WemediaItem) news).isDisplayed() && !TextUtils.isEmpty(channel.fromId)) {
            bookButton.setVisibility(View.VISIBLE);
            bookButton.setEnabled(true);
            bookButton.reset();
            if (cardPresenter != null) {
                cardPresenter.checkBookState(bookListener);
            }
        } else {
            bookButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (cardPresenter != null) {
            if (v == bookButton) {
                cardPresenter.onBookClicked(getAdapterPosition(), bookListener);
            } else {
                cardPresenter.onCardClicked(getAdapterPosition());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
