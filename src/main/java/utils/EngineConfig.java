/*
 * Reads attributes of the running midlet through EngineMidlet.midlet, so that field must be set
 * before any getter runs. Each getter looks its attribute up again on every call. Flags are on
 * only for the exact text "true", and text settings come back null when their attribute is
 * missing.
 */
package utils;

import ui.EngineMidlet;

/** The engine's settings: each one is an attribute of the app's JAD or manifest. */
public class EngineConfig
{
    private static String get(String name)
    {
        return EngineMidlet.midlet.getAppProperty(name);
    }

    private static boolean isOn(String name)
    {
        // Case matters: "True", "yes" or a missing attribute all read as off.
        return "true".equals(get(name));
    }

    public boolean isSplashscreenEnabled()
    {
        return isOn("Engine-Splash");
    }

    public boolean isAboutMigitalEnabled()
    {
        return isOn("Engine-About");
    }

    public boolean isTickerEnabled()
    {
        return isOn("Engine-Ticker");
    }

    public String getTickerUrl()
    {
        return get("Engine-Ticker-URL");
    }

    public String getTickerMessage()
    {
        return get("Engine-Ticker-Message");
    }

    public boolean isBuyViaCreditCardEnabled()
    {
        return isOn("Engine-Buy-Card");
    }

    public boolean isBuyViaWapEnabled()
    {
        return isOn("Engine-Buy-WAP");
    }

    public boolean isBuyViaSMSEnabled()
    {
        return isOn("Engine-Buy-SMS");
    }

    public String getCreditCardLink()
    {
        return get("Engine-Card-Link");
    }

    public String getWapLink()
    {
        return get("Engine-WAP-Link");
    }

    public String getMoreDownloadLink()
    {
        return get("Engine-More-Downloads");
    }

    public String getScratchCardURL()
    {
        return get("Engine-Scratch-Card-URL");
    }

    public String getSmsBody()
    {
        return get("Engine-SMS-Body");
    }

    public int getRegKeyOffset()
    {
        String offset = get("Engine-RegKey-Offset");
        // A missing attribute gives 0. Text that is not a decimal integer makes Integer.parseInt
        // throw NumberFormatException.
        return offset == null ? 0 : Integer.parseInt(offset);
    }
}
