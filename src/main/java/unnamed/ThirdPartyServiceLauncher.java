package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.fetchnews.ExtraBean;
import com.wellatro.news.util.fetchnews.ServiceBean;
import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ThirdPartyServiceLauncher {
    private static final String TAG = ThirdPartyServiceLauncher.class.getSimpleName();
    /**
     * Set before the chain starts and cleared only in onComplete. While it is set, launchAll
     * returns at once.
     */
    private static boolean launching = false;

    public static void launchAll(final ArrayList<ThirdServiceBean> services) {
        if (launching)
            return;

        if (services == null || services.size() < 1)
            return;

        launching = true;

        Observable.create(new ObservableOnSubscribe<ThirdServiceBean>() {
            @Override
            public void subscribe(ObservableEmitter<ThirdServiceBean> observableEmitter) throws Exception {

                // Runs on an io thread. Null entries and packages that are empty, blocked or not
                // installed are dropped before mapping.
                for (ThirdServiceBean thirdServiceBean : services) {
                    if (thirdServiceBean == null)
                        continue;
                    Bundle bundle = new Bundle();
                    if (thirdServiceBean.getExtras() != null && thirdServiceBean.getExtras().size() > 0) {
                        for (ExtraBean extraBean : thirdServiceBean.getExtras()) {
                            bundle.putString(extraBean.getKey(), extraBean.getValue());
                        }
                    }
                    if (canLaunch(thirdServiceBean.getPkg())) {
                        observableEmitter.onNext(thirdServiceBean);
                    }
                }
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Object, ServiceBean>() {
                    @Override
                    public ServiceBean apply(Object o) throws Exception {
                        return toServiceBean((ThirdServiceBean) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ServiceBean serviceBean) {
                        if (serviceBean != null)
                            startServiceSafely(serviceBean.getPkg(), serviceBean.getCls(), serviceBean.getBundle());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        launching = false;
                    }
                });
    }

    /**
     * Returns null for null input. Extras become string values, and a later duplicate key
     * overwrites an earlier one.
     */
    public static ServiceBean toServiceBean(ThirdServiceBean thirdServiceBean) {
        if (thirdServiceBean == null)
            return null;

        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setPkg(thirdServiceBean.getPkg());
        serviceBean.setCls(thirdServiceBean.getCls());

        Bundle bundle = new Bundle();
        if (thirdServiceBean.getExtras() != null && thirdServiceBean.getExtras().size() > 0) {
            for (ExtraBean extraBean : thirdServiceBean.getExtras()) {
                bundle.putString(extraBean.getKey(), extraBean.getValue());
            }
        }

        serviceBean.setBundle(bundle);
        return serviceBean;
    }

    /**
     * True only for a non-empty package name that is installed and not on the block list.
     */
    public static boolean canLaunch(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isIgnored = BlockListChecker.isBlocked(HipuApplication.getInstanceApplication(), pkgName);
        boolean installed = AppInstallUtil.isInstalled(pkgName);
        return !isIgnored && installed;
    }


    /**
     * Starts an explicit service by package and class. Any Exception, such as SecurityException or
     * IllegalStateException from background-start limits, is logged and dropped. Stat event 601 is
     * reported only after startService returns.
     */
    private static void startServiceSafely(String pkgName, String cls, Bundle extras) {

        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(cls))
            return;
        try {
            Intent intent = new Intent();
            intent.setClassName(pkgName, cls);
            intent.putExtras(extras);
            HipuApplication.getInstanceApplication().startService(intent);
            new StatEvent
                    .StatEventBuilder(601)
                    .addParam("app_name", pkgName).report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 经过客户端的控制开关的控制
     */
    public static void launchIfEnabled(ArrayList<ThirdServiceBean> list) {
        // The event is recorded as soon as launchAll returns, before any service starts. It is
        // recorded even when launchAll returned early because a run was in progress.
        if (ChannelUtils.isEnabled(ChannelUtils.EventType.THIRD_SERVICE, true) && list != null && list.size() >= 1) {
            launchAll(list);
            ChannelUtils.recordEvent(ChannelUtils.EventType.THIRD_SERVICE);
        }
    }
}
