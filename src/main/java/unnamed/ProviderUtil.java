package unnamed;

import android.content.Context;

/**
 * Authorities of the app's own content providers: the package name, a dot and the provider's name.
 */
public class ProviderUtil {
    public static String getAuthority(Context context, String providerName) {
        return context.getPackageName() + "." + providerName;
    }
}
