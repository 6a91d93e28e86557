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

import com.google.gson.JsonObject;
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
 * A tap on the home-screen widget's update button shows the progress and starts the update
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

            List<String> titles = titles(app, widgetId);
            assertEquals(titles.toString(), 2, titles.size());
            assertTrue(titles.toString(), titles.contains("Ferry timetable changes from Monday"));
            assertTrue(titles.toString(), titles.contains("School meals to include a daily fruit"));
        } finally {
            server.stop();
        }
    }

    /** A later update's news take their place by date: one older than those shown goes below them. */
    @Test
    public void aLaterUpdateListsOlderNewsBelow() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/widget.json")));
        server.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            int widgetId = shadowOf(manager).createWidget(WellatroAppWidgetProvider.class, R.layout.widget_layout);
            update(app, manager, widgetId);
            JsonObject older = new JsonObject();
            older.addProperty("docid", "w004");
            older.addProperty("ctype", "news");
            older.addProperty("title", "Night buses return to the coast road");
            older.addProperty("image", "http://127.0.0.1/w004.jpg");
            older.addProperty("date", "2026-12-15 21:00:00");
            server.getData().newsOf(server.getData().findChannel("-999")).add(older);
            update(app, manager, widgetId);

            List<String> titles = titles(app, widgetId);
            assertEquals(titles.toString(), 3, titles.size());
            assertEquals(titles.toString(), "Night buses return to the coast road", titles.get(2));
        } finally {
            server.stop();
        }
    }

    /** Taps the widget's update button and runs the update service until the widget shows the button again. */
    private static void update(Application app, AppWidgetManager manager, int widgetId) throws Exception {
        shadowOf(app).clearStartedServices();
        shadowOf(manager).getViewFor(widgetId).findViewById(R.id.btnUpdate).performClick();
        ContentMediaDriver.idle();
        Robolectric.buildIntentService(WidgetContentUpdateService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        View widget = shadowOf(manager).getViewFor(widgetId);
        for (int i = 0; i < 100 && widget.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            ContentMediaDriver.idle();
            widget = shadowOf(manager).getViewFor(widgetId);
        }
        assertEquals(View.GONE, widget.findViewById(R.id.progressBar).getVisibility());
    }

    /** The texts of the widget list's rows, top to bottom. */
    private static List<String> titles(Application app, int widgetId) {
        Intent listIntent = new Intent(app, WidgetRemoteViewsService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetRemoteViewsService.class, listIntent)
                .create().get().onGetViewFactory(listIntent);
        rows.onDataSetChanged();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.addAll(ContentMediaDriver.texts(rows.getViewAt(i).apply(app, new FrameLayout(app))));
        }
        return titles;
    }
}
