package iteration;

/**
 * Sized iterator that callers can also start, stop and reset.
 */
public interface ManagedIterator<T> extends SizedIterator<T> {

    /**
     * start the iterator
     */
    void start();

    /**
     * stop the iterator
     */
    void stop();

    /**
     * reset iterator
     */
    void reset();

}
