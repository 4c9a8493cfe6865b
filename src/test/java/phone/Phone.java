package phone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

import ui.EngineMidlet;

/**
 * The app in a headless MicroEmulator, started from its JAD as the phone starts it, with the
 * phone's HTTP going through a loopback server whose replies the tests set.
 */
public final class Phone
{
    private static final Map<String, Object[]> replies = new HashMap<>();
    /** The URLs that the app handed to platformRequest. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final String REQUEST = "the following URL: ";

    private Phone()
    {
    }

    /** GETs of this path (of any host) answer with status and body; the rest answer 404. */
    public static void serve(String path, int status, byte[] body)
    {
        synchronized (replies) {
            replies.put(path, new Object[] {status, body});
        }
    }

    public static void serve(String path, int status, String body)
    {
        serve(path, status, body.getBytes());
    }

    /** Starts the loopback server and the phone, and waits until the app shows its canvas. */
    public static void start() throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Object[] reply;
            synchronized (replies) {
                reply = replies.get(exchange.getRequestURI().getPath());
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = (byte[]) reply[1];
                exchange.sendResponseHeaders((Integer) reply[0], body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Message.addListener((level, title, text, throwable) -> {
            int at = text.indexOf(REQUEST);
            if (at >= 0) {
                requests.add(text.substring(at + REQUEST.length()));
            }
        });
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", "LoveMatch.jad", "ui.EngineMidlet"});
        waitFor(() -> EngineMidlet.midlet != null && current() != null);
    }

    /** Waits until no connection of the app's is under way, its reply handled. */
    public static void idle()
    {
        waitFor(() -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().equals("CommImpl.Connect")) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** Builds a new engine canvas, as a new run of the app does behind its start ad. */
    public static void restart()
    {
        idle();
        Displayable before = current();
        EngineMidlet.midlet.startMainApp();
        waitFor(() -> current() != before);
    }

    /** Pauses the app and resumes it, as the phone does around a call. */
    public static void resume() throws Exception
    {
        MIDletBridge.getMIDletAccess(EngineMidlet.midlet).pauseApp();
        MIDletBridge.getMIDletAccess(EngineMidlet.midlet).startApp();
        settle();
    }

    private static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(EngineMidlet.midlet).getDisplayAccess();
    }

    public static Displayable current()
    {
        return display().getCurrent();
    }

    /** Presses a key, as the code reads its codes: -1 up, -2 down, -5 select, -6/-7 soft keys. */
    public static void key(int keyCode)
    {
        display().keyPressed(keyCode);
        settle();
    }

    /** Waits until the phone has handled the events queued so far, or the app has ended. */
    public static void settle()
    {
        CountDownLatch handled = new CountDownLatch(1);
        display().getDisplay().callSerially(handled::countDown);
        try {
            // an app that has ended handles no more
            while (!handled.await(20, TimeUnit.MILLISECONDS)
                    && MIDletBridge.getCurrentMIDlet() == EngineMidlet.midlet) {
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Chooses the command with this label on the current screen. */
    public static void command(String label)
    {
        Displayable screen = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (Enumeration e = commands.elements(); e.hasMoreElements();) {
            Command command = ((CommandUI) e.nextElement()).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Paints the current screen once, as the phone does on a repaint. */
    public static void paint()
    {
        Displayable screen = current();
        display().paint(Image.createImage(screen.getWidth(), screen.getHeight()).getGraphics());
    }

    /** Waits up to ten seconds for the condition. */
    public static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
