import java.util.Vector;

/**
 * The chat: the lines the server relays from all in it, a field and Send in the menu.
 */
public final class Chat
    implements EventListener
{
    public static MenuItem menuItem = new MenuItem(0, "", new Chat());  ///< Opens and joins the chat.
    public static BaseScreen current;                ///< Chat screen, kept from joining until the session ends.
    public static boolean active;                ///< True once joined; lines are kept only then.
    private static Vector lines = new Vector();  ///< Last lines received.
    private static TextArea area;                ///< Shows the lines.
    private static EditField field;              ///< Line to send.

    public static void restore()
    {
        if (current != null)
        {
            current.open(-1, true);
        }
    }

    /**
     * Adds a line from the server (null none) and shows the last eight.
     */
    static void add(String line)
    {
        if (!active)
        {
            return;
        }
        if (line != null)
        {
            lines.addElement(line);
        }
        String text = "";
        for (int i = Math.max(0, lines.size() - 8); i < lines.size(); i++)
        {
            text += lines.elementAt(i) + "\n";
        }
        area.setText(text, FontSet.small);
        AppCanvas.instance.refresh();
    }

    /**
     * Item 1 sends the line, item 2 leaves; menuItem opens the chat.
     */
    public void onEvent(Object event)
    {
        int id = ((MenuItem)((Object[])event)[0]).id;
        if (id == 1)
        {
            Net.sendChat(field.getText());
            field.setText("");
            return;
        }
        if (id == 2)
        {
            AppCanvas.current().goBack(null);
            return;
        }
        BaseScreen screen = new BaseScreen();
        screen.title = menuItem.label;
        screen.screenId = "CHAT";
        screen.backItem = new MenuItem(2, StringTable.get(50), this);
        screen.menu = new Vector();
        screen.menu.addElement(new MenuItem(1, StringTable.get(400), this));
        field = new EditField(menuItem.label, false, 0);
        field.y = screen.height - Theme.barHeight - field.height;
        area = new TextArea();
        area.setBounds(0, Theme.barHeight, screen.width, field.y - Theme.barHeight);
        screen.add(area, false);
        screen.add(field, true);
        current = screen;
        active = true;
        add(null);
        screen.open(1, true);
        Net.sendChat("");
    }
}
