/*
 * Static location helpers that prefer the GPS provider and use the network provider when GPS is
 * disabled. They check whether either provider is enabled, read the last known fix, or subscribe a
 * LocationProvider to updates. When subscribing, they also tell the provider which manager and
 * provider name to use for its own fallback reads.
 */
package Common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {
	
	public static Boolean hasLocationServices(Context context) {
		
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || 
				locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	public static Location getLocation(Context context) {
		
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		Location location;
		
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// getLastKnownLocation returns null when the provider has no cached fix, so callers
			// must handle a null result.
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} else {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		
		return location;
	}
	
	public static void requestLocationUpdate(Context context, LocationProvider provider) {
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Requests updates with a minimum interval of 5 milliseconds and a minimum distance of
			// 0 metres, so nearly every fix is delivered.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5, 0, provider);
			// Gives the listener the same manager and provider name, so its getCoordinate can fall
			// back to that provider's last known location.
			provider.setLocationManager(locationManager, LocationManager.GPS_PROVIDER);
		} else {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5, 0, provider);
			provider.setLocationManager(locationManager, LocationManager.NETWORK_PROVIDER);
		}
	}
}
