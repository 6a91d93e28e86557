/*
 * Shows a channel header block with an author avatar, a subtitle line, the channel name and a
 * header-info group. The layout is inflated in init. setChannel writes the name, bind fills the
 * avatar and subtitle from the page config's labels, and setRatio fades the header-info group.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.Channel;
import unnamed.PageConfig;
import unnamed.ChannelLabels;

public class ThemeChannelHearInfoContainer extends YdLinearLayout {
    private Context context;
    private TextView channelNameView;
    private YdRoundedImageView authorProfile;
    private TextView authorName;
    ViewGroup headerInfo;

    public ThemeChannelHearInfoContainer(Context context) {
        super(context);
        init(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.theme_channel_header_info, this);
        authorProfile = (YdRoundedImageView) this.findViewById(R.id.author_profile);
        authorName = (TextView) this.findViewById(R.id.author_name);
        channelNameView = (TextView) this.findViewById(R.id.channel_name);
        headerInfo = (ViewGroup) this.findViewById(R.id.header_info);
    }

    public void setChannel(Channel channel) {
        // The channel must be non-null; an empty name keeps the current text.
        if (!TextUtils.isEmpty(channel.name)) {
            channelNameView.setText(channel.name);
        }
    }

    public void bind(PageConfig pc) {
        // A null config, null labels, or an empty icon or subtitle leaves the matching view as it
        // was, so values from an earlier bind persist.
        if (pc != null) {
            ChannelLabels cl = pc.getLabels();
            if (cl != null) {
                if (!TextUtils.isEmpty(cl.getChannelIcon()) && authorProfile != null) {
                    // The channel icon label is loaded as the author profile image URL.
                    authorProfile.setImageUrl(cl.getChannelIcon(), 4, false, true);
                }
                if (!TextUtils.isEmpty(cl.getSubtitle()) && authorName != null) {
                    authorName.setText(cl.getSubtitle());
                }
            }
        }
    }

    public void setRatio(float ratio) {
        if (null != headerInfo) {
            // The ratio is used directly as alpha, so the group is fully shown at 1 and hidden at
            // 0. This is the reverse of the toolbar title's fade.
            headerInfo.setAlpha(ratio);
        }
    }
}
