/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package Common;

public interface IEhsException {	
}
