public final class InputDialog
    extends Container
{
    public EditField textField;
    public boolean choiceMode;

    public InputDialog(String title, MenuItem positive, MenuItem negative, int id)
    {
    }

    public InputDialog(String title, String[] args, int[] values, MenuItem positive, MenuItem negative)
    {
    }

    public String getValue(int index)
    {
        return null;
    }
}
