package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Rows of the joke favorites: as article rows, with the whole joke text shown.
 */
public class JokeAdapter extends ArticleAdapter {

    public JokeAdapter(Context context, Cursor cursor) {
        super(context, cursor, 10);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        ((TextView) view.findViewById(R.id.news_title)).setMaxLines(Integer.MAX_VALUE);
    }
}
