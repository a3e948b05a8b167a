/*
 * Boolean test on one value, used by PredicateMatch filter and select.
 */
package Common;

public interface IPredicateMatch<T> {

	boolean apply(T type);
	
}
