/*
 * Streams WiFi signal strength as WIFI samples. The current level is read once when observeWifi is
 * called and emitted first. Subscribing registers a receiver for RSSI change broadcasts that
 * re-reads the level on each one, and disposal unregisters it. Repeats of the same signal level
 * are dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;

public class WifiSource {

  /**
   * Non-null while registered; registerReceiver does nothing while it is set.
   */
  private BroadcastReceiver receiver;

  public Observable<NetQuality> observeWifi(final Context context){
    return Observable.create(new ObservableOnSubscribe<NetQuality>() {
      @Override public void subscribe(final ObservableEmitter<NetQuality> emitter)
              throws Exception {
        registerReceiver(context, emitter);
      }
    }).doOnDispose(new Action() {
      @Override public void run() throws Exception {
        unregisterReceiver(context);
      }
    }).startWith(NetQuality.create(SampleType.WIFI,getWifiLevel(context)))
            .distinctUntilChanged(new BiPredicate<NetQuality, NetQuality>() {
              @Override
              public boolean test(NetQuality netQuality, NetQuality netQuality2) throws Exception {
                return sameSignalLevel(netQuality, netQuality2);
              }

              public boolean sameSignalLevel(NetQuality q1, NetQuality q2) throws Exception {
                return q1.signalLevel == q2.signalLevel;
              }
            });


  }

  private void unregisterReceiver(Context context) {
    TraceLogger.logInfo("RxNetQuality", "unregisterWifiReceiver");
    if (receiver != null) {
      try {
        // Errors from unregistering, such as a receiver that is not registered, are printed and
        // ignored, and the field is cleared either way.
        context.unregisterReceiver(receiver);
      } catch (Exception e) {
        e.printStackTrace();
      }
      receiver = null;
    }
  }

  private void registerReceiver(Context context, final ObservableEmitter<NetQuality> emitter) {
    if (receiver == null) {
      TraceLogger.logInfo("RxNetQuality", "registerWifiReceiver");
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
      receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
          emitter.onNext(NetQuality.create(SampleType.WIFI, getWifiLevel(context)));
        }
      };
      try {
        // Registration errors are printed and swallowed.
        context.registerReceiver(receiver, intentFilter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @SuppressLint("MissingPermission") private int getWifiLevel(Context context) {
    WifiManager manager =
            (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    int level = 0;
    if (manager != null) {
      WifiInfo wifiInfo = manager.getConnectionInfo();
      // No manager, no connection info or an unknown SSID gives 0. Otherwise calculateSignalLevel
      // maps RSSI onto 0 to 4 and the increment shifts that to 1 to 5, so 0 only ever means no
      // usable connection info.
      if (wifiInfo != null && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())) {
        level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
        level++;
      }
    }
    TraceLogger.logInfo("RxNetQuality", "wifi strength = " + level);
    return level;
  }
}
