/*
 * Holds state passed between screens: a consumer, an appointment, two untyped transfer objects,
 * the activity ActivityBase records on stop, and one LocationProvider. Values are stored by
 * reference with no checks, so readers must cast the transfer objects to whatever type the writer
 * stored.
 */
package Common;

import Model.IConsumer;
import Model.IConsumerAppointment;

public class Session {
	
	private IConsumer consumer;
	private IConsumerAppointment appointment;
	private LocationProvider locationProvider;
	/**
	 * Untyped hand-off between activities; the reader must know the stored type and cast to it.
	 */
	private Object activityTransferObject;
	private Object webViewActivityTransferObject;
	
	/**
	 * Typed as Object; ActivityBase sets it to itself in onStop.
	 */
	private Object currentActivity;
	
	public Session() {
		// The provider is created once per session and survives clear, so updates registered
		// against it keep reaching the same object.
		locationProvider = new LocationProvider();
	}
	
	public void setCurrentActivity(Object value) {
		this.currentActivity = value;
	}
	
	public Object getCurrentActivity() {
		return this.currentActivity;
	}
	
	public LocationProvider getLocationProvider() {
		return locationProvider;
	}
	
	public void setConsumer(IConsumer consumer) {
		this.consumer = consumer;
	}
	
	public IConsumer getConsumer() {
		return consumer;
	}
	
	public void setActivityTransferObject(Object value) {
		this.activityTransferObject = value;
	}
	
	public Object getActivityTransferObject() {
		return this.activityTransferObject;
	}
	
	public void setAppointment(IConsumerAppointment appointment) {
		this.appointment = appointment;
	}
	
	public IConsumerAppointment getAppointment() {
		return this.appointment;
	}
	
	/**
	 * Resets the consumer, the appointment, both transfer objects and the current activity. The
	 * location provider is kept.
	 */
	public void clear() {
		setCurrentActivity(null);
		setActivityTransferObject(null);
		setConsumer(null);
		setAppointment(null);
		setWebViewActivityTransferObject(null);
	}
	
	public void setWebViewActivityTransferObject(Object value) {
		webViewActivityTransferObject = value;
	}
	
	public Object getWebViewActivityTransferObject() {
		return webViewActivityTransferObject;
	}
}
