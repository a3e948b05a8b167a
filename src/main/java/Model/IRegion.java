package Model;

/**
 * Named region with an entity id.
 */
public interface IRegion extends IDefaultEntity {
    String getName();
    void setName(String name);
}
