/*
 * Exposes methods that JavaScript in an article WebView calls to open channels, related documents,
 * links, image slides, GIFs and videos, to vote on or thumb articles, and to report load state and
 * statistics. Most calls work through the shared bridge object: its activity launches intents, its
 * current item supplies document ids and log metadata, and its web view receives injected script.
 * Most entry points first pass their own name to isAllowed and return early when it refuses; some,
 * such as channelNormal, scrollTo, back and playVideo, skip that check. Image taps arrive in two
 * steps: image stores the slide info and injects a measuring script, then _picClickInfo records
 * the tapped picture key and scroll offset and may open the slide page. Navigation calls usually
 * end by reporting to StatsReporter2 and Analytics.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * The constructor fills the bridge field inherited from BaseJsBridge, and most methods below read
 * it.
 */
@NBSInstrumented
public class NewsJsBridge extends BaseJsBridge {
	/**
	 * Set to the simple class name in the constructor and used as the tag for Logger2 and Log
	 * output.
	 */
	protected String logTag;
	/**
	 * Last key sent by _picClickInfo; showSlidePage parses it with PicsPositionInfo to find the
	 * tapped picture's rectangle, and skips the image transition when it is null or empty.
	 */
	private String picClickKey;
	/**
	 * Vertical offset from the page, multiplied by screen density in showSlidePage to give the
	 * picture's screen y position.
	 */
	private int picScrollOffset;

	/**
	 * Written by image(...) and read by _picClickInfo; it stays null until image is first called,
	 * and each later call replaces it.
	 */
	private SlideImageInfo slideInfo;
	/**
	 * Guards the read and update of lastClickTime together, so two JavaScript calls cannot both
	 * pass the two-second check in channelFromMedia.
	 */
	private final Object clickLock = new Object();
	private volatile long lastClickTime = 0;

	/**
	 * The bridge must be non-null, because methods dereference its activity, currentItem and
	 * webView without checks.
	 */
	public NewsJsBridge(@NonNull ArticleWebBridge bridge) {
		this.bridge = bridge;
		this.logTag = NewsJsBridge.class.getSimpleName();
	}

	/**
	 * Returns a fixed constant that the page can read, with no isAllowed check.
	 */
	@JavascriptInterface
	public int getVersionCode() {
		return 48302;
	}

	@JavascriptInterface
	public void channelFromMedia(String fromId, String channelName, String imageUrl, String title) {
		// 在文章页面，点击推荐频道的区域
		if (!isAllowed("channelFromMedia")) {
			return;
		}
		// Debounce: a call within 2000 ms of the last accepted call is dropped. For example, calls
		// at t=10000, 11500 and 12000 give accept, drop (1500 < 2000), accept. The timestamp is
		// updated only for accepted calls.
		synchronized(clickLock) {
			final long ts = System.currentTimeMillis();
			if (ts - lastClickTime < 2_000) {
				return;
			}
			lastClickTime = ts;
		}
		// An empty fromId launches nothing, although it has already used up the debounce window
		// above.
		if (!TextUtils.isEmpty(fromId)) {
			Channel newChannel = new Channel();
			newChannel.type = "media";
			newChannel.fromId = fromId;
			newChannel.name = channelName;
			newChannel.image = imageUrl;
			newChannel.summary = title;
			// An empty URL from buildChannelUrl means nothing is launched or reported.
			String targetUrl = ChannelNewsCache.buildChannelUrl(newChannel);
			if (!TextUtils.isEmpty(targetUrl)) {
				//下一级频道，透明
				Intent intent = ActivityLauncher.getInstance()
						.from(bridge.activity)
						.url(targetUrl)
						.style("transparent")
						.build();
				bridge.activity.startActivity(intent);
				Logger2.d(logTag, "show recommend Channel: \nchannelId=" + fromId + "  channelname=" + channelName);
				ContentValues values = new ContentValues();
				values.put("channelId", fromId);
				// Reports event 3102 and the analytics event with the same channelId values.
				StatsReporter2.report(3102, values);
				Analytics.logEvent(bridge.activity, "clickDocRecChn", "contentView", values);
			}
		}
	}

	/**
	 * Casts the host to NewsActivity, so callers must only call it from a NewsActivity; both doc
	 * methods check this before calling. The current article's doc id is logged as the source
	 * document of the push click.
	 */
	private void showPushTopicDoc(String docId, PushMeta pushMeta, String eventName) {
		NewsActivity activity = (NewsActivity) bridge.activity;
		RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
		realtimeLogRequest.logPushDoc(docId, pushMeta, "clickPushTopicSubDoc", null, activity.getDocId());
		realtimeLogRequest.waitUntilReady();

		NewsItem item = bridge.currentItem;
		int pageEnumId = getPageEnumId(activity);
		// Page enum 83 replaces the activity's id for a video NewsItem2 unless eventName is
		// "videotopic" in any case. A null eventName makes equalsIgnoreCase return false, so the
		// override still applies.
		pageEnumId = isPlayableCard(item) && !"videotopic".equalsIgnoreCase(eventName) ? 83 : pageEnumId;
		StatsReporter2.reportPush(pageEnumId, docId, "clickPushTopicSubDoc", pushMeta, null, activity.getDocId(), ClickThrottle.getSequence());
		Analytics.logEvent(activity, "clickPushDoc");
	}

	/**
	 * Returns false for null, because instanceof fails on null.
	 */
	private boolean isPlayableCard(NewsItem item) {
		return (item instanceof NewsItem2) && ((NewsItem2) item).isVideoItem();
	}

	@JavascriptInterface
	public void doc(String docId, String fromId) {
		// Picture gallery documents are let through even when isAllowed refuses "doc".
		if ((bridge.currentItem != null && "picture_gallery".equals(bridge.currentItem.docType))
				|| isAllowed("doc")) {
			Log.v(logTag, "show houdong doc:" + docId);
			NewsItem vitem = new NewsItem();
			vitem.copyFrom(bridge.currentItem, false);
			int pageEnumId = getPageEnumId(bridge.activity);
			// Computed from the copy before its docId is replaced, so it reflects the source card.
			pageEnumId = isPlayableCard(vitem) ? 83 : pageEnumId;
			// When the target id differs, docType is cleared so that the copy does not carry the
			// source document's type.
			if (!TextUtils.equals(vitem.docId, docId)) {
				vitem.docId = docId;
				vitem.docType = "";
			}
			if (bridge.activity instanceof NewsActivity) {
				NewsActivity activity = (NewsActivity) bridge.activity;
				PushMeta pushMeta = activity.getPushMeta();
				// Push flow: a fresh PushMeta copies the current topic, push id, type, source and
				// extra fields, with docId set to the article now open, and NewsActivity receives
				// it together with the target docid.
				if (pushMeta != null) {
					Intent intent = new Intent(bridge.activity, NewsActivity.class);
					PushMeta newPushMeta = new PushMeta();
					newPushMeta.topicId = pushMeta.topicId;
					newPushMeta.pushId = pushMeta.pushId;
					newPushMeta.docId = activity.getDocId();
					newPushMeta.pushType = pushMeta.pushType;
					newPushMeta.sourceName = pushMeta.sourceName;
					newPushMeta.extra = pushMeta.extra;
					intent.putExtra("push_meta", newPushMeta);
					intent.putExtra("docid", docId);
					showPushTopicDoc(docId, newPushMeta, null);
					bridge.activity.startActivity(intent);
				} else {
					Bundle extra = new Bundle();
					extra.putBoolean("video_live", vitem instanceof ArticleCard2);
					vitem.docId = docId;
					NewsActivity.launchActivity(activity, vitem, 0, 7, null, null, null, NewsItem.PageType.News, -1, extra, null);
				}
				StatsReporter2.report(pageEnumId, vitem, ((NewsActivity) bridge.activity).getSourceType(), null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
			} else {
				Intent intent = new Intent(bridge.activity, NewsActivity.class);
				intent.putExtra("docid", docId);

				if (bridge.activity instanceof HipuWebViewActivity &&
						((HipuWebViewActivity) bridge.activity).mSourceType == 35) {
					intent.putExtra("source_type", 35);
					if (((HipuWebViewActivity) bridge.activity).mPushMeta != null) {
						intent.putExtra("push_meta", ((HipuWebViewActivity) bridge.activity).mPushMeta);
					}
				}
				bridge.activity.startActivity(intent);
				// Source type 0 is reported because this host is not a NewsActivity.
				StatsReporter2.report(getPageEnumId(bridge.activity), vitem, 0, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
			}

			ContentValues values = new ContentValues();
			values.put("type", "doc");
			values.put("activityId", fromId);

			// Both doc branches finish by logging an activity-page click and event 3074 tagged
			// "doc".
			Analytics.logPageEvent(bridge.activity, "clickActivity", "activityPage");
			StatsReporter2.reportEvent(3074, "doc");
		}

	}

	@JavascriptInterface
	public void link(String url, String sourceType) {
		if (isAllowed("link")) {
			Log.v(logTag, "show source linkage:" + url);
			if (!TextUtils.isEmpty(url)) {

				Activity activity = bridge.activity;
				NewsItem newsItem = bridge.currentItem;
				String logmeta = null;
				String impid = null;
				if (newsItem != null) {
					logmeta = newsItem.logMeta;
					impid = newsItem.impId;
				}

				Intent i = ActivityLauncher.getInstance()
						.from(bridge.activity)
						.url(url)
						.style(sourceType)
						.source(impid)
						.logMeta(logmeta)
						.build();

				bridge.activity.startActivity(i);

				Analytics.logPageEvent(bridge.activity, "clickActivity",
						"activityPage");
				StatsReporter2.reportEvent(3074, "link");
			}
		}
	}

	/**
	 * Passing a null channelType sends the call down the non-film path of the three-argument
	 * version.
	 */
	@JavascriptInterface
	public void channel(String fromId, String channelName) {
		channel(fromId, channelName, null);
	}

	@JavascriptInterface
	public void channel(String fromId, String channelName, String channelType) {
		if (isAllowed("channel")) {
			Logger2.d(logTag, "show recommend Channel: \nchannelId=" + fromId + "  channelname=" + channelName);
			// Film channels open NaviChannelActivity directly. Other channels check the session's
			// channel group: a searchable group sets a pending search event and the
			// "search_doc_tag" entry before openRelatedChannel, and any other group goes to
			// openChannelPage.
			if ("film".equals(channelType)) {
				NaviChannelActivity.launchActivity(bridge.activity, fromId);
			} else {
				ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(ClientInfoManager.getInstance().sessionId);
				if (group != null && group.searchable) { // discovery channel
					SearchTraceUtil.getInstance().createPendingEventId();
					SearchTraceUtil.getInstance().setCurSearchEntry("search_doc_tag");
					openRelatedChannel(fromId, channelName);
				} else { //normal channel
					openChannelPage(fromId, channelName, channelType);
				}
			}
			// Click statistics are sent only when a channel id was given.
			if (!TextUtils.isEmpty(fromId)) {
				Analytics.logPageEvent(bridge.activity, "clickActivity",
						bridge.bridgeName);
				StatsReporter2.reportEvent(3074, "channelId:" + fromId +
						"  name:" + channelName);
			}
		}
	}

	/**
	 * The keyword argument carries the channel id. For example, keyword "" with name "X" gives
	 * sourceType 4, so a keyword page for "X" opens instead of a channel.
	 */
	private void openChannelPage(String keyword, String channelName, String dataType) {
		// 4: search by keyword, 1: open by channel id
		int sourceType = TextUtils.isEmpty(keyword) ? 4 : 1;
		if ("film".equals(dataType)) {
			Intent intent = new Intent(bridge.activity, NaviChannelActivity.class);
			intent.putExtra("source_type", sourceType);
			if (sourceType == 4) {
				intent.putExtra("keywords", channelName);
			} else {
				intent.putExtra("channelid", keyword);
				intent.putExtra("channelname", channelName);
			}
			// Marks the film activity as opened from a web view.
			intent.putExtra("fromWebView", true);
			bridge.activity.startActivity(intent);
		} else {
			Channel channel = new Channel();
			channel.name = channelName;
			if (sourceType == 4) {
				ArticleNavigator.launchKeywordPage(bridge.activity, channelName, "", "webViewDiscover", "");
			} else {
				channel.channelId = keyword;
				ArticleNavigator.launchNormalChannel(bridge.activity, channel, "webViewDiscover");
			}
		}
	}

	/**
	 * No isAllowed check here. A channel already known to ChannelGroupManager under fromId is
	 * preferred over the ad-hoc one, and logfrom is passed as the launch's log source.
	 */
	@JavascriptInterface
	public void channelNormal(String fromId, String channelName, String logfrom) {
		Channel c = new Channel();
		c.name = channelName;
		c.fromId = fromId;
		Channel cached = ChannelGroupManager.getInstance().findChannel(c.fromId);
		Channel channel = cached != null ? cached : c;
		ArticleNavigator.launchNormalChannel(bridge.activity, channel, logfrom);
	}

	@JavascriptInterface
	public void apk(String downloadUrl, String apkName, String fromId) {
		if (isAllowed("apk")) {
			if (!TextUtils.isEmpty(downloadUrl)) {
				// The file name is the URL's last path segment, so ".../files/app.apk" gives
				// "app.apk".
				Uri downloadUri = Uri.parse(downloadUrl);
				ApkDownloadHelper.download(bridge.activity, downloadUrl, apkName, downloadUri.getLastPathSegment(), fromId);
				ContentValues values = new ContentValues();
				values.put("type", "apk");
				values.put("activityId", fromId);

				Analytics.logPageEvent(bridge.activity, "clickActivity",
						"activityPage");
				StatsReporter2.reportEvent(3074, "apk");
			}
		}
	}

	public void openRelatedChannel(String keyword, String channelName) {
		if (TextUtils.isEmpty(keyword)) {
		}
		if (!ClickThrottle.allowClick(1000L)) {
			Channel c = new Channel();
			c.name = channelName;
			c.fromId = keyword;
			// channelId is taken from the cached channel when that has a non-empty id, and
			// otherwise falls back to the keyword itself.
			Channel cached = ChannelGroupManager.getInstance().findChannel(c.fromId);
			if (cached != null && !TextUtils.isEmpty(cached.channelId)) {
				c.channelId = cached.channelId;
			} else {
				c.channelId = keyword;
			}
			ArticleNavigator.launchSearchResult(bridge.activity, c);
			Analytics.logBridgeEvent(bridge.activity, bridge.bridgeName);
			new StatEvent.StatEventBuilder(3034).build();
			Analytics.logEvent(bridge.activity, "docRelateChannel");
			// The page id stays 0 unless the host implements PageEnumProvider.
			int pageID = 0;
			if (bridge.activity instanceof PageEnumProvider) {
				pageID = ((PageEnumProvider) bridge.activity).getPageEnumId();
			}
			// A temporary item only carries pageTag and pageGroup into the event; both stay at
			// their defaults when there is no current item.
			NewsItem newsItem = new NewsItem();
			if (bridge.currentItem != null) {
				newsItem.pageTag = bridge.currentItem.pageTag;
				newsItem.pageGroup = bridge.currentItem.pageGroup;
			}
			// Event 52 records the source doc, page, resolved channel ids and name, and uses the
			// channel name as the search word.
			new StatEvent.StatEventBuilder(52).
					withDocId(bridge.currentItem != null ? bridge.currentItem.docId : null).
					withPageEnum(pageID).
					withChannelId(c.channelId).
					withFromId(c.fromId).
					withChannelName(c.name).
					withPageGroup(newsItem.pageGroup).
					withPageTag(newsItem.pageTag).
					withSearchWord(channelName).build();
		}
	}

	@JavascriptInterface
	public void _picClickInfo(String key, int clientOffset, boolean openSlidePage) {
		this.picClickKey = key;
		this.picScrollOffset = clientOffset;
		if (slideInfo != null && openSlidePage) {
			showSlidePage(slideInfo.url, slideInfo.index, slideInfo.total, slideInfo.positions);
		}
	}

	@JavascriptInterface
	public void image(String url, int current, int count, int[] positions) {
		Logger2.d(logTag, "show slide image:" + url + " index =" + current + "total=" + count);
		slideInfo = new SlideImageInfo(url, current, count, positions);
		bridge.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The injected script runs its body once per page, guarded by android.imgInit. It
				// records scrollTop, measures every div with class img-wrap into page-relative
				// rectangles, stores them as JSON in android.strPicsInfo, saves the viewport
				// height, and defines android.showPic, which returns -1 for an out-of-range index.
				bridge.webView.loadUrl("javascript:" +
						"if(android && !android.imgInit){" +
						"android.scrollTop = document.body.scrollTop;" +
						"android.picsInfo = function () {" +
						"var contentPics = $('div').toArray().filter(function (x) {return x.classList.contains('img-wrap')});" +
						"if (contentPics == undefined) {" +
						"return undefined;" +
						"}" +
						"var arr = [];" +
						"contentPics.forEach(function (p) {" +
						"var rect = p.getBoundingClientRect();" +
						"var scrollTop = document.body.scrollTop;" +
						"var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};" +
						"arr.push(obj);" +
						"});" +
						"android.strPicsInfo = JSON.stringify({'pics':arr});" +
						"return arr;" +
						"}();" +
						"android.pageHeight = document.documentElement.clientHeight;" +
						"android.showPic = function (index) {" +
						"if (index >= android.picsInfo.length || index < 0) {" +
						"return -1;" +
						"} " +
						"var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2; " +
						"var offset = android.picsInfo[index].top - topMargin;" +
						"offset = offset < 0 ? 0 : offset;" +
						"return topMargin;" +
						"};" +
						"android.imgInit = true;" +
						"};void(0);");

				// Runs after the script is queued, inside the same UI-thread Runnable.
				SlideImageHelper.setupSlide(bridge.webView, current, true);
			}
		});
	}

	/**
	 * Passes count -1 and no positions to the full version.
	 */
	@JavascriptInterface
	public void image(String url, int current) {
		Logger2.d(logTag, "show slide image:" + url + " index =" + current);
		image(url, current, -1, null);
	}

	/**
	 * Passes an empty URL, count -1 and no positions, so only the index is known.
	 */
	@JavascriptInterface
	public void image(int current) {
		Logger2.d(logTag, "show slide index =" + current);
		image("", current, -1, null);
	}

	@JavascriptInterface
	public void gif(String url, int width, int height) {
		if (isAllowed("gif") && !TextUtils.isEmpty(url)) {
			Context context = bridge.activity;
			Intent intent = new Intent(context, GifPlayerActivity.class);
			intent.putExtra("gif_url", url);
			intent.putExtra("width", width * 2);
			intent.putExtra("height", height * 2);
			NewsItem newsItem = bridge.currentItem;
			if (newsItem != null) {
				intent.putExtra("news", newsItem);
			} else {
				Logger2.warn(logTag, "Cannot call gif function if card is null.");
			}
			context.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void gif(String url, int width, int height, int[] positions) {
		if (isAllowed("gif")) {
			NewsItem newsItem = bridge.currentItem;
			if (newsItem != null && newsItem instanceof ArticleItem) {
				ArticleItem articleItem = (ArticleItem) newsItem;
				// Images are reloaded from the stored JSON when they are missing or empty, or when
				// the layout type is 3 with fewer than six. For example, layout 3 with four images
				// is reparsed through CardFactory. A parse failure returns without opening
				// anything.
				if (articleItem.images == null || (articleItem.images != null && articleItem.images.size() < 1) ||
						articleItem.layoutType == 3 && articleItem.images != null &&
								articleItem.images.size() < 6) {
					try {
						NewsItem item = CardFactory.create(NBSJSONObjectInstrumentation.init(articleItem.jsonString));
						if (item != null && item instanceof ArticleItem) {
							articleItem.images = ((ArticleItem) item).images;
						}
					} catch (Exception e) {
						return;
					}
				}
				Bundle extra = new Bundle();
				extra.putIntArray("extra_info", positions);

				Intent i = SlideViewActivity.getLaunchIntent(bridge.activity, url, newsItem, width, height, extra);
				bridge.activity.startActivity(i);
			}
		}
	}

	/**
	 * Defaults the link style to "top".
	 */
	@JavascriptInterface
	public void link(String url) {
		link(url, "top");
	}

	@JavascriptInterface
	public void moreComment(String docId) {
		if (isAllowed("moreComment")) {
			Logger2.d(logTag, "moreComment is called");
			Activity activity = bridge.activity;
			if (activity instanceof NewsActivity) {
				((NewsActivity) activity).onCommentClicked(null);
				Analytics.logEvent(activity, "docShowMoreComment");
			} else {
				Logger2.warn(logTag, "Not in NewsActivity, moreComment call failed.");
			}
		}
	}

	@JavascriptInterface
	public void commentView() {
		if (isAllowed("commentView")) {
			Logger2.d(logTag, "show more comment called");
			moreComment(null);
		}
	}

	@JavascriptInterface
	public void like(String commentId) {
		if (isAllowed("like") && !TextUtils.isEmpty(commentId)) {
			LikeCommentRequest request = new LikeCommentRequest(null);
			request.setParams(commentId, null);
			request.waitUntilReady();
		}
	}

	@JavascriptInterface
	public void loadFinished(int status) {
		logCall("loadFinished(" + status + ")");
		Logger2.d(logTag, "loadFinished is called.");
		boolean success = status == 0;
		if (success) {
			bridge.contentReadyMillis = System.currentTimeMillis() - bridge.loadStartMillis;
		}
		bridge.loaded = success;
		bridge.webView.syncScrollPosition();
	}


	@JavascriptInterface
	public void doc(String docId, String channelId, String eventName, int cmtCount) {
		if (!isAllowed("doc")) {
			return;
		}
		Activity activity = bridge.activity;
		if (activity == null || !(activity instanceof NewsActivity)) {
			// Actually this should not happen.
			return;
		}
		NewsActivity newsActivity = (NewsActivity) activity;
		NewsItem item = bridge.currentItem;
		PushMeta pushMeta = newsActivity.getPushMeta();

		Logger2.d(logTag, "show related doc:" + docId);

		ContentValues values = null;


		// push - news - news
		boolean testBySource = newsActivity.mSourceType == 14;
		// Push topic flow applies when the push meta has a topic id or the source type is 14. It
		// relaunches NewsActivity with source type 30, and here showPushTopicDoc receives the
		// original push meta rather than the copy.
		if ((pushMeta != null && !TextUtils.isEmpty(pushMeta.topicId)) || testBySource) {
			Intent intent = new Intent(newsActivity, NewsActivity.class);
			intent.putExtra("source_type", 30);
			intent.putExtra("docid", docId);
			if (pushMeta != null) {
				PushMeta newPushMeta = new PushMeta();
				newPushMeta.topicId = pushMeta.topicId;
				newPushMeta.pushId = pushMeta.pushId;
				newPushMeta.docId = newsActivity.getDocId();
				newPushMeta.pushType = pushMeta.pushType;
				newPushMeta.sourceName = pushMeta.sourceName;
				intent.putExtra("push_meta", newPushMeta);
				showPushTopicDoc(docId, pushMeta, eventName);
			}
			newsActivity.startActivity(intent);
		} else {
			// comment_count is added only for positive counts, so 0 is left out.
			Bundle extra = new Bundle();
			if (cmtCount > 0) {
				extra.putInt("comment_count", cmtCount);
			}
			extra.putBoolean("video_live", item instanceof ArticleCard2);
			NewsActivity.launchActivity(newsActivity, docId, 0, 7,
					null, null, null, item != null ? item.logMeta : null, item != null ? item.impId : null, NewsItem.PageType.News, -1, extra);
		}

		// Analytics use eventName as the event name and are sent only when there is a current
		// item.
		values = new ContentValues();
		if (item != null) {
			values.put("srcDoc", item.docId);
			values.put("docid", docId);
			if (!TextUtils.isEmpty(channelId)) {
				values.put("channelId", channelId);
			}
			if (!TextUtils.isEmpty(item.logMeta)) {
				values.put("logmeta", item.logMeta);
			}
			if (!TextUtils.isEmpty(item.impId)) {
				values.put("impid", item.impId);
			}
			values.put("itemid", item.docId);
			Logger2.d(logTag, "event name:" + eventName);
			Analytics.logEvent(newsActivity, eventName, "newsContentView", values);
		}

		if (bridge.currentItem == null) {
			return;
		}

		// Page enum 69 is used for "videotopic" in any case, 83 for a video card, and otherwise
		// the activity's own id.
		int pageEnumId = getPageEnumId(bridge.activity);
		if ("videotopic".equalsIgnoreCase(eventName)) {
			pageEnumId = 69;
		} else {
			pageEnumId = isPlayableCard(item) ? 83 : pageEnumId;
		}

		if (bridge.activity instanceof NewsActivity) {
			StatsReporter2.report(pageEnumId, item, ((NewsActivity) bridge.activity).getSourceType(), null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
		} else {
			StatsReporter2.report(pageEnumId, item, 0, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
		}
	}

	@JavascriptInterface
	public void topicDoc(String docId, String topicId) {
		if (!isAllowed("topicDoc")) {
			return;
		}
		Logger2.d(logTag, "Show topic doc:" + docId);
		NewsItem item = bridge.currentItem;
		ContentValues values = null;
		if (item != null) {
			Bundle extra = new Bundle();
			extra.putBoolean("video_live", item instanceof ArticleCard2);
			NewsActivity.launchActivity(bridge.activity, docId, 0, 6, "", "", "", null, null, NewsItem.PageType.News, -1, extra);

			values = new ContentValues();
			values.put("srcDoc", item.docId);
			values.put("docId", docId);
			StatsReporter2.report(3099, values);
			Analytics.logEvent(bridge.activity, "topic_news", "topic", values);
		}
	}

	@JavascriptInterface
	public void vote() {
		if (!isAllowed("vote")) {
			return;
		}
		NewsItem newsItem = bridge.currentItem;
		// Only PK cards vote. The total adds this vote to the stored counts, so 10 and 5 give 16.
		// Option 1 is submitted, and a local broadcast carries the doc id.
		if (newsItem != null && newsItem instanceof PKCardData) {
			PKCardData tpkCard = (PKCardData) newsItem;
			int p1 = tpkCard.optionOneVotes;
			int p2 = tpkCard.optionTwoVotes;
			int total = p1 + p2 + 1;
			ActionParams.submitVote(newsItem.docId, 1, total);
			Intent intent = new Intent("com.wellatro.topicpkcardView");
			intent.putExtra("docid", newsItem.docId);
			LocalBroadcastManager.getInstance(bridge.activity).sendBroadcast(intent);
		}
	}

	private void logJsMessage(String message) {
	}

	@JavascriptInterface
	public void printLog(String message) {
		Logger2.info("js log", "web log:" + message);
		logJsMessage(message);
	}

	@JavascriptInterface
	public void refresh() {
		if (isAllowed("refresh")) {
			Logger2.d(logTag, "refresh called:");
			Activity activity = bridge.activity;
			if (activity instanceof NewsActivity) {
				((NewsActivity) activity).fetchDocContent();
			} else {
				Logger2.warn(logTag, "Not in NewsActivity. refresh call failed.");
			}
		}
	}

	@JavascriptInterface
	public void setScrollTop(int offset) {
		if (isAllowed("setScrollTop")) {
			NewsContentView nv = bridge.getContentView();
			if (nv != null) {
				nv.syncScrollPosition();
			} else {
				Logger2.warn(logTag, "NewsContentView is null, skip setScrollTop called.");
			}
		}
	}

	@JavascriptInterface
	public void scrollTo() {
		NewsContentView nv = bridge.getContentView();
		if (nv != null) {
			nv.scrollToLastPos();
		} else {
			Logger2.warn(logTag, "NewsContentView is null, skip scrollToLastPos called.");
		}
	}

	@JavascriptInterface
	public void back() {
		Activity activity = bridge.activity;
		if (activity != null && !activity.isFinishing()) {
			activity.onBackPressed();
		}
	}

	@JavascriptInterface
	public void resetPos() {
		if (isAllowed("resetPos")) {
			final Activity activity = bridge.activity;
			if (activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		}
	}

	/**
	 * Returns null when there is no current item.
	 */
	private String getCardRefId() {
		return bridge.currentItem != null ? bridge.currentItem.cardRefId : null;
	}

	@JavascriptInterface
	public void thumbUpArticle(String docId) {
		if (!isAllowed("thumbUpArticle")) {
			return;
		}
		final String cid = getCardRefId();
		final NewsItem item = bridge.currentItem;
		if (item != null) {
			if (item.liked) {
				StatsReporter2.report(3080, null, item);
				Analytics.logCancelThumbUp(null);
			} else {
				ContentValues values = new ContentValues();
				if (bridge.activity instanceof NewsActivity) {
					if (((NewsActivity) bridge.activity).isFromPush()) {
						values.put("click_source", "from_push");
					}
				}
				StatsReporter2.report(34, ClientInfoManager.getInstance().sessionId,
						ClientInfoManager.getInstance().userToken, item.docId, cid, item.logMeta, item.impId, item.extraLog, values);
				Analytics.logThumbUp(null);
			}

			ThumbUpRequest request = new ThumbUpRequest(item.docId, item.logMeta, item.impId, item.extraLog, new RequestListener() {
				@Override
				public void onCancel() {

				}

				@Override
				public void onResult(RequestResult requestResult) {
					ThumbUpRequest request = (ThumbUpRequest) requestResult;
					if (request.getResult().isSuccess()) {
						item.liked = !item.liked;
						item.likeCount = request.getComments();
					}
				}
			});
			request.waitUntilReady();
		}
	}

	@JavascriptInterface
	public void thumbDownArticle(String docId) {
		if (!isAllowed("thumbDownArticle")) {
			return;
		}
		final String cid = getCardRefId();
		final NewsItem item = bridge.currentItem;
		if (item != null) {
			if (item.isThumbDown) {
				StatsReporter2.report(3086, null, item);
				Analytics.logCancelThumbDown(null);
			} else {
				StatsReporter2.report(34, ClientInfoManager.getInstance().sessionId,
						ClientInfoManager.getInstance().userToken, item.docId, cid, item.logMeta,
						item.impId, item.extraLog, item.docType, 0);
				Analytics.logThumbDown(null);
			}

			ThumbDownRequest request = new ThumbDownRequest(item.docId, item.logMeta, item.impId, new RequestListener() {
				@Override
				public void onCancel() {

				}

				@Override
				public void onResult(RequestResult requestResult) {
					ThumbDownRequest request = (ThumbDownRequest) requestResult;
					if (request.getResult().isSuccess()) {
						item.isThumbDown = !item.isThumbDown;
						item.thumbDownCount = request.getComments();
					}
				}
			});
			request.waitUntilReady();
		}
	}

	@JavascriptInterface
	public void playVideo(final String videoUrl) {
		if (!TextUtils.isEmpty(videoUrl)) {
			final NewsItem item = bridge.currentItem;
			final Activity activity = bridge.activity;
			Analytics.logEvent(activity, "video_play");
			if (activity.isFinishing()) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Doc and card ids stay null when there is no current item, and playback still
					// starts.
					String docId = null;
					String cid = null;
					if (item != null) {
						docId = item.docId;
						cid = item.cardRefId;
					}
					VideoPlayActivity.playVideo(activity, videoUrl, docId, cid);
				}
			});
		}
	}

	@JavascriptInterface
	public void toast(final String message) {
		if (!isAllowed("toast")) {
			return;
		}
		final Activity activity = bridge.activity;
		if (activity.isFinishing()) {
			return;
		}
		// Toasts are shown on the UI thread because bridge calls arrive on the JavaScript thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showTextToast(message, true);
			}
		});
	}

	@JavascriptInterface
	public void reportContentType(int type) {
		if (isAllowed("reportContentType")) {
			if (type == 30) {
				if (bridge.activity instanceof NewsActivity) {
					((NewsActivity) bridge.activity).enableSwipe(false);
				}
			}
		}
	}

	@JavascriptInterface
	public void close() {
		if (isAllowed("close")) {
			bridge.activity.finish();
		}
	}

	@JavascriptInterface
	public void contentWidth(int pageWidth, int devWidth) {
		if (!isAllowed("contentWidth")) {
			return;
		}
		NewsItem item = bridge.currentItem;
		if (item != null && !TextUtils.isEmpty(item.docId)) {
			Activity activity = bridge.activity;
			ContentValues values = new ContentValues();
			values.put("docid", item.docId);
			values.put("screenWidth", devWidth);
			values.put("pageWidth", pageWidth);
			StatsReporter2.report(3044, getPageEnumId(activity), null, null, values);
			Analytics.logEvent(activity, "BadPageWidth", "bad page width", values);
		}
	}

	private void showSlidePage(String url, int current, int count, int[] positions) {
		// Images are reloaded the same way as in gif(...), but a parse failure is swallowed here
		// and the slide page still opens.
		NewsItem newsItem = bridge.currentItem;
		if (newsItem instanceof ArticleItem) {
			ArticleItem articleItem = (ArticleItem) newsItem;
			if (articleItem.images == null || (articleItem.images != null && articleItem.images.size() < 1) ||
					articleItem.layoutType == 3 && articleItem.images != null &&
							articleItem.images.size() < 6) {
				try {
					NewsItem item = CardFactory.create(NBSJSONObjectInstrumentation.init(articleItem.jsonString));
					if (item != null && item instanceof ArticleItem) {
						articleItem.images = ((ArticleItem) item).images;
					}
				} catch (Exception e) {
				}
			}
		}
		Bundle extra = new Bundle();
		extra.putIntArray("extra_info", positions);

		Intent intent = SlideViewActivity.getLaunchIntent(bridge.activity, url, newsItem, current, count, extra);
		// use local cache
		boolean hasPrepared = false;
		// Image transition: this needs a parsed key with more than `current` positions. It decodes
		// the cached file for the URL and places the picture on screen. For example, a web view at
		// (0, 200), picture left 10, offset 120 and density 3 give x = 30 and y = 560; width and
		// height scale the same way.
		if (!TextUtils.isEmpty(picClickKey)) {
			PicsPositionInfo posInfo = PicsPositionInfo.parse(picClickKey);
			if (posInfo != null && posInfo.positions != null && posInfo.positions.size() > current) {
				final Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(FileCacheUtils.getImagePath(url, 6, null));
				final int[] location = new int[2];
				bridge.webView.getLocationOnScreen(location);
				int x = (int) (location[0] + posInfo.positions.get(current).left * ScreenUtil.getDensity());
				int y = (int) (location[1] + picScrollOffset * ScreenUtil.getDensity());
				int width = (int) (posInfo.positions.get(current).width * ScreenUtil.getDensity());
				int height = (int) (posInfo.positions.get(current).height * ScreenUtil.getDensity());
				hasPrepared = ImageTransitionManager.getInstance().prepareFromBitmap(intent, bitmap, url, ImageView.ScaleType.CENTER_CROP,
						x, y, width, height);
			}
		}

		// Started for a result with request code 1002.
		bridge.activity.startActivityForResult(intent, 1002);
		// The default window animation is turned off only when the bitmap transition was prepared.
		if (hasPrepared) {
			bridge.activity.overridePendingTransition(0, 0);
		}
	}


	/**
	 * Returns 0 for any other activity and for null, because instanceof fails on null.
	 */
	public int getPageEnumId(Activity activity) {
		return activity instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) activity).getPageEnumId() : 0;
	}

	/**
	 * Nothing to clear on reset in this bridge.
	 */
	@Override
	public void onReset() {

	}
}
