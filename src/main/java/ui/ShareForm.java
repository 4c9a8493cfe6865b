/*
 * Shows the share text above a phone number field. Send hands an sms: URL with that number to the
 * platform, which opens the phone's messaging. Back returns to the midlet's canvas.
 */
package ui;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/** Shows the message to share and asks for the number that the phone's SMS sends it to. */
public class ShareForm extends Form implements CommandListener
{
    private final EngineMidlet midlet;
    /**
     * PHONENUMBER limits input to phone number characters, 20 at most.
     */
    private final TextField number = new TextField("Number", "", 20, TextField.PHONENUMBER);
    private final Command send = new Command("Send", Command.OK, 1);
    private final Command back = new Command("Back", Command.BACK, 1);

    public ShareForm(EngineMidlet midlet, String smsBody)
    {
        super("Share");
        this.midlet = midlet;
        // Form.append(String) adds the text as a string item and throws NullPointerException on
        // null, so smsBody must be set.
        append(smsBody);
        append(number);
        addCommand(send);
        addCommand(back);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        // Any command other than Send acts as Back.
        if (c == send) {
            try {
                // The form stays on screen after Send; a request the platform cannot handle only
                // prints its stack trace.
                midlet.platformRequest("sms:" + number.getString());
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Display.getDisplay(midlet).setCurrent(midlet.getCanvas());
        }
    }
}
