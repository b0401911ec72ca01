import java.util.Vector;

public final class FormScreen
    extends BaseScreen
{
    public void setItems(Vector items)
    {
    }
}
