package unnamed;

public class ClickThrottle {
}
