/*
 * Pairs a full name string with its abbreviation; both are set once by the constructor and
 * afterwards only read through getters.
 */
package Model.Dto;

public class StateDto {
    private String full;
    private String abbreviation;

    public StateDto(String full, String abbreviation) {
        this.full = full;
        this.abbreviation = abbreviation;
    }

    public String getFull() {
        return this.full;
    }

    public String getAbbreviation() {
        return this.abbreviation;
    }


}
