/*
 * Keeps a process-wide picture of network quality. start merges WiFi, cellular signal, bandwidth
 * API and TCP speed sources and observes them on the main thread. It stores the latest non-API
 * sample per source type in a shared map, while API samples push their bandwidth into the stored
 * entries. isGoodFor reads that map to judge a transport, and onTcpSpeed feeds the TCP source
 * created by start. stop disposes the pipeline and drops that source. start, stop, onTcpSpeed and
 * isGoodFor do nothing while the flag is false.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetQualityMonitor {

  private static boolean enabled;
  private static Disposable subscription;
  private static TcpSpeedSource tcpSource;
  /**
   * Latest sample per SampleType name. API samples are never stored, so the keys are only WIFI,
   * DATA or VIDEO.
   */
  private static Map<String, NetQuality> qualities = new HashMap<>();

  /**
   * enable / disable quality monitor
   */
  public static void setEnabled(boolean enabled) {
    // Only gates later calls; it does not start or stop a running pipeline by itself.
    NetQualityMonitor.enabled = enabled;
  }

  public static boolean isEnabled() {
    return NetQualityMonitor.enabled;
  }

  public static void start(Context context) {
    if (enabled) {
      subscription = createSources(context).observeOn(AndroidSchedulers.mainThread())
              .flatMap(new Function<NetQuality, ObservableSource<NetQuality>>() {
                @Override
                public ObservableSource<NetQuality> apply(NetQuality quality) throws Exception {
                  return selectQualities(quality);
                }

                public ObservableSource<NetQuality> selectQualities(NetQuality quality) throws Exception {
                  Observable<NetQuality> ret;
                  // While nothing is stored yet, the API sample passes through alone and
                  // recordQuality then discards it.
                  if (quality.sampleType == SampleType.API && !qualities.isEmpty()) {
                    List<NetQuality> copy = new ArrayList<>(qualities.values());
                    if (copy.isEmpty()) {
                      ret = Observable.just(quality);
                    } else {
                      for (NetQuality tmp : copy) {
                        if (tmp.sampleType != SampleType.VIDEO) {
                          // The list holds the same objects as the map, so this rewrites the
                          // stored WIFI and DATA samples in place, while VIDEO keeps its
                          // TCP-derived quality. Example: a stored WIFI sample at MODERATE becomes
                          // POOR when an API sample carries POOR.
                          tmp.quality = quality.quality;
                        }
                      }
                      // Every stored sample, VIDEO included, is re-emitted and written back under
                      // the same key.
                      ret = Observable.fromIterable(copy);
                    }
                  } else {
                    ret = Observable.just(quality);
                  }
                  return ret;
                }
              })
              .subscribe(new Consumer<NetQuality>() {
                @Override
                public void accept(NetQuality netQuality) throws Exception {
                  recordQuality(netQuality);
                }

                public void recordQuality(NetQuality netQuality) throws Exception {
                  TraceLogger.logInfo("RxNetQuality", "accept netQuality = " + netQuality);
                  if (netQuality.sampleType != SampleType.API) {
                    qualities.put(netQuality.sampleType.name(), netQuality);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  logError(throwable);
                }

                public void logError(Throwable throwable) throws Exception {
                  TraceLogger.logInfo("RxNetQuality", "throwable = " + throwable.getMessage());
                }
              });
    }
  }

  public static void stop() {
    if (enabled && subscription != null) {
      disposeAll(subscription);
      tcpSource = null;
    }
  }

  public static void onTcpSpeed(long speed) {
    if (enabled) {
      if (tcpSource != null) {
        tcpSource.addSpeedSample(speed);
      }
    }
  }

  private static NetQuality getQualityFor(String transportName) {
    NetQuality quality;
    if ("wifi".equalsIgnoreCase(transportName) || "unknown".equalsIgnoreCase(transportName)) {
      // "unknown" is treated as WiFi. Any other name, null included, selects the DATA sample.
      quality = qualities.get(SampleType.WIFI.name());
    } else {
      quality = qualities.get(SampleType.DATA.name());
    }
    // A missing entry becomes an UNKNOWN sample, which isUsable rejects, so isGoodFor stays false
    // until both samples exist.
    return quality == null ? NetQuality.create(SampleType.UNKNOWN, 0) : quality;
  }

  private static NetQuality getVideoQuality() {
    NetQuality quality = qualities.get(SampleType.VIDEO.name());
    return quality == null ? NetQuality.create(SampleType.UNKNOWN, 0) : quality;
  }

  public static boolean isGoodFor(String transportName) {
    boolean ret = false;
    if (enabled) {
      NetQuality videoQuality = getVideoQuality();
      NetQuality qualityForTransport = getQualityFor(transportName);
      // Both the VIDEO sample and the transport's sample must pass isUsable.
      if (videoQuality.isUsable() && qualityForTransport.isUsable()) ret = true;
    }
    return ret;
  }

  private static Observable<NetQuality> createSources(Context context) {
    Observable<NetQuality> wifiSource = new WifiSource().observeWifi(context);
    Observable<NetQuality> signalSource = new SignalStrengthSource().observeSignal(context);
    Observable<NetQuality> apiSource = new BandwidthNetQuality().observeNetQuality(context);
    // Kept in a static so onTcpSpeed can reach the same source that is merged below.
    tcpSource = new TcpSpeedSource();
    Observable<NetQuality> videoSource = tcpSource.observe(context);
    // merge completes only after every source completes, and an error from any one ends the whole
    // stream in the error consumer.
    return Observable.merge(wifiSource, signalSource, apiSource, videoSource);
  }

  private static void disposeAll(Disposable... subscriptions) {
    for (Disposable subscription : subscriptions) {
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
    }
  }

}
