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

/**
 * A started-only service that saves a link shared from another app. The work runs on its own
 * background HandlerThread.
 */
public class ReceiveShareService
  extends Service
{
  private static final String TAG = ReceiveShareService.class.getSimpleName();
  private HandlerThread workerThread;
  private ReceiveShareService.ShareHandler workerHandler;
  
  public static void launch(Context paramContext, Intent paramIntent)
  {
    // Null contexts, null intents and intents without extras are dropped silently.
    if ((paramContext == null) || (paramIntent == null) || (paramIntent.getExtras() == null)) {
      return;
    }
    Intent localIntent = new Intent(paramContext, ReceiveShareService.class);
    localIntent.putExtra("originIntent", paramIntent);
    // The action must match the check in onStartCommand, or the start is ignored.
    localIntent.setAction("com.wellatro.ACTION_RECEIVE_SHARE");
    paramContext.startService(localIntent);
  }
  
  private void sendShareIntent(Intent paramIntent)
  {
    Message localMessage = new Message();
    Bundle localBundle = new Bundle();
    // Only the wrapped original intent is carried over to the worker message.
    localBundle.putParcelable("originIntent", paramIntent.getParcelableExtra("originIntent"));
    localMessage.setData(localBundle);
    localMessage.what = 1234;
    this.workerHandler.sendMessage(localMessage);
  }
  
  private void startWorker()
  {
    // The thread is created once. Later starts reuse it until stopWorker clears it. Priority 10 is
    // the background thread priority.
    if (this.workerThread == null)
    {
      this.workerThread = new HandlerThread(TAG, 10);
      this.workerThread.start();
      this.workerHandler = new ReceiveShareService.ShareHandler(this.workerThread.getLooper());
    }
  }
  
  private synchronized void stopWorker()
  {
    // A share that is still queued keeps the worker alive; its own stop message follows it.
    if ((this.workerHandler != null) && (this.workerHandler.hasMessages(1234))) {
      return;
    }
    if (this.workerThread != null)
    {
      // Quitting ends the looper. Clearing both fields lets the next start create a fresh thread.
      this.workerThread.quit();
      this.workerThread = null;
      this.workerHandler = null;
    }
    stopSelf();
  }
  
  private void handleShare(Message paramMessage)
  {
    // This runs on the worker thread, so the synchronous like call below does not block the UI.
    String[] arrayOfString = ReceiveShareService.ShareParser.parseMessage(paramMessage);
    if (arrayOfString != null)
    {
      LikeUrlTask localLikeUrlTask = new LikeUrlTask();
      localLikeUrlTask.likeUrl(arrayOfString[0], arrayOfString[1]);
      // An error code of 0 means the link was saved. Only then are the sync, the toast and the
      // event triggered.
      if (localLikeUrlTask.getCode() == 0)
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
    // A stop is queued after every share, whether parsing or saving failed or not.
    this.workerHandler.sendEmptyMessage(5678);
  }
  
  private static void notifyFavoriteChanged()
  {
    BackgroundExecutor.postEvent(new FavoriteSyncTask(null, 1, new SparseBooleanArray()));
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    // Binding is not supported; the service only works through startService.
    return null;
  }
  
  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    // A null intent, as on a restart, or any other action starts no work.
    if ((paramIntent != null) && (TextUtils.equals(paramIntent.getAction(), "com.wellatro.ACTION_RECEIVE_SHARE")))
    {
      synchronized (this)
      {
        startWorker();
        sendShareIntent(paramIntent);
      }
    }
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }
  
  class ShareHandler
    extends Handler
  {
    ShareHandler(Looper paramLooper)
    {
      super(paramLooper);
    }
    
    @Override
    public void handleMessage(Message paramMessage)
    {
      if (paramMessage.what == 1234)
      {
        Logger2.debug(ReceiveShareService.TAG, "begin work");
        ReceiveShareService.this.handleShare(paramMessage);
      }
      else if (paramMessage.what == 5678)
      {
        Logger2.debug(ReceiveShareService.TAG, "stop service");
        ReceiveShareService.this.stopWorker();
      }
    }
  }
  
  public static class ShareParser
  {
    private static String[] parseMessage(Message paramMessage)
    {
      Bundle localBundle = paramMessage.getData();
      return localBundle == null ? null : parseIntent((Intent)localBundle.getParcelable("originIntent"));
    }
    
    // Returns {url, title} taken from the shared text or subject, or null if neither holds a URL
    public static String[] parseIntent(Intent paramIntent)
    {
      // The shared text is tried first. The subject is used only when the text has no URL.
      String str1 = paramIntent.getStringExtra("android.intent.extra.TEXT");
      if (!TextUtils.isEmpty(str1))
      {
        String str2 = findUrl(str1);
        if (str2 != null) {
          return new String[] { str2, extractTitle(str1, str2) };
        }
      }
      String str3 = paramIntent.getStringExtra("android.intent.extra.SUBJECT");
      if (!TextUtils.isEmpty(str3))
      {
        String str4 = findUrl(str3);
        if (str4 != null) {
          return new String[] { str4, extractTitle(str3, str4) };
        }
      }
      return null;
    }
    
    private static String findUrl(String paramString)
    {
      String[] arrayOfString = paramString.split("\\s+");
      int length = arrayOfString.length;
      int i = 0;
      String str1;
      while (i < length)
      {
        String str2 = arrayOfString[i];
        try
        {
          str1 = new URL(str2).toString();
        }
        catch (MalformedURLException localMalformedURLException)
        {
          i++;
          continue;
        }
        return str1;
      }
      str1 = null;
      return str1;
    }
    
    // Uses the longer of the text before and after the URL as title
    private static String extractTitle(String paramString1, String paramString2)
    {
      int indexOf = paramString1.indexOf(paramString2);
      String str1;
      // Index 0 or below leaves the prefix empty.
      if (indexOf > 0) {
        str1 = paramString1.substring(0, indexOf);
      } else {
        str1 = "";
      }
      if (paramString2.length() + indexOf < paramString1.length())
      {
        String str2 = paramString1.substring(indexOf + paramString2.length());
        if (str2.length() > str1.length()) {
          str1 = str2;
        }
      }
      // When the text before and after the URL are both empty, a generic external link title is
      // used.
      return TextUtils.isEmpty(str1) ? HipuApplication.getInstanceApplication().getString(R.string.like_from_external_link) : str1;
    }
  }
}
