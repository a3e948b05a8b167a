/*
 * Marker interface with no methods; it bounds PresenterBase's service type.
 */
package Common;

public interface IService {
}
