/*
 * Declares a helper class with no fields or methods.
 */
package Common;

public class FileHelper {
}
