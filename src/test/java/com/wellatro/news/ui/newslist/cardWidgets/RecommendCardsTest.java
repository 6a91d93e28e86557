package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ChannelData;
import unnamed.Document;
import unnamed.NewsItem;

/**
 * The home feed shows the recommendation and navigation cards that the server names
 * by ctype (recommended channels, a navigation grid with all its columns, an icon navigation, hot
 * searches, the themes entry, related channels, recommended we-media and an app), and a we-media
 * article under its account header; a tap on a column, a finger's on each icon, a hot search or the
 * themes entry opens its page, one on the app the home page, one on the account's name its we-media
 * page; an app card with news (ctype appcard_with_news) and a we-media top channel
 * (wemedia_top_channel) draw, a tap on the app card's title opens its document, one on the
 * channel's name its we-media page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCardsTest {

    @Test
    public void homeFeedShowsRecommendationAndNavigationCards() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/recommend-cards.json");
        try {
            List<String> texts = app.launchHome("Council opens the new cycle lane").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "Gardening Corner",
                    "Medal Table",
                    "Schedule",
                    "Swimming",
                    "Athletics",
                    "Cycling",
                    "Rowing",
                    "Boxing",
                    "Hot right now",
                    "Ferry strike",
                    "Spring tides",
                    "Themes picked for you today",
                    "Sailing Club News",
                    "Writer 01",
                    "Tide Tables: the harbour in your pocket",
                    "Coastal Walker",
                    "Ten years of walking the coast path"}) {
                assertTrue(text, texts.contains(text));
            }
            app.tap("Athletics", SingleNormalChannelPageActivity.class);
            // the icon navigation: each icon, tapped by finger, opens its own channel
            String[] icons = {"Rowing", "Sailing", "Tennis", "Boxing"};
            for (int i = 0; i < icons.length; i++) {
                View picture = ((View) ContentMediaDriver.find(app.shownRow(icons[i]), icons[i]).getParent()).findViewById(R.id.imv_bg);
                assertTrue(icons[i], picture.getWidth() >= 10 && picture.getHeight() >= 10);
                Intent channel = app.fingerTap(picture, SingleNormalChannelPageActivity.class);
                assertEquals("t_i" + i, ((ChannelData) channel.getSerializableExtra("channel_data")).channel.fromId);
            }
            Intent open = app.tap("Spring tides", KeywordPageActivity.class);
            assertEquals("Spring tides", ((Document) open.getSerializableExtra("keyword_data")).keyword);
            app.tap("Themes picked for you today", HotThemeAndMyThemeActivity.class);
            app.tap("Tide Tables: the harbour in your pocket", NavibarHomeActivity.class);
            open = app.tap("Coastal Walker", WeMediaWebProfileActivity.class);
            assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains("m_walker"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void appCardWithNewsAndWeMediaTopChannelDrawAndOpen() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/app-wemedia-cards.json");
        try {
            List<String> texts = app.launchHome("Harbour market opens on Sundays").feedTexts();
            System.out.println("Feed: " + texts);
            for (String text : new String[] {
                    "Plan your sailing days with Tide Tables",
                    "Tide Tables",
                    "Top writers this week",
                    "Harbour Chronicle",
                    "No. 1 in local news",
                    "The ferry that never left",
                    "Fishmongers of the old quay"}) {
                assertTrue(text, texts.contains(text));
            }
            Intent open = app.tap("Plan your sailing days with Tide Tables", NewsActivity.class);
            assertEquals("ap1", ((NewsItem) open.getSerializableExtra("newsData")).docId);
            open = app.tap("Harbour Chronicle", WeMediaWebProfileActivity.class);
            assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains("m_chron"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void relatedChannelsListedAfterAWeMediaChannelShow() throws Exception {
        FeedCardsDriver app = new FeedCardsDriver("/feed-cards/related-channels-with-wemedia.json");
        try {
            List<String> texts = app.launchHome("Council opens the new cycle lane").feedTexts();
            assertTrue(texts.toString(), texts.contains("Sailing Club News"));
        } finally {
            app.stop();
        }
    }
}
