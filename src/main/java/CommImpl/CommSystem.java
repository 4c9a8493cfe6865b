package CommImpl;

/** Holds the listener that the application registers for its connections. */
public class CommSystem
{
    private static Listener listener;

    public static void init(Listener appListener)
    {
        listener = appListener;
    }
}
