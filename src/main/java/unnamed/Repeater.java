package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the threads that RepeaterThreadFactory makes, across all its instances.
 */
final class Repeater {
    static final AtomicInteger threadCounter = new AtomicInteger();

    private Repeater() {
    }
}
