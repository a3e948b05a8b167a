package Services;

import Common.Rest;
import Common.WebClient;

public class ServiceBase {
	/**
	 * All three base URLs end with a slash. They are public and non-final, so any caller can
	 * repoint them.
	 */
	public String UserServiceUrl = "https://ws.records-service.example/UserService.svc/";
	public String EhsServiceUrl = "https://ws.records-service.example/EhsService.svc/";
	public String ReportingUrl = "https://www.vendor-portal.example/reporting/";
	
	/**
	 * Each ServiceBase instance gets its own Rest and WebClient.
	 */
	public final Rest rest = new Rest();
	public final WebClient webClient = new WebClient();
	
	public ServiceBase(){
	}	
}
