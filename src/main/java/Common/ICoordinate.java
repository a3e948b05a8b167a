/*
 * Readable and writable latitude and longitude pair, held as doubles.
 */
package Common;

public interface ICoordinate {

	double getLatitude();
	
	void setLatitude(double value);	
	
	double getLongitude();
	
	void setLongitude(double value);	
}
