import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The device's form for an SMS the platform did not take: the player edits the number and the
 * body and sends; either command brings the game canvas back.
 */
public final class SmsForm
    extends Form
    implements CommandListener
{
    private TextField number;  ///< Recipient's number.
    private TextField body;    ///< Message text.
    private Core core;         ///< Resumes the canvas.
    private Display display;   ///< Shows the canvas again.

    public SmsForm(String title, String body, Core core, Display display)
    {
        super(title);
        this.core = core;
        this.display = display;
        append(number = new TextField(null, "", 20, TextField.PHONENUMBER));
        append(this.body = new TextField(null, body, 160, TextField.ANY));
        addCommand(new Command(StringTable.get(400), Command.OK, 0));
        addCommand(new Command(StringTable.get(19), Command.BACK, 0));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable view)
    {
        try
        {
            if (command.getCommandType() == Command.OK)
            {
                AppCanvas.instance.midlet.platformRequest("sms:" + number.getString() + "?body=" + body.getString());
            }
        }
        catch (Exception e)
        {
        }
        display.setCurrent(AppCanvas.instance);
        core.onEvent(new Object[] { new MenuItem(-1, null, null) });
    }
}
