package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivity;

/**
 * The author row over a joke a user published: avatar and name; a tap opens the author's
 * profile.
 */
public class UgcJokeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final YdNetworkImageView avatarView;
    private final TextView nameView;
    private UserInfo author;

    public UgcJokeViewHolder(View itemView) {
        super(itemView);
        avatarView = (YdNetworkImageView) itemView.findViewById(R.id.avatar);
        nameView = (TextView) itemView.findViewById(R.id.name);
        itemView.setOnClickListener(this);
    }

    public void bind(NewsArticle article) {
        author = article.author;
        if (author != null) {
            avatarView.setImageUrl(author.profile, 4, true);
            nameView.setText(author.nickname);
        }
    }

    @Override
    public void onClick(View v) {
        if (author != null) {
            ProfileFeedActivity.launchActivity(v.getContext(), author.utk);
        }
    }
}
