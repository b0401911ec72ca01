/**
 * Net hands it the frames of types 8 to 101 through ServiceRegistry.messageHandler.
 */
public interface MessageListener
{
    void handleMessage(Message message);
}
