/*
 * Web-service reply: its text value and whether it is valid.
 */
package Common;

public interface IWebServiceResponse {
	
	String getValue();
	
	Boolean isValid();
}
