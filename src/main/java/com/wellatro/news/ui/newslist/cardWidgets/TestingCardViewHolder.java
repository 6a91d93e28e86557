/*
 * Shows the same testing card as a list view holder. The constructor inflates card_testing through
 * the base class, builds a click presenter from the CardContext and looks up the child views once.
 * bind stores the TaskCard and refills the title, description, action label and image on each
 * call. Taps are caught only on the testcardRoot view and forwarded to the presenter as a card
 * click followed by a card action. The image is sized by the same screen-based rule as the
 * standalone card view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardClickHandler;
import unnamed.CardStyleManager;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.ReadStatusManager;
import unnamed.ScreenUtil;
import unnamed.SimpleCardPresenter;
import unnamed.TaskCard;

/**
 * ViewHolder class for testing card.
 */
public class TestingCardViewHolder extends ItemViewHolder3<TaskCard> {
    public int marginDp = 19;
    /**
     * Built once in the constructor and shared by every card this holder binds.
     */
    private CardClickHandler actionHelper;
    /**
     * Card data shown by this holder
     */
    private TaskCard newsItem;
    private TextView descriptionView;
    private YdNetworkImageView imageView;
    private TextView titleView;
    private TextView questionnaireView;

    public TestingCardViewHolder(ViewGroup parent, CardContext params) {
        super(parent, R.layout.card_testing);
        // findViews needs the layout passed to super, so it runs after the base constructor.
        actionHelper = SimpleCardPresenter.create(params);
        findViews();
    }

    private void findViews() {
        descriptionView = (TextView) findView(R.id.description);
        questionnaireView = (TextView) findView(R.id.enter_questionnaire);
        imageView = (YdNetworkImageView) findView(R.id.image);
        titleView = (TextView) findView(R.id.title);
        titleView.setTextSize(DisplayUtil.getTitleTextSize());
        // The listener reads newsItem at click time, so it acts on the most recently bound card. A
        // tap before any bind passes null to the presenter.
        findView(R.id.testcardRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here this is the anonymous listener, not the holder.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (actionHelper != null) {
                    actionHelper.onCardClick(newsItem);
                    actionHelper.onCardAction(newsItem);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        resizeImage();
    }

    /**
     * Uses the same sizing as the standalone card: a fixed new-style width, or one third of the
     * shorter screen edge less both paddings and 6dp, with the height at 0.67 of the width.
     * Example: a 720 px short edge, 30 px padding and density 2 give (720 - 72) / 3 = 216 px by
     * 144 px.
     */
    protected void resizeImage() {
        int paddingLeft = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(CardStyleManager.getInstance().isNewStyleSupported() ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left);
        int screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        int imageWidth = 0;
        if (CardStyleManager.getInstance().isNewStyleSupported())
            imageWidth = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_small_img_width_ns);
        else
            imageWidth = (int) (screenWidth - (2 * paddingLeft + 6.0F * ScreenUtil.getDensity())) / 3;

        int imageHeight = (int) (imageWidth * 0.67f);
        if (imageView != null) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = imageWidth;
            imageParams.height = imageHeight;
            imageView.setLayoutParams(imageParams);
        }
    }

    /**
     * There is no null check here, so bind must receive a non-null card or reading docId throws.
     */
    private void updateViews() {
        boolean isRead = ReadStatusManager.getInstance().isRead(newsItem.docId);
        applyTextColor(titleView, isRead);
        // This fallback text is used when the card's description is empty; the action label below
        // follows the same rule.
        String description = "开心考场";
        if (!TextUtils.isEmpty(newsItem.description)) {
            description = newsItem.description;
        }
        descriptionView.setText(description);
        String actionName = "进入问卷";
        if (!TextUtils.isEmpty(newsItem.actionName)) {
            actionName = newsItem.actionName;
        }
        questionnaireView.setText(actionName);
        // The scaled title size replaces the raw size set in findViews on every bind.
        titleView.setTextSize(DisplayUtil.getScaledTextSize(DisplayUtil.getTitleTextSize()));
        titleView.setText(newsItem.title);
        updateImage();
    }

    /**
     * Read state and night mode together select one of four text colours for the title.
     */
    protected void applyTextColor(TextView textView, boolean isRead) {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (isRead) {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    /**
     * The image is shown only when downloads are allowed and the card has a URL. The last
     * setImageUrl flag is true just for "http:" URLs.
     */
    private void updateImage() {
        HipuApplication.getInstance();
        boolean canDownload = HipuApplication.shouldDownloadImage();
        if (!canDownload) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(newsItem.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            if (newsItem.imageUrl.startsWith("http:")) {
                imageView.setImageUrl(newsItem.imageUrl, 3, true);
            } else {
                imageView.setImageUrl(newsItem.imageUrl, 3, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(TaskCard item) {
        // The card is stored before updateViews, which reads newsItem directly.
        newsItem = item;
        updateViews();
    }
}
