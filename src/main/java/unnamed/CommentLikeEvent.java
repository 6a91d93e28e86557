package unnamed;

public class CommentLikeEvent {
}
