/*
 * Pairs an entity with a validity flag, both fixed at construction.
 */
package Common;

public class EntityResult<TEntity>
	implements IEntityResult<TEntity>
{
	private TEntity entity;
	private Boolean isValid;
	
	public EntityResult(TEntity entity, Boolean isValid) {
		this.entity = entity;
		this.isValid = isValid;
	}
	
	public TEntity getEntity() {
		return this.entity;
	}

	public Boolean isValid() {
		return this.isValid;
	}

}
