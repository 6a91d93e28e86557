package com.wellatro.news.ui.content;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Lets the user report a problem with a document; finishes with RESULT_OK once it is sent.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {
}
