/*
 * Tests Connect against the emulated phone's loopback server. A helper sends a GET in the
 * background and waits for the listener to be called. The tests check that a reply of any status
 * reaches receive with its body, and that a refused connection reaches error.
 */
package CommImpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import phone.Phone;

public class ConnectTest
{
    /**
     * JUnit builds a new instance for each test, so these start null in every test.
     */
    private Request request;
    private Response response;
    private Exception failure;
    private Thread receivedOn;

    @BeforeClass
    public static void startPhone() throws Exception
    {
        Phone.start();
    }

    private void send(String url) throws InterruptedException
    {
        Thread caller = Thread.currentThread();
        Listener listener = new Listener() {
            public void receive(Request r, Response reply)
            {
                receivedOn = Thread.currentThread();
                request = r;
                response = reply;
            }

            public void error(Request r, Exception e)
            {
                request = r;
                failure = e;
            }

            public void authentication(Request r, Response reply)
            {
            }
        };
        // Id 7 is checked on the request the listener gets back, to show it is the request that
        // was sent.
        new Connect(new Request(url, 7)).send(listener, true);
        Phone.waitFor(() -> request != null);
        assertEquals(7, request.getId());
        // Holds when receive ran on another thread. On the error path receivedOn stays null, which
        // also differs from the caller.
        assertTrue(receivedOn != caller);
    }

    @Test
    public void aReplyOfAnyStatusGoesToReceiveWithItsBody() throws Exception
    {
        Phone.serve("/ok", 200, "hello");
        send("http://feeds.example/ok");
        assertEquals(200, response.getResponseCode());
        assertArrayEquals("hello".getBytes(), response.getData());
        // The helper waits for request to become non-null, so it is cleared before the second
        // send.
        request = null;
        // No reply is set for this path, so the server answers 404 with no body and the data comes
        // back empty.
        send("http://feeds.example/missing");
        assertEquals(404, response.getResponseCode());
        assertEquals(0, response.getData().length);
        assertNull(failure);
    }

    @Test
    public void aFailedConnectionGoesToError() throws Exception
    {
        int closedPort;
        // The port is free when the socket takes it and is closed again when the try ends, so
        // nothing listens on it when the GET is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        send("http://127.0.0.1:" + closedPort + "/");
        assertTrue(failure instanceof IOException);
        assertNull(response);
    }
}
