/*
 * Marker interface with no methods; PresenterBase implements it.
 */
package Common;

public interface IPresenter {
}
