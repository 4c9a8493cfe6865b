/*
 * Provides the two small monospace fonts as constants and keeps four images in static fields, so
 * screens read them without holding an instance. Building an instance loads the images and destroy
 * releases them.
 */
package ui;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** The engine's fonts and images; an instance loads the images and destroy() drops them. */
public class ResourceHandler
{
    public static final Font MONOSPACE_BOLD_SMALL =
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font MONOSPACE_PLAIN_SMALL =
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static Image about_migital;
    public static Image splash_top;
    public static Image img_continue;
    public static Image about;

    public ResourceHandler()
    {
        about_migital = load("/engine/about_migital.png");
        splash_top = load("/engine/splash_top.png");
        img_continue = load("/engine/img_continue.png");
        about = load("/engine/about.png");
    }

    /**
     * A missing or unreadable image prints its stack trace and leaves the field null, so drawing
     * code has to allow for null.
     */
    private static Image load(String path)
    {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only nulls the shared fields; a new instance loads them again.
     */
    public void destroy()
    {
        about_migital = null;
        splash_top = null;
        img_continue = null;
        about = null;
    }
}
