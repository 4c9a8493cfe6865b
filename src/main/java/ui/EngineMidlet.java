/*
 * Serves as the MIDlet entry point, putting a VservManager ad before the main app and another at
 * exit. The first startApp builds an ad config table and calls showAtStart. Once
 * VservManager.startMainApp is true, startApp creates the EngineCanvas once through startMainApp
 * and makes it current. exitApp, called from the canvas's exit key, builds a similar table and
 * calls showAtEnd. Static flags let each ad request run once, and pauseApp forwards only after the
 * main app has started. The Listener and CommandListener callbacks are empty.
 */
package ui;

import CommImpl.CommSystem;
import CommImpl.Listener;
import CommImpl.Request;
import CommImpl.Response;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.ProcessSplashList;
import unnamed.Splash;

public class EngineMidlet extends MIDlet implements Listener, CommandListener
{
    public Display n_Display;
    
    //instance creation
    ProcessSplashList processSplashList;
    
     public static Vector hashtable = new Vector();
        
    //images for main menu
    public Image Channel;
    public Image item;
    public Image header;
    public Image migitallogo;
    public Image background;
    public Image select;
    public Image RadioButton[] ;
    
    
     //instance creation for splash screen loading
    Splash splash;
    Image img,img1;
    public static boolean flagProgressBar = true;

    int progressCounter;
    int temp;

    //Creating object for command
    Command Ok, Exit;
    
    //creating object form
    Form f;
    
    EngineCanvas engineCanvas;
    
     //create object of Display
    public static Display display;

    public static EngineMidlet midlet;

    //Vserv ad configuration state
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    /**
     * Set to true and never reset in these files, so each ad request runs at most once per
     * process.
     */
    static boolean isStartInstanceRunning;
    static boolean isEndInstanceRunning;
    
    public void startMainApp()
    {
        // Constructing the canvas loads resources and starts its repaint thread before it is
        // shown.
        engineCanvas=new EngineCanvas(this);
   	Display.getDisplay(this).setCurrent(engineCanvas);
    }

    public void pauseMainApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {

    }

    //shows the Vserv ad at exit
    public void exitApp()
    {
        // destroyApp has an empty body, so this call has no effect and the MIDlet is not destroyed
        // here.
        destroyApp(true);
        vservMidlet = this;
   // Later exit requests return at once while the end ad is handled.
   if (isEndInstanceRunning)
      return;
   isEndInstanceRunning = true;
    configHashTable = new Hashtable();
    configHashTable.put("staticAdOnlyOnFailure", "false");
    configHashTable.put("zoneId", "YOUR_ZONE_ID");
    configHashTable.put("viewMandatory", "true");
    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
    configHashTable.put("staticAdPosition","0");
    // Differs from the start table mainly in its template name.
    configHashTable.put("staticAdTemplate","staticAd_end.txt");
    configHashTable.put("showAds","true");

   new VservManager(vservMidlet, configHashTable).showAtEnd();

    }
    
     /**
      * Null until startMainApp has run.
      */
     public  EngineCanvas getCanvas(){
    
        return engineCanvas;
     }

    public void authentication(Request msg, Response resp)
    {

    }

    public void error(Request msg, Exception e)
    {

    }

    public void receive(Request msg, Response resp)
    {
        
    }

    public void commandAction(Command c, Displayable d)
    {
    }

    public void pauseApp()
    {

         // Pauses before the main app has started are ignored.
         if (!VservManager.startMainApp)
            return;
        pauseMainApp();
    }
    
    

        
    /** Initialises the main application state */
    
    public void constructorMainApp()
    {
        
        
        processSplashList = new ProcessSplashList();
        RadioButton = new Image[2];
        
        progressCounter = 0;
        temp = 1;
        
        Ok = new Command("OK",Command.SCREEN,7);
        Exit= new Command("Exit",Command.SCREEN,7);
        
        
        f = new Form("");
        
        
        midlet=this;
        display= Display.getDisplay(this);
        
        
        // The static references are set just before this call.
        CommSystem.init(this);
        
    }
    
    //shows the Vserv ad at start, then starts the main app
    protected void startApp()
    {
        // Once the main app has started, a later startApp call is a resume: the canvas is built
        // only once, and the screen shown before the pause stays.
        if (VservManager.startMainApp) {
            if (engineCanvas == null)
                startMainApp();
            return;
        }
       if (isStartInstanceRunning)
            return;
        isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate","staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition","0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds","true");

       new VservManager(this, configHashTable).showAtStart();
        
    }
        
   
   
    
}
