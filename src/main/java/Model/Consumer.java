/*
 * Holds the consumer's account, personal and contact values, with the name reached through
 * Person.name(), plus the appointment and screening that the services attach. The nested Rules
 * class builds the checks run before ConsumerService sends a form. Each getter returns a fresh set
 * built from the same shared static rules, and a set reports its broken messages in the order its
 * rules were listed.
 */
package Model;

import Common.BusinessRule;
import Common.BusinessRuleSet;
import Common.IBusinessRule;
import Common.IBusinessRuleSet;
import Common.ICoordinate;
import Common.StringHelper;

import com.android.internal.util.Predicate;

import java.util.Date;

/**
 * The signed-in consumer, or the form values of a registration or user name lookup. Every value
 * is a plain field, null until set.
 */
public class Consumer extends Person implements IConsumer {
    private String userName;
    private String password;
    private String email;
    private String authToken;
    private String ssn;
    private Date dateOfBirth;
    private String sex;
    /**
     * This has no default, unlike Clinic's address, so it stays null until set.
     */
    private IAddress address;
    private String phone;
    /**
     * ServiceTest shows a failed validateScreeningKey clearing this to null, while a failed cancel
     * leaves it as it was.
     */
    private IAppointment appointment;
    private IScreening screening;
    private ICoordinate coordinate;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAuthToken() { return authToken; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
    public String getSsn() { return ssn; }
    public void setSsn(String ssn) { this.ssn = ssn; }
    public Date getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(Date dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public IAddress getAddress() { return address; }
    public void setAddress(IAddress address) { this.address = address; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public IAppointment getAppointment() { return appointment; }
    public void setAppointment(IAppointment appointment) { this.appointment = appointment; }
    public IScreening getScreening() { return screening; }
    public void setScreening(IScreening screening) { this.screening = screening; }
    public ICoordinate getCoordinate() { return coordinate; }
    public void setCoordinate(ICoordinate coordinate) { this.coordinate = coordinate; }


    /**
     * Each rule pairs a field key, the message shown on failure and a check that passes only when
     * the field is provided.
     */
    public static class Rules {

        /**
         * Reads consumer.name(), so it passes for "Jane" and fails when the first name is null or
         * empty.
         */
        private static IBusinessRule<IConsumer> firstName = new BusinessRule<IConsumer>(
            "FirstName",
            "First Name must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.name().getFirst());
                }
            });

        /**
         * The same check on the last name; this rule is also in both sets.
         */
        private static IBusinessRule<IConsumer> lastName = new BusinessRule<IConsumer>(
            "LastName",
            "Last Name must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.name().getLast());
                }
            });

        /**
         * Used for registration only; an empty string fails just as null does.
         */
        private static IBusinessRule<IConsumer> email = new BusinessRule<IConsumer>(
            "Email",
            "Email must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.getEmail());
                }
            });

        /**
         * Used for registration only; any non-empty text passes, with no digit or length check.
         */
        private static IBusinessRule<IConsumer> phone = new BusinessRule<IConsumer>(
            "Phone",
            "Phone must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.getPhone());
                }
            });

        /**
         * Used for registration only; any non-empty value such as "F" passes.
         */
        private static IBusinessRule<IConsumer> sex = new BusinessRule<IConsumer>(
            "Sex",
            "Sex must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.getSex());
                }
            });

        /**
         * Used only by the user name lookup, so registration passes without an SSN.
         */
        private static IBusinessRule<IConsumer> ssn = new BusinessRule<IConsumer>(
            "Ssn",
            "SSN must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    return StringHelper.isNotNullOrEmpty(consumer.getSsn());
                }
            });

        /**
         * ConsumerService formats the date of birth, so a missing one must stop the request here.
         */
        private static IBusinessRule<IConsumer> dateOfBirth = new BusinessRule<IConsumer>(
            "DateOfBirth",
            "Date of Birth must be provided.",
            new Predicate<IConsumer>() {
                @Override
                public boolean apply(IConsumer consumer) {
                    // Only null is refused; any Date passes, including the current time.
                    return consumer.getDateOfBirth() != null;
                }
            });

        /**
         * The fields ConsumerService.register sends, in form order.
         */
        public static IBusinessRuleSet<IConsumer> getRegistrationRuleSet() {
            // The listing order sets the message order. For example, with no first name and no
            // email the messages read "First Name must be provided. Email must be provided."
            return new BusinessRuleSet<IConsumer>(firstName, lastName, email, phone, sex, dateOfBirth);
        }

        /**
         * The fields ConsumerService.forgotUserName sends.
         */
        public static IBusinessRuleSet<IConsumer> getForgotUserNameRuleSet() {
            // Shares firstName, lastName and dateOfBirth with registration. When both are missing,
            // the SSN message comes before the Date of Birth message.
            return new BusinessRuleSet<IConsumer>(firstName, lastName, ssn, dateOfBirth);
        }
    }
}
