/*
 * Takes text shared from other apps, pulls a URL and a title out of it, and saves them through a
 * like request on a background HandlerThread. launch wraps the incoming intent in a service
 * intent. onStartCommand then starts the worker if needed and queues the share as message 1234.
 * Handling a share always queues message 5678, which quits the thread and stops the service unless
 * another share is still waiting. workerThread and workerHandler are shared by the start path and
 * the worker thread, and both paths touch them while holding the service's lock. A successful like
 * posts a favorite-sync event, a toast and an analytics event.
 */
package com.wellatro.news.ui.share;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.BackgroundExecutor;
import unnamed.FavoriteSyncTask;
import unnamed.Analytics;
import unnamed.LikeUrlTask;
import unnamed.Logger2;
import unnamed.ToastUtil;

public class ReceiveShareService
  extends Service
{
  private static final String TAG = ReceiveShareService.class.getSimpleName();
  private HandlerThread workerThread;
  private ReceiveShareService.ShareHandler workerHandler;
  
  public static void launch(Context context, Intent intent)
  {
    // Parsing reads only extras, so an intent without extras is dropped and the service is never
    // started.
    if ((context == null) || (intent == null) || (intent.getExtras() == null)) {
      return;
    }
    Intent serviceIntent = new Intent(context, ReceiveShareService.class);
    serviceIntent.putExtra("originIntent", intent);
    serviceIntent.setAction("com.wellatro.ACTION_RECEIVE_SHARE");
    context.startService(serviceIntent);
  }
  
  private void sendShareIntent(Intent intent)
  {
    Message message = new Message();
    Bundle data = new Bundle();
    // Only the nested original intent goes into the message; the wrapping service intent itself is
    // not kept.
    data.putParcelable("originIntent", intent.getParcelableExtra("originIntent"));
    message.setData(data);
    message.what = 1234;
    this.workerHandler.sendMessage(message);
  }
  
  private void startWorker()
  {
    if (this.workerThread == null)
    {
      this.workerThread = new HandlerThread(TAG, 10);
      this.workerThread.start();
      // getLooper waits until the new thread has prepared its looper, so the handler is usable
      // before the first share is sent.
      this.workerHandler = new ReceiveShareService.ShareHandler(this.workerThread.getLooper());
    }
  }
  
  /**
   * This runs on the worker thread and shares the service lock with onStartCommand, so a share
   * cannot be queued between the pending-message check and the quit.
   */
  private synchronized void stopWorker()
  {
    // A share that is still queued keeps the worker alive; its own stop message follows it.
    if ((this.workerHandler != null) && (this.workerHandler.hasMessages(1234))) {
      return;
    }
    if (this.workerThread != null)
    {
      this.workerThread.quit();
      this.workerThread = null;
      this.workerHandler = null;
    }
    // After this the fields are null, so a later start command builds a fresh worker through
    // startWorker.
    stopSelf();
  }
  
  private void handleShare(Message message)
  {
    String[] urlAndTitle = ReceiveShareService.ShareParser.parseMessage(message);
    if (urlAndTitle != null)
    {
      LikeUrlTask likeTask = new LikeUrlTask();
      likeTask.likeUrl(urlAndTitle[0], urlAndTitle[1]);
      // Only code 0 counts as saved; any other code skips the sync, toast and analytics without
      // telling the user.
      if (likeTask.getCode() == 0)
      {
        notifyFavoriteChanged();
        BackgroundExecutor.post(new Runnable()
        {
          @Override
          public void run()
          {
            ToastUtil.show(HipuApplication.getInstanceApplication(), R.string.share_saved);
          }
        });
        Analytics.onEvent(null, "receiveExternalShare");
      }
    }
    // A stop request is queued after every share, whether parsing or the request failed. Each
    // share therefore leads to one stop attempt.
    this.workerHandler.sendEmptyMessage(5678);
  }
  
  private static void notifyFavoriteChanged()
  {
    BackgroundExecutor.postEvent(new FavoriteSyncTask(null, 1, new SparseBooleanArray()));
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    if ((intent != null) && (TextUtils.equals(intent.getAction(), "com.wellatro.ACTION_RECEIVE_SHARE")))
    {
      synchronized (this)
      {
        startWorker();
        sendShareIntent(intent);
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }
  
  class ShareHandler
    extends Handler
  {
    ShareHandler(Looper looper)
    {
      super(looper);
    }
    
    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == 1234)
      {
        Logger2.debug(ReceiveShareService.TAG, "begin work");
        ReceiveShareService.this.handleShare(msg);
      }
      else if (msg.what == 5678)
      {
        Logger2.debug(ReceiveShareService.TAG, "stop service");
        ReceiveShareService.this.stopWorker();
      }
    }
  }
  
  public static class ShareParser
  {
    private static String[] parseMessage(Message message)
    {
      Bundle data = message.getData();
      // A message without a bundle yields null, so no like request is made.
      return data == null ? null : parseIntent((Intent)data.getParcelable("originIntent"));
    }
    
    // Returns {url, title} taken from the shared text or subject, or null if neither holds a URL
    public static String[] parseIntent(Intent intent)
    {
      // The text extra takes priority; the subject is used only when the text is empty or holds no
      // URL.
      String text = intent.getStringExtra("android.intent.extra.TEXT");
      if (!TextUtils.isEmpty(text))
      {
        String url = findUrl(text);
        if (url != null) {
          return new String[] { url, extractTitle(text, url) };
        }
      }
      String subject = intent.getStringExtra("android.intent.extra.SUBJECT");
      if (!TextUtils.isEmpty(subject))
      {
        String subjectUrl = findUrl(subject);
        if (subjectUrl != null) {
          return new String[] { subjectUrl, extractTitle(subject, subjectUrl) };
        }
      }
      return null;
    }
    
    private static String findUrl(String text)
    {
      String[] words = text.split("\\s+");
      int length = words.length;
      int i = 0;
      String url;
      while (i < length)
      {
        String word = words[i];
        try
        {
          url = new URL(word).toString();
        }
        catch (MalformedURLException e)
        {
          i++;
          continue;
        }
        return url;
      }
      url = null;
      return url;
    }
    
    // Uses the longer of the text before and after the URL as title
    private static String extractTitle(String text, String url)
    {
      int indexOf = text.indexOf(url);
      String title;
      if (indexOf > 0) {
        title = text.substring(0, indexOf);
      } else {
        title = "";
      }
      if (url.length() + indexOf < text.length())
      {
        String suffix = text.substring(indexOf + url.length());
        if (suffix.length() > title.length()) {
          title = suffix;
        }
      }
      // When the URL is the whole text, both sides are empty and the string resource is used as
      // the title instead.
      return TextUtils.isEmpty(title) ? HipuApplication.getInstanceApplication().getString(R.string.like_from_external_link) : title;
    }
  }
}
