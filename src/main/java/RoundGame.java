import java.util.Vector;

public final class RoundGame
    extends BaseScreen
{
    public void setup(byte type, byte level, int stake, int money, Vector players)
    {
    }
}
