public final class AboutScreen
    extends Container
{
    public void load()
    {
    }
}
