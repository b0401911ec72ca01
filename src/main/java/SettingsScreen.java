import javax.microedition.lcdui.Canvas;

/**
 * Settings: option 0 the language (0 Vietnamese, 1 English), option 1 the vibration (frames the
 * screen shakes, 0 off). UP and DOWN choose, LEFT and RIGHT change an option; kept in Storage.
 */
public final class SettingsScreen
    extends BaseScreen
{
    public static int[] options = new int[2];  ///< Values of the options.
    private ValueBar[] bars = new ValueBar[2];   ///< Bar of each option's stepper.
    private TextArea[] labels = new TextArea[2]; ///< Name and value of each option.
    private int index;                           ///< Option that LEFT and RIGHT change.

    static
    {
        String vibration = Storage.get("vibration");
        options[0] = StringTable.language;
        options[1] = vibration != null ? Integer.parseInt(vibration) : 10;
    }

    public SettingsScreen()
    {
        title = StringTable.get(329);
        screenId = "SETTING";
        backItem = new MenuItem(StringTable.get(50), new BackAction());
        for (int i = 0; i < 2; i++)
        {
            int y = Theme.barHeight + padding + i * 55, max = i == 0 ? 1 : 20;
            labels[i] = new TextArea();
            labels[i].setBounds(0, y, width, 20);
            NumericStepper stepper = new NumericStepper(0, y + 15, width, max);
            bars[i] = stepper.valueBar;
            bars[i].max = max;
            bars[i].value = options[i];
            add(labels[i], false);
            add(stepper, false);
        }
        keyPressed(0);
    }

    /**
     * Key 0 only shows the values; a language change offers a restart.
     */
    public boolean keyPressed(int key)
    {
        if (key == Canvas.UP || key == Canvas.DOWN)
        {
            index = 1 - index;
        }
        else if (!bars[index].keyPressed(key) && key != 0)
        {
            return false;
        }
        int language = options[0];
        for (int i = 0; i < 2; i++)
        {
            options[i] = bars[i].value;
            bars[i].focused = i == index;
            labels[i].setText(StringTable.get(520 + i) + ": " + (i == 0 ? (options[0] == 0 ? "Tiếng Việt" : "English") : "" + options[1]), FontSet.small);
        }
        Storage.put("vibration", "" + options[1]);
        if (options[0] != language)
        {
            Container.confirm(StringTable.get(522), new MenuItem(StringTable.get(241), this), null, Core.item31);
        }
        return true;
    }

    /**
     * OK to the restart: the new language is kept, then the program starts again.
     */
    public void onEvent(Object event)
    {
        Storage.put("lang", options[0] == 0 ? "L_VI" : "L_EN");
        new RestartListener().onEvent(event);
    }
}
