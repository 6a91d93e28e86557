package unnamed;

public class ChannelChangeEvent {
}
