/*
 * Creates an instance through the class's no-argument constructor, returning null when creation
 * throws.
 */
package Common;

public class Factory {
	
	public static <T extends Object> T createInstance(Class clazz) {
		
		T instance = null;
		
		try {
			instance = (T) clazz.newInstance();			
		} catch (Exception e) {
			//do nothing
		}
		
		return instance;
	}
}
