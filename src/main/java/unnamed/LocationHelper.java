package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known position, and the place it names, as sent with requests.
 */
public class LocationHelper {
    private static Location location;
    private static Address address;

    /**
     * Takes the last position that any provider has, when the app may read it.
     */
    public static void init() {
        Context context = ClientInfoManager.getInstance().getContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
    }

    private static Address getAddress() {
        if (address == null && location != null && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(ClientInfoManager.getInstance().getContext(), Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    public static String getGps() {
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }

    /** The latitude of the last known position, 0 when there is none. */
    public static double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public static String getRegion() {
        Address a = getAddress();
        return a == null || a.getAdminArea() == null ? "" : a.getAdminArea() + (a.getLocality() == null ? "" : a.getLocality());
    }

    public static String getCityCode() {
        Address a = getAddress();
        return a == null || a.getPostalCode() == null ? "" : a.getPostalCode();
    }

    public static String getBusinessArea() {
        Address a = getAddress();
        return a == null || a.getSubLocality() == null ? "" : a.getSubLocality();
    }

    public static String getAoi() {
        Address a = getAddress();
        return a == null || a.getFeatureName() == null ? "" : a.getFeatureName();
    }
}
