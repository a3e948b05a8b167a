/*
 * Wraps one integer distance, fixed at construction and read through getValue.
 */
package Model.Dto;

public class DistanceDto {

    private int value;

    public DistanceDto(int distance) {
        this.value = distance;
    }

    public int getValue() {
        return value;
    }
}
