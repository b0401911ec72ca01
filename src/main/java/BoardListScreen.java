import java.util.Vector;

public final class BoardListScreen
    extends BaseScreen
{
    public void setBoards(Vector boards)
    {
    }
}
