/*
 * Turns a feed of NewsItem objects into list rows. addItems builds CardItem entries through
 * CardListBuilder, trims the refresh-position markers and replaces the whole items list; getView
 * then picks a factory method from each item's CardType, reuses convertView or builds a new card
 * view, and binds the item to it. The factories share cardCallback (its type, source and title),
 * the adRenderer that binds ad rows and records exposures, and action helpers that are either
 * created lazily once per adapter or built per view. addItems and the template-37 ad branch pass
 * on the list view stored by addScrollListener, which is null until that call; the refresh click,
 * ad removal and the end of the slide-out animation read the presenter from setRefreshPresenter. A
 * scroll listener sorts rows into visible and hidden and uses tags stored on the row views to
 * start or stop ad exposure timers and to set or clear the hot-refresh tip flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate41;
import com.wellatro.ad.ui.feed.AdCardTemplate7;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;
import com.wellatro.news.ui.newslist.cardWidgets.ChargeAudioListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardView;
import com.wellatro.news.ui.newslist.cardWidgets.EditorHotTopicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FendaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ForumItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HotBookListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsView;
import com.wellatro.news.ui.newslist.cardWidgets.Local58CardView;
import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MusicItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.PKCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QAListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ReminderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StaticExtendCardView;
import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpCardView;
import com.wellatro.news.ui.newslist.cardWidgets.TestingCardView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardLikeNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardWithNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckCardView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckWithRedIconCardView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendFourImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendOneImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.RecommendedAppsInHorizontalCardView;
import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioCardView;
import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.audio.FMPayAudioCardView;
import com.wellatro.news.ui.newslist.cardWidgets.bailiandazong.DaZongGoodsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelRecommendCardView;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeAdCardView;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.channel.KeywordSubscribeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryLoadingFinishCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOnePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeMultiCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeOneCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverTipCardView;
import com.wellatro.news.ui.newslist.cardWidgets.footer.CommonFooterCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.FuncRichBigImgCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.FuncRichSmallImgCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBannerCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBigCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionSmallCardView;
import com.wellatro.news.ui.newslist.cardWidgets.function.YoBigImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardView2;
import com.wellatro.news.ui.newslist.cardWidgets.gallery.YoGalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.header.AdThemeListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.header.ThemeListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikeNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeTitleCardView;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunCardView;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunGroupCardView;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieReviewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.EditorSpecialCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.HitMovieCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.RecChnListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendedChannelWithImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendedImageChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.News2EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.News3EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBigImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallFrontCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsVideoTopicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.OneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.news.ThreeCardofOneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicGoldCardView;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicNewsListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicTallyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1Above2BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1PictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2Above1BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery3EqualSizePicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery4PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelSmallPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.stock.InputStockCardView;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexCardView;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexNewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockMarketCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeHorizontalSelectCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeItemListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeRecommendedDailyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.BeautyVineCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForFlowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForJikeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weather.PushWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weather.SmallWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weather.TomorrowWeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weather.WeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCelebrityPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchResultWeMeidaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchWeMediaFollowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaBannerCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaFollowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaJokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaNavigationCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WemediaTopChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WellaTroHaoPromotionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WendaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.ZhihuMultiImagePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.ZhihuMultiImagePicCardView2;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelMultiImageCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelNoImageCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGallery1Left2RightPicturesCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGalleryBigPictureCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelSmallCardView;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardView;
import com.wellatro.news.ui.newthememode.cardview.SearchResultKuaishouCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeCenterListCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialArticlePicCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialComplexGraphicCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialJokeBeautyCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialSquareCardView;
import com.wellatro.news.ui.worldcup.cardWidgets.WorldCupMatchLiveCardView;
import com.wellatro.news.ui.worldcup.cardWidgets.WorldCupVideoCardView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.CardItem.CardType;

public class NewsListAdapter extends BaseAdapter implements AdCardCallback, ChannelView {
  /**
   * Tag used by the perf trace calls in getView and by the debug log in the large video card
   * factory.
   */
  private static final String TAG = NewsListAdapter.class.getSimpleName();

  /**
   * Rows shown by the list, one CardItem per position. addItems replaces the contents wholesale,
   * so every position passed to getItem, getItemViewType and getView indexes into the latest list.
   */
  private ArrayList<CardItem> items = new ArrayList<>();
  boolean autoRefreshEnabled = true;
  /**
   * Index in items of the row that plays the slide-in animation on its next getView, or -1 for
   * none. findSlideInPosition sets it, and getView sets it back to -1 right after applying the
   * animation, so the effect runs once.
   */
  private int slideInPosition = -1;
  private int refreshPosition = -1;
  private LayoutInflater inflater;
  /**
   * Context every card factory reads: type is an int compared against literals such as 2, 10, 14
   * and 16 to change behaviour, source gives channel id, name and fromId, and title can override
   * audio source names. Every action helper also receives it.
   */
  private CardInfo2 cardCallback;

  private AdvertisementCard emptyNews = new AdvertisementCard();
  /**
   * Scroll container set by addScrollListener and null until then. It is checked against ListView
   * and RecyclerView before any cast, and is passed as a View to ad binding.
   */
  private ScrollableView listView;
  private Context context;
  /**
   * These action helpers, from here to beautyActionHelper, and also videoActionHelper, start null.
   * Each one is created on first use by its getter and then shared by every card view that asks
   * that getter.
   */
  private NewsItemPresenter zhihuActionHelper;
  private ChannelItemClickHandler funcActionHelper;
  private AppCardClickHandler adActionHelper;
  private AudioCardClickHandler themeActionHelper;
  private LocalCityHandler weatherActionHelper;
  private VideoCardPresenter beautyVineActionHelper;
  private BeautyCardPresenter beautyActionHelper;
  /**
   * Set by setRefreshPresenter. onAdClick and the end of the slide-out animation read it without a
   * null check; the last-refresh-position click checks it first.
   */
  private IRefreshPagePresenter<NewsItem> presenter;
  /**
   * Handed to ExposureCalculator on every scroll event, which fills them with the rows now visible
   * and now hidden; each entry carries the row view and its visible ratio. Both maps are final and
   * reused across events.
   */
  private final TreeMap<Integer, ExposureCalculator.ExposureItem> visibleViews = new TreeMap<>();
  private final TreeMap<Integer, ExposureCalculator.ExposureItem> hiddenViews = new TreeMap<>();
  /**
   * Holds the PayFmAlbumCardPresenter that getAudioFmActionHelper creates for
   * AUDIO_FM_PAY_LIKE_FREE rows.
   */
  private PayFmAlbumCardPresenter videoActionHelper;
  /**
   * Built in the constructor, so it is non-null in every method shown. It binds ad rows in
   * getView, hears about scrapped rows, is told of advertorial and wrapped-ad exposures, and has
   * its exposure records cleared on every data change.
   */
  private AdListViewBinder adRenderer;
  /**
   * Handler bound to the looper of the thread that constructs the adapter.
   */
  protected Handler mainHandler = new Handler();
  /**
   * Built once in the constructor and handed to every VideoCardPresenter3 that the video and theme
   * channel video factories create.
   */
  private VideoLiveAutoScroller newsFlowHelper;

  /**
   * Stores the presenter that getRefreshPresenter returns and that the refresh click, ad removal
   * and slide-out animation use.
   */
  @Override
  public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter) {
    this.presenter = presenter;
  }

  /**
   * listView is assigned first because trackExposure and bindRecyclerListener both read it; a null
   * argument throws inside trackExposure when the listener is added.
   */
  @Override
  public void addScrollListener(ScrollableView listView) {
    this.listView = listView;
    trackExposure();
    bindRecyclerListener();
  }

  /**
   * Registers a listener that, on every scroll callback, splits rows into visible and hidden and
   * updates two kinds of tagged views: ad rows holding an AdViewReporter under
   * R.id.ad_view_report, and the hot-refresh signpost row holding signpostTag under
   * R.id.hot_refresh_signpost. Scroll state changes are ignored.
   */
  private void trackExposure() {
    listView.addOnScrollListener(new ScrollableView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(ScrollableView view, int scrollState) {

      }

      @Override
      public void onScrolled(ScrollableView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int deltaX, int deltaY) {
        // Refreshes both maps from the list's current children before the loops below read them.
        ExposureCalculator.calculateExposure(view.getView(), visibleViews, hiddenViews, 0.0);
        for (ExposureCalculator.ExposureItem item : visibleViews.values()) {
          // A map entry or its view can be null, so both are checked before any tag is read.
          if (item != null && item.view != null) {
            Object tag = item.view.getTag(R.id.ad_view_report);
            if (tag instanceof AdViewReporter) {
              // The exposure duration is recomputed from the configured seconds on every scroll
              // event and set in milliseconds; for example 3 seconds becomes 3000 before the timer
              // is started or stopped.
              AdViewReporter reporter = (AdViewReporter) tag;
              ((AdViewReporter) tag).setExposureDuration(AdStyleManager.getInstance().getExposureSeconds() * 1000);
              // Only a row more than half visible runs the timer; a ratio of exactly 50.0 or
              // anything lower stops it. startExposureTimer(1000) is called again on every scroll
              // event while the row stays above the threshold.
              if (item.visibleRatio > 50.0) {
                reporter.startExposureTimer(1000);
              } else {
                reporter.stopExposureTimer();
              }
            }
            Object signpostTag = item.view.getTag(R.id.hot_refresh_signpost);
            // Only the row bound by bindHotRefreshSignpost carries this string tag. Seeing it
            // visible records the tip as shown, and the hidden loop below clears the record when
            // the row leaves the screen.
            if (signpostTag instanceof String) {
              String sTag = (String) signpostTag;
              if (TextUtils2.contentEquals(NewsListAdapter.this.signpostTag, sTag)) {
                PopularChannelTips.markTipsShown();
              }
            }
          }
        }
        // Rows that left the visible set have their ad exposure reset and their timer stopped, so
        // exposure is not carried across a scroll-away and back.
        for (ExposureCalculator.ExposureItem item : hiddenViews.values()) {
          if (item != null && item.view != null) {
            Object tag = item.view.getTag(R.id.ad_view_report);
            if (tag instanceof AdViewReporter) {
              AdViewReporter reporter = (AdViewReporter) tag;
              ((AdViewReporter) tag).resetExposure();
              reporter.stopExposureTimer();
            }
            Object signpostTag = item.view.getTag(R.id.hot_refresh_signpost);
            if (signpostTag instanceof String) {
              String sTag = (String) signpostTag;
              if (TextUtils2.contentEquals(NewsListAdapter.this.signpostTag, sTag)) {
                PopularChannelTips.clearTipsShown();
              }
            }
          }
        }
      }
    });
  }

  /**
   * Value written as the row tag by bindHotRefreshSignpost and compared by the scroll listener;
   * both sides read this one field, so the tags always match.
   */
  private String signpostTag = "hotRefreshSignPostCardTag";

  /**
   * Only the inflater, the ad renderer and the video auto-scroller are built here; the other
   * helpers wait for the first card that needs them. The ad renderer receives this adapter as its
   * callback and shares the inflater.
   */
  public NewsListAdapter(Context context, CardInfo2 cardCallback) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.cardCallback = cardCallback;
    adRenderer = new AdListViewBinder(this, inflater);
    newsFlowHelper = new VideoLiveAutoScroller(this);
  }

  /**
   * Each lazy getter keeps one instance per adapter, so all cards of a kind share a single helper
   * and whatever state it holds.
   */
  private BeautyCardPresenter getBeautyActionHelper() {
    if (beautyActionHelper == null) {
      beautyActionHelper = new BeautyCardPresenter<>(this, context, cardCallback);
    }
    return beautyActionHelper;
  }

  /**
   * Shared by every BeautyVineCardView bound for VIDEO_BEAUTY rows.
   */
  private VideoCardPresenter getVineActionHelper() {
    if (beautyVineActionHelper == null) {
      beautyVineActionHelper = new VideoCardPresenter(this, context, cardCallback);
    }
    return beautyVineActionHelper;
  }

  /**
   * Shared by the header and footer cards, the hot topic card, the KuaiXun group card, the small
   * weather and itinerary cards, the hot book list and the interest select card.
   */
  private ChannelItemClickHandler getFuncActionHelper() {
    if (funcActionHelper == null) {
      funcActionHelper = new ChannelItemClickHandler(this, context, cardCallback);
    }
    return funcActionHelper;
  }

  /**
   * Shared by the four app recommendation card types: four-image, one-image, check and check with
   * red icon.
   */
  private AppCardClickHandler getAppActionHelper() {
    if (adActionHelper == null) {
      adActionHelper = new AppCardClickHandler(this, context, cardCallback);
    }
    return adActionHelper;
  }

  /**
   * Shared by WeatherCardView and TomorrowWeatherCardView.
   */
  private LocalCityHandler getWeatherHelper() {
    if (weatherActionHelper == null) {
      weatherActionHelper = new LocalCityHandler(this, context, cardCallback);
    }

    return weatherActionHelper;
  }

  /**
   * Shared by the two multi-image pic card views used for the WENDA multi-pic card types.
   */
  private NewsItemPresenter getZhihuActionHelper() {
    if (zhihuActionHelper == null) {
      zhihuActionHelper = new NewsItemPresenter(this, context, cardCallback);
    }
    return zhihuActionHelper;
  }

  /**
   * Passed to AudioCardView.setItemData on every AUDIO bind, not only when the view is created.
   */
  private AudioCardClickHandler getAudioActionHelper() {
    if (themeActionHelper == null) {
      themeActionHelper = new AudioCardClickHandler(this, context, cardCallback);
    }
    return themeActionHelper;
  }

  /**
   * Passed on every AUDIO_FM_PAY_LIKE_FREE bind; it is a separate helper from the AUDIO one even
   * though both bind an AudioCardView.
   */
  private PayFmAlbumCardPresenter getAudioFmActionHelper() {
    if (videoActionHelper == null) {
      videoActionHelper = new PayFmAlbumCardPresenter(this, context, cardCallback);
    }
    return videoActionHelper;
  }

  /**
   * Hooks view recycling for whatever container addScrollListener supplied. listView is typed as
   * ScrollableView, so each branch applies only when that same object also extends ListView or
   * RecyclerView; any other container gets no recycler listener.
   */
  private void bindRecyclerListener() {
    // A ListView calls this each time a row moves to its scrap heap, before the row is reused for
    // another position.
    if (listView instanceof ListView) {
      ((ListView) listView).setRecyclerListener(new AbsListView.RecyclerListener() {
        @Override
        public void onMovedToScrapHeap(View view) {
          // The ad renderer hears about the row first. Gallery auto-scroll is then paused so an
          // off-screen gallery stops cycling, and last any RecyclableCard is told through
          // onRecycled.
          adRenderer.onViewRecycled(view);

          if (view instanceof GalleryCardView) {
            ((GalleryCardView) view).pauseAutoScroll();
          } else if (view instanceof GalleryCardView2) {
            ((GalleryCardView2) view).pauseAutoScroll();
          }

          if (view instanceof RecyclableCard) {
            ((RecyclableCard) view).onRecycled();
          }
        }
      });
    } else if (listView instanceof RecyclerView) {
      ((RecyclerView) listView).setRecyclerListener(new RecyclerView.RecyclerListener() {
        // For a RecyclerView the listener does nothing, so none of the scrap-heap cleanup above
        // runs there.
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
        }
      });
    }
  }

  /**
   * Returns null before addScrollListener; addItems and the template-37 ad branch cast this to
   * View and pass it on.
   */
  @Override
  public ScrollableView getRecyclerView() {
    return listView;
  }

  /**
   * Ad exposure records are cleared before the list is asked to rebind, so the rows drawn after
   * the change are recorded again from scratch.
   */
  @Override
  public void notifyDataSetChanged() {
    if (adRenderer != null) {
      adRenderer.clearExposures();
    }
    super.notifyDataSetChanged();
  }

  /**
   * Replaces the list instead of appending, so newsList must hold every item to show. Ads are
   * bound against the list view first; then cards are built, trimmed and compared with the old
   * list to pick the slide-in row, and only then is items swapped and the list refreshed.
   */
  @Override
  public void addItems(List<NewsItem> newsList) {
    ViewAdHelper.bindAdItems((View) getRecyclerView(), newsList);
    ArrayList<CardItem> cardItems = CardListBuilder.buildCardList(newsList);

    // Trimming runs before findSlideInPosition so that the slide-in index points at the final,
    // trimmed position.
    trimRefreshPositions(cardItems);
    // Runs against the old items before they are cleared; an empty old list, as on the first load,
    // picks no slide-in row.
    findSlideInPosition(items, cardItems);

    items.clear();
    items.addAll(cardItems);

    // The same exposure reset as in the notifyDataSetChanged override, repeated because super is
    // called directly here.
    if (adRenderer != null) {
      adRenderer.clearExposures();
    }
    super.notifyDataSetChanged();
  }

  /**
   * Edits the built list in place. A SECTION_DIVIDER directly before a LAST_REFRESH_POS is
   * removed, the card right after a LAST_REFRESH_POS gets marked = true, and a LAST_REFRESH_POS
   * left at the end is removed. Example: [A, DIV, LAST, B] becomes [A, LAST, B] with B marked, and
   * [DIV, LAST] becomes empty.
   */
  private void trimRefreshPositions(ArrayList<CardItem> cardItems) {
    if (cardItems != null) {
      // remove a section divider directly before a last read pos item
      // remove last read pos if at the list end
      CardItem.CardType currType;
      CardItem.CardType prevType = CardItem.CardType.CARD_UNKNOWN;
      int size = cardItems.size();
      for (int i = 0; i < size; ++i) {
        currType = cardItems.get(i).type;
        if (currType == CardItem.CardType.LAST_REFRESH_POS && prevType == CardItem.CardType.SECTION_DIVIDER) {
          // Removing the divider shifts LAST to index i-1. size is re-read and i stepped back, so
          // the loop's ++i lands on the element after LAST, which the marking step then sees with
          // prevType LAST.
          cardItems.remove(i - 1);
          size = cardItems.size();
          --i;
        }
        if (prevType == CardItem.CardType.LAST_REFRESH_POS) {
          // Marks the first card after the refresh line; LiveSportsView and the WeMedia banner,
          // navigation, follow and joke cards receive this flag in setItemData.
          cardItems.get(i).marked = true;
        }
        prevType = currType;
      }

      // For an empty list prevType is still CARD_UNKNOWN, so this only fires when the last
      // remaining card is a refresh line; the catch covers only index errors from that removal.
      if (prevType == CardItem.CardType.LAST_REFRESH_POS) {
        try {
          cardItems.remove(size - 1);
        } catch (IndexOutOfBoundsException ex) {
          // noop
        }
      }
    }
  }


  /**
   * Stores the index of the first new card whose data is an ArticleCard2 flagged relatedInsert,
   * for the one-time slide-in animation in getView. If no card matches, slideInPosition keeps the
   * value it already had.
   */
  private void findSlideInPosition(ArrayList<CardItem> list, ArrayList<CardItem> cardItems) {
    // An empty old list returns early, so the first fill of the adapter never animates.
    if (list == null || cardItems == null || list.isEmpty()) {
      return;
    }
    for (int i = 0; i < cardItems.size(); i++) {
      NewsItem item = cardItems.get(i).data;
      if (item instanceof ArticleCard2 && ((ArticleCard2) item).relatedInsert) {
        slideInPosition = i;
        break;
      }
    }
  }

  /**
   * getListItem and getListPosition wrap the BaseAdapter methods below, so an out-of-range
   * position gives null here too.
   */
  @Override
  public Object getListItem(int position) {
    return getItem(position);
  }

  /**
   * Returns the row count, not a position; with 12 rows this is 12.
   */
  @Override
  public int getListPosition() {
    return getCount();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  /**
   * Out-of-range indexes, negative ones included, are swallowed and give null; getView turns that
   * null into a placeholder row.
   */
  @Override
  public Object getItem(int position) {
    Object result = null;

    try {
      result = this.items.get(position);
    } catch (IndexOutOfBoundsException ex) {
      // noop
    }
    return result;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they change whenever addItems reorders the list and do not follow an
    // item.
    return position;
  }

  /**
   * The enum ordinal is the view type, so each CardType keeps its own recycle pool, which the
   * unchecked casts of convertView in the factory methods rely on. Unlike getItem, an out-of-range
   * position throws here.
   */
  @Override
  public int getItemViewType(int position) {
    return items.get(position).type.ordinal();
  }

  /**
   * One view type per enum constant, so every ordinal from getItemViewType stays below this count;
   * adding a CardType raises it with no other change.
   */
  @Override
  public int getViewTypeCount() {
    return CardItem.CardType.values().length;
  }

  /**
   * Looks up the row's CardItem, resets the height of recycled card views, dispatches on item.type
   * to a factory, and falls back to a placeholder when the factory throws or returns null. Perf
   * tracing brackets the call, and a pending slide-in animation is attached to the matching row
   * before returning.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PerfTrace.start(TAG, "getView start");
    if (parent != null) {
      Logger.beginGetView(parent.getContext().getClass().getSimpleName());
    }
    CardItem item = (CardItem) getItem(position);
    // Reached for an out-of-range position or a null stored entry; the row becomes a placeholder
    // without logging a render failure.
    if (item == null) {
      TraceLogger.logWarning(TAG, "news list view, news item item == null found *");
      return createPlaceholderView(parent);
    }

    View newView = convertView;
    // A recycled news or ad card may still carry a height set while it showed its previous item;
    // resetting it to WRAP_CONTENT before rebinding lets the new item size itself. Other views
    // keep their layout params as they are.
    if (convertView != null) {
      ViewGroup.LayoutParams lp = convertView.getLayoutParams();
      if (lp != null && (convertView instanceof NewsBaseCardView || convertView instanceof AdBaseCardView)) {
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
    }
    // The chain tests types in order and stops at the first match. A type with no branch leaves
    // newView as convertView, so a recycled view comes back unbound; with no convertView the
    // placeholder below is used.
    try {
      if (item.type == CardItem.CardType.NEWS_SMALL_FONT) {
        newView = createNewsSmallFrontCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_NO_IMAGE) {
        newView = createNewsNoImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_ONE_IMAGE) {
        newView = createNewsSmallImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_MULTI_IMAGE) {
        newView = createMultiImageNewsCard(position, convertView, parent, item);
      } else if (item.type.isAdCard()) {
        AdvertisementCard adCard = (AdvertisementCard) item.data;
        // Template 9 ads get an early placeholder on the search result page or when
        // cardCallback.type is 2; this return skips the perf log, the render-failure log and the
        // slide-in handling at the end.
        if (adCard.getTemplate() == 9) {
          if (context instanceof SearchResultPageActivity || cardCallback.type == 2) {
            return createPlaceholderView(parent);
          }
        } else if (adCard.getTemplate() == 37) {
          // Template 37 ads are first bound to the list view one at a time, the single-item form
          // of the call addItems makes for the whole list.
          ViewAdHelper.bindAdItem((View) getRecyclerView(), adCard);
        }
        if (adRenderer != null) {
          newView = adRenderer.bindItemView(item, position, convertView, parent, false);
          // Only views of these two ad templates try autoplay, and they do so on every bind.
          if (newView instanceof AdCardTemplate7) {
            ((AdCardTemplate7) newView).tryAutoPlay();
          } else if (newView instanceof AdCardTemplate41) {
            ((AdCardTemplate41) newView).tryAutoPlay();
          }
        }
      } else if (item.type == CardItem.CardType.SECTION_DIVIDER) {
        // Dividers carry no data: a fresh one is inflated and a recycled one is returned
        // untouched.
        if (convertView == null) {
          // The new-style flag is read only at inflation time, so a recycled divider keeps the
          // layout it was created with.
          newView = inflater.inflate(CardStyleManager.getInstance().isNewStyleSupported()
              ? R.layout.card_news_item_section_divider_ns
              : R.layout.card_news_item_section_divider, parent, false);
        }
      } else if (item.type == CardItem.CardType.NEWS_BIG_IMAGE) {
        newView = createNewsBigImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_2_EQUAL_SIZE_IMAGE) {
        newView = createNews2EqualSizeCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_3_EQUAL_SIZE_IMAGE) {
        newView = createNews3EqualSizeCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.HOT_SEARCH) {
        newView = createHotSearchCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.FUNCTION_BIG_IMAGE) {
        newView = createFunctionBigCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.FUNCTION_SMALL_IMAGE) {
        newView = createFunctionSmallCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.FUNC_RICH_BIG_IMG) {
        newView = createFuncRichBigImgCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.FUNC_RICH_SMALL_IMG) {
        newView = createFuncRichSmallImgCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.JOKE) {
        newView = createJokeCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.JOKE_WITH_PIC) {
        newView = createJokePictureCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.JOKE_WITH_MULTI_PIC) {
        newView = createJokeMultiPicCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.JOKE_GIF) {
        newView = createJokeGifCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE) {
        newView = createBeautyCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.VIDEO_BEAUTY) {
        newView = createBeautyVineCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PK) {
        newView = createPKCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.REC_CHANNEL) {
        // REC_CHANNEL and RECOMMEND_CHANNEL_LIST render with the same RecChnListCardView but keep
        // separate recycle pools.
        newView = createRecChnListCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.COMMON_HEADER) {
        newView = createCommonHeaderCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.COMMON_FOOTER) {
        newView = createCommonFooterCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.EDITOR_HOT_TOPIC) {
        newView = createEditorHotTopicCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.TESTING) {
        newView = createTestingCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.BAIKE) {
        newView = createBaikeCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.EXTERNAL_SEARCH) {
        // Only an external search card chooses between its web and native views by useWebView; any
        // other data leaves newView as convertView.
        if (item.data != null && item.data instanceof QihuCard) {
          if (((QihuCard) item.data).useWebView) {
            newView = createQihuWebCard(convertView, parent, item);
          } else {
            newView = createQihuSearchCard(convertView, parent, item);
          }
        }
      } else if (item.type == CardItem.CardType.SEARCH_CHANNEL_LIST) {
        newView = createSearchChannelCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.STOCK_INDEX) {
        newView = createStockIndexCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.STOCK_INDEX_NEW) {
        newView = createStockIndexNewCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.GROUP_HEADER) {
        newView = inflateGroupChannelsHeader(convertView, parent);
      } else if (item.type == CardItem.CardType.GROUP_APP_HEADER) {
        newView = inflateGroupAppChannelsHeader(convertView, parent);
      } else if (item.type == CardItem.CardType.STOCK_MARKET) {
        newView = createStockMarketCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.LOCAL_58_CARD) {
        newView = createLocal58Card(convertView, parent, item);
      } else if (item.type == CardItem.CardType.AUDIO) {
        newView = createAudioCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.AUDIO_FM_PAY) {
        newView = createFMPayAudioCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.AUDIO_FM_PAY_LIKE_FREE) {
        newView = createAudioListLikeFreeCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.LAST_REFRESH_POS) {
        // The refresh line row is rebound on every call, its click listener included.
        newView = bindLastReadPosItem(convertView, parent, item);
      } else if (item.type == CardItem.CardType.SINGLE_QA_CARD) {
        newView = createQAListCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.RECOMMEND_CHANNEL_LIST_TOP) {
        newView = createTopRecChannelsCard(convertView, parent, item);
      } else if (item.type == CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE) {
        newView = createRecommendedChannelWithImageCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.RECOMMEND_CHANNEL_LIST) {
        newView = createRecChnListCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP) {
        newView = createRecommendedImageChannelCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.FORUM_CARD) {
        newView = createForumItemCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.WEIBO_CARD) {
        newView = createWeiboCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.INTEREST_GRAPH_CARD) {
        newView = createInterestGraphCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.ITINERARY_CARD) {
        newView = createItineraryCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.LIVE_SPORTS_CARD) {
        newView = createLiveSportsCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.LIVE_SPORTS_TWO_CARD) {
        newView = createLiveSportsTwoCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.WEATHER_CARD) {
        newView = createWeatherCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.APP_RECOMMEND_FOUR_IMAGE_CARD) {
        newView = createAppRecommendFourImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.APP_RECOMMEND_ONE_IMAGE_CARD) {
        newView = createAppRecommendOneImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.MUSIC_ITEM_CARD) {
        newView = createMusicItemCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.VIDEO_LIVE_LARGE) {
        newView = createVideoLiveLargeCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.VIDEO_LIVE_SMALL) {
        // VIDEO_LIVE_SMALL, NOVEL_PROMOTION and HOT_EVENT all reuse the small-image news card.
        newView = createNewsSmallImageCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.VIDEO_LIVE_FLOW) {
        newView = createVideoLiveFlowCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.VIDEO_JIKE) {
        newView = createVideoLiveJikeCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CHANNEL_VIDEO) {
        newView = createThemeChannelVideoLiveCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.COLUMN_CARD) {
        newView = createColumnCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.CHARGEABLE_CLOUMN_CARD) {
        newView = createChargeAudioListCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.GALLERY_CARD) {
        newView = createGalleryCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.GALLERY_CARD2) {
        newView = createGalleryCard2(convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_1_LEFT_BIG_IMAGE) {
        newView = createOneLeftPictureCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE) {
        newView = createThreeCardOneLeftPictureCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE) {
        newView = createPictureGalleryOutsideBigCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_THEME_CHANNEL_BIG_PICTURE) {
        newView = createThemeChannelPictureGalleryBigCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE) {
        newView = createPictureGalleryOutsideSmallCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES) {
        newView = createPictureGallery3Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_1_PICTURE) {
        newView = createPictureGallery1Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_4_PICTURES) {
        newView = createPictureGallery4Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM) {
        newView = createPictureGallery1Above2Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM) {
        newView = createPictureGallery2Above1Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_2_PICTURES) {
        newView = createPictureGallery2Card(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.PICTURE_GALLERY_1_LEFT_2_RIGHT) {
        newView = createThemeChannelPictureGallery1Left2RightCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.RECOMMENDED_APPS_IN_HORIZONTAL) {
        newView = createRecommendedAppsCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.APP_RECOMMEND_CHECK) {
        newView = createAppRecommendCheckCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON) {
        newView = createAppRecommendCheckRedIconCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.OLYMPIC_NEWSLIST_HEADER) {
        newView = createOlympicNewsListHeaderCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.OLYMPIC_TALLY_CARD) {
        newView = createOlympicTallyCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.OLYMPIC_GOLD_CARD) {
        newView = createOlympicGoldCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.APPCARD_WITH_NEWS) {
        newView = createAppCardWithNewsCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.APPCARD_LIKE_NEWS) {
        newView = createAppCardLikeNewsCard(convertView, parent, item);
      } else if (item.type == CardType.MOVIE_REVIEW_CARD) {
        newView = createMovieReviewCard(convertView, parent, item);
      } else if (item.type == CardType.MOVIE_DESC_CARD) {
        newView = createMovieDescriptionCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.HIT_MOVIE_CARD) {
        newView = createHitMovieCard(convertView, parent, item);
      } else if (item.type == CardType.REMINDER_CARD) {
        newView = createReminderCard(convertView, parent, item);
      } else if (item.type == CardType.ONLY_TITLE_HEADER) {
        newView = createOnlyTitleHeaderCard(convertView, parent, item);
      } else if (item.type == CardType.CITY_ACITVITY) {
        newView = createCityActivityCard(convertView, parent, item);
      } else if (item.type == CardType.PHONE_OFFER) {
        newView = createPhoneOfferCard(convertView, parent, item);
      } else if (item.type == CardType.NOVEL_PROMOTION) {
        newView = createNewsSmallImageCard(position, convertView, parent, item);
      } else if (item.type == CardType.CHANNEL_RECOMMEND) {
        newView = createChannelRecommendCard(convertView, parent, item);
      } else if (item.type == CardType.FENDA_CARD) {
        newView = createFendaCard(position, convertView, parent, item);
      } else if (item.type == CardType.AUDIO_LIST) {
        newView = createAudioListCard(convertView, parent, item);
      } else if (item.type == CardType.CAR_QUOTED_PRICE_CARD) {
        newView = createCarQuotedPriceCard(convertView, parent, item);
      } else if (item.type == CardType.SMALL_WEATHER) {
        newView = createSmallWeatherCard(position, convertView, parent, item);
      } else if (item.type == CardType.VIDEO_TOPIC) {
        newView = createNewsVideoTopicCard(position, convertView, parent, item);
      } else if (item.type == CardType.YIDIANHAO_PROMOTION_CARD) {
        newView = createWellaTroHaoPromotionCard(convertView, parent, item);
      } else if (item.type == CardItem.CardType.CHANNEL_SUBSCRIBE) {
        // The three subscribe branches build a view only on the search result page; elsewhere they
        // return null and the row becomes the placeholder.
        newView = createChannelSubscribeCard(position, convertView, parent, item);
      } else if (item.type == CardType.KEYWORD_SUBSCRIBE) {
        newView = createKeywordSubscribeCard(position, convertView, parent, item);
      } else if (item.type == CardType.AD_SUBSCRIBE) {
        newView = createChannelSubscribeAdCard(position, convertView, parent, item);
      } else if (item.type == CardType.JOKE_TITLE_CARD) {
        // The joke title row has no per-item data, so the item is not passed.
        newView = createJokeTitleCard(convertView, parent);
      } else if (item.type == CardType.TOMORROW_WEATHER_CARD) {
        newView = createTomorrowWeatherCard(position, convertView, parent, item);
      } else if (item.type == CardType.MAIN_PAGE_ITINERARY_CARD) {
        newView = createMainPageItineraryCard(position, convertView, parent, item);
      } else if (item.type == CardType.INPUT_STOCK_CARD) {
        newView = createInputStockCard(convertView, parent, item);
      } else if (item.type == CardType.YIDIANHAO_RECOMMNED) {
        newView = createRecommendWeMediaCard(convertView, parent, item);
      } else if (item.type == CardType.WEIBO_PIC_CARD) {
        newView = createWeiboCelebrityPicCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.HOT_BOOKS) {
        newView = createHotBookListCard(position, convertView, parent, item);
      } else if (item.type == CardItem.CardType.AMAZING_COMMENT_CARD) {
        newView = createAmazingCommentCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CARD) {
        newView = createThemeCard(convertView, parent, item);
      } else if (item.type == CardType.BEST_ARTICLE_REC_CARD) {
        newView = createBestArticleRecCard(convertView, parent, item);
      } else if (item.type == CardType.THEME_LIST_HEADER) {
        newView = createThemeListHeaderCard(position, convertView, parent, item);
      } else if (item.type == CardType.AD_THEME_HEADER) {
        newView = createAdThemeListHeaderCard(position, convertView, parent, item);
      } else if (item.type == CardType.PUSH_WEATHER_CARD) {
        newView = createPushWeatherCard(convertView, parent, item);
      } else if (item.type == CardType.EDITOR_SPECIAL) {
        // EDITOR_SPECIAL ignores convertView and builds a new view on every call.
        newView = createEditorSpecialCard(parent, item);
      } else if (item.type == CardType.FOCUS_IMAGE_NEWS_CARD) {
        newView = createFocusImageCard(convertView, parent, item);
      } else if (item.type == CardType.INTEREST_SELECT_CARD) {
        newView = createInterestSelectCard(position, convertView, parent, item);
      } else if (item.type == CardType.WENDA_CARD) {
        newView = createWendaCard(position, convertView, parent, item);
      } else if (item.type == CardType.WENDA_ZHIHU_MULTIPIC_CARD) {
        newView = createZhihuMultiImagePicCard(position, convertView, parent, item);
      } else if (item.type == CardType.WENDA_ZHIHU_MULTIPIC_CARD2) {
        newView = createZhihuMultiImagePic2Card(position, convertView, parent, item);
      } else if (item.type == CardType.RELATED_CHANNEL_CARD) {
        newView = createRelatedChannelCard(convertView, parent, item);
      } else if (item.type == CardType.SEARCH_RESULT_WEMEDIA) {
        newView = createSearchResultWeMediaCard(convertView, parent, item);
      } else if (item.type == CardType.SUICIDE_HELP_CARD) {
        newView = createSuicideHelpCard(convertView, parent, item);
      } else if (item.type == CardType.JIKE_PIC_CARD) {
        newView = createJikePicCard(position, convertView, parent, item);
      } else if (item.type == CardType.WE_MEDIA_BANNER) {
        newView = createWeMediaBannerCard(position, convertView, parent, item);
      } else if (item.type == CardType.WEMEDIA_HEADER_VIEW) {
        newView = createWeMediaHeaderCard(position, convertView, parent, item);
      } else if (item.type == CardType.WE_MEDIA_NAVIGATION) {
        newView = createWeMediaNavigationCard(position, convertView, parent, item);
      } else if (item.type == CardType.WE_MEDIA_FOLLOW) {
        newView = createWeMediaFollowCard(position, convertView, parent, item);
      } else if (item.type == CardType.WE_MEDIA_JOKE) {
        newView = createWeMediaJokeCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CHANNEL_HEADER) {
        newView = createThemeChannelCommonHeaderCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CHANNEL_SMALL_IMAGE) {
        newView = createThemeChannelSmallCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CHANNEL_NO_IMAGE) {
        newView = createThemeChannelNoImageCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_CHANNEL_MULTI_CARD) {
        newView = createThemeChannelMultiImageCard(position, convertView, parent, item);
      } else if (item.type == CardType.JIKE_NEWS_CARD) {
        newView = createJikeNewsCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEMES_INFO) {
        newView = createThemeHorizontalSelectCard(convertView, parent, item);
      } else if (item.type == CardType.THEME_BANNER) {
        newView = createThemeRecommendedDailyCard(convertView, parent, item);
      } else if (item.type == CardType.KUAI_XUN_LIST) {
        newView = createKuaiXunGroupCard(position, convertView, parent, item);
      } else if (item.type == CardType.KUAI_XUN_INTERNET_FLASH) {
        newView = createKuaiXunCard(position, convertView, parent, item);
      } else if (item.type == CardType.STATIC_EXTEND_CARD) {
        newView = createStaticExtendCard(position, convertView, parent, item);
      } else if (item.type == CardType.HOT_REFRESH_SIGNPOST) {
        // The signpost row is tagged so the scroll listener can record the tip as shown or hidden.
        newView = bindHotRefreshSignpost(convertView, parent, item);
      } else if (item.type == CardType.DA_ZONG) {
        newView = createDaZongGoodsCard(convertView, parent, item);
      } else if (item.type == CardType.THEMECHANNEL_COMPLEX_GRAPHIC) {
        newView = createThemeComplexGraphicCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEMECHANNEL_KUAISHOU_VIDEO) {
        newView = createThemeKuaishouVideoCard(position, convertView, parent, item);
      } else if (item.type == CardType.SEARCH_KUASIHOU) {
        newView = createSearchKuaishouCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEMECHANNEL_JOKE_AND_BEAUTY) {
        newView = createThemeJokeBeautyCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEMECHANNEL_ARTICLE_AND_PICTURE) {
        newView = createThemeArticlePicCard(position, convertView, parent, item);
      } else if (item.type == CardType.FUNC_BANNER_BIG_IMG) {
        newView = createFunctionBannerCard(convertView, parent, item);
      } else if (item.type == CardType.THEMECHANNEL_SQUARE) {
        newView = createThemeSquareCard(position, convertView, parent, item);
      } else if (item.type == CardType.NEWSLIVE_BIG) {
        newView = createZhiboVideoCard(position, convertView, parent, item);
      } else if (item.type == CardType.NEWSLIVE_SMALL) {
        newView = createZhiboPicCard(position, convertView, parent, item);
      } else if (item.type == CardType.WORLDCUP_MATCH_LIVES) {
        newView = createWorldCupMatchLiveCard(position, convertView, parent, item);
      } else if (item.type == CardType.WORLDCUP_VIDEO) {
        newView = createWorldCupVideoCard(convertView, parent, item);
      } else if (item.type == CardType.THEME_CENTER_LIST) {
        newView = createThemeCenterListCard(convertView, parent, item);
      } else if (item.type == CardType.YO_GALLERY) {
        newView = createYoGalleryCard(position, convertView, parent, item);
      } else if (item.type == CardType.YO_BIG_NEWS) {
        newView = createYoBigImageCard(position, convertView, parent, item);
      } else if (item.type == CardType.SEARCH_WEMEDIA_FOLLOW) {
        newView = createSearchWeMediaFollowCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_RECOMMEND_SINGLE_IMAGE) {
        newView = createThemeDiscoverListCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_ITEM_LIST_CARD) {
        newView = createThemeItemListCard(position, convertView, parent, item);
      } else if (item.type == CardType.THEME_DESCOVER_TIP_CARD) {
        newView = createThemeDiscoverTipCard(position, convertView, parent, item);
      } else if (item.type == CardType.DISCOVERY_GALLERY_PIC_CARD) {
        newView = createDiscoveryOnePicCard(position, convertView, parent, item);
      } else if (item.type == CardType.DISCOVERY_DISCOVERY_ONE_THEME_ONE_CARD) {
        newView = createDiscoveryOneThemeOneCard(position, convertView, parent, item);
      } else if (item.type == CardType.DISCOVERY_DISCOVERY_ONE_THEME_MULTI_CARD) {
        newView = createDiscoveryOneThemeMultiCard(position, convertView, parent, item);
      } else if (item.type == CardType.DISCOVERY_COLLECTION_LOAD_FINISH) {
        newView = createDiscoveryLoadingFinishCard(position, convertView, parent, item);
      } else if (item.type == CardType.HOT_EVENT) {
        newView = createNewsSmallImageCard(position, convertView, parent, item);
      } else if (item.type == CardType.WEMEDIA_TOP_CHANNEL) {
        newView = createWemediaTopChannelCard(position, convertView, parent, item);
      }
    } catch (Exception ex) {
      // rethrow only when the server address starts with the a3 prefix
      if ("http://a1.example/Website/".startsWith("http://a3")) {
        throw ex;
      }
      // A failure inside any factory, such as a failed cast of item.data, is dropped here and
      // becomes the placeholder below.
      newView = null;
    }
    // Covers both caught exceptions and factories that returned null; the failure is logged with
    // the type's ordinal, for example 0 for the first CardType constant.
    if (newView == null) {
      newView = createPlaceholderView(parent);
      Analytics.logRenderFailure(newView.getContext(), item.type.ordinal());
    }

    // newView is non-null at this point, so its class name is always included.
    PerfTrace.log(TAG, 10, new String[]{"getView end convertView = " + newView.getClass().getSimpleName()});
    // Closes the timing begun near the top, but only for positions 2 and up; begin is logged for
    // every call that has a parent.
    if (parent != null && position >= 2) {
      Logger.endGetView(parent.getContext().getClass().getSimpleName());
    }
    // Uses the pending slide-in once: the animation is set on this row's view and the index is
    // cleared, so a later rebind of the same position does not play it again.
    if (newView != null && slideInPosition != -1 && position == slideInPosition) {
      Animation animation = AnimationUtils.loadAnimation(newView.getContext(), R.anim.card_slide_in_from_self_top);
      newView.setAnimation(animation);
      slideInPosition = -1;
    }
    return newView;
  }

  /**
   * Casting a null convertView is allowed, so the cast can come before the null check; a fresh
   * card gets no action helper.
   */
  private View createThemeHorizontalSelectCard(View convertView, ViewGroup parent, CardItem item) {
    ThemeHorizontalSelectCardView card = (ThemeHorizontalSelectCardView) convertView;
    if (convertView == null) {
      card = new ThemeHorizontalSelectCardView(parent.getContext());
    }
    card.setItemData(item.data);
    return card;
  }

  private View createThemeRecommendedDailyCard(View convertView, ViewGroup parent, CardItem item) {
    ThemeRecommendedDailyCardView card = (ThemeRecommendedDailyCardView) convertView;
    if (convertView == null) {
      card = new ThemeRecommendedDailyCardView(parent.getContext());
    }
    card.setItemData(item.data);
    return card;
  }

  /**
   * KuaiXun group rows share the lazily created func helper and receive their position on every
   * bind.
   */
  private View createKuaiXunGroupCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    KuaiXunGroupCardView card;
    if (convertView == null) {
      card = new KuaiXunGroupCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      newView = card;
    }
    card = (KuaiXunGroupCardView) newView;
    card.setItemData(cardItem.data, position);
    return newView;
  }

  /**
   * Each new view gets its own CardLikeHandler holding the position of its first bind; when the
   * view is recycled, only setItemData receives the new position.
   */
  private View createKuaiXunCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    KuaiXunCardView card;
    if (convertView == null) {
      card = new KuaiXunCardView(parent.getContext());
      card.setKuaiXunActionHelper(new CardLikeHandler(this, parent.getContext(), position, cardCallback));
      newView = card;
    }
    card = (KuaiXunCardView) newView;
    card.setItemData(cardItem, true, cardCallback.type, position);
    return newView;
  }

  /**
   * A recycled title row is returned as it is; only a new one gets its JokeEntryHelper.
   */
  private View createJokeTitleCard(View convertView, ViewGroup parent) {
    View newView = convertView;

    if (convertView == null) {
      JokeTitleCardView card = new JokeTitleCardView(parent.getContext());
      card.setActionHelper(new JokeEntryHelper(cardCallback, parent.getContext()));
      newView = card;
    }
    return newView;
  }

  /**
   * The joke presenter is built per new view with the label "joke", and the third setItemData
   * argument is true only for the row at position 0.
   */
  private View createJokePictureCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      JokePictureCardView view = new JokePictureCardView(parent.getContext());
      view.setActionHelper(new JokeCardPresenter<>(this, parent.getContext(), "joke", cardCallback));
      convert = view;
    }
    JokePictureCardView view = (JokePictureCardView) convert;
    view.setItemData(cardItem, position, position == 0, cardCallback.type);
    // The CardItem tag lets code holding only the view read back the item last bound to it.
    view.setTag(cardItem);
    return convert;
  }

  /**
   * Wired like the picture joke card; the extra true goes to the view's constructor.
   */
  private View createJokeMultiPicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      JokeMultiPicCardView view = new JokeMultiPicCardView(parent.getContext(), true);
      view.setActionHelper(new JokeCardPresenter<>(this, parent.getContext(), "joke", cardCallback));
      convert = view;
    }
    JokeMultiPicCardView view = (JokeMultiPicCardView) convert;
    view.setItemData(cardItem, position, position == 0, cardCallback.type);
    view.setTag(cardItem);
    return convert;
  }

  /**
   * The picture gallery factories share one pattern: a new view gets a fresh CardClickHandler from
   * createPictureGalleryHelper, and every bind sets the position before setItemData.
   */
  private View createPictureGallery1Above2Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery1Above2BottomPicturesCardView card;
    if (convertView == null) {
      card = new PictureGallery1Above2BottomPicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery1Above2BottomPicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGallery2Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery2PicturesCardView card;
    if (convertView == null) {
      card = new PictureGallery2PicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery2PicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGallery2Above1Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery2Above1BottomPicturesCardView card;
    if (convertView == null) {
      card = new PictureGallery2Above1BottomPicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery2Above1BottomPicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createThemeChannelPictureGallery1Left2RightCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ThemeChannelPictureGallery1Left2RightPicturesCardView card;
    if (convertView == null) {
      card = new ThemeChannelPictureGallery1Left2RightPicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (ThemeChannelPictureGallery1Left2RightPicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }


  private View createPictureGallery4Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery4PicturesCardView card;
    if (convertView == null) {
      card = new PictureGallery4PicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery4PicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGalleryOutsideBigCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGalleryOutsideChannelBigPictureCardView card;
    if (convertView == null) {
      card = new PictureGalleryOutsideChannelBigPictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGalleryOutsideChannelBigPictureCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createThemeChannelPictureGalleryBigCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ThemeChannelPictureGalleryBigPictureCardView card;
    if (convertView == null) {
      card = new ThemeChannelPictureGalleryBigPictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (ThemeChannelPictureGalleryBigPictureCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGalleryOutsideSmallCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGalleryOutsideChannelSmallPictureCardView card;
    if (convertView == null) {
      card = new PictureGalleryOutsideChannelSmallPictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGalleryOutsideChannelSmallPictureCardView) newView;
    card.setPosition(position);
    // setNeedDerralLoad is called on every bind, fresh or recycled, before setItemData reads the
    // item.
    card.setNeedDerralLoad();
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGallery1Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery1PictureCardView card;
    if (convertView == null) {
      card = new PictureGallery1PictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery1PictureCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  private View createPictureGallery3Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PictureGallery3EqualSizePicturesCardView card;
    if (convertView == null) {
      card = new PictureGallery3EqualSizePicturesCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PictureGallery3EqualSizePicturesCardView) newView;
    card.setPosition(position);
    card.setItemData(cardItem);
    return newView;
  }

  /**
   * Bound through bindNewsSmallFrontCard, so the source flag is false whatever the list type.
   */
  private View createThreeCardOneLeftPictureCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ThreeCardofOneLeftPictureCardView card;
    if (convertView == null) {
      card = new ThreeCardofOneLeftPictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (ThreeCardofOneLeftPictureCardView) newView;
    card.setPosition(position);
    bindNewsSmallFrontCard(card, position, cardItem);
    return newView;
  }


  /**
   * Like the three-card variant: the position is set on the view and binding goes through
   * bindNewsSmallFrontCard.
   */
  private View createOneLeftPictureCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    OneLeftPictureCardView card;
    if (convertView == null) {
      card = new OneLeftPictureCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (OneLeftPictureCardView) newView;
    card.setPosition(position);
    bindNewsSmallFrontCard(card, position, cardItem);
    return newView;
  }


  /**
   * Without a parent the view uses the adapter's context and has no layout params; with one it is
   * transparent, full width and 1 pixel tall, with AbsListView params so the list accepts it.
   */
  private View createPlaceholderView(ViewGroup parent) {
    View view;
    if (parent == null) {
      view = new View(context);
    } else {
      view = new View(parent.getContext());
      view.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
      view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
    }
    return view;
  }

  /**
   * Binds with the source flag false and tags the view with its item; position is not used.
   * NewsItem2 data is also reported to the ad renderer as an exposed advertorial on every bind.
   */
  private void bindNewsSmallFrontCard(NewsBaseCardView card, int position, CardItem cardItem) {
    card.setItemData(cardItem, false, cardCallback.type);
    card.setTag(cardItem);
    if (cardItem.data instanceof NewsItem2) {
      NewsItem2 item = (NewsItem2) cardItem.data;
      if (adRenderer != null) {
        adRenderer.onAdvertorialExposed(item);
      }
    }
  }

  /**
   * Sets the position, then shows the source line unless cardCallback.type is 10, 14 or 16: type
   * 10 gives false, type 1 gives true. As in bindNewsSmallFrontCard, NewsItem2 data is reported to
   * the ad renderer as an exposed advertorial.
   */
  private void bindNewsCard(NewsBaseCardView card, int position, CardItem cardItem) {
    card.setPosition(position);
    int type = cardCallback.type;
    boolean showSource = type != 10 &&
        type != 14 &&
        type != 16;
    card.setItemData(cardItem, showSource, type);
    card.setTag(cardItem);
    if (cardItem.data instanceof NewsItem2) {
      NewsItem2 item = (NewsItem2) cardItem.data;
      if (adRenderer != null) {
        adRenderer.onAdvertorialExposed(item);
      }
    }
  }

  private View createNewsSmallFrontCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    NewsSmallFrontCardView card;
    if (convertView == null) {
      card = new NewsSmallFrontCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (NewsSmallFrontCardView) newView;
    bindNewsSmallFrontCard(card, position, cardItem);
    return newView;
  }

  private View createNewsNoImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    NewsNoImageCardView card;
    if (convertView == null) {
      card = new NewsNoImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (NewsNoImageCardView) newView;
    bindNewsCard(card, position, cardItem);
    return newView;
  }


  /**
   * Also used for VIDEO_LIVE_SMALL, NOVEL_PROMOTION and HOT_EVENT rows; the deferred-load flag is
   * set before bindNewsCard on every bind.
   */
  private View createNewsSmallImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    NewsSmallImageCardView card;
    if (convertView == null) {
      card = new NewsSmallImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());

      newView = card;
    }
    card = (NewsSmallImageCardView) newView;
    card.setNeedDerralLoad();
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  /**
   * Only creation needs the concrete class; binding goes through NewsBaseCardView.
   */
  private View createNewsBigImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      NewsBigImageCardView bigCard = new NewsBigImageCardView(parent.getContext());
      bigCard.setActionHelper(createPictureGalleryHelper());
      newView = bigCard;
    }
    NewsBaseCardView card = (NewsBaseCardView) newView;
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  private View createNewsVideoTopicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    NewsVideoTopicCardView card;
    if (convertView == null) {
      card = new NewsVideoTopicCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (NewsVideoTopicCardView) newView;
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  private View createNews2EqualSizeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    News2EqualSizeImageCardView card;
    if (convertView == null) {
      card = new News2EqualSizeImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (News2EqualSizeImageCardView) newView;
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  private View createNews3EqualSizeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    News3EqualSizeImageCardView card;
    if (convertView == null) {
      card = new News3EqualSizeImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (News3EqualSizeImageCardView) newView;
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  /**
   * Uses a ListCardHandler tied to the first-bind position instead of the gallery helper; the
   * position is set here and again inside bindNewsCard.
   */
  private View createMultiImageNewsCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    MultiImageNewsCardView card;
    if (convertView == null) {
      card = new MultiImageNewsCardView(parent.getContext());
      card.setActionHelper(new ListCardHandler(this, parent.getContext(), position, cardCallback));
      newView = card;
    }
    card = (MultiImageNewsCardView) newView;
    card.setPosition(position);
    bindNewsCard(card, position, cardItem);
    return newView;
  }

  /**
   * This setItemData takes the position first and the raw data instead of the CardItem.
   */
  private View createPKCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PKCardView card;
    if (convertView == null) {
      card = new PKCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      newView = card;
    }
    card = (PKCardView) newView;
    card.setItemData(position, cardItem.data);
    card.setTag(cardItem);
    return newView;
  }

  /**
   * A new JokeCardPresenter is built per view, labelled "joke" here and "gif" in the GIF factory
   * below.
   */
  private View createJokeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      JokeCardPresenter helper = new JokeCardPresenter<>(this, parent.getContext(), "joke", cardCallback);
      JokeCardView view = new JokeCardView(parent.getContext());
      view.setActionHelper(helper);
      convert = view;
    }

    JokeCardView view = (JokeCardView) convert;

    view.setItemData(cardItem, position, position == 0, cardCallback.type);
    view.setTag(cardItem);
    return convert;
  }

  private View createJokeGifCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      JokeCardPresenter helper = new JokeCardPresenter<>(this, parent.getContext(), "gif", cardCallback);
      JokeGifCardView view = new JokeGifCardView(parent.getContext());
      view.setActionHelper(helper);
      convert = view;
    }

    JokeGifCardView view = (JokeGifCardView) convert;

    view.setItemData(cardItem, position, position == 0, cardCallback.type);
    view.setTag(cardItem);
    return convert;
  }

  /**
   * BeautyTracker receives the docId on every bind, including when a recycled row shows an item
   * again; null item data throws there and ends as the placeholder.
   */
  private View createBeautyCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    BeautyCardView card;
    if (convertView == null) {
      card = new BeautyCardView(parent.getContext());
      card.setBeautyCardViewActionHelper(getBeautyActionHelper());
      newView = card;
    }
    card = (BeautyCardView) newView;
    card.setItemData(cardItem, position, false, cardCallback.type);
    card.setTag(cardItem);
    BeautyTracker.getInstance().trackBeautyCard(cardItem.data.docId);

    return newView;
  }

  private View createBeautyVineCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    BeautyVineCardView card;
    if (convertView == null) {
      card = new BeautyVineCardView(parent.getContext());
      card.setBeautyCardViewActionHelper(getVineActionHelper());
      newView = card;
    }
    card = (BeautyVineCardView) newView;
    card.setItemData(cardItem, position, false, cardCallback.type);
    card.setTag(cardItem);
    return newView;
  }

  /**
   * The ColumnCardPresenter captures the position and data of the item the view was created for; a
   * recycled view keeps that presenter while setItemData gets the new item.
   */
  private View createColumnCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ColumnCardView card;
    if (convertView == null) {
      card = new ColumnCardView(parent.getContext());
      card.setColumnCardViewHelper(new ColumnCardPresenter(this, parent.getContext(), position, cardCallback, cardItem.data));
      newView = card;
    }
    card = (ColumnCardView) newView;
    card.setItemData(cardItem.data, position);
    return newView;
  }

  /**
   * No action helper is attached here; only the data is bound.
   */
  private View createChargeAudioListCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ChargeAudioListCardView card;
    if (convertView == null) {
      card = new ChargeAudioListCardView(parent.getContext());
      newView = card;
    }
    card = (ChargeAudioListCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Galleries created here are paused by the scrap-heap listener when their row is recycled in a
   * ListView.
   */
  private View createGalleryCard(View convertView, ViewGroup parent, CardItem cardItem) {
    GalleryCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new GalleryCardView(parent.getContext());
      view = card;
    }
    card = (GalleryCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createGalleryCard2(View convertView, ViewGroup parent, CardItem cardItem) {

    GalleryCardView2 card;
    View view = convertView;
    if (convertView == null) {
      card = new GalleryCardView2(parent.getContext());
      view = card;
    }
    card = (GalleryCardView2) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createRecommendedAppsCard(View convertView, ViewGroup parent, CardItem cardItem) {
    RecommendedAppsInHorizontalCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new RecommendedAppsInHorizontalCardView(parent.getContext());
      view = card;
    }
    card = (RecommendedAppsInHorizontalCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * Header, footer and theme list header rows share the func helper and receive their position.
   */
  private View createCommonHeaderCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {

    CommonHeaderCardView card;

    View view = convertView;
    if (convertView == null) {
      card = new CommonHeaderCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      view = card;
    }
    card = (CommonHeaderCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createOlympicNewsListHeaderCard(View convertView, ViewGroup parent, CardItem cardItem) {

    OlympicNewsListHeaderCardView card;

    View view = convertView;
    if (convertView == null) {
      card = new OlympicNewsListHeaderCardView(parent.getContext());
      view = card;
    }
    card = (OlympicNewsListHeaderCardView) view;

    card.setItemData(cardItem.data);
    return view;
  }

  private View createEditorHotTopicCard(View convertView, ViewGroup parent, CardItem cardItem) {

    EditorHotTopicCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new EditorHotTopicCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      view = card;
    }
    card = (EditorHotTopicCardView) view;

    card.setItemData(cardItem.data);
    return view;
  }

  private View createCommonFooterCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    CommonFooterCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new CommonFooterCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      view = card;
    }
    card = (CommonFooterCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createThemeListHeaderCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeListHeaderCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new ThemeListHeaderCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      view = card;
    }
    card = (ThemeListHeaderCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createAdThemeListHeaderCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    AdThemeListHeaderCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new AdThemeListHeaderCardView(parent.getContext());
      card.setActionHelper(getFuncActionHelper());
      view = card;
    }
    card = (AdThemeListHeaderCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  /**
   * Errors thrown while binding are caught here, printed and turned into null, which getView
   * replaces with the placeholder.
   */
  private View createEditorSpecialCard(ViewGroup parent, CardItem cardItem) {
    EditorSpecialCardView card = new EditorSpecialCardView(parent.getContext());
    View view = card;
    try {
      card.setItemData(cardItem.data);
    } catch (Exception ex) {
      ex.printStackTrace();
      view = null;
    }
    return view;
  }

  private View createTestingCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    TestingCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new TestingCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (TestingCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  /**
   * Each new view gets its own HotSearchCardClickHandler built with the adapter's context rather
   * than the parent's.
   */
  private View createHotSearchCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    HotSearchCardView card;
    if (convertView == null) {
      card = new HotSearchCardView(parent.getContext());
      card.setActionHelper(new HotSearchCardClickHandler(this, context, cardCallback));
      newView = card;
    }
    card = (HotSearchCardView) newView;
    card.setItemData(cardItem.data, position);
    return newView;
  }

  private View createFunctionBigCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FunctionBigCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FunctionBigCardView(parent.getContext());
      view = card;
    }
    card = (FunctionBigCardView) view;
    card.setItemData(cardItem);
    return view;
  }

  private View createFunctionSmallCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FunctionSmallCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FunctionSmallCardView(parent.getContext());
      view = card;
    }
    card = (FunctionSmallCardView) view;
    card.setItemData(cardItem);
    return view;
  }

  private View createFuncRichBigImgCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FuncRichBigImgCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FuncRichBigImgCardView(parent.getContext());
      view = card;
    }
    card = (FuncRichBigImgCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createFuncRichSmallImgCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FuncRichSmallImgCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FuncRichSmallImgCardView(parent.getContext());
      view = card;
    }
    card = (FuncRichSmallImgCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createBaikeCard(View convertView, ViewGroup parent, CardItem cardItem) {
    BaikeCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new BaikeCardView(parent.getContext());
      view = card;
    }
    card = (BaikeCardView) view;
    card.setItemData(cardItem.data);

    return view;
  }

  private View createQihuSearchCard(View convertView, ViewGroup parent, CardItem cardItem) {
    QihuSearchCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new QihuSearchCardView(parent.getContext());
      view = card;
    }
    card = (QihuSearchCardView) view;
    card.setItemData(cardItem.data);

    return view;
  }

  private View createQihuWebCard(View convertView, ViewGroup parent, CardItem cardItem) {
    QihuWebCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new QihuWebCardView(parent.getContext());
      view = card;
    }
    card = (QihuWebCardView) view;
    card.setItemData(cardItem.data);

    return view;
  }

  /**
   * Unlike most factories, this one reattaches the action helper on every bind. The audio helper
   * is passed to setItemData each time as well.
   */
  private View createAudioCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    AudioCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new AudioCardView(parent.getContext());
      view = card;
    }
    card = (AudioCardView) view;
    card.setActionHelper(createPictureGalleryHelper());
    // sourceName is overwritten with cardCallback.title when that is non-empty, otherwise with the
    // source name when that is non-empty; when both are empty the item keeps its own name. The
    // write goes into the item's data object, so the new name stays on it.
    if (!TextUtils2.isEmpty(cardCallback.title)) {
      ((AudioCard) cardItem.data).sourceName = cardCallback.title;
    } else if (!TextUtils2.isEmpty(cardCallback.source.name)) {
      ((AudioCard) cardItem.data).sourceName = cardCallback.source.name;
    }
    // The cast below requires AUDIO rows to carry AudioCard data; anything else throws and ends as
    // the placeholder.
    card.setNeedDerralLoad();
    card.setItemData(cardItem, (AudioCard) cardItem.data, position, getAudioActionHelper());
    return view;
  }

  private View createSearchChannelCard(View convertView, ViewGroup parent, CardItem cardItem) {
    CardSearchChannelView card;
    View view = convertView;
    if (convertView == null) {
      card = new CardSearchChannelView(parent.getContext());
      view = card;
    }
    card = (CardSearchChannelView) view;
    // The search channel card also receives the list title.
    card.setItemData(cardItem.data, cardCallback.title);

    return view;
  }

  private View createStockIndexCard(View convertView, ViewGroup parent, CardItem cardItem) {
    StockIndexCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new StockIndexCardView(parent.getContext());
      view = card;
    }
    card = (StockIndexCardView) view;
    card.setItemData(cardItem.data);
    card.setTag(cardItem);
    return view;
  }

  /**
   * Each new index card gets its own StockCardHandler; the CardItem tag is set on every bind.
   */
  private View createStockIndexNewCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    StockIndexNewCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new StockIndexNewCardView(parent.getContext());
      card.setStockCardViewActionHelepr(new StockCardHandler(this, parent.getContext(), cardCallback));
      view = card;
    }
    card = (StockIndexNewCardView) view;
    card.setItemData(cardItem.data, position);
    card.setTag(cardItem);
    return view;
  }

  /**
   * Static header rows: inflated once per view and never rebound.
   */
  private View inflateGroupChannelsHeader(View convertView, ViewGroup parent) {
    View view = convertView;

    if (convertView == null) {
      view = inflater.inflate(R.layout.card_group_channels_header, parent, false);
    }
    return view;
  }

  private View inflateGroupAppChannelsHeader(View convertView, ViewGroup parent) {
    View view = convertView;

    if (convertView == null) {
      view = inflater.inflate(R.layout.card_group_app_channels_header, parent, false);
    }
    return view;
  }

  private View createStockMarketCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    StockMarketCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new StockMarketCardView(parent.getContext());
      view = card;
    }
    card = (StockMarketCardView) view;
    // The flag is true only for the row at position 0.
    card.setItemData(cardItem.data, position == 0);
    return view;
  }

  private View createLocal58Card(View convertView, ViewGroup parent, CardItem cardItem) {
    Local58CardView card;
    View view = convertView;
    if (convertView == null) {
      card = new Local58CardView(parent.getContext());
      view = card;
    }
    card = (Local58CardView) view;
    card.setItemData(cardItem.data);

    return view;
  }

  /**
   * Shares its layouts with the hot-refresh signpost. The text is the item's DescriptionCard2
   * description, or a string resource when that is empty, and the click listener is replaced on
   * every bind.
   */
  private View bindLastReadPosItem(View convertView, ViewGroup parent, CardItem cardItem) {
    View contentView = convertView;
    if (convertView == null) {
      contentView = inflater.inflate(CardStyleManager.getInstance().isNewStyleSupported()
          ? R.layout.card_news_last_read_pos_item_ns
          : R.layout.card_news_last_read_pos_item, parent, false);
    }

    // The text view id comes from the ad module's R class, so both layouts must use that id.
    TextView posTextView = (TextView) contentView.findViewById(com.wellatro.ad.R.id.text);
    // Casting to DescriptionCard2 throws for other data, which getView turns into the placeholder.
    String text = ((DescriptionCard2) cardItem.data).getDescription();
    if (!TextUtils2.isEmpty(text)) {
      posTextView.setText(text);
    } else {
      posTextView.setText(contentView.getContext().getText(R.string.last_refresh_pos1));
    }

    posTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole click handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a presenter the click still sends the analytics event but refreshes nothing.
        if (presenter != null) {
          presenter.refreshData();
        }
        Context context = v.getContext();
        if (context != null) {
          if (TextUtils2.isEmpty(ClientInfoManager.getInstance().sessionId)) {
          }
          // The stat event goes out only when the channel is found and the view's context is a
          // base app activity that is not finishing.
          Channel channel = ChannelGroupManager.getInstance().findChannel(cardCallback.source.channelId);
          if (context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) context).isFinishing()) {
            if (channel != null) {
              new StatEvent.StatEventBuilder(302)
                  .setEventType(17)
                  .setLabel("refresh_clickbar")
                  .setFromId(channel.fromId)
                  .setChannelId(channel.channelId)
                  .setChannelName(channel.name)
                  .setSessionId(ClientInfoManager.getInstance().sessionId)
                  .send();
            }
          }
        }
        // Logged on every click, whatever happened above.
        Analytics.logEvent(v.getContext(), "refreshByLastPos");
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    return contentView;
  }

  private View createQAListCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    QAListCardView card;
    if (convertView == null) {
      card = new QAListCardView(parent.getContext());
      newView = card;
    }
    card = (QAListCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * The inflated layout's root must be a ListNaviTabCardView. Channel cards become CHANNEL
   * navigation items with display type 34; button grids with at least one item pass their items
   * with type 35. If neither applies, a recycled view keeps its previous data.
   */
  private View createTopRecChannelsCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = inflater.inflate(R.layout.card_news_top_rec_chns_line, parent, false);
    }
    ListNaviTabCardView card = (ListNaviTabCardView) newView;
    if (cardItem.data instanceof RecommendChannelCard) {
      RecommendChannelCard cardData = (RecommendChannelCard) cardItem.data;
      // A null channel list leaves the card unbound.
      if (cardData.channels != null) {
        int size = cardData.channels.size();
        ArrayList<NavigationItem> navItems = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
          ChannelInfo info = cardData.channels.get(i);
          NavigationItem navItem = new NavigationItem();
          navItem.template = NavigationItem.ItemTemplate.CHANNEL;
          navItem.name = info.name;
          navItem.image = info.imageUrl;
          navItem.targetId = info.entry.channelId;
          navItem.meta = info.logMeta;
          navItem.pageId = info.pageId;
          navItem.impressionId = info.impId;
          navItems.add(navItem);
        }
        card.displayType = 34;
        // Ads in the navigation are enabled only when the source is a recommend channel.
        card.setData(navItems, isAdEnabled());
      }
    } else if (cardItem.data instanceof ButtonGridCard) {
      ButtonGridCard cardData = (ButtonGridCard) cardItem.data;
      if (cardData.getItemCount() > 0) {
        card.displayType = 35;
        card.setData(cardData.getItems(), isAdEnabled());
      }
    }
    return newView;
  }

  /**
   * Both image channel cards cast the data to ButtonGridCard, so any other data throws and becomes
   * the placeholder.
   */
  private View createRecommendedChannelWithImageCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new RecommendedChannelWithImageCardView(parent.getContext());
    }

    RecommendedChannelWithImageCardView card = (RecommendedChannelWithImageCardView) newView;
    card.setData((ButtonGridCard) cardItem.data);
    card.displayType = 35;
    return newView;
  }

  private View createRecommendedImageChannelCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new RecommendedImageChannelCardView(parent.getContext());
    }

    RecommendedImageChannelCardView card = (RecommendedImageChannelCardView) newView;
    card.setData((ButtonGridCard) cardItem.data);
    card.sourceType = 35;
    return newView;
  }

  private View createRecChnListCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    RecChnListCardView card;
    if (convertView == null) {
      card = new RecChnListCardView(parent.getContext());
      newView = card;
    }
    card = (RecChnListCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createForumItemCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ForumItemCardView card;
    if (convertView == null) {
      card = new ForumItemCardView(parent.getContext());
      newView = card;
    }
    card = (ForumItemCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createWeiboCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeiboCardView card;
    if (convertView == null) {
      card = new WeiboCardView(parent.getContext());
      newView = card;
    }
    card = (WeiboCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createCityActivityCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    CityActivityCardView card;
    if (convertView == null) {
      card = new CityActivityCardView(parent.getContext());
      newView = card;
    }
    card = (CityActivityCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createItineraryCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    ItineraryCardView card;
    if (convertView == null) {
      card = new ItineraryCardView(parent.getContext());
      newView = card;
    }
    card = (ItineraryCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createLiveSportsCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    LiveSportsView card;
    if (convertView == null) {
      card = new LiveSportsView(parent.getContext());
      newView = card;
    }
    card = (LiveSportsView) newView;
    // marked comes from trimRefreshPositions and is true when this row directly follows the
    // refresh line.
    card.setItemData(cardItem.data, cardItem.marked);
    return newView;
  }

  private View createInterestGraphCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    InterestGraphCardView card;
    if (convertView == null) {
      card = new InterestGraphCardView(parent.getContext());
      newView = card;
    }
    card = (InterestGraphCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createWeatherCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeatherCardView card;
    if (convertView == null) {
      card = new WeatherCardView(parent.getContext());
      card.setWeatherViewActionHelper(getWeatherHelper());

      newView = card;
    }
    card = (WeatherCardView) newView;
    card.setItemData(cardItem.data, position);
    return newView;
  }

  private View createPushWeatherCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    PushWeatherCardView card;
    if (convertView == null) {
      card = new PushWeatherCardView(parent.getContext());
      newView = card;
    }
    card = (PushWeatherCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Each new video view gets its own VideoCardPresenter3 built with the shared newsFlowHelper; ads
   * are enabled only for recommend channels.
   */
  private View createVideoLiveLargeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      VideoLiveWithLargeImageCardView view = new VideoLiveWithLargeImageCardView(parent.getContext());
      view.setVideoCardViewActionHelper(new VideoCardPresenter3(this, newsFlowHelper, context, cardCallback));
      convert = view;
    }
    VideoLiveWithLargeImageCardView view = (VideoLiveWithLargeImageCardView) convert;

    view.setItemData(cardItem, position, false, cardCallback.type, isAdEnabled());
    view.setTag(cardItem);
    // Logged only when trace debugging is on.
    if (TraceLogger.isDebugEnabled()) {
      Log.d(TAG, "showVideoLiveWithLargeImageCard: position:" + position);
    }
    // findViews runs after binding on every call, fresh or recycled.
    view.findViews();
    return convert;
  }

  /**
   * Wired like the large video card, without the debug log or the findViews call.
   */
  private View createVideoLiveFlowCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    VideoLiveForFlowCardView card;
    if (convertView == null) {
      card = new VideoLiveForFlowCardView(parent.getContext());
      card.setVideoCardViewActionHelper(new VideoCardPresenter3(this, newsFlowHelper, context, cardCallback));
      newView = card;
    }
    card = (VideoLiveForFlowCardView) newView;
    card.setItemData(cardItem, position, false, cardCallback.type, isAdEnabled());
    card.setTag(cardItem);
    return newView;
  }

  private View createVideoLiveJikeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    VideoLiveForJikeCardView card;
    if (convertView == null) {
      card = new VideoLiveForJikeCardView(parent.getContext());
      card.setVideoCardViewActionHelper(new VideoCardPresenter3(this, newsFlowHelper, context, cardCallback));
      newView = card;
    }
    card = (VideoLiveForJikeCardView) newView;
    card.setItemData(cardItem, position, false, cardCallback.type, isAdEnabled());
    card.setTag(cardItem);
    return newView;
  }

  /**
   * Theme channel video rows use the same presenter wiring as the other video cards.
   */
  private View createThemeChannelVideoLiveCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;

    ThemeChannelVideoLiveCardView card;
    if (convertView == null) {
      card = new ThemeChannelVideoLiveCardView(parent.getContext());
      card.setVideoCardViewActionHelper(new VideoCardPresenter3(this, newsFlowHelper, context, cardCallback));
      newView = card;
    }

    card = (ThemeChannelVideoLiveCardView) newView;
    card.setItemData(cardItem, position, false, cardCallback.type, isAdEnabled());
    card.setTag(cardItem);

    return newView;
  }


  /**
   * App recommendation cards share the lazily created app helper and get the whole CardItem with
   * its position.
   */
  private View createAppRecommendFourImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      AppRecommendFourImageCardView card = new AppRecommendFourImageCardView(parent.getContext());
      card.setAppCardViewActionHelper(getAppActionHelper());
      newView = card;
    }
    AppRecommendFourImageCardView card = (AppRecommendFourImageCardView) newView;
    card.setItemData(cardItem, position);
    return newView;
  }

  private View createAppRecommendOneImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      AppRecommendOneImageCardView card = new AppRecommendOneImageCardView(parent.getContext());
      card.setAppCardViewActionHelper(getAppActionHelper());
      newView = card;
    }
    AppRecommendOneImageCardView card = (AppRecommendOneImageCardView) newView;
    card.setItemData(cardItem, position);
    return newView;
  }

  private View createMusicItemCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    MusicItemCardView card;
    if (convertView == null) {
      card = new MusicItemCardView(parent.getContext());
      newView = card;
    }
    card = (MusicItemCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createAppRecommendCheckCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    AppRecommendCheckCardView card;
    if (convertView == null) {
      card = new AppRecommendCheckCardView(parent.getContext());
      card.setAppCardViewActionHelper(getAppActionHelper());
      newView = card;
    }
    card = (AppRecommendCheckCardView) newView;
    card.setItemData(cardItem, position);
    return newView;
  }

  private View createAppRecommendCheckRedIconCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    AppRecommendCheckWithRedIconCardView card;
    if (convertView == null) {
      card = new AppRecommendCheckWithRedIconCardView(parent.getContext());
      card.setAppCardViewActionHelper(getAppActionHelper());
      newView = card;
    }
    card = (AppRecommendCheckWithRedIconCardView) newView;
    card.setItemData(cardItem, position);
    return newView;
  }

  /**
   * Its HomepageCardClickHandler is built with the first-bind position; the deferred-load flag is
   * set before every bind.
   */
  private View createAppCardWithNewsCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    AppCardWithNewsView card;

    if (convertView == null) {
      card = new AppCardWithNewsView(parent.getContext());
      card.setActionHelper(new HomepageCardClickHandler(this, parent.getContext(), position, cardCallback));
      view = card;
    }
    card = (AppCardWithNewsView) view;
    card.setNeedDerralLoad();
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  /**
   * Unlike the with-news variant, no click handler is attached.
   */
  private View createAppCardLikeNewsCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    AppCardLikeNewsView card;

    if (convertView == null) {
      card = new AppCardLikeNewsView(parent.getContext());
      view = card;
    }
    card = (AppCardLikeNewsView) view;
    card.setNeedDerralLoad();
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  private View createOlympicTallyCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    OlympicTallyCardView card;

    if (convertView == null) {
      card = new OlympicTallyCardView(parent.getContext());
      view = card;
    }
    card = (OlympicTallyCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createOlympicGoldCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    OlympicGoldCardView card;

    if (convertView == null) {
      card = new OlympicGoldCardView(parent.getContext());
      view = card;
    }
    card = (OlympicGoldCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * Hit movie rows must carry ButtonGridCard data and are bound with setData rather than
   * setItemData.
   */
  private View createHitMovieCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    HitMovieCardView card;

    if (convertView == null) {
      card = new HitMovieCardView(parent.getContext());
      view = card;
    }
    card = (HitMovieCardView) view;
    card.setData((ButtonGridCard) cardItem.data);
    return view;
  }

  /**
   * Gets the gallery helper on creation and binds with the source flag true.
   */
  private View createMovieReviewCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    MovieReviewCardView card;

    if (convertView == null) {
      card = new MovieReviewCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (MovieReviewCardView) view;
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  private View createReminderCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ReminderCardView card;

    if (convertView == null) {
      card = new ReminderCardView(parent.getContext());
      view = card;
    }
    card = (ReminderCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createMovieDescriptionCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    MovieDescriptionCardView card;

    if (convertView == null) {
      card = new MovieDescriptionCardView(parent.getContext());
      view = card;
    }
    card = (MovieDescriptionCardView) view;
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  private View createOnlyTitleHeaderCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    OnlyTitleHeaderView card;

    if (convertView == null) {
      card = new OnlyTitleHeaderView(parent.getContext());
      view = card;
    }
    card = (OnlyTitleHeaderView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createPhoneOfferCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    PhoneOfferCardView card;

    if (convertView == null) {
      card = new PhoneOfferCardView(parent.getContext());
      view = card;
    }
    card = (PhoneOfferCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * The gallery helper is rebuilt and attached on every bind, not only on creation.
   */
  private View createChannelRecommendCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ChannelRecommendCardView card;

    if (convertView == null) {
      card = new ChannelRecommendCardView(parent.getContext());
      view = card;
    }
    card = (ChannelRecommendCardView) view;
    card.setActionHelper(createPictureGalleryHelper());
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  /**
   * Its presenter is built with the position of the view's first bind, while setPosition updates
   * the view on every bind.
   */
  private View createFendaCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    FendaCardView card;

    if (convertView == null) {
      card = new FendaCardView(parent.getContext());
      card.setActionHelper(new FendaCardPresenter(this, parent.getContext(), position, cardCallback));
      view = card;
    }
    card = (FendaCardView) view;
    card.setPosition(position);
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  private View createAudioListCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    AudioListCardView card;

    if (convertView == null) {
      card = new AudioListCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (AudioListCardView) view;
    card.setItemData(cardItem, true, cardCallback.type);
    return view;
  }

  private View createCarQuotedPriceCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    CarQuotedPriceCardView card;

    if (convertView == null) {
      card = new CarQuotedPriceCardView(parent.getContext());
      view = card;
    }
    card = (CarQuotedPriceCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * Small weather rows share the func helper, not the weather helper.
   */
  private View createSmallWeatherCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    SmallWeatherCardView card;

    if (convertView == null) {
      card = new SmallWeatherCardView(parent.getContext());
      card.setFuncCardViewHelper(getFuncActionHelper());
      view = card;
    }
    card = (SmallWeatherCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createWellaTroHaoPromotionCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WellaTroHaoPromotionCardView card;
    if (convertView == null) {
      card = new WellaTroHaoPromotionCardView(parent.getContext());
      newView = card;
    }
    card = (WellaTroHaoPromotionCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * A new WeMediaCardPresenter tied to this card is attached on every bind.
   */
  private View createRecommendWeMediaCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    RecommendWeMediaCardView card;
    if (convertView == null) {
      card = new RecommendWeMediaCardView(parent.getContext());
      newView = card;
    }
    card = (RecommendWeMediaCardView) newView;
    card.setPresenter(new WeMediaCardPresenter(card, this, cardCallback));
    card.setItemData(cardItem.data);
    return newView;
  }

  private View createDaZongGoodsCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    DaZongGoodsCardView card;
    if (convertView == null) {
      card = new DaZongGoodsCardView(parent.getContext());
      newView = card;
    }
    card = (DaZongGoodsCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Copies the list source's fromId into the item before binding; a null source or null data
   * throws and becomes the placeholder.
   */
  private View createBestArticleRecCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    BestArticleRecCardView card;
    if (convertView == null) {
      card = new BestArticleRecCardView(parent.getContext());
      newView = card;
    }
    card = (BestArticleRecCardView) newView;

    cardItem.data.fromId = cardCallback.source.fromId;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Only the search result page gets a real view; elsewhere null comes back and getView shows the
   * placeholder and logs a render failure.
   */
  private View createChannelSubscribeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = null;
    if (parent != null && parent.getContext() instanceof SearchResultPageActivity) {
      ChannelSubscribeCardView card;
      newView = convertView;
      if (convertView == null) {
        card = new ChannelSubscribeCardView(parent.getContext());
        newView = card;
      }
      card = (ChannelSubscribeCardView) newView;
      card.setItemData(cardItem.data, position);
    }
    return newView;
  }

  private View createKeywordSubscribeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = null;
    if (parent != null && parent.getContext() instanceof SearchResultPageActivity) {
      KeywordSubscribeCardView card;
      newView = convertView;
      if (convertView == null) {
        card = new KeywordSubscribeCardView(parent.getContext());
        newView = card;
      }
      card = (KeywordSubscribeCardView) newView;
      card.setItemData(cardItem.data, position);
    }
    return newView;
  }

  /**
   * Needs both the search result page and an ad renderer. On every bind, an AdvertisementCard
   * wrapped in the ChannelSearchCard is reported as exposed.
   */
  private View createChannelSubscribeAdCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = null;
    if (parent != null && parent.getContext() instanceof SearchResultPageActivity) {
      if (adRenderer != null) {
        ChannelSubscribeAdCardView card;
        newView = convertView;
        if (convertView == null) {
          card = new ChannelSubscribeAdCardView(parent.getContext());
          newView = card;
        }
        card = (ChannelSubscribeAdCardView) newView;
        card.setItemData(cardItem.data, position);

        // The item must be a ChannelSearchCard; the wrapped card can be any type, and only an ad
        // is reported.
        ChannelSearchCard searchCard = (ChannelSearchCard) cardItem.data;
        if (searchCard.wrappedCard instanceof AdvertisementCard) {
          AdvertisementCard ad = (AdvertisementCard) searchCard.wrappedCard;
          adRenderer.onAdExposed(ad);
        }
      }
    }
    return newView;
  }

  /**
   * Tomorrow-weather rows share the weather helper with the main weather card.
   */
  private View createTomorrowWeatherCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    TomorrowWeatherCardView card;

    if (convertView == null) {
      card = new TomorrowWeatherCardView(parent.getContext());
      card.setWeatherActionHelper(getWeatherHelper());
      view = card;
    }
    card = (TomorrowWeatherCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createMainPageItineraryCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    MainPageItineraryCardView card;

    if (convertView == null) {
      card = new MainPageItineraryCardView(parent.getContext());
      card.setFuncCardViewHelper(getFuncActionHelper());
      view = card;
    }
    card = (MainPageItineraryCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createInputStockCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    InputStockCardView card;

    if (convertView == null) {
      card = new InputStockCardView(parent.getContext());

      view = card;
    }
    card = (InputStockCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * The presenter uses the adapter's context; the null check reads convert, which starts out equal
   * to convertView.
   */
  private View createWeiboCelebrityPicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convert == null) {
      WeiboCelebrityPicCardView view = new WeiboCelebrityPicCardView(parent.getContext());
      view.setWeiboCelebrityCardViewActionHelper(new TweetPicturePresenter(this, context, cardCallback));
      convert = view;
    }
    WeiboCelebrityPicCardView view = (WeiboCelebrityPicCardView) convert;
    view.setItemData(cardItem.data, position);
    return view;
  }

  private View createFMPayAudioCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    FMPayAudioCardView card;
    if (convertView == null) {
      card = new FMPayAudioCardView(parent.getContext());
      newView = card;
    }
    card = (FMPayAudioCardView) newView;
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Same view class as AUDIO rows, but bound with ArticleCard data and the paid-audio helper,
   * without the source-name override.
   */
  private View createAudioListLikeFreeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    AudioCardView card;
    if (convertView == null) {
      card = new AudioCardView(parent.getContext());
      newView = card;
    }
    card = (AudioCardView) newView;
    card.setNeedDerralLoad();
    card.setItemData(cardItem, (ArticleCard) cardItem.data, position, getAudioFmActionHelper());
    return newView;
  }

  private View createHotBookListCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    HotBookListCardView card;

    if (convertView == null) {
      card = new HotBookListCardView(parent.getContext());
      card.setFuncCardViewHelper(getFuncActionHelper());
      view = card;
    }
    card = (HotBookListCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createLiveSportsTwoCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    LiveSportsTwoCardView card;
    if (convertView == null) {
      card = new LiveSportsTwoCardView(parent.getContext());
      newView = card;
    }
    card = (LiveSportsTwoCardView) newView;
    // A null item data skips the fromId copy, and setItemData still receives the null.
    if (cardItem.data != null) {
      cardItem.data.fromId = cardCallback.source.fromId;
    }
    card.setItemData(cardItem.data);
    return newView;
  }

  /**
   * Its ListCardHandler keeps the first-bind position, while setPosition updates the view on every
   * bind.
   */
  private View createAmazingCommentCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    AmazingCommentCardView card;
    if (convertView == null) {
      card = new AmazingCommentCardView(parent.getContext());
      card.setActionHelper(new ListCardHandler(this, parent.getContext(), position, cardCallback));
      convert = card;
    }

    card = (AmazingCommentCardView) convert;
    card.setPosition(position);
    card.setItemData(cardItem, true, cardCallback.type);
    return convert;
  }

  /**
   * No helper is attached; the CardItem is passed with true and the list type.
   */
  private View createThemeCard(View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeCardView card = (ThemeCardView) convertView;
    if (convertView == null) {
      card = new ThemeCardView(parent.getContext());
    }
    card.setItemData(cardItem, true, cardCallback.type);
    return card;
  }

  /**
   * Binds with the source flag false and the gallery helper set on creation.
   */
  private View createFocusImageCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FocusImageCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FocusImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (FocusImageCardView) view;
    card.setItemData(cardItem, false, cardCallback.type);
    return view;
  }

  private View createInterestSelectCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    InterestSelectCardView card;

    if (convertView == null) {
      card = new InterestSelectCardView(parent.getContext());
      card.setFuncCardViewHelper(getFuncActionHelper());
      view = card;
    }
    card = (InterestSelectCardView) view;
    card.setItemData(cardItem.data, position);

    return view;
  }

  /**
   * The position is set before binding, on both fresh and recycled views.
   */
  private View createWendaCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;

    if (convertView == null) {
      WendaCardView card = new WendaCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    WendaCardView card = (WendaCardView) view;
    card.setPosition(position);
    card.setItemData(cardItem, false, cardCallback.type);
    return view;
  }

  /**
   * The helper is attached after the view is assigned, still only for a new view.
   */
  private View createZhihuMultiImagePicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ZhihuMultiImagePicCardView card;
    if (convertView == null) {
      card = new ZhihuMultiImagePicCardView(parent.getContext());
      view = card;
      card.setZhihuCardViewActionHelper(getZhihuActionHelper());
    }

    card = (ZhihuMultiImagePicCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createZhihuMultiImagePic2Card(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ZhihuMultiImagePicCardView2 card;
    if (convertView == null) {
      card = new ZhihuMultiImagePicCardView2(parent.getContext());
      view = card;
      card.setZhihuCardViewActionHelper(getZhihuActionHelper());
    }

    card = (ZhihuMultiImagePicCardView2) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createRelatedChannelCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    RelatedChannelCardView card;

    if (convertView == null) {
      card = new RelatedChannelCardView(parent.getContext());
      view = card;
    }
    card = (RelatedChannelCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createSearchResultWeMediaCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    SearchResultWeMeidaCardView card;

    if (convertView == null) {
      card = new SearchResultWeMeidaCardView(parent.getContext());
      view = card;
    }
    card = (SearchResultWeMeidaCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  private View createSuicideHelpCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    SuicideHelpCardView card;
    if (convertView == null) {
      card = new SuicideHelpCardView(parent.getContext());
      view = card;
    }
    card = (SuicideHelpCardView) view;
    card.setItemData(cardItem.data);
    return view;
  }

  /**
   * A new NewsCardPresenter per created view, using the adapter's context.
   */
  private View createJikePicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    JikePicCardView card;
    if (convertView == null) {
      card = new JikePicCardView(parent.getContext());
      card.setJikeCardViewActionHelper(new NewsCardPresenter(this, context, cardCallback));
      view = card;
    }
    card = (JikePicCardView) view;
    card.setItemData(cardItem.data, position);
    return view;
  }

  private View createJikeNewsCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    JikeNewsCardView card;
    if (convertView == null) {
      card = new JikeNewsCardView(parent.getContext());
      card.setJikeCardViewActionHelper(new NewsCardPresenter(this, context, cardCallback));
      view = card;
    }
    card = (JikeNewsCardView) view;

    // Both the data and the source are checked before fromId is copied.
    if (cardItem.data != null && cardCallback.source != null) {
      cardItem.data.fromId = cardCallback.source.fromId;
    }

    card.setItemData(cardItem.data, position);
    return view;
  }

  /**
   * Bound with setData rather than setItemData; each new view gets a ThemeChannelHandler.
   */
  private View createThemeChannelCommonHeaderCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeChannelCommonHeaderCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new ThemeChannelCommonHeaderCardView(parent.getContext());
      card.setThemeChannelHeaderActionHelper(new ThemeChannelHandler(this, parent.getContext(), cardCallback));
      view = card;
    }
    card = (ThemeChannelCommonHeaderCardView) view;
    card.setData(cardItem.data, position);
    return view;
  }

  /**
   * Theme channel small, no-image and multi-image cards get a gallery helper per new view and bind
   * the CardItem, position and list type.
   */
  private View createThemeChannelSmallCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ThemeChannelSmallCardView card;

    if (convertView == null) {
      card = new ThemeChannelSmallCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (ThemeChannelSmallCardView) view;
    card.setItemData(cardItem, position, cardCallback.type);
    return view;
  }

  private View createThemeChannelNoImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ThemeChannelNoImageCardView card;

    if (convertView == null) {
      card = new ThemeChannelNoImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (ThemeChannelNoImageCardView) view;
    card.setItemData(cardItem, position, cardCallback.type);
    return view;
  }

  private View createThemeChannelMultiImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    ThemeChannelMultiImageCardView card;

    if (convertView == null) {
      card = new ThemeChannelMultiImageCardView(parent.getContext());
      card.setActionHelper(createPictureGalleryHelper());
      view = card;
    }
    card = (ThemeChannelMultiImageCardView) view;
    card.setItemData(cardItem, position, cardCallback.type);
    return view;
  }

  /**
   * This setItemData takes the position first.
   */
  private View createStaticExtendCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View view = convertView;
    StaticExtendCardView card;

    if (convertView == null) {
      card = new StaticExtendCardView(parent.getContext());
      view = card;
    }
    card = (StaticExtendCardView) view;
    card.setItemData(position, cardItem.data);
    return view;
  }

  /**
   * Uses the refresh-line layouts but reads a DescriptionCard description, with the signpost
   * string resource as the fallback. A click opens NavibarHomeActivity on a fixed channel id and
   * sends stat event 1910.
   */
  private View bindHotRefreshSignpost(View convertView, ViewGroup parent, CardItem cardItem) {
    View contentView = convertView;
    if (convertView == null) {
      contentView = inflater.inflate(CardStyleManager.getInstance().isNewStyleSupported()
          ? R.layout.card_news_last_read_pos_item_ns
          : R.layout.card_news_last_read_pos_item, parent, false);
    }

    TextView posTextView = (TextView) contentView.findViewById(com.wellatro.ad.R.id.text);
    String text = ((DescriptionCard) cardItem.data).getDescription();
    if (!TextUtils2.isEmpty(text)) {
      posTextView.setText(text);
    } else {
      posTextView.setText(contentView.getContext().getText(R.string.hot_refresh_signpost));
    }

    posTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Context context = parent.getContext();
        // parent.getContext() is cast to Activity, so the list must sit in an activity context or
        // the click throws.
        NavibarHomeActivity.launchToChannel((Activity) context, "-999", false);
        new StatEvent.StatEventBuilder(1910)
            .setEventType(17)
            .setAction(125)
            .send();
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    // Set on every bind, so a recycled row also carries the tag that trackExposure looks for.
    contentView.setTag(R.id.hot_refresh_signpost, signpostTag);
    return contentView;
  }

  /**
   * WeMedia cards: each new view gets a WeMediaCardPresenter holding the card and this adapter,
   * and the marked flag from trimRefreshPositions is passed through.
   */
  private View createWeMediaBannerCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeMediaBannerCardView card;
    if (convertView == null) {
      card = new WeMediaBannerCardView(parent.getContext());
      WeMediaCardPresenter presenter = new WeMediaCardPresenter(card, this, cardCallback);
      card.setPresenter(presenter);
      newView = card;
    }
    card = (WeMediaBannerCardView) newView;
    card.setItemData(cardItem.data, position, cardItem.marked);
    return newView;
  }

  /**
   * Receives the whole CardItem, not just its data.
   */
  private View createWeMediaHeaderCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeMediaHeaderCardView card;
    if (convertView == null) {
      card = new WeMediaHeaderCardView(parent.getContext());
      WeMediaCardPresenter presenter = new WeMediaCardPresenter(card, this, cardCallback);
      card.setPresenter(presenter);
      newView = card;
    }
    card = (WeMediaHeaderCardView) newView;
    card.setItemData(cardItem, position);
    return newView;
  }


  private View createWeMediaNavigationCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeMediaNavigationCardView card;
    if (convertView == null) {
      card = new WeMediaNavigationCardView(parent.getContext());
      WeMediaCardPresenter presenter = new WeMediaCardPresenter(card, this, cardCallback);
      card.setPresenter(presenter);
      newView = card;
    }
    card = (WeMediaNavigationCardView) newView;
    card.setItemData(cardItem.data, position, cardItem.marked);
    return newView;
  }


  private View createWeMediaFollowCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeMediaFollowCardView card;
    if (convertView == null) {
      card = new WeMediaFollowCardView(parent.getContext());
      WeMediaCardPresenter presenter = new WeMediaCardPresenter(card, this, cardCallback);
      card.setPresenter(presenter);
      newView = card;
    }
    card = (WeMediaFollowCardView) newView;
    card.setItemData(cardItem.data, position, cardItem.marked);
    return newView;
  }

  private View createWeMediaJokeCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    WeMediaJokeCardView card;
    if (convertView == null) {
      card = new WeMediaJokeCardView(parent.getContext());
      WeMediaCardPresenter presenter = new WeMediaCardPresenter(card, this, cardCallback);
      card.setPresenter(presenter);
      newView = card;
    }
    card = (WeMediaJokeCardView) newView;
    card.setItemData(cardItem.data, position, cardItem.marked);
    return newView;
  }


  /**
   * Theme special cards get a ThemeCardClickHandler on creation using the adapter's context; the
   * square card below uses the parent's context instead.
   */
  private View createThemeComplexGraphicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new ThemeSpecialComplexGraphicCardView(parent.getContext());
      ThemeCardClickHandler helper = new ThemeCardClickHandler(this, context, cardCallback);
      ((ThemeSpecialComplexGraphicCardView) newView).setActionHelper(helper);
    }
    ((ThemeSpecialComplexGraphicCardView) newView).setItemData(cardItem, position);
    return newView;
  }

  private View createThemeKuaishouVideoCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new ThemeSpecialKuaishouVideoCardView(parent.getContext());
      ThemeCardClickHandler helper = new ThemeCardClickHandler(this, context, cardCallback);
      ((ThemeSpecialKuaishouVideoCardView) newView).setActionHelper(helper);
    }
    ((ThemeSpecialKuaishouVideoCardView) newView).setItemData(cardItem, position);
    return newView;
  }

  private View createSearchKuaishouCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new SearchResultKuaishouCardView(parent.getContext());
      ThemeCardClickHandler helper = new ThemeCardClickHandler(this, context, cardCallback);
      ((SearchResultKuaishouCardView) newView).setActionHelper(helper);
    }
    ((SearchResultKuaishouCardView) newView).setItemData(cardItem, position);
    return newView;
  }

  private View createThemeArticlePicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new ThemeSpecialArticlePicCardView(parent.getContext());
      ThemeCardClickHandler helper = new ThemeCardClickHandler(this, context, cardCallback);
      ((ThemeSpecialArticlePicCardView) newView).setActionHelper(helper);
    }
    ((ThemeSpecialArticlePicCardView) newView).setItemData(cardItem, position);
    return newView;
  }


  private View createThemeJokeBeautyCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new ThemeSpecialJokeBeautyCardView(parent.getContext());
      ThemeCardClickHandler helper = new ThemeCardClickHandler(this, context, cardCallback);
      ((ThemeSpecialJokeBeautyCardView) newView).setActionHelper(helper);
    }
    ((ThemeSpecialJokeBeautyCardView) newView).setItemData(cardItem, position);
    return newView;
  }

  private View createFunctionBannerCard(View convertView, ViewGroup parent, CardItem cardItem) {
    FunctionBannerCardView card;
    View view = convertView;
    if (convertView == null) {
      card = new FunctionBannerCardView(parent.getContext());
      view = card;
    }
    card = (FunctionBannerCardView) view;
    card.setItemData(cardItem);
    return view;
  }

  private View createThemeSquareCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      newView = new ThemeSpecialSquareCardView(parent.getContext());
      ((ThemeSpecialSquareCardView) newView).setActionHelper(new ThemeCardClickHandler(this, parent.getContext(), cardCallback));
    }
    ((ThemeSpecialSquareCardView) newView).setItemData(cardItem, position);
    return newView;
  }

  /**
   * Match live and match video rows attach no helper and receive the CardItem on every bind.
   */
  private View createWorldCupMatchLiveCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      convert = new WorldCupMatchLiveCardView(parent.getContext());
    }
    ((WorldCupMatchLiveCardView) convert).setItemData(cardItem);
    return convert;
  }

  private View createWorldCupVideoCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      convert = new WorldCupVideoCardView(parent.getContext());
    }
    ((WorldCupVideoCardView) convert).setItemData(cardItem);
    return convert;
  }

  /**
   * Each new live view gets a LiveRoomPresenter built with its first-bind position.
   */
  private View createZhiboVideoCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      ZhiboVideoCardView view = new ZhiboVideoCardView(parent.getContext());
      view.setZhiboActionHelper(new LiveRoomPresenter(this, context, position, cardCallback));
      convert = view;
    }
    ((ZhiboVideoCardView) convert).setItemData(cardItem, position, false, cardCallback.type, isAdEnabled());
    return convert;
  }

  private View createZhiboPicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    View convert = convertView;
    if (convertView == null) {
      ZhiboPicCardView view = new ZhiboPicCardView(parent.getContext());
      view.setZhiboActionHelper(new LiveRoomPresenter(this, context, position, cardCallback));
      convert = view;
    }
    ZhiboPicCardView card = (ZhiboPicCardView) convert;
    card.setPosition(position);
    card.setItemData(cardItem, false, cardCallback.type);
    return convert;
  }

  /**
   * Public, unlike the other factories; its ThemeEntryCardPresenter uses the parent's context.
   */
  public View createThemeCenterListCard(View convertView, ViewGroup parent, CardItem cardItem) {
    View newView = convertView;
    if (convertView == null) {
      ThemeCenterListCardView view = new ThemeCenterListCardView(parent.getContext());
      view.setThemeCenterActionHelper(new ThemeEntryCardPresenter(this, parent.getContext(), cardCallback));
      newView = view;
    }
    ((ThemeCenterListCardView) newView).setItemData(cardItem, cardCallback.type);
    return newView;
  }

  /**
   * Yo cards attach no helper; the gallery receives the raw data with the list type.
   */
  private View createYoGalleryCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    YoGalleryCardView view = (YoGalleryCardView) convertView;
    if (view == null) {
      view = new YoGalleryCardView(parent.getContext());
    }
    view.setItemData(cardItem.data, cardCallback.type);
    return view;
  }

  private View createYoBigImageCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    YoBigImageCardView view = (YoBigImageCardView) convertView;
    if (view == null) {
      view = new YoBigImageCardView(parent.getContext());
    }
    view.setItemData(cardItem, false, cardCallback.type);
    return view;
  }

  /**
   * From here on most factories build a new helper on every bind, replacing the one a recycled
   * view had.
   */
  private View createSearchWeMediaFollowCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    SearchWeMediaFollowCardView view = (SearchWeMediaFollowCardView) convertView;
    if (view == null) {
      view = new SearchWeMediaFollowCardView(parent.getContext());
    }
    WeMediaCardPresenter presenter = new WeMediaCardPresenter(view, this, cardCallback);
    view.setPresenter(presenter);
    view.setItemData(cardItem.data, position);
    return view;
  }


  /**
   * A new ArticleClickHandler with the adapter's context is attached on every bind.
   */
  private View createThemeDiscoverListCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeDiscoverListCardView view = (ThemeDiscoverListCardView) convertView;
    if (view == null) {
      view = new ThemeDiscoverListCardView(parent.getContext());
    }
    view.setActionHelper(new ArticleClickHandler(this, context, cardCallback));
    view.setItemData(cardItem);
    return view;
  }

  /**
   * The feedback helper is a fresh CardClickHandler on every bind.
   */
  private View createThemeItemListCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeItemListCardView view = (ThemeItemListCardView) convertView;
    if (view == null) {
      view = new ThemeItemListCardView(parent.getContext());
    }
    view.setFeedBackActionHelper(createPictureGalleryHelper());
    view.setItemData(cardItem);
    return view;
  }

  /**
   * Each discovery card type uses its own helper class, created anew on every bind.
   */
  private View createDiscoveryOneThemeOneCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    DiscoveryOneThemeOneCardView view = (DiscoveryOneThemeOneCardView) convertView;
    if (view == null) {
      view = new DiscoveryOneThemeOneCardView(parent.getContext());
    }
    view.setActionHelper(new CardClickListener(this, context, cardCallback));
    view.setItemData(cardItem);
    return view;
  }

  private View createDiscoveryOneThemeMultiCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    DiscoveryOneThemeMultiCardView view = (DiscoveryOneThemeMultiCardView) convertView;
    if (view == null) {
      view = new DiscoveryOneThemeMultiCardView(parent.getContext());
    }
    view.setActionHelper(new AlbumCardPresenter(this, context, cardCallback));
    view.setItemData(cardItem);
    return view;
  }

  private View createDiscoveryOnePicCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    DiscoveryOnePicCardView view = (DiscoveryOnePicCardView) convertView;
    if (view == null) {
      view = new DiscoveryOnePicCardView(parent.getContext());
    }
    view.setActionHelper(new PictureListPresenter(this, context, cardCallback));
    view.setItemData(cardItem);
    return view;
  }

  /**
   * Binds no item data; a new NavibarLauncher is attached on every bind.
   */
  private View createDiscoveryLoadingFinishCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    DiscoveryLoadingFinishCardView view = (DiscoveryLoadingFinishCardView) convertView;
    if (view == null) {
      view = new DiscoveryLoadingFinishCardView(parent.getContext());
    }
    view.setActionHelper(new NavibarLauncher());
    return view;
  }


  /**
   * Gets no helper; only the CardItem is bound.
   */
  private View createThemeDiscoverTipCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    ThemeDiscoverTipCardView card = (ThemeDiscoverTipCardView) convertView;
    if (card == null) {
      card = new ThemeDiscoverTipCardView(parent.getContext());
    }
    card.setItemData(cardItem);
    return card;
  }

  /**
   * A new RankPagePresenter built with 0 is attached on every bind, and the view also receives
   * this adapter and cardCallback.
   */
  private View createWemediaTopChannelCard(int position, View convertView, ViewGroup parent, CardItem cardItem) {
    WemediaTopChannelCardView view = (WemediaTopChannelCardView) convertView;
    if (view == null) {
      view = new WemediaTopChannelCardView(parent.getContext());
    }
    view.setPresenter(new RankPagePresenter(this, context, 0, cardCallback));
    view.setItemData(cardItem, position, this, cardCallback);
    return view;
  }

  /**
   * Despite its name, this slides contentView out to the left rather than adding anything. X runs
   * from 0 to minus its width, while the Y offset stays at layoutParams.height for the whole run,
   * over 300 ms with an accelerate-decelerate curve; when it ends, presenter.loadFirst is called.
   */
  @Override
  public void addHeaderView(View contentView) {
    // A null view returns at once, so no reload happens either.
    if (contentView == null) return;

    // A view not yet laid out has width 0 and does not move sideways; a view with no layout params
    // throws on the next line.
    int measuredWidth = contentView.getWidth();
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    TranslateAnimation go = new TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, -measuredWidth,
        Animation.ABSOLUTE, layoutParams.height,
        Animation.ABSOLUTE, layoutParams.height);

    go.setDuration(300);
    go.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {


      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // presenter must be set by the time the animation ends, or this throws.
        presenter.loadFirst();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {


      }
    });
    go.setInterpolator(new AccelerateDecelerateInterpolator());
    contentView.startAnimation(go);
  }

  /**
   * Ads in video, live and navigation cards are enabled only when the list's source is a recommend
   * channel.
   */
  private boolean isAdEnabled() {
    return Channel.isRecommendChannel(cardCallback.source);
  }

  /**
   * Returns a new CardClickHandler with position 0 on every call; many news, picture gallery,
   * audio and theme cards use it as their action helper.
   */
  private CardClickHandler createPictureGalleryHelper() {
    return new CardClickHandler<>(this, context, 0, cardCallback);
  }

  /**
   * Deletes the ad through DeleteDocUseCase, working on the io scheduler and delivering on the
   * main thread. Each result slides the clicked view out and reloads the list. presenter must
   * already be set, because its lifecycle owner is read immediately.
   */
  @Override
  public void onAdClick(final View view, AdvertisementCard ad) {
    DeleteDocUseCase useCase = new DeleteDocUseCase(presenter.getLifecycleOwner(),
        Schedulers.io(), AndroidSchedulers.mainThread());
    useCase.execute(DeleteDocUseCase.DeleteDocParams.of(ad), new ChannelObserver<SimpleFactory>() {
      @Override
      public void onNext(SimpleFactory factory) {
        handleResult(factory);
      }

      // Extra method on the anonymous observer, reached only through onNext; errors and completion
      // use ChannelObserver's own handling.
      public void handleResult(SimpleFactory factory) {
        addHeaderView(view);
      }
    });
  }


  /**
   * Only a ListView scrolls, by dy pixels over 200 ms; other containers ignore the callback.
   */
  @Override
  public void onPlayProgress(int dy, long duration) {
    if (listView instanceof ListView) {
      ((ListView) listView).smoothScrollBy(dy, 200);
    }
  }

  /**
   * Ads count as visible everywhere except the search result page.
   */
  @Override
  public boolean isAdVisible() {
    return !(context instanceof SearchResultPageActivity);
  }

  /**
   * Opens the share sheet for the ad. It needs a FragmentActivity context; otherwise nothing
   * happens. An empty shareText falls back to summary.
   */
  @Override
  public void onAdShow(AdvertisementCard ad) {
    if (context instanceof FragmentActivity) {
      String title = !TextUtils.isEmpty(ad.shareText) ? ad.shareText : ad.summary;
      // The share content holds the chosen title, a string resource as the mail-from text, the
      // ad's share URL and image, and the ad itself.
      ArticleShareContent shareContent = new ArticleShareContent(title, ResourceUtil.getString(com.wellatro.ad.R.string.share_mail_from), ad.shareUrl, ad.getImage(), ad);
      ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder().setShareData(shareContent));
      // Shown on the activity's support fragment manager with a null tag.
      fragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
  }

  /**
   * Null until setRefreshPresenter is called.
   */
  @Override
  public IRefreshPagePresenter<NewsItem> getRefreshPresenter() {
    return presenter;
  }
}
