/*
 * Word-wraps text to a pixel width, using the font's own string widths.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextUtils
{
    /** Cuts the text at spaces into lines no wider than width; a word wider than a line is cut. */
    public static String[] splitString(String text, int width, Font font)
    {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // Example with 6 px characters and a width of 30: "hi there extraordinary" gives "hi",
        // "there", "extra", "ordin" and "ary".
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            // A leading space or a run of spaces yields empty words, which are skipped.
            if (word.length() == 0) {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width) {
                line = joined;
                continue;
            }
            if (line.length() > 0) {
                lines.addElement(line);
            }
            // Each pass cuts off the longest prefix that fits, always at least one character. The
            // prefix search cannot run past the word's end, because the whole word is too wide.
            while (font.stringWidth(word) > width && word.length() > 1) {
                int fit = 1;
                while (font.stringWidth(word.substring(0, fit + 1)) <= width) {
                    fit++;
                }
                lines.addElement(word.substring(0, fit));
                word = word.substring(fit);
            }
            // The leftover piece starts the next line and may still take more words.
            line = word;
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
