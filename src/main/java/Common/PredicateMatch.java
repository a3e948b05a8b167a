/*
 * Static helpers that filter a collection by a predicate or return its first match, in the
 * collection's iteration order.
 */
package Common;

import java.util.ArrayList;
import java.util.Collection;

public class PredicateMatch {
	
	public static Object predicateParams;
		
	public static <T> Collection<T> filter(Collection<T> target, IPredicateMatch<T> predicate) {
		
		Collection<T> results = new ArrayList<T>();
		
		for(T element: target) {
			if(predicate.apply(element)) {
				results.add(element);
			}
		}
		
		return results;
	}
	
	public static <T> T select(Collection<T> target, IPredicateMatch<T> predicate) {
		
		// Returns null when nothing matches, including when target is empty.
		T resultInfo = null;
		
		for(T element: target) {
			if(predicate.apply(element)) {
				resultInfo = element;
				break;
			}
		}
		
		return resultInfo;
	}
	
	public static <T> T select(Collection<T> target, IPredicateMatch<T> predicate, T defaultValue) {
		
		// Same as select, but returns defaultValue instead of null when no element matches.
		T resultInfo = defaultValue;
		
		for(T element: target) {
			if(predicate.apply(element)) {
				resultInfo = element;
				break;
			} 
		}
		
		return resultInfo;
	}
}
