package unnamed;

public class ActivityStackTracker {
}
