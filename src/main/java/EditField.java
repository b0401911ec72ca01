/*
 * A labelled one-line text field drawn on the canvas: FIRE swaps the display to the device's
 * TextBox holding the current text, and its OK command writes the edited text back and restores
 * the canvas. Password fields open the box in PASSWORD mode and paint one star per character.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A labelled text field; FIRE edits its text in the device's text box.
 */
public final class EditField
    extends Widget
    implements CommandListener
{
    private String label;        ///< Text above the box.
    private String text = "";    ///< Current value.
    private boolean password;    ///< True to show stars instead of the text.

    public EditField(String label, boolean password, int y)
    {
        // Inset 5 pixels each side; height holds the label line, the box line and 6 pixels of
        // spacing.
        super(5, y, AppCanvas.width - 10, 2 * FontSet.small.getHeight() + 6);
        this.label = label;
        this.password = password;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        // Null is stored as empty, which paint's length loop needs.
        this.text = text != null ? text : "";
    }

    public boolean keyPressed(int key)
    {
        if (key != Canvas.FIRE)
        {
            // Other keys return false so the container can move focus with UP and DOWN.
            return false;
        }
        // Input is capped at 64 characters.
        TextBox box = new TextBox(label, text, 64, password ? TextField.PASSWORD : TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 0));
        box.setCommandListener(this);
        Display.getDisplay(AppCanvas.instance.midlet).setCurrent(box);
        return true;
    }

    /**
     * Takes the edited text and brings the canvas back.
     */
    public void commandAction(Command command, Displayable box)
    {
        // The only command added is OK, so any command here saves the text.
        text = ((TextBox)box).getString();
        Display.getDisplay(AppCanvas.instance.midlet).setCurrent(AppCanvas.instance);
    }

    public void paint()
    {
        Graphics g = AppCanvas.graphics;
        int line = FontSet.small.getHeight();
        g.setFont(FontSet.small.font);
        g.setColor(0xffffff);
        g.drawString(label, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(focused ? Theme.highlightColor : 0xffffff);
        g.fillRect(0, line + 2, width, line + 4);
        g.setColor(0x000000);
        String shown = text;
        if (password)
        {
            shown = "";
            for (int i = 0; i < text.length(); i++)
            {
                shown += "*";
            }
        }
        g.drawString(shown, 3, line + 4, Graphics.TOP | Graphics.LEFT);
    }
}
