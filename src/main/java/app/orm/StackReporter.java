/*
 * Reporter subclass chosen for crash task type 1. It only forwards its type code to the parent.
 */
package app.orm;

public final class StackReporter extends Reporter {

    public StackReporter(int type) {
        super(type);
    }
}
