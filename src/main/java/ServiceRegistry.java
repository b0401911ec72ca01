/**
 * Holds one static MessageListener that any code may set and read.
 */
public final class ServiceRegistry
{
    public static MessageListener messageHandler;
}
