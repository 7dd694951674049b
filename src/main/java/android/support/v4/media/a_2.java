/*
 * Tiny string helpers: b and e join their arguments by concatenation, and l starts a StringBuilder
 * holding text without touching the exception.
 */
package android.support.v4.media;

/**
 * 描述 : 应用自己的字符串拼接小工具（短名）。
 */
public final class a_2 {

    private a_2() {
    }

    public static String b(String text, int number) {
        return text + number;
    }

    public static String e(String first, String second) {
        return first + second;
    }

    /** A message that starts with text; the caller appends the exception itself. */
    public static StringBuilder l(Exception e, String text) {
        return new StringBuilder(text);
    }
}
