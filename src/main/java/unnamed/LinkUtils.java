package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtils {

    private static String linkPattern = "(\\[.+\\])((\\()([a-z.]+:\\/\\/)([a-z.]+)(\\/\\d+)?\\))";

    public static boolean hasLink(String str) {
        return Pattern.compile(linkPattern).matcher(str).find();
    }

    public static String toHtmlLink(String str) {
        Matcher matcher = Pattern.compile(linkPattern).matcher(str);
        if (matcher.find()) {
            String text = matcher.group(1);
            String link = matcher.group(2).replace("(", "").replace(")", "");

            String htmlLink = "<a href = \"" + link + "\">"
                    + TextUtils.htmlEncode(text.replace("[", "").replace("]", "")) + "</a>";

            return TextUtils.htmlEncode(str.substring(0, matcher.start()))
                    + htmlLink
                    + TextUtils.htmlEncode(str.substring(matcher.end()));
        }
        return "";
    }

    public static String stripLinkMarkup(String str) {
        Matcher matcher = Pattern.compile(linkPattern).matcher(str);
        if (matcher.find()) {
            String text = matcher.group(1);
            // Only the first match is replaced, and quoteReplacement keeps "$" or "\" in the label
            // literal.
            return str.replaceFirst(linkPattern, Matcher.quoteReplacement(text.replace("[", "").replace("]", "")));
        }
        return "";
    }
}
