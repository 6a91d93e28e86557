package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.wellatro.news.widget.WidgetContentProvide;

/**
 * Rows of the home-screen widget's list: the stored widget news, newest first, one title a row.
 * A tap fills the doc id into the widget's "open.doc" intent.
 */
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private Cursor cursor;

    public WidgetRemoteViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        closeCursor();
        cursor = context.getContentResolver().query(WidgetContentProvide.CONTENT_URI, null, null, null, "dateLong desc");
    }

    @Override
    public void onDestroy() {
        closeCursor();
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        if (cursor != null && cursor.moveToPosition(position)) {
            row.setTextViewText(android.R.id.text1, cursor.getString(cursor.getColumnIndex("title")));
            Intent fillIn = new Intent();
            fillIn.putExtra("docid", cursor.getString(cursor.getColumnIndex("docId")));
            row.setOnClickFillInIntent(android.R.id.text1, fillIn);
        }
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
