package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A we-media weibo row: the author's picture and name and the post's text; a tap opens the post.
 */
public class WeiboCelebrityPicViewHolder extends NewsListCardHolder {

    private final YdNetworkImageView profileView;
    private final TextView nameView;
    private final TextView textView;

    public WeiboCelebrityPicViewHolder(View itemView) {
        super(itemView);
        profileView = (YdNetworkImageView) findView(R.id.weibo_card_profile);
        nameView = (TextView) findView(R.id.weibo_card_name);
        textView = (TextView) findView(R.id.weibo_text);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        NewsItem news = getNews();
        if (news == null) {
            return;
        }
        Channel account = news instanceof WemediaItem ? ((WemediaItem) news).getMediaAccount() : null;
        setTextOrHide(nameView, account != null ? account.name : news.sourceName);
        setImageOrHide(profileView, account != null ? account.image : news.sourceIcon, 8);
        setTextOrHide(textView, news.title);
    }
}
