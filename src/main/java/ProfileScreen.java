import java.util.Vector;

public final class ProfileScreen
    extends BaseScreen
{
    public ProfileScreen(byte mode, boolean stranger)
    {
    }

    public void setPlayer(PlayerInfo player)
    {
    }

    public void setData(int id, String[] data)
    {
    }

    public void setList(int id, Vector list)
    {
    }
}
