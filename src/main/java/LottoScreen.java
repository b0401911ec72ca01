import java.util.Vector;

public final class LottoScreen
    extends BaseScreen
{
    public static boolean skipOpen;
    public static boolean secondMode;
    public static boolean resultsLoaded;
    public static boolean showResults;

    public LottoScreen(boolean visible)
    {
    }

    public void setMode(byte mode)
    {
    }

    public void setMoney(int money)
    {
    }

    public static void setList(Vector list)
    {
    }

    public static void setResults(Vector results)
    {
    }

    public static void update(boolean isError, int code, String message)
    {
    }
}
