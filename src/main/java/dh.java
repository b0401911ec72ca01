public class dh
    extends Widget
{
    public dh(int iconIndex, String label, MenuItem item)
    {
    }
}
