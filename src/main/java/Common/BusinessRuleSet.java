/*
 * Holds validation rules and, for a given object, collects every rule it fails into a
 * BrokenRuleSet, in the order the rules were given.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public class BusinessRuleSet<T>
	implements IBusinessRuleSet<T>
{
	private List<IBusinessRule<T>> rules = new ArrayList<IBusinessRule<T>>();
	
	public BusinessRuleSet(IBusinessRule<T>... rules) {
		for (IBusinessRule<T> rule : rules) {
			this.rules.add(rule);
		}
	}

	public IBrokenRuleSet brokenBy(T t) {
		List<IRule> brokenRules = new ArrayList<IRule>();
		
		for (IRule rule : rules) {
			// An empty result means every rule passed, which getIsEmpty reports.
			if (!rule.getIsSatisfiedBy(t)) {
				brokenRules.add(rule);
			}
		}
		
		return new BrokenRuleSet(brokenRules);
	}

}
