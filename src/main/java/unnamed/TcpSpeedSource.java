/*
 * Turns TCP speed samples into VIDEO quality samples. addSpeedSample keeps the last three positive
 * speeds and averages them. It maps the average through the bandwidth monitor and pushes a sample
 * whose signal level is the mapped level's ordinal. observe exposes those samples with repeats of
 * the same level dropped.
 */
package unnamed;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.subjects.ReplaySubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class TcpSpeedSource {

  /**
   * Replays every sample pushed so far to each new subscriber, not just the latest one.
   */
  private final ReplaySubject<NetQuality> subject = ReplaySubject.create();
  /**
   * Window of the three most recent positive samples used for the average.
   */
  private final BoundedQueue<Long> speedWindow = new BoundedQueue<>(3);

  public Observable<NetQuality> observe(Context context) {
    return subject.toFlowable(BackpressureStrategy.LATEST)
            .doOnCancel(new Action() {
              @Override
              public void run() throws Exception {
              }
            }).toObservable().distinctUntilChanged(new BiPredicate<NetQuality, NetQuality>() {
              @Override
              public boolean test(NetQuality netQuality, NetQuality netQuality2) throws Exception {
                // For these samples signalLevel equals the bandwidth level's ordinal, so this
                // drops repeats of the same level.
                return sameSignalLevel(netQuality, netQuality2);
              }

              public boolean sameSignalLevel(NetQuality q1, NetQuality q2) throws Exception {
                return q1.signalLevel == q2.signalLevel;
              }
            });

  }

  /**
   * Synchronized so that concurrent callers cannot interleave the window update with the average.
   */
  public synchronized void addSpeedSample(long speed) {
    TraceLogger.logInfo("RxNetQuality", "sampleTcpSpeed = " + speed);
    // Zero and negative speeds are ignored and leave the window unchanged.
    if (speed > 0) {
      speedWindow.offer(speed);

      long sum = 0L;
      if (speedWindow.size() == 1) {
        // With one sample, its own value divided by 1000 is mapped directly.
        BandwidthLevel bandwidthLevel =
                BandwidthMonitor.getInstance().mapBandwidthQuality(speed / 1000d);
        subject.onNext(NetQuality.create(SampleType.VIDEO, bandwidthLevel, bandwidthLevel.ordinal()));
      } else {
        for (Long sample : speedWindow) {
          sum += sample;
        }
        // Example: a window of 2000, 4000, 6000 gives 12000 / 3 / 1000 = 4.0. A fourth sample of
        // 8000 drops 2000 and gives 18000 / 3 / 1000 = 6.0.
        double kbps = (double) sum / speedWindow.size() / 1000d;
        BandwidthLevel bandwidthLevel =
                BandwidthMonitor.getInstance().mapBandwidthQuality(kbps);
        subject.onNext(NetQuality.create(SampleType.VIDEO, bandwidthLevel, bandwidthLevel.ordinal()));
      }
    }
  }

  /**
   * Queue that caps its size only through offer. add and addAll pass straight to the LinkedList,
   * and every other method delegates unchanged.
   */
  class BoundedQueue<E> implements Queue<E> {

    Queue<E> delegate = new LinkedList<>();

    private int capacity;

    public BoundedQueue(int capacity) {
      this.capacity = capacity;
    }

    // drops the oldest element once the capacity is reached
    @Override
    public boolean offer(E e) {
      // Evicts the head, which is the oldest element, before adding, so the size never exceeds
      // capacity as long as only offer is used.
      if (delegate.size() >= capacity) {
        delegate.poll();
      }
      return delegate.offer(e);
    }

    @Override
    public E poll() {
      return delegate.poll();
    }

    @Override
    public boolean add(E object) {
      return delegate.add(object);
    }

    @Override
    public E element() {
      return delegate.element();
    }

    @Override
    public E peek() {
      return delegate.peek();
    }

    @Override
    public boolean isEmpty() {
      return delegate.isEmpty();
    }

    @Override
    public int size() {
      return delegate.size();
    }

    @Override
    public E remove() {
      return delegate.remove();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
      return delegate.addAll(collection);
    }

    @Override
    public void clear() {
      delegate.clear();
    }

    @Override
    public boolean contains(Object object) {
      return delegate.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
      return delegate.containsAll(collection);
    }

    @Override
    public Iterator<E> iterator() {
      return delegate.iterator();
    }

    @Override
    public boolean remove(Object object) {
      return delegate.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
      return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
      return delegate.retainAll(collection);
    }

    @Override
    public Object[] toArray() {
      return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
      return delegate.toArray(array);
    }
  }
}
