/*
 * Header for a landing page that inflates a cover image, a title and a summary and fills them from
 * a PageConfig: the cover and summary come from its options (image URL and title), and the title
 * comes from its style name.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.PageConfig;

public class ThemeKuaishouLandingPageHeader extends FrameLayout {
    private YdRoundedImageView coverImage;
    private TextView titleView;
    private TextView summaryView;
    private View containerView;

    public ThemeKuaishouLandingPageHeader(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this FrameLayout, and the four views are looked up from it
        // once.
        inflate(getContext(), R.layout.theme_kuaishou_landing_page_header, this);
        coverImage = (YdRoundedImageView) findViewById(R.id.kuaishou_landingpage_pic);
        titleView = (TextView) findViewById(R.id.kuaishou_landingpage_title);
        summaryView = (TextView) findViewById(R.id.kuaishou_landingpage_summary);
        containerView = findViewById(R.id.theme_kuaishou_landing_page_header);
    }

    /**
     * A null config does nothing, and each part skips an empty value, so rebinding with a partial
     * config keeps the earlier text or image for the missing parts.
     */
    public void bindData(PageConfig pageConfig) {
        if (pageConfig != null) {
            bindCover(pageConfig);
            bindTitle(pageConfig);
            bindSummary(pageConfig);
        }
    }

    private void bindSummary(PageConfig pageConfig) {
        if (pageConfig != null && pageConfig.getOptions() != null) {
            // The summary line shows the options' title, not the style name used for the title
            // view.
            if (!TextUtils.isEmpty(pageConfig.getOptions().getTitle())) {
                summaryView.setText(pageConfig.getOptions().getTitle());
            }
        }
    }

    private void bindTitle(PageConfig pageConfig) {
        if (pageConfig != null && pageConfig.getStyle() != null) {
            if (!TextUtils.isEmpty(pageConfig.getStyle().name)) {
                titleView.setText(pageConfig.getStyle().name);
            }
        }
    }

    /**
     * An empty image URL leaves the cover as it was.
     */
    private void bindCover(PageConfig pageConfig) {
        if (pageConfig != null && pageConfig.getOptions() != null) {
            if (!TextUtils.isEmpty(pageConfig.getOptions().getImageUrl())) {
                coverImage.setImageUrl(pageConfig.getOptions().getImageUrl(), 0, true);
            }
        }
    }

    public void setAlphaOfHeader(float alpha) {
        // Fades only the inner container found by id, not this FrameLayout itself.
        containerView.setAlpha(alpha);
    }
}
