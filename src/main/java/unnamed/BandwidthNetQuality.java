/*
 * Turns the bandwidth monitor's change callbacks into an observable stream of API samples. Each
 * subscription increments a shared subscriber counter and registers a monitor listener if none
 * exists. Each disposal decrements the counter and removes the listener once the count reaches
 * zero. Consecutive samples with the same bandwidth quality are dropped.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;

import java.util.concurrent.atomic.AtomicInteger;

public class BandwidthNetQuality {

  /**
   * One listener shared by all subscriptions on this instance; null means nothing is registered
   * with the monitor.
   */
  private BandwidthMonitor.BandwidthListener listener;

  /**
   * Number of live subscriptions; the listener is removed only when a disposal brings this to
   * zero.
   */
  private final AtomicInteger subscribers = new AtomicInteger();

  /**
   * Emits an API sample each time the bandwidth monitor reports a change, and removes the listener
   * when the last subscription is disposed.
   */
  public Observable<NetQuality> observeNetQuality(final Context context) {

    return Observable.create(new ObservableOnSubscribe<NetQuality>() {
      @Override public void subscribe(final ObservableEmitter<NetQuality> emitter)
              throws Exception {
        subscribers.incrementAndGet();
        registerListener(context, emitter);
      }
    }).doOnDispose(new Action() {
      @Override public void run() throws Exception {
        if (subscribers.decrementAndGet() == 0) {
          unregisterListener(context);
        }
      }
    }).distinctUntilChanged(new BiPredicate<NetQuality, NetQuality>() {
      @Override public boolean test(NetQuality netQuality, NetQuality netQuality2)
              throws Exception {
        return sameBandwidth(netQuality, netQuality2);
      }

      public boolean sameBandwidth(NetQuality q1, NetQuality q2) throws Exception {
        return q1.quality == q2.quality;
      }
    });
  }

  private void unregisterListener(Context context) {
    TraceLogger.logInfo("RxNetQuality", "unregisterConnectionClassStateChangeListener");
    if (listener != null) {
      BandwidthMonitor.getInstance().remove(listener);
      listener = null;
    }
  }

  private void registerListener(Context context, final ObservableEmitter<NetQuality> emitter) {
    // Only the first subscriber's emitter is captured. While the listener exists, later
    // subscriptions register nothing and receive no events through it.
    if (listener == null) {
      TraceLogger.logInfo("RxNetQuality", "registerConnectionClassStateChangeListener");
      listener = new BandwidthMonitor.BandwidthListener() {
        @Override public void onBandwidthStateChange(BandwidthLevel bandwidthState) {
          TraceLogger.logInfo("RxNetQuality", "onBandwidthStateChange = " + bandwidthState.name());
          // The callback's level is only logged; the sample reads the monitor's current quality
          // itself, with signal level 0.
          emitter.onNext(NetQuality.create(SampleType.API, 0));
        }
      };
      BandwidthMonitor.getInstance().register(listener);
    }
  }

}
