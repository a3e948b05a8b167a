/*
 * Two plain strings, null until set; the consumer rules treat a null part and an empty part alike
 * as missing.
 */
package Model;

/**
 * First and last name of a person, reached through Person.name().
 */
public class Name {
    private String first;
    private String last;

    public String getFirst() { return first; }
    public void setFirst(String first) { this.first = first; }
    public String getLast() { return last; }
    public void setLast(String last) { this.last = last; }
}
