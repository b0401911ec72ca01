import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * One framed message from the server: its type and its payload.
 */
public final class Message
{
    public int type;                 ///< Message type.
    private DataInputStream stream;  ///< Payload, read field by field.

    public Message(int type, byte[] payload)
    {
        this.type = type;
        this.stream = new DataInputStream(new ByteArrayInputStream(payload));
    }

    /**
     * @return The same stream on every call, so reads go on where the last one stopped.
     */
    public DataInputStream getStream()
    {
        return stream;
    }
}
