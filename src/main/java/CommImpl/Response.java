package CommImpl;

/** An HTTP reply: its status and its body (empty when it had none). */
public class Response
{
    private final int responseCode;
    private final byte[] data;

    Response(int responseCode, byte[] data)
    {
        this.responseCode = responseCode;
        this.data = data;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public byte[] getData()
    {
        return data;
    }
}
