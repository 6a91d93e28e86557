package com.wellatro.news.ui.worldcup;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The world cup channel page, opened from the world cup logo and from function cards.
 */
public class WorldCupChannelActivity extends HipuBaseAppCompatActivity {
}
