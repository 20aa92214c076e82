package app.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Replaces every occurrence of target.
     */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Splits on the literal separator as String.split does: empty pieces at the end are dropped.
     */
    public static String[] split(String text, String separator) {
        // Pattern.quote makes regex characters such as "." or "|" match literally.
        return text.split(Pattern.quote(separator));
    }

    /**
     * Keeps typed text inside one stored field: the quote, the separators ':', ';' and '#', and
     * '%' itself are written as %XX.
     */
    public static String escapeField(String text) {
        // '%' is escaped first so the '%' of the later escapes is not doubled, e.g. "a:%" gives
        // "a%3A%25".
        return text.replace("%", "%25").replace("\"", "%22").replace("#", "%23").replace(":", "%3A").replace(";", "%3B");
    }

    /**
     * Gives back the text that escapeField was given.
     */
    public static String unescapeField(String text) {
        // "%25" is undone last, so a typed "%3A" (stored as "%253A") comes back as "%3A", not ":".
        return text.replace("%22", "\"").replace("%23", "#").replace("%3A", ":").replace("%3B", ";").replace("%25", "%");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static int length(String text) {
        return text.length();
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNotEqual(String a, String b) {
        return !isEqual(a, b);
    }

    /**
     * The first count characters; a count below 0 gives "" and one past the end the whole text.
     */
    public static String left(String text, int count) {
        return text.substring(0, Math.max(0, Math.min(count, text.length())));
    }
}
