package unnamed;

public class Tracker {
}
