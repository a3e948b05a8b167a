package Model;

/**
 * Holds one detail object per appointment kind. The consent lookups below choose which detail to
 * read from the appointment's exact runtime class.
 */
public class Screening implements IScreening
{
	private String screeningKey;
	private IRegion region;
	private IManualSubmissionDetail manualSubmissionDetail;
	private IOffSiteDetail offSiteDetail;
	private IOnSiteDetail onSiteDetail;

	/**
	 * Defaults to false until setIsBioMetric is called.
	 */
	private  boolean isBioMetric;
	
	/** 
	 * Gets the ScreeningKey from the Screening instance.
	 * 
	 * @return			A String representing the ScreeningKey.
	 */	  
	public String getScreeningKey(){
		return screeningKey;
	}
	
	/**
	 * Sets the ScreeningKey in the Screening instance.
	 * 
	 * @param screeningKey A String representing the ScreeningKey.
	 */
	public void setScreeningKey(String screeningKey){
		this.screeningKey = screeningKey;
	}

	/**
	 * Gets the region from the Screening instance.
	 * 
	 * @return				A Region object.
	 */
	public IRegion getRegion(){ return region; }
	
	/** 
	 * Sets the region object.
	 * 
	 * @param region  The Region object.
	 */	  	
	public void setRegion(IRegion region){ this.region = region; }
		
	/**
	 * Gets the ManualSubmissionDetail from the Screening instance.
	 * 
	 * @return					The ManualSubmissionDetail
	 */	  
	public IManualSubmissionDetail getManualSubmissionDetail(){ return manualSubmissionDetail; }
	
	/**
	 * Sets the ManualSubmissionDetail in the Screening instance.
	 * @param manualSubmissionDetail  The ManualSubmissionDetail being set.
	*/	  	
	public void setManualSubmissionDetail(IManualSubmissionDetail manualSubmissionDetail){ this.manualSubmissionDetail = manualSubmissionDetail; }

	/**
	 * Gets the OffSiteDetail from the Screening instance.
	 * 
	 * @return					The OffSiteDetail
	 */	  
	public IOffSiteDetail getOffSiteDetail(){return offSiteDetail; }
	
	/**
	 * Sets the OffSiteDetail in the Screening instance.
	 * @param offSiteDetail  The OffSiteDetail being set.
	*/	  	
	public void setOffSiteDetail(IOffSiteDetail offSiteDetail){ this.offSiteDetail = offSiteDetail; }

	/**
	 * Gets the OnSiteDetail from the Screening instance.
	 * 
	 * @return					The OnSiteDetail
	 */	  
	public IOnSiteDetail getOnSiteDetail(){return onSiteDetail; }
	
	/**
	 * Sets the OnSiteDetail in the Screening instance.
	 * @param onSiteDetail  The OnSiteDetail being set.
	*/	  	
	public void setOnSiteDetail(IOnSiteDetail onSiteDetail){ this.onSiteDetail = onSiteDetail; }
	
	/** 
	 * Gets a flag determining if there are any consents set up for the matched appointment type.
	 * 
	 * @return 					A boolean flag indicating whether the Screening has consents for the appointment.
	*/	          
	public boolean getHasConsentsFor(IConsumerAppointment appointment){
		boolean hasConsents = false;		
		// Matching uses the exact class, not instanceof, so a subclass of these appointment types
		// matches no branch and yields false. A null appointment throws NullPointerException here.
		if(appointment.getClass().equals(ConsumerManualSubmissionAppointment.class)
		){
			// Only the detail for the matched kind is read, and it must be set or this throws. A
			// consent counts when it is non-null and non-empty; a string of only spaces still
			// counts.
			if((manualSubmissionDetail.getConsentOne() != null && manualSubmissionDetail.getConsentOne().length() > 0) ||
			   (manualSubmissionDetail.getConsentTwo() != null && manualSubmissionDetail.getConsentTwo().length() > 0)
			) hasConsents = true;
			else hasConsents = false;
		}else if(appointment.getClass().equals(ConsumerOnSiteAppointment.class)
		){			
			if((onSiteDetail.getConsentOne() != null && onSiteDetail.getConsentOne().length() > 0) ||
			   (onSiteDetail.getConsentTwo() != null && onSiteDetail.getConsentTwo().length() > 0)
			) hasConsents = true;
			else hasConsents = false;
			
		}else if(appointment.getClass().equals(ConsumerOffSiteAppointment.class)
		){									
			if((offSiteDetail.getConsentOne() != null && offSiteDetail.getConsentOne().length() > 0) || 
			   (offSiteDetail.getConsentTwo() != null && offSiteDetail.getConsentTwo().length() > 0)
			) hasConsents = true;
			else hasConsents = false;
		}
		// False also for any appointment kind other than the three handled.
		return hasConsents;
	}
	
	public boolean getIsBioMetric(){
		return isBioMetric;
	}
	
	public void setIsBioMetric(boolean isBioMetric){
		this.isBioMetric = isBioMetric;
	}

	/** 
	 * Gets the consent one for the matched appointment type, falling back to consent two when it is empty.
	 * 
	 * @return 					A String representing The first consent text.
	*/	          
	public String getFirstConsentFor(IConsumerAppointment appointment)
	{
		String consent = null;
		
		if(appointment.getClass().equals(ConsumerManualSubmissionAppointment.class))
		{
			// When consent one is null or empty, consent two is returned unchecked, so the result
			// can still be null or empty. For example, if consent one is empty and consent two is
			// "X", both this and getSecondConsentFor return "X".
			if(manualSubmissionDetail.getConsentOne() != null && manualSubmissionDetail.getConsentOne().length() > 0)
				consent = manualSubmissionDetail.getConsentOne();
			else
				consent = manualSubmissionDetail.getConsentTwo();
		} 
		else if(appointment.getClass().equals(ConsumerOnSiteAppointment.class))
		{
			if(onSiteDetail.getConsentOne() != null && onSiteDetail.getConsentOne().length() > 0)
				consent = onSiteDetail.getConsentOne();
			else
				consent = onSiteDetail.getConsentTwo();
			
		}else if(appointment.getClass().equals(ConsumerOffSiteAppointment.class))
			{
				if(offSiteDetail.getConsentOne() != null && offSiteDetail.getConsentOne().length() > 0)
					consent = offSiteDetail.getConsentOne();
				else
					consent = offSiteDetail.getConsentTwo();
			}
		// Null when the appointment's class matches none of the three kinds.
		return consent;
	}
	
	/** 
	 * Gets the consent one header for the matched appointment type, falling back to the consent two header when it is empty.
	 * 
	 * @return 					A String representing The first consent Header
	*/	          
	public String getFirstConsentHeaderFor(IConsumerAppointment appointment)
	{
		String header = null;
		
		if(appointment.getClass().equals(ConsumerManualSubmissionAppointment.class)){
			// This fallback is decided apart from the consent text. If consent one text is set but
			// its header is empty, the first header comes from consent two while the first text
			// comes from consent one.
			if(manualSubmissionDetail.getConsentOneHeader() != null && manualSubmissionDetail.getConsentOneHeader().length() > 0)
				header = manualSubmissionDetail.getConsentOneHeader();
			else
				header = manualSubmissionDetail.getConsentTwoHeader();
		}
		else if(appointment.getClass().equals(ConsumerOnSiteAppointment.class)){
			if(onSiteDetail.getConsentOneHeader() != null && onSiteDetail.getConsentOneHeader().length() > 0)
				header = onSiteDetail.getConsentOneHeader();
			else
				header = onSiteDetail.getConsentTwoHeader();
			
		}else if(appointment.getClass().equals(ConsumerOffSiteAppointment.class)){
			
			if(offSiteDetail.getConsentOneHeader() != null && offSiteDetail.getConsentOneHeader().length() > 0)
				header = offSiteDetail.getConsentOneHeader();
			else
				header = offSiteDetail.getConsentTwoHeader();
		}
		return header;
	}
	
	/** 
	 * Gets the consent two for the matched appointment type.
	 * 
	 * @return 					A String representing The second consent text.
	*/	          
	public String getSecondConsentFor(IConsumerAppointment appointment)
	{
		String consent = null;
		
		if(appointment.getClass().equals(ConsumerManualSubmissionAppointment.class))
		{
			// Unlike the first-consent lookup, there is no fallback. An empty consent two gives
			// null, never an empty string.
			if(manualSubmissionDetail.getConsentTwo() != null && manualSubmissionDetail.getConsentTwo().length() > 0)
				consent = manualSubmissionDetail.getConsentTwo();
		} 
		else if(appointment.getClass().equals(ConsumerOnSiteAppointment.class))
		{
			if(onSiteDetail.getConsentTwo() != null && onSiteDetail.getConsentTwo().length() > 0)
				consent = onSiteDetail.getConsentTwo();
			
		}else if(appointment.getClass().equals(ConsumerOffSiteAppointment.class))
			{
				if(offSiteDetail.getConsentTwo() != null && offSiteDetail.getConsentTwo().length() > 0)
					consent = offSiteDetail.getConsentTwo();
			}
		return consent;
	}

	/** 
	 * Gets the consent two header for the matched appointment type.
	 * 
	 * @return 					A String representing The second consent Header
	*/	          
	public String getSecondConsentHeaderFor(IConsumerAppointment appointment)
	{
		String header = null;
		
		if(appointment.getClass().equals(ConsumerManualSubmissionAppointment.class)){
			if(manualSubmissionDetail.getConsentTwoHeader() != null && manualSubmissionDetail.getConsentTwoHeader().length() > 0)
				header = manualSubmissionDetail.getConsentTwoHeader();
		}
		else if(appointment.getClass().equals(ConsumerOnSiteAppointment.class)){
			if(onSiteDetail.getConsentTwoHeader() != null && onSiteDetail.getConsentTwoHeader().length() > 0)
				header = onSiteDetail.getConsentTwoHeader();
			
		}else if(appointment.getClass().equals(ConsumerOffSiteAppointment.class))
			{
				if(offSiteDetail.getConsentTwoHeader() != null && offSiteDetail.getConsentTwoHeader().length() > 0)
					header = offSiteDetail.getConsentTwoHeader();
			}
		return header;
	}
}
