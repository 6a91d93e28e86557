package com.wellatro.news.presenter;

import unnamed.VideoArticleController;

/**
 * Controller for VR videos, used in place of VideoArticleController when the VR plugin is
 * installed. The plugin plays the video itself, so VideoPlayerManager2 does not register it as
 * the player listener.
 */
public class VrVideoPresenter extends VideoArticleController {
}
