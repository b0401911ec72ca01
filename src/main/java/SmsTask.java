public final class SmsTask
    implements Runnable
{
    public SmsTask(Core core)
    {
    }

    public void run()
    {
    }
}
