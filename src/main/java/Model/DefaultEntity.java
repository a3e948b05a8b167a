package Model;

/**
 * Base entity carrying an int id, where an id of 0, the field default, marks the entity as
 * transient.
 */
public class DefaultEntity implements IDefaultEntity {
    private int id;

    public int getId() { return id; }
    public boolean getIsTransient() { return id == 0; }

     public void setId(int id) { this.id = id; }
}
