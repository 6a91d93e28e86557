package com.wellatro.news.ui.content;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Asks why the user dislikes a document; finishes with RESULT_OK once the dislike is sent.
 */
public class DislikeActivity extends HipuBaseAppCompatActivity {
}
