package CommImpl;

/** Told the outcome of a Connect. */
public interface Listener
{
    /** A reply arrived, whatever its status. */
    void receive(Request request, Response response);

    /** The connection failed before a reply arrived. */
    void error(Request request, Exception exception);

    void authentication(Request request, Response response);
}
