package unnamed;

public class FollowNoticeMessage {
}
