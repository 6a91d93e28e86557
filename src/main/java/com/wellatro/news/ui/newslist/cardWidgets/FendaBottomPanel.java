/*
 * Bottom strip of an author card that shows the author name, author title and source, hiding each
 * one that is empty. initViews must run with false before setPanelData, because it is the only
 * place that inflates the layout and finds the four child views; with true it returns early and
 * leaves them null. setPanelData acts only on AuthorCard instances and ignores other items. Of the
 * panel interface's click, popup, button and extra-data callbacks, only onClick does anything, and
 * that is just the trace calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.AuthorCard;
import unnamed.NewsItem;

@NBSInstrumented
public class FendaBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.PanelCallback {

    /**
     * Kept from whichever constructor ran, for inflating the layout in initViews.
     */
    private Context context;
    private YdTextView authorView;
    private YdTextView sourceView;
    private YdView separatorView;
    private YdTextView authorTitleView;

    public FendaBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FendaBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The tap is traced and nothing else happens.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setShowFbButton(boolean show) {

    }

    @Override
    public void showPopup() {

    }

    @Override
    public void initViews(boolean useNightTheme) {
        // With the night theme nothing is inflated and all four view fields stay null.
        if (useNightTheme)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the children directly to this LinearLayout, so
        // rootView is this view and the lookups search its new children.
        View rootView = inflater.inflate(R.layout.fenda_pannel, this);
        authorView = (YdTextView) rootView.findViewById(R.id.author);
        authorTitleView = (YdTextView) rootView.findViewById(R.id.authorTitle);
        sourceView = (YdTextView) rootView.findViewById(R.id.fenda_src);
        separatorView = (YdView) rootView.findViewById(R.id.separator);
    }

    @Override
    public void setExtraCardViewData(Object... objects) {

    }

    @Override
    public void setPanelData(NewsItem card, CardBottomPanelWrapper.PanelDataListener panelDataListener) {
        // Items that are not AuthorCard leave the panel as it was.
        if(card instanceof AuthorCard){
            AuthorCard data = (AuthorCard) card;
            if(!TextUtils.isEmpty(data.author)) {
                // A single trailing space is appended to the author, so "abc" is shown as "abc ".
                authorView.setText(data.author + " ");
                authorView.setVisibility(VISIBLE);
            }else {
                // Views hidden here are made visible again when a later card has the value.
                authorView.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(data.authorTitle)) {
                authorTitleView.setText(data.authorTitle );
                authorTitleView.setVisibility(VISIBLE);
            }else {
                authorTitleView.setVisibility(GONE);
            }

            // The separator shows and hides with the source, so it appears only when there is a
            // source after it.
            if(!TextUtils.isEmpty(data.source)) {
                sourceView.setText(data.source);
                sourceView.setVisibility(VISIBLE);
                separatorView.setVisibility(VISIBLE);
            }else {
                sourceView.setVisibility(GONE);
                separatorView.setVisibility(GONE);
            }
        }
    }

}
