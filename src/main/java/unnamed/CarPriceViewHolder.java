/*
 * Binds a car-price card into a RecyclerView row and turns a tap anywhere on the row into channel
 * navigation plus analytics. bind stores the card and refer, shows or hides the image, name and
 * subscriber count according to whether each field is empty, and fills the price line from HTML
 * that the card builds. onClick reads the stored card and refer, so bind must have run with a
 * non-null card before the row is tapped. The launch path depends on whether the group found for
 * the current session is immersive.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class CarPriceViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
    /**
     * Last non-null card given to bind. A null argument returns early and leaves the previous card
     * and refer in place.
     */
    private CarCard item = null;
    /**
     * Referrer from bind, passed on unchanged to the navigation report in onClick.
     */
    private String refer = null;

    private View rootView;
    private YdNetworkImageView image = null;
    private TextView name = null;
    private TextView subscriber = null;
    private TextView introduction = null;

    public CarPriceViewHolder(View view) {
        super(view);
        rootView = view;

        image = (YdNetworkImageView) view.findViewById(R.id.image);
        image.setDisposeImageOnDetach(false);
        name = (TextView) view.findViewById(com.wellatro.news.R.id.name);
        subscriber = (TextView) view.findViewById(com.wellatro.news.R.id.subscriber);
        introduction = (TextView) view.findViewById(com.wellatro.news.R.id.introduction);
        // The whole row is the click target, and onClick does not check which child was tapped.
        view.setOnClickListener(this);
    }

    public void bind(CarCard item, String refer) {
        if (item == null) {
            return;
        }
        this.item = item;
        this.refer = refer;
        if (!TextUtils.isEmpty(item.channelImage)) {
            image.setVisibility(View.VISIBLE);
            // The third argument is true only for URLs starting with "http:". An "https:" URL
            // takes the false branch.
            if (item.channelImage.startsWith("http:")) {
                image.setImageUrl(item.channelImage, 1, true);
            } else {
                image.setImageUrl(item.channelImage, 1, false);
            }
        } else {
            image.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.carName)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            String nameText = item.carName;
            // Names over seven characters keep their first seven and gain "...", so "ABCDEFGHI"
            // becomes "ABCDEFG...".
            if (nameText.length() > 7) {
                nameText = nameText.substring(0, 7) + "...";
            }
            name.setText(nameText);
        }

        if (TextUtils.isEmpty(item.bookCount)) {
            subscriber.setVisibility(View.GONE);
        } else {
            subscriber.setVisibility(View.VISIBLE);
            subscriber.setText(item.bookCount);
        }
        // When either part is missing the text is cleared, so a recycled row does not keep its
        // earlier price text.
        if (item.carDisplayInfo != null && item.getFirstModel() != null) {
            introduction.setText(Html.fromHtml(item.buildPriceHtml()));
        } else {
            introduction.setText("");
        }
        // Text sizes are set again on every bind from base sizes 15, 10 and 11 passed through
        // DisplayUtil scaling.
        name.setTextSize(DisplayUtil.getScaledTextSize(15.0F));
        subscriber.setTextSize(DisplayUtil.getScaledTextSize(10.0F));
        introduction.setTextSize(DisplayUtil.getScaledTextSize(11.0F));
    }

    @Override public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Navigation happens only for a non-empty channel id, but the event and report below run
        // in either case.
        if (!TextUtils.isEmpty(item.channel.channelId)) {
            ChannelGroup2 currentGroup = DataCenter.getInstance()
                .getGroupStore()
                .findGroup(ClientInfoManager.getInstance().sessionId);
            // An immersive group opens the channel without a subtitle. A missing or non-immersive
            // group takes the normal launch.
            if (currentGroup != null && currentGroup.immersive) {
                ArticleNavigator.launchChannelWithoutSubtitle((Activity) rootView.getContext(),
                    item.channel);
            } else {
                ArticleNavigator.launchNormalChannel((Activity) rootView.getContext(), item.channel,
                    "");
            }
        }

        ContentValues contentValues = new ContentValues();
        // logmeta is added only when the channel has meta, while itemid is always put, even when
        // empty.
        if (!TextUtils.isEmpty(item.channel.meta)) {
            contentValues.put("logmeta", item.channel.meta);
        }
        contentValues.put("itemid", item.channel.channelId);
        Analytics.onEvent(null, "openNaviBanner");
        StatsReporter2.reportNavigation(34, 109, item.channel, null, "", this.refer,
            "car_price", ClientInfoManager.getInstance().sessionId,
            ClientInfoManager.getInstance().userToken, contentValues);
        NBSEventTraceEngine.onClickEventExit();
    }
}
