package Model;

/**
 * Marks types that expose a Name through name().
 */
public interface INamable {
    Name name();
}
