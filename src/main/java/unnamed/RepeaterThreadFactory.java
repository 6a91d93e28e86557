/*
 * Creates threads named "RepeaterThread:" followed by the next value of Repeater's shared counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class RepeaterThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        String threadName = String.format("RepeaterThread:%d", Repeater.threadCounter.getAndIncrement());
        return new Thread(runnable, threadName);
    }
}
