package unnamed;

/**
 * Someone liked one of the user's comments or replies, read as a comment message.
 */
public class LikeMessage extends CommentItem2 {

    @Override
    public int getType() {
        return 7;
    }
}
