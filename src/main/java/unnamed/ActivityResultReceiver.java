package unnamed;

public interface ActivityResultReceiver {
}
