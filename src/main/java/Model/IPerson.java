package Model;

/**
 * Combines an entity id with a name; it declares nothing of its own.
 */
public interface IPerson extends IDefaultEntity, INamable {

}
