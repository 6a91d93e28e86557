package com.wellatro.news.push.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * A news popup above the bottom navigation: picture, text and a close mark. A tap on it opens the
 * news, the close mark dismisses it.
 */
public class NaviBottomNewsPopupView extends LinearLayout {
    private final YdNetworkImageView imageView;
    private final TextView textView;
    private final TextView closeView;
    private int purpose;

    public NaviBottomNewsPopupView(Context activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        imageView = new YdNetworkImageView(activity);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(activity);
        textView.setMaxLines(2);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(activity);
        closeView.setText("\u00d7");
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * What the popup is shown for; 1 is the popular channel's news.
     */
    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setContent(String text, String imageUrl, final PopupActionListener listener) {
        textView.setText(text);
        imageView.setImageUrl(imageUrl, 0, false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
            }
        });
    }

    public interface PopupActionListener {
        void onDismiss();

        void onClick();
    }
}
