package Model;

/**
 * Login name, password, email and auth token for a person.
 */
public interface IUser extends IPerson {
    String getUserName();
    void setUserName(String username);

    String getPassword();
    void setPassword(String password);

    String getEmail();
    void setEmail(String email);

    String getAuthToken();
    void setAuthToken(String authToken);
}
