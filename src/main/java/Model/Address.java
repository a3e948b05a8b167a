/*
 * Holds a postal address and defines its validation rules. The nested Rules class creates one
 * static rule for each field. Each rule pairs a key, a user message and a predicate that requires
 * that field to be non-null and non-empty. Two factory methods group these shared rules into rule
 * sets: one checks only the zip code, the other checks all four fields.
 */
package Model;

import Common.BusinessRule;
import Common.BusinessRuleSet;
import Common.IBusinessRule;
import Common.IBusinessRuleSet;
import Common.StringHelper;

import com.android.internal.util.Predicate;

public class Address implements IAddress {
    private String address;
    private String city;
    private String state;
    private String zipCode;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }


    /**
     * The rule objects are static and are created once when the class is loaded. Every rule set
     * returned below reuses the same instances.
     */
    public static class Rules {

        /**
         * Passes when getAddress() is non-null and has at least one character. A value such as " "
         * still passes, because only the length is checked.
         */
        private static IBusinessRule<IAddress> address = new BusinessRule<IAddress>(
            "Address",
            "Address must be provided.",
            new Predicate<IAddress>() {
                @Override
                public boolean apply(IAddress userViewModel) {
                    return StringHelper.isNotNullOrEmpty(userViewModel.getAddress());
                }
            });

        private static IBusinessRule<IAddress> city = new BusinessRule<IAddress>(
            "City",
            "City must be provided.",
            new Predicate<IAddress>() {
                @Override
                public boolean apply(IAddress userViewModel) {
                    return StringHelper.isNotNullOrEmpty(userViewModel.getCity());
                }
            });

        private static IBusinessRule<IAddress> state = new BusinessRule<IAddress>(
            "State",
            "State must be provided.",
            new Predicate<IAddress>() {
                @Override
                public boolean apply(IAddress userViewModel) {
                    return StringHelper.isNotNullOrEmpty(userViewModel.getState());
                }
            });

        private static IBusinessRule<IAddress> zipCode = new BusinessRule<IAddress>(
            "ZipCode",
            "Zip Code must be provided.",
            new Predicate<IAddress>() {
                @Override
                public boolean apply(IAddress userViewModel) {
                    return StringHelper.isNotNullOrEmpty(userViewModel.getZipCode());
                }
            });

        /**
         * Builds a set containing only the zip code rule, for screens that ask for nothing else.
         */
        public static IBusinessRuleSet<IAddress> zipCodeRuleSet() {
            return new BusinessRuleSet<IAddress>(zipCode);
        }

        public static IBusinessRuleSet<IAddress> addressRuleSet() {
            // Builds a set with all four rules, listing the zip code rule first and then address,
            // city and state.
            return new BusinessRuleSet<IAddress>(zipCode, address, city, state);
        }
    }
}
