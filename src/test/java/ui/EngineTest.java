/*
 * Runs all tests in one emulated phone, started once for the class, on a new engine canvas for
 * each test. Tests press keys and paint as the phone does, then check the canvas's STATUS, its
 * menu, the arrow flags and the ticker text.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import phone.Phone;
import unnamed.ResourceManager;

/** The engine: start, splash, menu, about and ticker. */
public class EngineTest
{
    @BeforeClass
    public static void startPhone() throws Exception
    {
        Phone.start();
    }

    @Before
    public void startApp() throws Exception
    {
        // Each test starts at the splash of a new canvas, so no screen carries over from an
        // earlier test.
        Phone.restart();
    }

    private static EngineCanvas canvas()
    {
        return (EngineCanvas) Phone.current();
    }

    @Test
    public void startRunsTheAppBehindTheStartAdAndShowsTheEngineCanvas()
    {
        assertTrue(VservManager.startMainApp);
        assertSame(EngineCanvas.engineCanvas, Phone.current());
    }

    @Test
    public void resumeKeepsTheCanvasAndItsScreen() throws Exception
    {
        Phone.key(-5);
        EngineCanvas canvas = canvas();
        Phone.resume();
        assertSame(canvas, EngineCanvas.engineCanvas);
        assertSame(canvas, Phone.current());
        // 4 is the status once -5 leaves the splash, and pausing and resuming keeps it.
        assertEquals(4, EngineCanvas.STATUS);
    }

    @Test
    public void splashShowsUntilAKey()
    {
        // 3 is the status while the splash shows. A paint within three seconds leaves it there,
        // and any key, here down, moves it on.
        assertEquals(3, EngineCanvas.STATUS);
        Phone.paint();
        assertEquals(3, EngineCanvas.STATUS);
        Phone.key(-2);
        assertEquals(4, EngineCanvas.STATUS);
    }

    @Test
    public void splashEndsAfterThreeSeconds() throws Exception
    {
        // The wait runs 100 ms past three seconds, and the paint that follows is expected to move
        // the status to 4.
        Thread.sleep(3100);
        Phone.paint();
        assertEquals(4, EngineCanvas.STATUS);
    }

    @Test
    public void menuListsContinueAndAboutAndMovesBetweenThem()
    {
        Phone.key(-5);
        List menu = canvas().mainMenu;
        // Two rows: id 1, then id 7.
        assertEquals(2, menu.getNumItems());
        assertEquals(1, menu.getItem(0).getId());
        assertEquals(7, menu.getItem(1).getId());
        Phone.paint();
        assertFalse(ResourceManager.drawUpArrow);
        assertTrue(ResourceManager.drawDownArrow);
        // Two presses of down from row 0 leave the selection on row 1, because movement stops at
        // the last row. The arrows then flip: up shown, down hidden.
        Phone.key(-2);
        Phone.key(-2);
        assertEquals(1, menu.getSelectedIndex());
        Phone.paint();
        assertTrue(ResourceManager.drawUpArrow);
        assertFalse(ResourceManager.drawDownArrow);
        Phone.key(-1);
        assertEquals(0, menu.getSelectedIndex());
    }

    @Test
    public void aboutRowOpensAboutScreenAndBackReturns()
    {
        Phone.key(-5);
        Phone.key(-2);
        // Down and then select opens the about screen, status 6. Select there keeps it open, and
        // only the right soft key returns to the menu.
        Phone.key(-5);
        assertEquals(6, EngineCanvas.STATUS);
        Phone.paint();
        Phone.key(-5);
        assertEquals(6, EngineCanvas.STATUS);
        Phone.key(-7);
        assertEquals(4, EngineCanvas.STATUS);
    }

    @Test
    public void tickerKeepsTheTextAfterTheFirstDollarWithHashesAsSpaces()
    {
        Phone.serve("/widgetsfeed/ticker.txt", 200, "news$Love#is#in#the#air");
        // Cleared first, so the wait below sees the new download and not text left from an earlier
        // one.
        EngineCanvas.ticker = "";
        Phone.key(-5);
        Phone.waitFor(() -> EngineCanvas.ticker.equals("Love is in the air"));
        Phone.serve("/widgetsfeed/ticker.txt", 200, "a$b$c#d");
        canvas().downloadTicker();
        // Only the first dollar splits: "a$b$c#d" keeps "b$c" and turns the hash into a space,
        // giving "b$c d". Text with no dollar is kept whole.
        Phone.waitFor(() -> EngineCanvas.ticker.equals("b$c d"));
        Phone.serve("/widgetsfeed/ticker.txt", 200, "no#dollar");
        canvas().downloadTicker();
        Phone.waitFor(() -> EngineCanvas.ticker.equals("no dollar"));
    }

    @Test
    public void tickerFallsBackToTheSettingsMessageOnAnyOtherStatus()
    {
        Phone.key(-5);
        Phone.serve("/widgetsfeed/ticker.txt", 500, "x$server error");
        EngineCanvas.ticker = "";
        canvas().downloadTicker();
        // The body of a 500 reply is ignored, and the ticker shows the ticker message from the
        // settings.
        Phone.waitFor(() -> EngineCanvas.ticker.equals("Find your perfect match with LoveMatch"));
    }
}
