/*
 * Drives the app through the phone harness from its main menu, reached in the @Before by a restart
 * and two -5 presses. Each test then works on that canvas: it moves the focus between the banners
 * and the rows, and it opens the names form, the result screen, About and the loading bar. Most
 * checks read the static state in MainCanvas and AppConstants, so the setup resets the fields a
 * new run starts with. loveMatch serves a text-only banner list before opening the form, and
 * enterNames fills that form's two fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import CommImpl.Connect;
import CommImpl.Request;
import phone.Phone;
import ui.EngineMidlet;

/** The love-match part, reached by "Continue..." on the engine menu. */
public class LoveMatchTest
{
    private static final String LIST = "/widgetsfeed/JavaAds.aspx";
    private static final String TOP_LINK = "http://feeds.example/go/top";
    private static final String BOTTOM_LINK = "http://feeds.example/go/bottom";
    /**
     * Read in processDataList's order (text0, link0, text1, link1, url0, linkUrl0, url1,
     * linkUrl1), this list has a top text banner and a bottom image banner linking to BOTTOM_LINK.
     */
    private static final String IMAGE_LIST = "Top news#" + TOP_LINK + "#0#0#http://feeds.example/banner.png#" + BOTTOM_LINK + "#0#0";
    /**
     * Here both banners are text, so no image fetch is needed once the love-match entry is opened.
     */
    private static final String TEXT_LIST = "Top news#" + TOP_LINK + "#Bottom news#" + BOTTOM_LINK + "#0#0#0#0";

    @BeforeClass
    public static void startPhone() throws Exception
    {
        // Serves the stored image bytes at the path IMAGE_LIST names, so the bottom banner can
        // load.
        Phone.serve("/banner.png", 200, Files.readAllBytes(Paths.get("stubs/feed/site/widgetsfeed/banner.png")));
        Phone.start();
    }

    /** The engine menu's Continue, with the banner list naming a bottom image banner. */
    @Before
    public void continueToTheMainCanvas() throws Exception
    {
        Phone.serve(LIST, 200, IMAGE_LIST);
        // a new run of the app starts with these
        MainCanvas.state = 0;
        MainCanvas.bottomBannerFocused = false;
        Phone.restart();
        Phone.key(-5);
        Phone.key(-5);
        // Waiting on bannerImg[0] as well lets the image fetch end before a test starts pressing
        // keys.
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas && AppConstants.bannerImg[0] != null);
        Phone.idle();
    }

    private static MainCanvas canvas()
    {
        return (MainCanvas) Phone.current();
    }

    private static Form loveMatch()
    {
        // Opening the entry fetches the banner list again, so the text list is served first.
        Phone.serve(LIST, 200, TEXT_LIST);
        Phone.key(-2);
        Phone.key(-5);
        Phone.idle();
        Phone.waitFor(() -> Phone.current() instanceof Form);
        return (Form) Phone.current();
    }

    private static void enterNames(Form form, String first, String partner)
    {
        ((TextField) form.get(0)).setString(first);
        ((TextField) form.get(1)).setString(partner);
    }

    @Test
    public void continueShowsTheMenuWithBothBanners()
    {
        assertEquals(AppConstants.MAIN_SCREEN, MainCanvas.STATUS);
        assertEquals("Top news", AppConstants.bannerText[0]);
        Phone.paint();
        // The links are checked only after a paint has run.
        assertEquals(TOP_LINK, canvas().link1);
        assertEquals(BOTTOM_LINK, canvas().link2);
    }

    @Test
    public void upAndDownMoveTheFocusAndSelectOpensTheFocusedBanner()
    {
        Phone.paint();
        // The top banner starts focused, so -5 requests TOP_LINK.
        Phone.key(-5);
        Phone.waitFor(() -> Phone.requests.contains(TOP_LINK));
        Phone.key(-2);
        assertFalse(MainCanvas.topBannerFocused);
        Phone.key(-2);
        Phone.key(-2);
        // Two more -2 moves after leaving the banner reach row 2.
        assertEquals(2, canvas().main_index);
        // One -2 past the last row moves the focus onto the bottom banner.
        Phone.key(-2);
        assertTrue(MainCanvas.bottomBannerFocused);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.requests.contains(BOTTOM_LINK));
        Phone.key(-1);
        assertFalse(MainCanvas.bottomBannerFocused);
        Phone.key(-1);
        Phone.key(-1);
        Phone.key(-1);
        // Four -1 moves go back over rows 2 and 1 and then onto the top banner, leaving main_index
        // at 0.
        assertTrue(MainCanvas.topBannerFocused);
        assertEquals(0, canvas().main_index);
    }

    @Test
    public void loveMatchShowsTheLoadingBarThenTheNamesForm()
    {
        Form form = loveMatch();
        // The status stays PROGRESS while the names form is shown.
        assertEquals(AppConstants.PROGRESS, MainCanvas.STATUS);
        assertEquals("First Name", form.get(0).getLabel());
        assertEquals("Partner Name", form.get(1).getLabel());
    }

    @Test
    public void repliesOpenNoNamesFormOverTheFormOrTheMenu()
    {
        Form form = loveMatch();
        // A reply for the banner image, and below one for AppConstants.getXMLUrl, is sent straight
        // to the canvas, and settle lets it finish before the screen is checked.
        new Connect(new Request("http://feeds.example/banner.png", 10)).send(MainCanvas.mainC, false);
        Phone.settle();
        assertSame(form, Phone.current());
        Phone.command("Back");
        Phone.key(-2);
        new Connect(new Request(AppConstants.getXMLUrl, 16)).send(MainCanvas.mainC, false);
        Phone.settle();
        assertSame(MainCanvas.mainC, Phone.current());
    }

    @Test
    public void okWithBothNamesShowsTheResultWhichScrolls()
    {
        enterNames(loveMatch(), "Anne", "Tom");
        Phone.command("Ok");
        Phone.waitFor(() -> Phone.current() == MainCanvas.mainC);
        assertEquals(AppConstants.DESCRIPTION, MainCanvas.STATUS);
        // 17 is what MatchCalculation gives for "Anne" and "Tom", as MatchCalculationTest works
        // out.
        assertEquals(17, AppConstants.percentage);
        assertTrue(AppConstants.matchResult.contains("Anne and Tom"));
        Phone.paint();
        assertTrue(MainCanvas.total_lines > 1);
        Phone.key(-2);
        // Each key press shifts current_line by one, -2 and -1 in opposite directions.
        assertEquals(-1, MainCanvas.current_line);
        Phone.key(-1);
        assertEquals(0, MainCanvas.current_line);
    }

    @Test
    public void aBlankNameGivesTheAlertAndNoResult()
    {
        Form form = loveMatch();
        enterNames(form, "Anne", "Tom");
        Phone.command("Clear fields");
        assertEquals("", ((TextField) form.get(0)).getString());
        assertEquals("", ((TextField) form.get(1)).getString());
        // Emptying matchResult first lets the last check show that Ok on blank fields computed no
        // result.
        AppConstants.matchResult = "";
        Phone.command("Ok");
        Phone.waitFor(() -> Phone.current() instanceof Alert);
        assertEquals("Fields can't be left Blank", ((Alert) Phone.current()).getString());
        assertEquals("", AppConstants.matchResult);
    }

    @Test
    public void backOnTheNamesFormReturnsToTheMenu()
    {
        loveMatch();
        Phone.command("Back");
        Phone.waitFor(() -> Phone.current() == MainCanvas.mainC);
        assertEquals(AppConstants.MAIN_SCREEN, MainCanvas.STATUS);
    }

    @Test
    public void backOnTheResultLoadsTheNamesFormWithTheLastNames()
    {
        enterNames(loveMatch(), "Anne", "Tom");
        Phone.command("Ok");
        // -7 on the result screen brings back the names form, filled with the names last entered.
        Phone.key(-7);
        Phone.waitFor(() -> Phone.current() instanceof Form);
        Form form = (Form) Phone.current();
        assertEquals("Anne", ((TextField) form.get(0)).getString());
        assertEquals("Tom", ((TextField) form.get(1)).getString());
    }

    @Test
    public void aboutLoadsTheAboutScreenAndBackLoadsTheMenu()
    {
        Phone.key(-2);
        Phone.key(-2);
        // -5 on row 2 opens About; the waits include bannerImg[0] because moving between screens
        // loads the banners again.
        Phone.key(-5);
        Phone.waitFor(() -> MainCanvas.STATUS == AppConstants.ABOUT && AppConstants.bannerImg[0] != null);
        Phone.paint();
        Phone.key(-7);
        Phone.waitFor(() -> MainCanvas.STATUS == AppConstants.MAIN_SCREEN && AppConstants.bannerImg[0] != null);
        Phone.waitFor(() -> Phone.current() == MainCanvas.mainC);
    }

    @Test
    public void cancelOnTheLoadingBarRestoresTheBannersAndTheScreen()
    {
        // A 503 for the list keeps the loading bar up, and the banners stay cleared while it
        // loads.
        Phone.serve(LIST, 503, "");
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        assertEquals(AppConstants.PROGRESS, MainCanvas.STATUS);
        assertNull(AppConstants.bannerImg[0]);
        Phone.paint();
        Phone.key(-7);
        assertEquals(AppConstants.MAIN_SCREEN, MainCanvas.STATUS);
        assertEquals("Top news", AppConstants.bannerText[0]);
        // Cancel brings back the text and image that were shown before the loading started.
        assertTrue(AppConstants.bannerImg[0] != null);
    }

    @Test
    public void progressBarDrawsAndCancelReturnsToTheMenu()
    {
        // The bar is built and shown directly, without going through the menu.
        ProgressBar bar = new ProgressBar(EngineMidlet.midlet);
        Display.getDisplay(EngineMidlet.midlet).setCurrent(bar);
        Phone.waitFor(() -> Phone.current() == bar);
        Phone.paint();
        Phone.key(-7);
        Phone.waitFor(() -> Phone.current() == MainCanvas.mainC);
        assertEquals(AppConstants.MAIN_SCREEN, MainCanvas.STATUS);
        assertFalse(bar.running1);
    }

    @Test
    public void processDataListReadsEightFieldsAndKeepsWhatAMalformedListSetBeforeItFailed()
    {
        // Eight fields fill both slots of each banner array in order.
        canvas().processDataList("t0#l0#t1#l1#u0#lu0#u1#lu1");
        assertEquals("t1", AppConstants.bannerText[1]);
        assertEquals("u0", AppConstants.bannerUrl[0]);
        assertEquals("lu1", AppConstants.bannerLinkUrl[1]);
        canvas().processDataList("a#b#c");
        assertEquals("a", AppConstants.bannerText[0]);
        assertEquals("b", AppConstants.bannerTextLink[0]);
        // The three-field string sets the first text and link, while bannerText[1] keeps "t1" from
        // the earlier call.
        assertEquals("t1", AppConstants.bannerText[1]);
    }
}
