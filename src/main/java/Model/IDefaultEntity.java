package Model;

/**
 * Identity contract for an int id with a transient flag; DefaultEntity treats id 0 as transient.
 */
public interface IDefaultEntity {
    int getId();
    void setId(int id);

    boolean getIsTransient();
}
