/**
 * Opens the browser screen and loads the portal's help page into it.
 */
public final class BrowseTask
    implements Runnable
{
    public BrowseTask(Core core)
    {
    }

    public void run()
    {
        MainApp app = new MainApp();
        HtmlPageLoader loader = new HtmlPageLoader();
        loader.listener = app;
        loader.progress = new ProgressTracker();
        loader.progress.setBounds(0, Theme.barHeight, app.width, 3);
        app.add(loader.progress, false);
        app.open(1, true);
        loader.loadPageAsync(Net.helpUrl, "GET", null, null);
    }
}
