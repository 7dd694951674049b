/*
 * Reporter subclass chosen for crash task type 2. It only forwards its type code to the parent.
 */
package app.orm;

public final class FileReporter extends Reporter {

    public FileReporter(int type) {
        super(type);
    }
}
