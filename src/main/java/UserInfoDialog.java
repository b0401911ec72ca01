/**
 * A player's details in a popup: the fields Core.openChatData sets, then the server's reply.
 */
public final class UserInfoDialog
    extends Container
{
    private static UserInfoDialog last;  ///< Newest dialog, which the reply is for.

    public int roomId;                   ///< Player id asked about.
    public String playerName;            ///< Account name.
    public String nick;                  ///< Nick.
    public String heading;               ///< Title of the popup.
    public String desc;                  ///< Description.
    public String roomName;              ///< Room the player is in.
    public String domain;                ///< Domain of the account.
    public String extInfo;               ///< More about the player.
    private String reply = "";           ///< The server's reply, once it came.
    private NoticeBox box;               ///< Popup showing the text.

    public UserInfoDialog()
    {
        last = this;
    }

    public void showDialog(boolean modal)
    {
        (box = new NoticeBox(playerName + " (" + nick + ")\n" + desc + "\n" + roomName + "\n" + domain + "\n" + extInfo + reply, heading, Core.item30, null, 0)).showDialog(modal);
    }

    /**
     * Keeps the reply, and shows it if the popup is up.
     */
    static void reply(String text)
    {
        last.reply = "\n" + text;
        if (last.box != null && BaseScreen.activeDialog == last.box)
        {
            last.showDialog(true);
        }
    }
}
