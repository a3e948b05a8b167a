/*
 * Wraps the rules an object failed, exposing them, their descriptions as messages, and whether
 * none failed.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public class BrokenRuleSet
	implements IBrokenRuleSet
{
	private List<IRule> rules;
	
	public BrokenRuleSet(List<IRule> rules) {
		// Keeps the given list itself, not a copy.
		this.rules = rules;
	}
	
	public List<IRule> getRules() {
		return rules;
	}

	public List<String> getMessages() {
		List<String> messages = new ArrayList<String>();
		
		for (IRule rule : rules) {
			messages.add(rule.getDescription());
		}
		
		return messages;
	}
	
	public Boolean getIsEmpty() {
		return rules.size() == 0;
	}

}
