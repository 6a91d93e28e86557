/*
 * Fetches the widget's news list, stores unseen news items through WidgetContentProvide, and
 * refreshes the home-screen widget. onHandleIntent starts the request. On success, insertNewsItems
 * writes the new rows and updateWidgetViews restores the refresh button and sets the scroll. Only
 * if something was inserted does refreshWidgetList rebind every widget instance to the list
 * service, after which clearContent trims the table to the newest 30 rows. On failure, only the
 * button and scroll are reset. Both widget methods edit the single RemoteViews held statically by
 * WidgetRemoteViewsService, so settings made by one are carried by the next update.
 */
package com.wellatro.news.widget;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.ImageDownloadManager;
import unnamed.ImageFormat;
import unnamed.JsonUtil;
import unnamed.Logger2;

@NBSInstrumented
public class WidgetContentUpdateService extends IntentService {

  private static final String SERVICE_NAME = WidgetContentUpdateService.class.getSimpleName();

  public WidgetContentUpdateService() {
    super(SERVICE_NAME);
  }

  @Override
  protected void onHandleIntent(Intent arg0) {
    fetchNewsList();
  }

  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  // The provider's delete keeps the newest 30 rows by dateLong and removes the older ones.
  private void clearContent() {
    getContentResolver().delete(WidgetContentProvide.CONTENT_URI, null, null);
  }

  private void fetchNewsList() {
    String otherParameters = "other parameters, so far, nothing here.";
    AccountApi.requestWidgetNews(otherParameters, new AccountApi.ResponseCallback() {
      @Override
      public void onSuccess(int statusCode, JSONObject jsonObject) {
        // An empty or rejected response yields 0, so the stored rows stay untouched and only the
        // button and scroll are reset.
        int numInserted = insertNewsItems(jsonObject);
        updateWidgetViews(numInserted);
        if (numInserted > 0) {
          refreshWidgetList();
          clearContent();
        }
      }

      @Override
      public void onFailure(int errorCode, String errorDescription) {
        updateWidgetViews(0);
      }
    });
  }

  private int insertNewsItems(JSONObject result) {
    int cntController = 0;
    // Any status other than "success" (ignoring case), or any code other than 0, counts as a
    // failed response and inserts nothing.
    if (!"success".equalsIgnoreCase(JsonUtil.getString(result, "status")) || (JsonUtil.getInt(result,
        "code", -1) != 0)) {
      return cntController;
    }

    try {
      JSONArray newsList = result.getJSONArray("result");

      if (newsList == null || newsList.length() == 0) {
        return cntController;
      }

      ContentResolver resolver = getContentResolver();
      // Walks the array from last to first, so the last item is inserted first and gets the lowest
      // _id: items [a, b, c] are inserted as c, b, a.
      int len = newsList.length() - 1;
      for (int i = len; i >= 0; --i) {
        JSONObject newsItem = newsList.getJSONObject(i);
        // A missing ctype or docid throws JSONException outside the inner try. The outer catch
        // then ends the whole batch and returns the count inserted so far.
        String ctype = newsItem.getString("ctype");

        if (!"news".equalsIgnoreCase(ctype)) {
          continue;
        }
        String docId = newsItem.getString("docid");

        if (TextUtils.isEmpty(docId)) {
          continue;
        }

        // Skip existing item
        String selection = "docId = ?";
        // Rows whose docId is already stored are skipped, so a repeated fetch never inserts the
        // same item twice.
        Cursor cur =
            resolver.query(WidgetContentProvide.CONTENT_URI, null, selection, new String[] {docId}, null);
        if (cur.getCount() != 0) {
          cur.close();
          continue;
        } else {
          cur.close();
        }
        // Insert item
        ContentValues value = new ContentValues();
        try {
          value.put("title", newsItem.getString("title"));
          value.put("imageUrl", ImageDownloadManager.buildSimpleImageUrl(newsItem.getString("image"),
              ImageFormat.JPEG, 3, false, null));
          value.put("docId", docId);
          value.put("date", newsItem.getString("date"));
          // dateLong drives the provider's newest-30 trim; an empty or unparsable date falls back
          // to the current time.
          value.put("dateLong", parseTimestamp(newsItem.getString("date")));
          value.put("more", newsItem instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(newsItem) : newsItem.toString());
          resolver.insert(WidgetContentProvide.CONTENT_URI, value);
          // The count rises only after insert returns; a failed insert throws SQLException, which
          // the outer catch swallows, ending the loop.
          ++cntController;
        } catch (JSONException | UnsupportedEncodingException e) {
          // A JSON or encoding failure in one item is logged and that item skipped, and the loop
          // goes on with the next.
          Logger2.error(SERVICE_NAME, SERVICE_NAME + "insertContent():JSONException|UnsupportedEncodingException");
        }
      }
    } catch (Exception e) {
    }

    return cntController;
  }

  private long parseTimestamp(String timestamp) {
    Date d;
    // The pattern needs a literal space between date and time and is parsed in the device's
    // default time zone. Empty input, or input that fails to parse, such as a value without
    // seconds, yields the current time in milliseconds.
    if (TextUtils.isEmpty(timestamp)) {
      d = new Date(System.currentTimeMillis());
      return d.getTime();
    }

    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
    try {
      d = f.parse(timestamp);
    } catch (Exception e) {
      d = new Date(System.currentTimeMillis());
    }
    return d.getTime();
  }

  @TargetApi(11)
  private void updateWidgetViews(int numInserted) {
    // These edits go to the shared static RemoteViews, so button visibility, progress bar and
    // scroll offset persist into the views that refreshWidgetList pushes.
    RemoteViews remoteViews = WidgetRemoteViewsService.remoteViews;
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(HipuApplication.getInstanceApplication());
    ComponentName thisWidget = new ComponentName(HipuApplication.getInstanceApplication(), WellatroAppWidgetProvider.class);
    remoteViews.setViewVisibility(R.id.btnUpdate, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.progressBar, View.GONE);
    // Scroll the list to the newly inserted items, if any
    if (numInserted == 0) {
      remoteViews.setRelativeScrollPosition(R.id.appWidgetListView, 0);
    } else {
      remoteViews.setRelativeScrollPosition(R.id.appWidgetListView, -20);
    }
    // Updating by ComponentName applies these views to every placed instance of the widget at
    // once.
    appWidgetManager.updateAppWidget(thisWidget, remoteViews);
  }

  @TargetApi(11)
  private void refreshWidgetList() {
    Application app = HipuApplication.getInstanceApplication();
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(app);
    ComponentName componentName = new ComponentName(app, WellatroAppWidgetProvider.class);
    // Each widget instance gets its own service intent carrying its id.
    // notifyAppWidgetViewDataChanged then makes that list's factory reload. With no widgets
    // placed, the array is empty and nothing happens.
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
    for (int appWidgetId : appWidgetIds) {
      // Bind list view service
      Intent serviceIntent = new Intent(app, WidgetRemoteViewsService.class);
      serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      RemoteViews remoteViews = WidgetRemoteViewsService.remoteViews;
      remoteViews.setRemoteAdapter(appWidgetId, R.id.appWidgetListView, serviceIntent);
      remoteViews.setEmptyView(R.id.appWidgetListView, R.id.widget_empty_text);

      // Bind intent template generator
      Intent openDocIntent = new Intent(app, WellatroAppWidgetProvider.class);
      openDocIntent.setAction("open.doc");
      openDocIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // Row clicks arrive as an open.doc broadcast to the widget provider; any fill-in intent a
      // row sets is merged into this template.
      PendingIntent openDocPendingIntent =
          PendingIntent.getBroadcast(app, 0, openDocIntent,
              PendingIntent.FLAG_UPDATE_CURRENT);
      remoteViews.setPendingIntentTemplate(R.id.appWidgetListView, openDocPendingIntent);
      appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
      appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.appWidgetListView);
    }
  }
}
