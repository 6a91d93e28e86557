package unnamed;

public class BadgeEvent {
}
