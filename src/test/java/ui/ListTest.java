/*
 * Checks List's two selections. listOf fills a list through addItem, and handle then moves the row
 * selection, read back by getSelectedIndex. While setMenuSelected(true) is on, the same calls move
 * the command selection instead, read by getCmdSelectedIndex, until clearCommands empties the
 * commands.
 */
package ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListTest
{
    private static List listOf(int rows)
    {
        List list = new List();
        for (int i = 0; i < rows; i++) {
            list.addItem(new Item(1, i + 1, "row", 40, i * 40, 176, 34, null, i + 1));
        }
        return list;
    }

    @Test
    public void upAndDownMoveTheSelectionAndStopAtBothEnds()
    {
        List list = listOf(3);
        list.handle(-1);
        assertEquals(0, list.getSelectedIndex());
        list.handle(-2);
        list.handle(-2);
        list.handle(-2);
        // Three -2 moves from row 0 over three rows end at 2, the last row, rather than wrapping
        // past it.
        assertEquals(2, list.getSelectedIndex());
        list.handle(-1);
        assertEquals(1, list.getSelectedIndex());
        // -5 leaves the row selection where it was.
        list.handle(-5);
        assertEquals(1, list.getSelectedIndex());
    }

    @Test
    public void anOpenPopupTakesTheMovesAndClearingItEmptiesIt()
    {
        List list = listOf(2);
        list.addCommand(new Item(2, 1, "SMS", 0, 200, 176, 20, null, 0));
        list.addCommand(new Item(2, 2, "WAP", 0, 180, 176, 20, null, 0));
        list.setMenuSelected(true);
        list.handle(-2);
        list.handle(-2);
        // Two -2 moves over two commands stop at index 1 while the row stays at 0, so the open
        // menu takes the moves.
        assertEquals(1, list.getCmdSelectedIndex());
        assertEquals(0, list.getSelectedIndex());
        list.handle(-1);
        list.handle(-1);
        assertEquals(0, list.getCmdSelectedIndex());
        list.clearCommands();
        assertEquals(0, list.getNumCommands());
        assertEquals(false, list.isCommandAvailable());
    }
}
