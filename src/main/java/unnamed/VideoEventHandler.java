/*
 * Card event handler typed to question cards, with a nested listener for video start and end.
 */
package unnamed;

public interface VideoEventHandler extends CardEventHandler<QuestionCard> {
    interface VideoStateListener {
        void onVideoStart();
        void onVideoEnd();
    }
}
