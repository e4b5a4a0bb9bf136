package zps.nghia_code.VitaXNK_BD;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known position. A location can be had when location permission is
 * granted and the GPS or network provider is on; the getters give 0 while there is no fix.
 */
public class GPSTracker {
    private final Context context;
    private final LocationManager locationManager;
    private Location location;
    public boolean canGetLocation;

    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Computed once here, so permission or providers switched on later are not seen by this
        // object.
        canGetLocation = hasPermission()
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private boolean hasPermission() {
        // Either fine or coarse permission counts as enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes the last known fix, GPS first, then network; null when neither has one.
     */
    public Location getLocation() {
        // When canGetLocation is false the field is left as it was, which on a new tracker means
        // null.
        if (canGetLocation) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // Network is only the fallback; any GPS fix is taken first.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        return location;
    }

    public double getLatitude() {
        // No fix reads as 0, which cannot be told apart from a real latitude of 0.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
