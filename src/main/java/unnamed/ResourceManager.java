package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.ResourceHandler;

/** The canvas size, the fonts and the scroll arrows that the screens share. */
public class ResourceManager
{
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;

    public static final Font MONOSPACE_BOLD_SMALL = ResourceHandler.MONOSPACE_BOLD_SMALL;
    public static final Font MONOSPACE_PLAIN_SMALL = ResourceHandler.MONOSPACE_PLAIN_SMALL;

    public static Image arrow_up;
    public static Image arrow_down;
    public static boolean drawUpArrow;
    public static boolean drawDownArrow;

    public void load()
    {
        try {
            arrow_up = Image.createImage("/arrow_up.png");
            arrow_down = Image.createImage("/arrow_down.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppConstants.selectedFont = MONOSPACE_BOLD_SMALL;
    }

    /** Draws the flagged arrows at the right edge: up below the header, down above the command bar. */
    public static void drawArrow(Graphics g)
    {
        if (drawUpArrow) {
            g.drawImage(arrow_up, CANVAS_WIDTH - 2, 36, Graphics.TOP | Graphics.RIGHT);
        }
        if (drawDownArrow) {
            g.drawImage(arrow_down, CANVAS_WIDTH - 2, CANVAS_HEIGHT - 25, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }
}
