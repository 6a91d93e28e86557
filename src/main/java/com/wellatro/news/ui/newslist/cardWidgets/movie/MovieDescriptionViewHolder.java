/*
 * Holder that renders a DescriptionCard3's description from HTML into a single text view, using
 * the same layout as the card-view version.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.BaseItemViewHolder;
import unnamed.DescriptionCard3;

public class MovieDescriptionViewHolder extends BaseItemViewHolder<DescriptionCard3> {
    private TextView descriptionView;

    public MovieDescriptionViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_movie_description);
        initViews();
    }

    private void initViews() {
        descriptionView = (TextView) findView(R.id.txt_movie_description);
    }

    @Override
    public void bind(DescriptionCard3 item) {
        // With an empty or null description, setText is skipped and a recycled view keeps its
        // earlier text.
        if (!TextUtils.isEmpty(item.description)) {
            descriptionView.setText(Html.fromHtml(item.description));
        }
    }
}
