/*
 * Read-only access to an entity paired with its validity flag.
 */
package Common;

public interface IEntityResult<TEntity> {
	
	TEntity getEntity();
	Boolean isValid();
}
