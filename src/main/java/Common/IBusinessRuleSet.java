/*
 * Contract for validating an object and returning its broken rules.
 */
package Common;

public interface IBusinessRuleSet<T> {
	
	IBrokenRuleSet brokenBy(T instance);

}
