/*
 * Holds one theme channel header view and swaps it between a text and an image variant by type
 * code. setHeaderType must run before bind, because bind forwards the data to whichever header is
 * current. setRatio fades the whole wrapper.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ThemeChannelHeader;
import unnamed.ThemeChannelHeaderData;

public class SimpleThemeChannelHeaderWrapper extends FrameLayout {
    private ThemeChannelHeader header;
    private Context context;
    /**
     * Starts at -1, so the first call with any other value builds a header.
     */
    private int headerType = -1;

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setHeaderType(int headerType) {
        if (this.headerType != headerType) {
            this.headerType = headerType;
            // 0: text header, 1: image header, anything else falls back to text
            switch (headerType) {
                case 0:
                    header = new SimpleThemeChannelTextHear(context);
                    break;
                case 1:
                    header = new SimpleThemeChannelImageHear(context);
                    break;
                default:
                    // Unknown values are stored as 0, so a later call with 0 changes nothing.
                    this.headerType = 0;
                    header = new SimpleThemeChannelTextHear(context);
            }
            // Only a lone existing child is removed before the new header goes in at index 0. The
            // cast requires each header to be a View.
            if (getChildCount() == 1) {
                removeView(getChildAt(0));
            }
            addView((View) header, 0);
        }
    }

    public void bind(ThemeChannelHeaderData headerData) {
        header.bind(headerData);
    }


    public void setRatio(float ratio) {
        // Below half the wrapper is hidden; otherwise alpha equals the ratio. For example, 0.3
        // gives 0 and 0.7 gives 0.7.
        setAlpha(ratio < 0.5 ? 0 : ratio);
    }
}
