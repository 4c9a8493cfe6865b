/*
 * Builds a form with one key field and Register and Back commands, and listens to its own
 * commands. Back returns to the midlet's canvas. Register shows an error alert.
 */
package ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for a registration key. Registration is a licence check, and there is no key scheme and
 * no licence server here, so every key is refused.
 */
public class RegisterForm extends Form implements CommandListener
{
    private final EngineMidlet midlet;
    /**
     * Takes up to 32 characters of any kind.
     */
    private final TextField key = new TextField("Registration key", "", 32, TextField.ANY);
    private final Command register = new Command("Register", Command.OK, 1);
    private final Command back = new Command("Back", Command.BACK, 1);

    public RegisterForm(EngineMidlet midlet)
    {
        super("Register");
        this.midlet = midlet;
    }

    /**
     * Each call appends another field and adds the commands again, so the form needs exactly one
     * call after it is built.
     */
    public void init(boolean bluetoothSupported, int regKeyOffset)
    {
        append(key);
        addCommand(register);
        addCommand(back);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        Display display = Display.getDisplay(midlet);
        if (c == back) {
            display.setCurrent(midlet.getCanvas());
        } else {
            // Display.setCurrent with an alert and a next screen returns to this form once the
            // alert is dismissed, so the typed key can still be edited.
            display.setCurrent(new Alert("", "The key is not valid", null, AlertType.ERROR), this);
        }
    }
}
