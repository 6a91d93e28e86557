package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Rows of the article favorites (rows of ArticleHelper.queryFavorites): title with the search
 * words marked, when it was saved, its picture, and the check mark while rows are picked for
 * deleting.
 */
public class ArticleAdapter extends FilterableCursorAdapter {

    /** The favorites list this adapter shows, as ArticleHelper.queryFavorites takes it. */
    private final int listType;

    public ArticleAdapter(Context context, Cursor cursor) {
        this(context, cursor, 1);
    }

    protected ArticleAdapter(Context context, Cursor cursor, int listType) {
        super(context, cursor);
        this.listType = listType;
    }

    @Override
    public NewsItem2 getNewsItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || position < 0 || !cursor.moveToPosition(position)) {
            return null;
        }
        NewsItem2 item = new NewsItem2();
        item.docId = cursor.getString(cursor.getColumnIndexOrThrow("DOC_ID"));
        item.title = cursor.getString(cursor.getColumnIndexOrThrow("DISPLAY_TITLE"));
        item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("DISPLAY_IMAGE"));
        item.date = cursor.getString(cursor.getColumnIndexOrThrow("CREATE_TIME"));
        return item;
    }

    @Override
    protected void refresh() {
        changeCursor(ArticleHelper.queryFavorites(query, listType));
    }

    /** Filtering runs the query again with the typed words. */
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        String keyword = constraint == null ? null : constraint.toString();
        setQuery(keyword);
        return ArticleHelper.queryFavorites(keyword, listType);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.favorite_news_item_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String docId = cursor.getString(cursor.getColumnIndexOrThrow("DOC_ID"));
        String title = cursor.getString(cursor.getColumnIndexOrThrow("DISPLAY_TITLE"));
        String image = cursor.getString(cursor.getColumnIndexOrThrow("DISPLAY_IMAGE"));
        String createTime = cursor.getString(cursor.getColumnIndexOrThrow("CREATE_TIME"));

        TextView titleView = (TextView) view.findViewById(R.id.news_title);
        titleView.setText(markQueryWords(context, title == null ? "" : title));
        titleView.setMaxLines(2);

        TextView timeView = (TextView) view.findViewById(R.id.news_time);
        if (TextUtils.isEmpty(createTime)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(ClickThrottle.formatTime(createTime, context, GlobalDataCache.getInstance().serverTime));
        }
        view.findViewById(R.id.txtCommentCount).setVisibility(View.GONE);
        view.findViewById(R.id.txtLikeCount).setVisibility(View.GONE);
        view.findViewById(R.id.news_source).setVisibility(View.GONE);
        view.findViewById(R.id.video_tag).setVisibility(View.GONE);

        View imageFrame = view.findViewById(R.id.news_image_frame);
        YdNetworkImageView imageView = (YdNetworkImageView) view.findViewById(R.id.news_image);
        if (!TextUtils.isEmpty(image) && HipuApplication.shouldDownloadImage()) {
            imageFrame.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(image, 3, false);
        } else {
            imageFrame.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        ImageView selectIcon = (ImageView) view.findViewById(R.id.imv_select_icon);
        if (selectionMode) {
            selectIcon.setVisibility(View.VISIBLE);
            setItemSelected(view, selectedKeys.containsKey(docId));
        } else {
            selectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemSelected(View view, boolean selected) {
        ImageView selectIcon = (ImageView) view.findViewById(R.id.imv_select_icon);
        if (selectIcon != null) {
            selectIcon.setImageResource(selected ? SkinResources.getInstance().getSelectedCheckIcon() : R.drawable.check);
        }
    }

    private CharSequence markQueryWords(Context context, String title) {
        if (queryWords.isEmpty()) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        int color = context.getResources().getColor(R.color.like_text);
        for (Pair<Integer, Integer> range : highlightRanges(title)) {
            text.setSpan(new ForegroundColorSpan(color), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
