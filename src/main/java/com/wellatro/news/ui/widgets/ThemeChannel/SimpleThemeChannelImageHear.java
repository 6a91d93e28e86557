/*
 * Shows a theme channel header made of a network image and a one-line count summary. The layout is
 * inflated once in init. bind loads the image URL and rebuilds the count text from the data's
 * document and read counts, skipping any count that is not positive.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ThemeChannelHeader;
import unnamed.ThemeChannelHeaderData;

public class SimpleThemeChannelImageHear extends YdLinearLayout implements ThemeChannelHeader {
    private Context context;
    private YdNetworkImageView imageView;
    private TextView countView;

    public SimpleThemeChannelImageHear(Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.theme_channel_image_header, this);
        imageView = (YdNetworkImageView) findViewById(R.id.channel_name_image);
        countView = (TextView) findViewById(R.id.count);
    }

    @Override
    public void bind(ThemeChannelHeaderData headerData) {
        imageView.setImageUrl(headerData.getImageUrl(), 0, false);
        String normalDoc = "";
        // Counts of zero or below become empty strings, which drops them from the summary below.
        if (headerData.getDocCount() > 0) {
            normalDoc = String.valueOf(headerData.getDocCount());
        }
        String readCount = "";
        if (headerData.getReadCount() > 0) {
            readCount = String.valueOf(headerData.getReadCount());
        }
        StringBuilder countBuilder = new StringBuilder();
        // With both counts present the text is the doc-count string, a middle dot, then the
        // read-count string. With only one present, that one is shown alone; with neither, the
        // text is set to empty. For example, doc 12 and read 0 formats only the doc-count resource
        // with "12".
        if (!TextUtils.isEmpty(normalDoc) && !TextUtils.isEmpty(readCount)) {
            countBuilder.append(getResources().getString(R.string.channel_doc_count_unit, normalDoc)).append(" · ");
            countBuilder.append(getResources().getString(R.string.channel_read_count_unit, readCount));
        } else if (!TextUtils.isEmpty(normalDoc)) {
            countBuilder.append(getResources().getString(R.string.channel_doc_count_unit, normalDoc));
        } else if (!TextUtils.isEmpty(readCount)) {
            countBuilder.append(getResources().getString(R.string.channel_read_count_unit, readCount));
        }
        countView.setText(countBuilder.toString());
    }
}
