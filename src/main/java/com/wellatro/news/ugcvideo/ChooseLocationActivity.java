package com.wellatro.news.ugcvideo;

import com.wellatro.news.ui.BaseActivity;

/**
 * Screen where the author of a short video picks the place shown with it; its back button
 * (BackClickListener) leaves it as the system back key does.
 */
public class ChooseLocationActivity extends BaseActivity {
}
