/*
 * Mutable holder pairing an int count, starting at zero, with a text value.
 */
package app.util;

public final class CountedText {

    public int count = 0;

    public String text = null;
}
