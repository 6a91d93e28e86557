/*
 * Binds one channel suggestion row in a search list. The channel's type picks the flag icon and
 * which hint and count views show, and the row also shows the title, subscription count, cover and
 * icon. A click reports a statistic. Inside SearchChannelActivity it also records the search
 * entry, opens the channel and adds it to history. bind must run before a click, since the
 * listener reads item, sourceTag and position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchHintViewHolder extends RecyclerView.ViewHolder {
	private YdNetworkImageView coverImage;
	private TextView titleView;
	private TextView countView;
	private TextView hintView;
	private YdNetworkImageView iconView;
	private Channel item;
	private Context context;
	private ImageView rssFlagView;
	private String sourceTag;
	private int position;

	/**
	 * The context must be a HipuBaseAppCompatActivity, because onClick casts it without a check.
	 */
	public SearchHintViewHolder(View itemView, Context context) {
		super(itemView);
		this.context = context;
		titleView = (TextView) itemView.findViewById(R.id.txtTitle);
		countView = (TextView) itemView.findViewById(R.id.txtCount);
		hintView = (TextView) itemView.findViewById(R.id.search_hint_annotation);
		coverImage = (YdNetworkImageView) itemView.findViewById(com.wellatro.ad.R.id.image);
		iconView = (YdNetworkImageView) itemView.findViewById(R.id.img_v_icon);
		countView.setVisibility(View.VISIBLE);
		rssFlagView = (ImageView) itemView.findViewById(R.id.rssFlag);
	}
	/**
	 * A null item changes nothing, so a recycled row keeps its earlier content and listener.
	 */
	public void bind(final Channel item, int position, String tag) {
		if (item != null) {
			this.item = item;
			sourceTag = tag;
			this.position = position;
			// "source" and "media" show a flag icon and hide the hint. For "media", the count's
			// final visibility is still decided by the bookable check below.
			if (this.item.type != null && this.item.type.equals("source")) {
				rssFlagView.setImageResource(R.drawable.right_rss_icon);
				rssFlagView.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.GONE);
			} else if (this.item.type != null && this.item.type.equals("media")) {
				rssFlagView.setImageResource(R.drawable.explore_wemedia);
				rssFlagView.setVisibility(View.VISIBLE);
				countView.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
			} else {
				rssFlagView.setVisibility(View.GONE);
				// Other types show the annotation as a hint when there is one.
				if (item.annotation != null) {
					if(hintView != null){
						hintView.setText(item.annotation);
						hintView.setVisibility(View.VISIBLE);
					}
				} else {
					hintView.setVisibility(View.GONE);
				}
			}
			if (Channel.hasThemeType(this.item)) {
				// Theme channels get a leading "#": name "abc" shows as "#abc".
				titleView.setText(String.format("#%s", this.item.name));
			} else {
				titleView.setText(this.item.name);
			}
			if (countView != null) {
				if (Channel.isMediaChannel(this.item)) {
					// Rewrites the item's own field, so the changed wording stays on the Channel
					// after this bind.
					this.item.bookCount = this.item.bookCount.replace("订阅", "关注");
				}
				if(this.item.bookable != 0){
					countView.setVisibility(View.VISIBLE);
					countView.setText(this.item.bookCount);
				}
				else
					countView.setVisibility(View.GONE);
			}

			titleView.setTextSize(DisplayUtil.scaleTextSize(15.0F));
			countView.setTextSize(DisplayUtil.scaleTextSize(11.0F));
			coverImage.setDisposeImageOnDetach(false);
			if (TextUtils.isEmpty(this.item.image)) {
				coverImage.setImageResource(R.drawable.search_hint_default);
			} else {
				coverImage.setImageUrl(this.item.image, 4, false);
			}
			iconView.setImageResource(IconResolver.getPlusIconRes(item.plusVersion));
			itemView.setOnClickListener(clickListener);
		}
	}
	/**
	 * A single listener per holder; it reads whichever item, tag and position the latest bind
	 * stored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);

			NewsItem stats = new NewsItem();
			stats.sessionId = ClientInfoManager.getInstance().sessionId;
			stats.userToken = ClientInfoManager.getInstance().userToken;
			// The statistic is reported for every click, before any navigation.
			StatsReporter2.reportClick(((HipuBaseAppCompatActivity)context).getPageEnumId(), item, stats, sourceTag, position, null);
			if (context instanceof SearchChannelActivity && item != null) {
				String actionFrom;
				// Maps the channel type to an entry label; "channel" and any unlisted type use
				// "search_sug_channel".
				switch (item.type) {
					case "media":
						actionFrom = "search_sug_wemedia";
						break;
					case "keyword":
						actionFrom = "search_sug_key";
						break;
					case "sugkwd":
						actionFrom = "search_sug_baidu";
						break;
					case "theme":
						actionFrom = "search_sug_theme_channel";
						break;
					case "channel":
					default:
						actionFrom = "search_sug_channel";
				}

				// A pending event id is made, only if none is waiting, before navigating. The next
				// new object passed to addEventId then claims it.
				SearchTraceUtil.getInstance().createPendingEventId();
				SearchTraceUtil.getInstance().setCurSearchEntry(actionFrom);
				((SearchChannelActivity) context).toNextActivity(item, true);
				((SearchChannelActivity) context).addSearchWordInHistory(item);
			}
			NBSEventTraceEngine.onClickEventExit();
		}

	};
}
