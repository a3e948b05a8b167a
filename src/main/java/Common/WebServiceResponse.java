/*
 * Wraps a service reply string together with an integer response code, and decides validity from
 * that code alone.
 */
package Common;

public class WebServiceResponse implements IWebServiceResponse {
    private String value;
    private int responseType;

    public WebServiceResponse(String value, int responseType) {
        this.value = value;
        this.responseType = responseType;
    }

    public String getValue() { return value; }
    /**
     * Only codes 1, 4, 5 and 8 count as valid. Any other code, such as 2 or 0, returns false. The
     * value returned is a boxed Boolean.
     */
    public Boolean isValid() {
        Boolean isValid = false;

        switch (responseType) {
            case 1:
                isValid = true;
                break;
            case 4:
                isValid = true;
                break;
            case 5:
                isValid = true;
                break;
            case 8:
                isValid = true;
                break;
        }

        return isValid;
    }
}
