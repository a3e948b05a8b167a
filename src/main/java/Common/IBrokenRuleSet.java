/*
 * Contract for the set of rules a validated object failed.
 */
package Common;

import java.util.List;

public interface IBrokenRuleSet {
	
	List<IRule> getRules();
	
	List<String> getMessages();

	Boolean getIsEmpty();	
}
