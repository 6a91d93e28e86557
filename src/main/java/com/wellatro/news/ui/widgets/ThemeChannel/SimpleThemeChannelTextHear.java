/*
 * Shows a theme channel header with the channel name and an update-time row. The row is hidden
 * right after inflation. bind sets the name from the data's channel and shows the row only when
 * the subscribe state is non-zero.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.Channel;
import unnamed.ThemeChannelHeader;
import unnamed.ThemeChannelHeaderData;
import unnamed.ClickThrottle;

public class SimpleThemeChannelTextHear extends YdLinearLayout implements ThemeChannelHeader {
    private Context context;
    private TextView channelNameView;
    private TextView updateTimeView;
    private YdLinearLayout timeLayout;

    public SimpleThemeChannelTextHear(Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.theme_channel_text_header, this);
        updateTimeView = (TextView) findViewById(R.id.update_time);
        channelNameView = (TextView) findViewById(R.id.channel_name);
        timeLayout = (YdLinearLayout) findViewById(R.id.time_layout);
        timeLayout.setVisibility(GONE);
    }

    @Override
    public void bind(ThemeChannelHeaderData headerData) {
        // The channel must be non-null, since setChannel reads its name directly.
        setChannel(headerData.getChannel());
        setTimeVisible(headerData.getSubscribeState() != 0);
    }

    private void setChannel(Channel channel) {
        // An empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(channel.name)) {
            channelNameView.setText(channel.name);
        }
    }

    private void setTimeVisible(boolean v) {
        timeLayout.setVisibility(v ? VISIBLE : GONE);
        // The time text is set on every bind, even when the row stays hidden.
        updateTimeView.setText(ClickThrottle.getUpdateTimeText());
    }
}
