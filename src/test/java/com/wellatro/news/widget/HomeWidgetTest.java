package com.wellatro.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J66: a tap on the home-screen widget's update button shows the progress and starts the update
 * service, which fetches the widget news from the server; the widget then shows the button again
 * and its list holds the fetched news (only those of type "news").
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {

    @Test
    public void updateButtonFillsTheWidgetWithServerNews() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/widget.json")));
        server.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            int widgetId = shadowOf(manager).createWidget(WellatroAppWidgetProvider.class, R.layout.widget_layout);
            shadowOf(app).clearStartedServices();

            shadowOf(manager).getViewFor(widgetId).findViewById(R.id.btnUpdate).performClick();
            ContentMediaDriver.idle();
            View widget = shadowOf(manager).getViewFor(widgetId);
            assertEquals(View.VISIBLE, widget.findViewById(R.id.progressBar).getVisibility());

            Intent update = shadowOf(app).getNextStartedService();
            assertEquals(WidgetContentUpdateService.class.getName(), update.getComponent().getClassName());
            Robolectric.buildIntentService(WidgetContentUpdateService.class, update).create().handleIntent();
            for (int i = 0; i < 100 && widget.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
                ContentMediaDriver.idle();
                widget = shadowOf(manager).getViewFor(widgetId);
            }
            assertEquals(View.GONE, widget.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.VISIBLE, widget.findViewById(R.id.btnUpdate).getVisibility());

            Intent listIntent = new Intent(app, WidgetRemoteViewsService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetRemoteViewsService.class, listIntent)
                    .create().get().onGetViewFactory(listIntent);
            rows.onDataSetChanged();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) {
                titles.addAll(ContentMediaDriver.texts(rows.getViewAt(i).apply(app, new FrameLayout(app))));
            }
            assertEquals(titles.toString(), 2, titles.size());
            assertTrue(titles.toString(), titles.contains("Ferry timetable changes from Monday"));
            assertTrue(titles.toString(), titles.contains("School meals to include a daily fruit"));
        } finally {
            server.stop();
        }
    }
}
