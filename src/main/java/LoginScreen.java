import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * First screen: name and password; its menu logs in, registers and reaches the tools that need
 * no account.
 */
public final class LoginScreen
    extends BaseScreen
{
    public static String versionText;  ///< Version shown at the bottom.
    public static String preset;       ///< Name filled in when set; else the saved one.

    public EditField name;             ///< Account name.
    public EditField password;         ///< Account password.

    public LoginScreen()
    {
        title = StringTable.get(30);
        screenId = "LOGIN";
        name = new EditField(StringTable.get(510), false, Theme.barHeight + padding);
        password = new EditField(StringTable.get(511), true, name.y + name.height + padding);
        name.setText(preset != null ? preset : Storage.get("name"));
        add(name, true);
        add(password, false);
        menu = new Vector();
        menu.addElement(Core.item32);
        menu.addElement(Core.item37);
        menu.addElement(Core.item33);
        menu.addElement(Core.item36);
        menu.addElement(new MenuItem(StringTable.get(540), this));
    }

    /**
     * The About item.
     */
    public void onEvent(Object event)
    {
        Core.showAbout();
    }

    public void paint()
    {
        super.paint();
        AppCanvas.graphics.setColor(0xffffff);
        AppCanvas.graphics.drawString(versionText, width / 2, height - Theme.barHeight - 2, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
