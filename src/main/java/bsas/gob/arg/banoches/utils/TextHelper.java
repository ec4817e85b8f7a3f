/*
 * Shortens text longer than a character limit, cutting at a word boundary and adding an ellipsis.
 */
package bsas.gob.arg.banoches.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    public static String limitWords(String inputString, int charLimit) {
        StringBuilder limitedString;
        if (inputString.length() > charLimit) {
            // Example: "hello world foo" with limit 8 matches "hello ", keeping the boundary
            // character, and gives "hello ...". find scans forward, so a first word longer than
            // the limit is skipped; with no match the result is empty.
            Matcher m = Pattern.compile("(.{1," + charLimit + "}(\\W|$))").matcher(inputString);
            limitedString = new StringBuilder();
            if (m.find()) {
                limitedString.append(m.group()).append("...");
            }
            inputString = limitedString.toString();
        }
        return inputString;
    }
}
