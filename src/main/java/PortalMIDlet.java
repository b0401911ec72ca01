import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the device starts; Core does the work.
 */
public final class PortalMIDlet
    extends MIDlet
{
    private boolean started;  ///< True once Core.start has run.

    protected void startApp()
    {
        if (!started)
        {
            started = true;
            Core.start(this);
        }
        else
        {
            Core.instance.onEvent(new Object[] { new MenuItem(-1, null, null) });
        }
    }

    protected void pauseApp()
    {
        Core.pause();
    }

    protected void destroyApp(boolean unconditional)
    {
        Core.shutdown();
    }
}
