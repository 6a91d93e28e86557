package com.wellatro.news.ui.share;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Lets the user edit the text of a share to Weibo before it is sent.
 */
public class WeiboEditActivity extends HipuBaseAppCompatActivity {
}
