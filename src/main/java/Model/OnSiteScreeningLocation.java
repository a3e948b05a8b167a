package Model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A screening location holding display strings, an exam number, a begin/end time window, a slot
 * increment and a list of available time slots that add() keeps free of duplicates.
 */
public class OnSiteScreeningLocation extends DefaultEntity implements IOnSiteScreeningLocation
{
	private String locationInfoHtml;
	private String notes;
	private String locationInfoSix;
	private String locationInfoFive;
	private String locationInfoFour;
	private String locationInfoThree;
	private String locationInfoTwo;
	private String locationInfoOne;
	private String location;
	/**
	 * Stored as given with no range check, so zero or a negative value is accepted here.
	 */
	private int slotIncrements;
	private int examNumber;
	/**
	 * The setter keeps the caller's Date object itself, so changing that object later changes this
	 * location's end time too. Nothing here checks that it falls after beginDateTime.
	 */
	private Date endDateTime;
	/**
	 * Kept by reference like endDateTime; either Date may be null until set.
	 */
	private Date beginDateTime;
	/**
	 * Starts as an empty list and is never reassigned, so getAvailableTimeSlots() never returns
	 * null. It returns this same list, not a copy, so callers who add to it directly skip the
	 * duplicate check in add().
	 */
	private List<IAppointmentTimeSlot> availableTimeSlots = new ArrayList<IAppointmentTimeSlot>();
	
	/** 
	 * Gets the LocationInfoHtml from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoHtml.
	 */	  
	public String getLocationInfoHtml(){
		return locationInfoHtml;
	}
	
	/**
	 * Sets the LocationInfoHtml in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoHtml A String representing the LocationInfoHtml.
	 */
	public void setLocationInfoHtml(String locationInfoHtml){
		this.locationInfoHtml = locationInfoHtml;
	}

	/** 
	 * Gets the Notes from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the Notes.
	 */	  
	public String getNotes(){
		return notes;
	}
	
	/**
	 * Sets the Notes in the OnSiteScreeningLocation instance.
	 * 
	 * @param notes A String representing the Notes.
	 */
	public void setNotes(String notes){
		this.notes = notes;
	}

	/** 
	 * Gets the LocationInfoSix from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoSix.
	 */	  
	public String getLocationInfoSix(){
		return locationInfoSix;
	}
	
	/**
	 * Sets the LocationInfoSix in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoSix A String representing the LocationInfoSix.
	 */
	public void setLocationInfoSix(String locationInfoSix){
		this.locationInfoSix = locationInfoSix;
	}

	/** 
	 * Gets the LocationInfoFive from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoFive.
	 */	  
	public String getLocationInfoFive(){
		return locationInfoFive;
	}
	
	/**
	 * Sets the LocationInfoFive in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoFive A String representing the LocationInfoFive.
	 */
	public void setLocationInfoFive(String locationInfoFive){
		this.locationInfoFive = locationInfoFive;
	}

	/** 
	 * Gets the LocationInfoFour from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoFour.
	 */	  
	public String getLocationInfoFour(){
		return locationInfoFour;
	}
	
	/**
	 * Sets the LocationInfoFour in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoFour A String representing the LocationInfoFour.
	 */
	public void setLocationInfoFour(String locationInfoFour){
		this.locationInfoFour = locationInfoFour;
	}

	/** 
	 * Gets the LocationInfoThree from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoThree.
	 */	  
	public String getLocationInfoThree(){
		return locationInfoThree;
	}
	
	/**
	 * Sets the LocationInfoThree in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoThree A String representing the LocationInfoThree.
	 */
	public void setLocationInfoThree(String locationInfoThree){
		this.locationInfoThree = locationInfoThree;
	}

	/** 
	 * Gets the LocationInfoTwo from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoTwo.
	 */	  
	public String getLocationInfoTwo(){
		return locationInfoTwo;
	}
	
	/**
	 * Sets the LocationInfoTwo in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoTwo A String representing the LocationInfoTwo.
	 */
	public void setLocationInfoTwo(String locationInfoTwo){
		this.locationInfoTwo = locationInfoTwo;
	}

	/** 
	 * Gets the LocationInfoOne from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A String representing the LocationInfoOne.
	 */	  
	public String getLocationInfoOne(){
		return locationInfoOne;
	}
	
	/**
	 * Sets the LocationInfoOne in the OnSiteScreeningLocation instance.
	 * 
	 * @param locationInfoOne A String representing the LocationInfoOne.
	 */
	public void setLocationInfoOne(String locationInfoOne){
		this.locationInfoOne = locationInfoOne;
	}
	
	/** 
	 * Gets the Location string from the OnSiteScreeningLocationInstance
	 * 
	 * @return			A String representing the Location.
	 */	  	
	public String getLocation(){
		return location;
	}
	
	/** 
	 * Sets the Location string in the OnSiteScreeningLocationInstance
	 * 
	 * @param location  A String representing the Location.
	 */	  	
	public void setLocation(String location){
		this.location = location;
	}
	
	/** 
	 * Gets the slotIncrements from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A Number representing the slotIncrements.
	 */	  	
	public int getSlotIncrements(){ return slotIncrements; }
	
	/** 
	 * Sets the slotIncrements in the OnSiteScreeningLocation instance.
	 * 
	 * @param slotIncrements	A Number representing the slotIncrements.
	 */
	public void setSlotIncrements(int slotIncrements){ this.slotIncrements = slotIncrements; }
	
	/** 
	 * Gets the ExamNumber from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A Number representing the ExamNumber.
	 */	  	
	public int getExamNumber(){ return examNumber; }	
	
	/**
	 * Sets the ExamNumber in the OnSiteScreeningLocation instance.
	 * 
	 * @param examNumber A number representing the ExamNumber.
	 */
	public void setExamNumber(int examNumber){ this.examNumber = examNumber; }
	
	/** 
	 * Gets the EndDateTime from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A Date representing the EndDateTime.
	 */	  	
	public Date getEndDateTime(){ return endDateTime; }
	
	/**
	 * Sets the EndDateTime in the OnSiteScreeningLocation instance.
	 * 
	 * @param endDateTime A date representing the EndDateTime.
	 */
	public void setEndDateTime(Date endDateTime){ this.endDateTime = endDateTime; }
	
	/** 
	 * Gets the BeginDateTime from the OnSiteScreeningLocation instance.
	 * 
	 * @return			A Date representing the BeginDateTime.
	 */	  	
	public Date getBeginDateTime(){ return beginDateTime; }
	
	/**
	 * Sets the BeginDateTime in the OnSiteScreeningLocation instance.
	 * 
	 * @param beginDateTime A date representing the BeginDateTime.
	 */
	public void setBeginDateTime(Date beginDateTime){ this.beginDateTime = beginDateTime; }
	
	/**
	 * Adds an appointmentTimeSlot to the OnSiteScreeningLocation instance if it is not already present.
	 * 
	 * @param appointmentTimeSlot  The appointmentTimeSlot being added.
	 */
	public void add(IAppointmentTimeSlot appointmentTimeSlot){
		// Duplicates are judged by the slot's equals(). If the slot class does not override it,
		// only the identical object is caught, and two equal-looking slots are both kept. Each
		// call scans the whole list, so adding n slots costs about n*n/2 comparisons. A null slot
		// is accepted once, since ArrayList.contains handles null.
		if(!availableTimeSlots.contains(appointmentTimeSlot)) availableTimeSlots.add(appointmentTimeSlot);
	}
	
	/** 
	 * Gets the list of available time slots.
	 * 
	 * @return			A list of available time slots.
	 */	  
	public List<IAppointmentTimeSlot> getAvailableTimeSlots(){ return availableTimeSlots; }
}
