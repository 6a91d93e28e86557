package unnamed;

public interface BackPressHandler {
}
