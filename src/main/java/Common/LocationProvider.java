/*
 * Location listener that keeps the latest fix as an ICoordinate. Each update replaces the stored
 * coordinate. Before any update arrives, getCoordinate reads the cached fix from the manager and
 * provider name given to setLocationManager, which LocationHelper.requestLocationUpdate supplies.
 */
package Common;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationProvider implements LocationListener {
	
	private ICoordinate coordinate;
	private String locationProvider;
	private LocationManager locationManager;

	public void onLocationChanged(Location location) {
		
		// Each update builds a new Coordinate rather than changing the old one, so a coordinate
		// already handed out keeps its values.
		this.coordinate = new Coordinate();
		this.coordinate.setLatitude(location.getLatitude());
		this.coordinate.setLongitude(location.getLongitude());
	}

	/**
	 * Status changes and provider enable or disable events are ignored; the stored coordinate
	 * keeps its last value.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	public void onProviderEnabled(String provider) {
		
	}

	public void onProviderDisabled(String provider) {
		
	}
	
	public ICoordinate getCoordinate() {
		
		// Before any update arrives, falls back to the last known location. This requires
		// setLocationManager to have been called. With neither, the result is null.
		if (this.coordinate == null && this.locationManager.getLastKnownLocation(this.locationProvider) != null) {
			// Once filled from the cached fix, the coordinate is kept, so later calls skip the
			// manager until an update replaces it.
			this.coordinate = new Coordinate();
			this.coordinate.setLatitude(this.locationManager.getLastKnownLocation(this.locationProvider).getLatitude());
			this.coordinate.setLongitude(this.locationManager.getLastKnownLocation(this.locationProvider).getLongitude());
		}
		
		return this.coordinate;
	}
	
	public void setLocationManager(LocationManager locationManager, String locationProvider) {
		this.locationManager = locationManager;
		this.locationProvider = locationProvider;
	}

}
