package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.CardChoosePresenter;
import unnamed.CategoryList;
import unnamed.ChannelItemClickHandler;
import unnamed.ChooseContract;
import unnamed.NewsItem;
import unnamed.ShareConfig;

/**
 * Lets the reader pick interests from the card's categories. Taps toggle a category; submit hands
 * the picks to CardChoosePresenter, which saves them for the next refresh, and then refreshes the
 * channel.
 */
@NBSInstrumented
public class InterestSelectCardView extends YdLinearLayout implements ChooseContract.ChooseView, View.OnClickListener {
    private TextView titleView;
    private ViewGroup interestContainer;
    private CardChoosePresenter presenter;
    private ChannelItemClickHandler funcHelper;
    private CategoryList cardData;
    private long bindTime;

    public InterestSelectCardView(Context context) {
        this(context, null);
    }

    public InterestSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_interest_select, this);
        titleView = (TextView) findViewById(R.id.title);
        interestContainer = (ViewGroup) findViewById(R.id.interest_container);
        findViewById(R.id.submit).setOnClickListener(this);
        presenter = new CardChoosePresenter(this);
    }

    public void setFuncCardViewHelper(ChannelItemClickHandler helper) {
        this.funcHelper = helper;
    }

    public void setItemData(NewsItem item, int position) {
        if (!(item instanceof CategoryList)) {
            return;
        }
        cardData = (CategoryList) item;
        bindTime = System.currentTimeMillis();
        titleView.setText(cardData.title);
        presenter.loadItems(cardData.categories);
    }

    @Override
    public void setData(List<ShareConfig> items) {
        interestContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            TextView chip = (TextView) inflater.inflate(R.layout.card_interest_select_item, interestContainer, false);
            chip.setText(items.get(i).getSubtitle());
            chip.setSelected(items.get(i).isEnabled());
            chip.setTag(i);
            chip.setOnClickListener(this);
            interestContainer.addView(chip);
        }
    }

    @Override
    public void updateItemSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit) {
            if (cardData != null) {
                presenter.submitAnswer(System.currentTimeMillis() - bindTime, cardData.title);
                if (presenter.hasSelection() && funcHelper != null) {
                    funcHelper.refreshChannel();
                }
            }
        } else if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            ShareConfig item = presenter.getItem(index);
            if (item != null) {
                presenter.setItemSelected(index, !item.isEnabled());
                updateItemSelected(v, item.isEnabled());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
