/*
 * Base for queued animations: duration is in milliseconds, and startTime is -1 until started.
 */
package app.map.animation;

public abstract class Animation2 {
    public int duration = 300;
    public boolean finished = false;
    public long startTime = -1L;

    public abstract void update(Object obj);
}
