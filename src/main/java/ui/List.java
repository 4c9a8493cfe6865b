/*
 * Keeps the menu rows and the popup commands in two vectors, each with its own selected index. The
 * menuSelected flag picks which one handle moves and whether draw paints the popup. Callers add
 * entries, set the flag to open the popup, call handle for each key and call draw on each repaint.
 */
package ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The engine menu: rows below the 34 px header bar, and a popup of commands that opens over
 * them. Up and down move the selection of the popup while it is open, else of the rows.
 */
public class List
{
    /**
     * Row offsets are added to this, so a row with dy 0 sits just under the header. Commands are
     * drawn from 0 instead, so their dy counts from the screen top.
     */
    private static final int TOP = 34;

    private final Vector items = new Vector();
    private final Vector commands = new Vector();
    private int selectedIndex;
    private int cmdSelectedIndex;
    private boolean menuSelected;

    public void addItem(Item item)
    {
        items.addElement(item);
    }

    public Item getItem(int index)
    {
        return (Item) items.elementAt(index);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public int getNumItems()
    {
        return items.size();
    }

    public void addCommand(Item command)
    {
        commands.addElement(command);
    }

    public Item getCommand(int index)
    {
        return (Item) commands.elementAt(index);
    }

    public int getNumCommands()
    {
        return commands.size();
    }

    public boolean isCommandAvailable()
    {
        return !commands.isEmpty();
    }

    public int getCmdSelectedIndex()
    {
        return cmdSelectedIndex;
    }

    public void setCmdSelectedIndex(int index)
    {
        cmdSelectedIndex = index;
    }

    public void clearCommands()
    {
        commands.removeAllElements();
        // Resetting the index keeps it in range for whatever commands are added next.
        cmdSelectedIndex = 0;
    }

    public boolean isMenuSelected()
    {
        return menuSelected;
    }

    public void setMenuSelected(boolean menuSelected)
    {
        this.menuSelected = menuSelected;
    }

    /** -1 (up) and -2 (down) move the selection, stopping at the first and the last entry. */
    public void handle(int keyCode)
    {
        if (menuSelected) {
            cmdSelectedIndex = move(commands, cmdSelectedIndex, keyCode);
        } else {
            selectedIndex = move(items, selectedIndex, keyCode);
        }
    }

    /**
     * Clamps at both ends: from index 0, -1 leaves it at 0, and on the last of 2 entries, -2
     * leaves it at 1. Any other code keeps the index. The index must point at an entry, so the
     * vector may not be empty. The old flag is cleared before the new one is set, so the entry
     * stays flagged when the index does not change.
     */
    private static int move(Vector entries, int index, int keyCode)
    {
        int next = index;
        if (keyCode == -1 && index > 0) {
            next--;
        } else if (keyCode == -2 && index < entries.size() - 1) {
            next++;
        }
        ((Item) entries.elementAt(index)).setSelected(false);
        ((Item) entries.elementAt(next)).setSelected(true);
        return next;
    }

    public void draw(Graphics g)
    {
        for (int i = 0; i < items.size(); i++) {
            getItem(i).draw(g, TOP);
        }
        // The popup is painted after the rows, so it lies over them.
        if (menuSelected) {
            for (int i = 0; i < commands.size(); i++) {
                getCommand(i).draw(g, 0);
            }
        }
    }
}
