/*
 * Checks that the right soft key (-7) on the menu clears the canvas's threadStart flag and ends
 * the midlet.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import phone.Phone;

public class EngineExitTest
{
    @Test
    public void rightSoftKeyOnTheMenuEndsTheApp() throws Exception
    {
        // Starts its own phone, since this class has no shared setup.
        Phone.start();
        Phone.key(-5);
        EngineCanvas canvas = (EngineCanvas) Phone.current();
        assertSame(EngineMidlet.midlet, MIDletBridge.getCurrentMIDlet());
        Phone.key(-7);
        assertFalse(canvas.threadStart);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != EngineMidlet.midlet);
    }
}
