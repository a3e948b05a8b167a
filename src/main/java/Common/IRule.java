/*
 * Named rule with a description and a test against a value.
 */
package Common;

public interface IRule<T> {
	
	 String getName();
	 
	 String getDescription();
	 
	 Boolean getIsSatisfiedBy(T t);
}
