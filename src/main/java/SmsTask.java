/**
 * item35's thread: hands Core.sendSms an invitation naming the app and the player.
 */
public final class SmsTask
    implements Runnable
{
    public SmsTask(Core core)
    {
    }

    public void run()
    {
        Core.sendSms(Core.getAppName() + " - " + Core.playerName);
    }
}
