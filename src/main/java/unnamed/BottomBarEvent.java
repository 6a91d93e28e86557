package unnamed;

public class BottomBarEvent {
}
