/*
 * Streams cellular signal levels as DATA samples. observeSignal creates and registers a phone
 * state listener at once, not on subscribe. Each signal callback pushes a sample into a
 * BehaviorSubject, and cancelling the returned stream unregisters the listener. Before API 23 the
 * level is read through reflection, with helpers that search the class hierarchy for the method.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Method;

public class SignalStrengthSource {

  /**
   * Replays the latest sample to each new subscriber, so a late subscriber still gets the current
   * level.
   */
  private final BehaviorSubject<NetQuality> levelSubject = BehaviorSubject.create();
  private PhoneStateListener phoneStateListener;

  public Observable<NetQuality> observeSignal(final Context context) {
    phoneStateListener = createPhoneListener(context);
    registerPhoneListener(context);
    // Converting to a Flowable provides doOnCancel, which unregisters the listener when the
    // downstream cancels. LATEST keeps only the newest sample if the consumer lags.
    return levelSubject.toFlowable(BackpressureStrategy.LATEST).doOnCancel(new Action() {
      @Override
      public void run() throws Exception {
        unregisterPhoneListener(context);
      }
    }).toObservable().distinctUntilChanged(new BiPredicate<NetQuality, NetQuality>() {
      @Override
      public boolean test(NetQuality netQuality, NetQuality netQuality2) throws Exception {
        return sameSignalLevel(netQuality, netQuality2);
      }

      public boolean sameSignalLevel(NetQuality q1, NetQuality q2) throws Exception {
        return q1.signalLevel == q2.signalLevel;
      }
    });
  }

  private void registerPhoneListener(Context context) {
    TraceLogger.logInfo("RxNetQuality", "registerPhoneStateListener");
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (manager != null) {
      manager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
  }

  private void unregisterPhoneListener(Context context) {
    if (phoneStateListener != null) {
      TraceLogger.logInfo("RxNetQuality", "unRegisterPhoneStateListener");
      TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (manager != null) {
        manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
      }
      phoneStateListener = null;
    }
  }

  private PhoneStateListener createPhoneListener(final Context context) {
    return new PhoneStateListener() {
      @Override public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Without READ_PHONE_STATE the callback emits nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
          // Stays 0 if the reflective call fails or returns null.
          int level = 0;
          if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            level = signalStrength.getLevel();
          } else {
            // getLevel() is not public before API 23, so it is called reflectively
            try {
              Object result = invokeMethod(signalStrength, "getLevel", new Class[]{});
              if (result != null) {
                level = (int) result;
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          TraceLogger.logInfo("RxNetQuality", "data level = " + level);
          levelSubject.onNext(NetQuality.create(SampleType.DATA, level));
        }
      }
    };
  }

  private static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object... args) {
    try {
      Method method = findMethod(object, methodName, parameterTypes);
      method.setAccessible(true);
      // Any failure, including a missing method or an exception thrown inside it, is wrapped in a
      // RuntimeException, which the listener's catch prints.
      return method.invoke(object, args);
    } catch (Exception e) {
      throw new RuntimeException("invokeMethod exception, receiver = " + object + ", methodName = " + methodName, e);
    }
  }

  private static Method findMethod(Object object, String methodName, Class<?>... parameterTypes) {
    // A Class argument is searched itself, as for static methods. Any other object is searched
    // from its runtime class upward.
    Class cls = object instanceof Class ? (Class)object : object.getClass();

    // Walks up the superclasses, stopping before Object, because getDeclaredMethod sees only
    // methods declared on that exact class, private ones included.
    while(cls != Object.class) {
      try {
        return cls.getDeclaredMethod(methodName, parameterTypes);
      } catch (Exception e) {
        cls = cls.getSuperclass();
      }
    }

    throw new RuntimeException("getDeclaredMethod exception, object = " + object + ", methodName = " + methodName);
  }


}
