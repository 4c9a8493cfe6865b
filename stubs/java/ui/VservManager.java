/*
 * Stand-in for the ad SDK, an outside service that is not rebuilt here. It shows no ad: at the
 * start it goes straight on to the app, at the end straight on to the MIDlet's end.
 */
package ui;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
    /** Set once the start ad is done with and the app itself has started. */
    public static boolean startMainApp;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtStart()
    {
        startMainApp = true;
        EngineMidlet app = (EngineMidlet) midlet;
        app.constructorMainApp();
        app.startMainApp();
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
