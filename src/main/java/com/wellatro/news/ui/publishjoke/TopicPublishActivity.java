package com.wellatro.news.ui.publishjoke;

/**
 * The publish screen a web page (a topic's page) opens for a result: the user writes a post with
 * pictures and it is published as on the joke publish screen; the page gets RESULT_OK once it is.
 */
public class TopicPublishActivity extends JokePublishActivity {
}
