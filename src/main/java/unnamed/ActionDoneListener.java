package unnamed;

/**
 * Told by CommentActionController when a comment action it ran is done.
 */
public interface ActionDoneListener {
    void onActionDone();
}
