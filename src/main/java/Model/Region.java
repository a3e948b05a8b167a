/*
 * Only a name on top of DefaultEntity, null until set; nothing else is stored.
 */
package Model;

/**
 * A screening region, listed by name in the regions spinner.
 */
public class Region extends DefaultEntity implements IRegion {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
