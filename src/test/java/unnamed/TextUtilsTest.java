/*
 * Checks TextUtils.splitString, which breaks text into lines that fit a pixel width in a given
 * font. Widths are measured from sample strings in the phone's small monospace font, so the
 * expected lines hold whatever the font's size.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

import phone.Phone;

public class TextUtilsTest
{
    private static Font font;

    @BeforeClass
    public static void startPhone() throws Exception
    {
        Phone.start();
        font = ResourceManager.MONOSPACE_PLAIN_SMALL;
    }

    @Test
    public void wrapsAtSpacesWithinTheWidth()
    {
        int width = font.stringWidth("love is in");
        assertArrayEquals(new String[] {"love is in", "the air"},
                TextUtils.splitString("love is in the air", width, font));
    }

    @Test
    public void cutsAWordWiderThanALine()
    {
        int width = font.stringWidth("abcd");
        // "ab" fits on a line of its own; "abcdefghij" is wider than four letters, so it is cut
        // into four-letter pieces and the last piece keeps the two left over.
        assertArrayEquals(new String[] {"ab", "abcd", "efgh", "ij"},
                TextUtils.splitString("ab abcdefghij", width, font));
    }
}
