package utils;

import javax.microedition.io.ConnectionNotFoundException;

import ui.EngineMidlet;

/** The engine's shared services: its settings and the phone's web and messaging. */
public class EngineWork
{
    private static EngineWork engineWork;

    private final EngineConfig config = new EngineConfig();

    public static EngineWork getEngineWork()
    {
        if (engineWork == null) {
            engineWork = new EngineWork();
        }
        return engineWork;
    }

    public EngineConfig getConfig()
    {
        return config;
    }

    /** A phone with the Bluetooth API (JSR-82) names its version in this property. */
    public boolean isBluetoothSupported()
    {
        return System.getProperty("bluetooth.api.version") != null;
    }

    /** Hands the URL to the phone, which opens it in its browser. */
    public void openWeb(EngineMidlet midlet, String url)
    {
        try {
            midlet.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void sendSMS()
    {
        // Stand-in: buying by SMS is billing, an outside service that is not rebuilt here.
        // It sends nothing and buys nothing, so the app stays unpaid.
    }
}
