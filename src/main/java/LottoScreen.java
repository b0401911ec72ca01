import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The lotto: money, list, results; LEFT / RIGHT pick a number, UP / DOWN the stake.
 */
public final class LottoScreen
    extends BaseScreen
{
    public static boolean skipOpen;        ///< The next Core.showLotto does not show its screen.
    public static boolean secondMode;      ///< Core's screens take mode 1.
    public static boolean resultsLoaded;   ///< Core shows results in place when equal to secondMode.
    public static boolean showResults;     ///< Paints the results.
    static Vector list = new Vector();     ///< Lines of the server's list.
    static Vector results = new Vector();  ///< Lines of the results.

    public int money;                      ///< Money the server holds.
    public int number;                     ///< Picked number, 0 to 9.
    public int stake = 100;                ///< Money put on it.
    byte mode;                             ///< 1 leaves the pick out.

    public LottoScreen(boolean bars)
    {
        super(bars);
        title = StringTable.get(472);
        screenId = "LOTTO";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        menu = new Vector();
        menu.addElement(new MenuItem(StringTable.get(400), this));
        add(new Widget(padding, Theme.barHeight + padding, width, height)
        {
            public void paint()
            {
                Graphics g = AppCanvas.graphics;
                g.setFont(FontSet.small.font);
                g.setColor(0xffffff);
                g.drawString(StringTable.get(14) + ": " + money + (mode == 0 ? "   < " + number + " > x " + stake : ""), 0, 0, Graphics.TOP | Graphics.LEFT);
                int n = list.size();
                for (int i = 0; i < n + (showResults ? results.size() : 0); i++)
                {
                    g.drawString((String)(i < n ? list : results).elementAt(i < n ? i : i - n), 0, (i + 1) * FontSet.small.getHeight(), Graphics.TOP | Graphics.LEFT);
                }
            }
        }, false);
    }

    public void setMode(byte mode)
    {
        this.mode = mode;
        AppCanvas.instance.refresh();
    }

    public void setMoney(int money)
    {
        this.money = money;
    }

    public static void setList(Vector list)
    {
        LottoScreen.list = list;
        AppCanvas.instance.refresh();
    }

    public static void setResults(Vector results)
    {
        LottoScreen.results = results;
    }

    public static void update(boolean isError, int money, String message)
    {
        if (AppCanvas.current() instanceof LottoScreen)
        {
            ((LottoScreen)AppCanvas.current()).money = money;
        }
        if (isError)
        {
            Core.showWarning(message);
        }
        else
        {
            Core.showMessage(message, true);
        }
    }

    public boolean keyPressed(int key)
    {
        if (key == Canvas.LEFT || key == Canvas.RIGHT)
        {
            number = (number + (key == Canvas.LEFT ? 9 : 1)) % 10;
        }
        else if (key == Canvas.UP || key == Canvas.DOWN)
        {
            stake = Math.max(100, stake + (key == Canvas.UP ? 100 : -100));
        }
        return key > 0;
    }

    public void onEvent(Object event)
    {
        Net.sendLotto(number, stake);
    }
}
