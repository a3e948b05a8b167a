/*
 * Validation rule with a name and description, whose test is a supplied predicate applied to the
 * candidate.
 */
package Common;

public class BusinessRule<T>
	implements IBusinessRule<T>
{
	private com.android.internal.util.Predicate<T> MatchPredicate;
	
	private String Name;
	private String Description;
		
	public BusinessRule(String name, String description, com.android.internal.util.Predicate<T> predicate) {
		this.MatchPredicate = predicate;
		this.Name = name;
		this.Description = description;
	}
	
	public Boolean getIsSatisfiedBy(T t) {
		// Returns whatever the predicate returns for t; the rule adds no logic of its own.
		return MatchPredicate.apply(t);
	}

	public String getName() {
		return this.Name;
	}
	
	public String getDescription() {
		return this.Description;
	}

}
