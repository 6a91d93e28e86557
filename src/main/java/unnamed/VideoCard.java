/*
 * Exposes a video card's model, its play and image views, and a playback reset.
 */
package unnamed;

import android.widget.ImageView;

public interface VideoCard<Card extends CommentCard> {

    void resetPlayback();

    Card getCard();

    ImageView getPlayButton();

    ImageView getVideoImageView();
}
