/*
 * Holds one entry's look and selection flag and paints it as a filled bar with white text. The
 * colour is selection green, black for menu rows or grey for popup commands. Menu rows also get an
 * icon and a numbered label. List owns the items, sets the flag and passes the top offset that dy
 * is added to.
 */
package ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A row of the engine menu (type 1: icon, number, text) or a command of its popup (type 2). */
public class Item
{
    static final int MENU_ROW = 1;

    private final int type;
    private final int id;
    private final String text;
    private final int dx;
    private int dy;
    private final int width;
    private final int height;
    private final Image icon;
    private final int number;
    private boolean selected;

    public Item(int type, int id, String text, int dx, int dy, int width, int height, Image icon, int number)
    {
        this.type = type;
        this.id = id;
        this.text = text;
        this.dx = dx;
        this.dy = dy;
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.number = number;
    }

    public int getId()
    {
        return id;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setDy(int dy)
    {
        this.dy = dy;
    }

    /** Draws the item with its top at top + dy; text starts at dx. */
    void draw(Graphics g, int top)
    {
        int y = top + dy;
        // Selection is checked before type, so a selected row and a selected command get the same
        // colour.
        g.setColor(selected ? 0x00C891 : (type == MENU_ROW ? 0x000000 : 0x8A8A8A));
        g.fillRect(0, y, width, height);
        g.setColor(0xFFFFFF);
        g.setFont(ResourceHandler.MONOSPACE_BOLD_SMALL);
        // Centres the text in the bar: a 20 px bar with a 12 px font puts the text 4 px below the
        // bar's top.
        int textY = y + (height - ResourceHandler.MONOSPACE_BOLD_SMALL.getHeight()) / 2;
        if (type == MENU_ROW) {
            if (icon != null) {
                g.drawImage(icon, 2, y + height / 2, Graphics.LEFT | Graphics.VCENTER);
            }
            // The number ends 2 px left of dx and the text starts 4 px right of it, so dx marks
            // the gap between them.
            g.drawString(number + ".", dx - 2, textY, Graphics.TOP | Graphics.RIGHT);
        }
        g.drawString(text, dx + 4, textY, Graphics.TOP | Graphics.LEFT);
    }
}
