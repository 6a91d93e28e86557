/*
 * Maps a binder name from a plugin to a host-side object created in this process, for the
 * in-process host binder mode. Each query is logged. A known name yields its implementation, and
 * an empty or unknown name yields null.
 */
package unnamed;

import android.os.IBinder;
import android.text.TextUtils;

import com.wellatro.news.replugin.export.imp.HostImp;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;
import com.wellatro.news.replugin.export.imp.LoginImp;
import com.wellatro.news.replugin.export.imp.PushCallbackImp;
import com.wellatro.news.replugin.export.imp.ReportImp;
import com.wellatro.news.replugin.export.imp.ShareImp;
import com.wellatro.news.view.controller.imp.IVrPlayerCallbackImp;

public class HostBinderProviderImpl implements HostBinderProvider {
    /**
     * Eager singleton, so the same provider is registered wherever getInstance is called.
     */
    private static HostBinderProviderImpl instance = new HostBinderProviderImpl();
    public static HostBinderProviderImpl getInstance() {
        return instance;
    }

    private HostBinderProviderImpl() {
    }

    @Override
    public IBinder queryBinder(String binderName) {
        IBinder result = null;
        TraceLogger.logInfo("HostBinder", "query module = " + binderName);
        if (!TextUtils.isEmpty(binderName)) {
            // Two names, "ILoginCallback" and "IVrPlayerCallback", return shared instances from
            // getInstance. The other cases build a new object on every query, so repeated queries
            // for them give distinct binders.
            switch (binderName) {
                case "IHost":
                    result = new HostImp();
                    break;
                case "ILogin":
                    result = new LoginImp();
                    break;
                case "IShare":
                    result = new ShareImp();
                    break;
                case "IReport":
                    result = new ReportImp();
                    break;
                case "ILoginCallback":
                    result = LoginCallbackImp.getInstance();
                    break;
                case "IPushCallback":
                    result = new PushCallbackImp();
                    break;
                case "IVrPlayerCallback":
                    result = IVrPlayerCallbackImp.getInstance();
                    break;
            }
        }
        return result;
    }
}
