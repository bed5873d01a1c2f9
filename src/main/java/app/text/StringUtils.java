package app.text;

/** Kotlin's isBlank for the Java observers. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
