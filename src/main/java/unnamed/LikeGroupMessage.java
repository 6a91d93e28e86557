package unnamed;

public class LikeGroupMessage {
}
