/**
 * A bar that shows how far the page load has come.
 */
public class ProgressTracker
    extends Widget
{
    public int percent = 100;  ///< Progress of the load; 100 when none runs.

    public void setProgress(int percent)
    {
        this.percent = percent;
        AppCanvas.instance.refresh();
    }

    public void paint()
    {
        if (percent < 100)
        {
            AppCanvas.graphics.setColor(Theme.highlightColor);
            AppCanvas.graphics.fillRect(0, 0, width * percent / 100, height);
        }
    }
}
