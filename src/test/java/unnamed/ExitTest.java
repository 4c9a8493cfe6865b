/*
 * Starts the app against a one-entry banner list and reaches the MainCanvas with two -5 presses.
 * It then makes three -2 moves and presses -5, and passes once the emulator's current MIDlet is no
 * longer EngineMidlet.midlet.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import phone.Phone;
import ui.EngineMidlet;

public class ExitTest
{
    @Test
    public void exitOnTheMenuEndsTheApp() throws Exception
    {
        // The served list has eight #-separated fields, the count processDataList reads.
        Phone.serve("/widgetsfeed/JavaAds.aspx", 200, "Top#http://feeds.example/top#0#0#0#0#0#0");
        Phone.start();
        Phone.key(-5);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != EngineMidlet.midlet);
    }
}
