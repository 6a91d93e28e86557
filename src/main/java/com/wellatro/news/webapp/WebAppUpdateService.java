/*
 * Runs on the IntentService worker thread, reads the download URL and MD5 checksum extras, and
 * passes both to the config manager's download; an absent extra arrives as null.
 */
package com.wellatro.news.webapp;

import android.app.IntentService;
import android.content.Intent;

import unnamed.ConfigManager;

/**
 * Web app download update service.
 *
 */
public class WebAppUpdateService extends IntentService {
  public WebAppUpdateService() {
    super(WebAppUpdateService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String downloadUrl = intent.getStringExtra("download_url");
    String md5Checksum = intent.getStringExtra("md5");

    // Do real download
    ConfigManager.getInstance().download(downloadUrl, md5Checksum);
  }
}
