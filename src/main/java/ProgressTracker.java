public class ProgressTracker
{
    public void setProgress(int percent)
    {
    }
}
