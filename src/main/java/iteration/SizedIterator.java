package iteration;

/**
 * SizedIterator fit for the situation if you want to know its size.
 */
public interface SizedIterator<T> {

    /**
     * same as iterator.next()
     * @return next element
     */
    T next();

    /**
     * the size of the whole elements that the iterator can iterate
     * @return the size
     */
    int size();

}
