package unnamed;

/**
 * An activity that hands its activity results to the receiver set here, if any.
 */
public interface ReceiverActivity {
    void setReceiver(ActivityResultReceiver receiver);
}
