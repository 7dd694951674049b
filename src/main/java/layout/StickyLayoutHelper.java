package layout;

/**
 * Instances report true from h(), so computeSpacing ignores them as neighbours.
 */
public abstract class StickyLayoutHelper extends AbstractLayoutHelper {

}
