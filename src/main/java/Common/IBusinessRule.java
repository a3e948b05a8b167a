/*
 * Rule type for business validation, adding nothing beyond IRule.
 */
package Common;

public interface IBusinessRule<T>
	extends IRule<T>
{

}
