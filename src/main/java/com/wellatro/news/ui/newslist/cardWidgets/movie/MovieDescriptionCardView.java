/*
 * Card view that shows a movie description, rendered from HTML, when it is given a CardItem whose
 * data is a DescriptionCard3. setItemData keeps the description object and calls updateViews
 * directly. Any other data type is ignored and leaves the view as it was.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.DescriptionCard3;

public class MovieDescriptionCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    private TextView descriptionView;
    private DescriptionCard3 movieInfo;

    public MovieDescriptionCardView(Context context) {
        super(context);
        initViews(context);
    }

    public MovieDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context ctx) {
        descriptionView = (TextView) findViewById(R.id.txt_movie_description);
    }

    @Override
    public void setItemData(CardItem data, boolean isRead, int position) {
        // Does not call the base setItemData, so only the description text is refreshed here.
        if (data.data instanceof DescriptionCard3) {
            movieInfo = (DescriptionCard3) data.data;
            updateViews();
        }
    }

    @Override
    protected void updateViews() {
        // An empty or null description skips setText, so a reused view keeps its earlier text.
        if (!TextUtils.isEmpty(movieInfo.description)) {
            descriptionView.setText(Html.fromHtml(movieInfo.description));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_movie_description;
    }

    @Override
    public void bindViews() {
        // Applies the shared edge padding to the whole card view.
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

}
