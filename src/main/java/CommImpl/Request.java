package CommImpl;

/** A URL to GET, with the id that tells its reply apart from others. */
public class Request
{
    private final String url;
    private final int id;

    public Request(String url, int id)
    {
        this.url = url;
        this.id = id;
    }

    public String getUrl()
    {
        return url;
    }

    public int getId()
    {
        return id;
    }
}
