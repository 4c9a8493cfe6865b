package CommImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/** GETs a request's URL and hands the reply, or the failure, to a listener. */
public class Connect implements Runnable
{
    private final Request request;
    private Listener listener;

    public Connect(Request request)
    {
        this.request = request;
    }

    /** With inBackground the request runs on a thread of its own, else on the caller's. */
    public void send(Listener listener, boolean inBackground)
    {
        this.listener = listener;
        if (inBackground) {
            new Thread(this).start();
        } else {
            run();
        }
    }

    public void run()
    {
        try {
            HttpConnection connection = (HttpConnection) Connector.open(request.getUrl());
            int code;
            byte[] body;
            try {
                code = connection.getResponseCode();
                body = readBody(connection);
            } finally {
                connection.close();
            }
            listener.receive(request, new Response(code, body));
        } catch (IOException e) {
            listener.error(request, e);
        }
    }

    /** A reply whose body can't be read, such as a 404, gives an empty body. */
    private static byte[] readBody(HttpConnection connection)
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            InputStream in = connection.openInputStream();
            byte[] buffer = new byte[1024];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            // the status alone is the reply
        }
        return body.toByteArray();
    }
}
