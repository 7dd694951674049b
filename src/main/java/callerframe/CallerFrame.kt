/*
 * Declares a chain of frames, each linked to its caller's frame.
 */
package callerframe

public interface CallerFrame {

    public fun getCallerFrame(): CallerFrame?

    public fun getStackTraceElement(): StackTraceElement
}
