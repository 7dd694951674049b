package layout;

/**
 * Final SimpleLayoutHelper subclass that adds no members of its own.
 */
public final class EmptyLayoutHelper extends SimpleLayoutHelper {

}
