import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.StreamConnection;

/**
 * The game server connection. A frame is a short type, an int length and the payload; each
 * request's reply comes back under the request's type, page messages under types 8 to 101.
 */
public final class Net
    implements Runnable
{
    public static int clientId;                ///< Sent with the log in.
    public static String serverListUrl;        ///< Text whose first line is "host:port".
    public static String helpUrl;              ///< Help page of the portal.
    public static String legalUrl;             ///< Terms of the portal.
    public static Net connection;              ///< Open connection, or null.
    public static EventListener connectListener; ///< Told, with null, once connected.

    private StreamConnection socket;           ///< The socket.
    private DataInputStream in;                ///< Reads replies.
    private DataOutputStream out;              ///< Writes requests.

    private Net(StreamConnection socket) throws IOException
    {
        this.socket = socket;
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
    }

    public static boolean isConnected()
    {
        return connection != null;
    }

    /**
     * Reads the server list, opens the socket and starts the reader, in a thread of its own.
     */
    public static void connect()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    HttpConnection http = (HttpConnection)javax.microedition.io.Connector.open(serverListUrl);
                    InputStream stream = http.openInputStream();
                    StringBuffer address = new StringBuffer();
                    for (int c = stream.read(); c > ' '; c = stream.read())
                    {
                        address.append((char)c);
                    }
                    stream.close();
                    http.close();
                    connection = new Net((StreamConnection)javax.microedition.io.Connector.open("socket://" + address));
                    new Thread(connection).start();
                    if (connectListener != null)
                    {
                        connectListener.onEvent(null);
                    }
                }
                catch (Exception e)
                {
                    connection = null;
                }
            }
        }).start();
    }

    public void close()
    {
        connection = null;
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Reads frames until the connection ends and hands each to handle().
     */
    public void run()
    {
        try
        {
            while (true)
            {
                int type = in.readShort();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                handle(new Message(type, payload));
            }
        }
        catch (IOException e)
        {
            // A drop that nobody asked for ends the session; close() clears connection first.
            if (connection == this)
            {
                close();
                Core.resetSession();
            }
        }
    }

    /**
     * Writes one frame; Integer, Short, Byte, Boolean and String fields are written in order.
     */
    static void send(int type, Object... fields)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            for (int i = 0; i < fields.length; i++)
            {
                Object field = fields[i];
                if (field instanceof Integer)
                {
                    data.writeInt(((Integer)field).intValue());
                }
                else if (field instanceof Short)
                {
                    data.writeShort(((Short)field).shortValue());
                }
                else if (field instanceof Byte)
                {
                    data.writeByte(((Byte)field).byteValue());
                }
                else if (field instanceof Boolean)
                {
                    data.writeBoolean(((Boolean)field).booleanValue());
                }
                else
                {
                    data.writeUTF((String)field);
                }
            }
            Net net = connection;
            synchronized (net)
            {
                net.out.writeShort(type);
                net.out.writeInt(bytes.size());
                net.out.write(bytes.toByteArray());
                net.out.flush();
            }
        }
        catch (Exception e)
        {
            Core.showError(e.toString());
        }
    }

    public static void login(String name, String password)
    {
        send(200, clientId, name, password);
    }

    public static void register(String name, String password)
    {
        send(201, name, password);
    }

    public static void requestUserInfo(int id, byte kind)
    {
        send(202, id, kind);
    }

    public static void requestCategory(int category)
    {
        send(203, category);
    }

    public static void requestPlayers(int roomId)
    {
        send(204, roomId);
    }

    public static void requestFriends()
    {
        send(205);
    }

    public static void requestGameTypes()
    {
        send(206);
    }

    public static void requestRooms(byte type)
    {
        send(220, type);
    }

    public static void requestBoards(int roomId)
    {
        send(221, roomId);
    }

    public static void requestInvites(int roomId)
    {
        send(223, roomId);
    }

    /**
     * Asks to sit at a board: the Room's id and number.
     */
    public static void sit(Room board)
    {
        send(222, board.id, board.number);
    }

    public static void requestNews()
    {
        send(207);
    }

    public static void requestHistory(int page)
    {
        send(208, page);
    }

    public static void requestBoard(int page, int number, byte kind)
    {
        send(209, page, number, kind);
    }

    public static void sendFeedback(int kind, String text)
    {
        send(210, kind, text);
    }

    public static void requestBlocked()
    {
        send(211);
    }

    public static void requestPlayerList(int page, byte slot)
    {
        send(212, page, slot);
    }

    public static void sendBuzz()
    {
        send(213);
    }

    public static void sendCommand(int command)
    {
        send(214, command);
    }

    public static void sendTransfer(String name, int amount)
    {
        send(240, name, amount);
    }

    /**
     * Sends a chat line; an empty one joins the chat.
     */
    public static void sendChat(String line)
    {
        send(241, line);
    }

    public static void sendLotto(int number, int stake)
    {
        send(263, number, stake);
    }

    /**
     * Hands a reply to the screen that shows it.
     */
    static void handle(Message message) throws IOException
    {
        DataInputStream data = message.getStream();
        if (message.type >= 8 && message.type <= 101)
        {
            if (ServiceRegistry.messageHandler != null)
            {
                ServiceRegistry.messageHandler.handleMessage(message);
            }
            return;
        }
        switch (message.type)
        {
        case 199: // error text
            Core.showError(data.readUTF());
            break;
        case 200: // log in: accepted, then name and nick, or the refusal
            if (data.readBoolean())
            {
                Core.playerName = data.readUTF();
                Core.nick = data.readUTF();
                Storage.put("name", Core.playerName);
                Core.showHome();
            }
            else
            {
                Core.showWarning(data.readUTF());
            }
            break;
        case 201: // register: the server's answer
            Core.showMessage(data.readUTF(), true);
            break;
        case 206: // game types, a byte each
        {
            Vector types = new Vector();
            while (data.available() > 0)
            {
                types.addElement(new Byte(data.readByte()));
            }
            Core.setPendingTypes(types);
            break;
        }
        case 220: // rooms of a game type, 221 boards of a room, 223 invites: each a room id, a board number, a name
        case 221:
        case 223:
        {
            Vector rooms = new Vector();
            while (data.available() > 0)
            {
                Room room = new Room();
                room.id = data.readInt();
                room.number = data.readInt();
                room.name = data.readUTF();
                rooms.addElement(room);
            }
            if (message.type == 220)
            {
                Core.showRooms(rooms);
            }
            else if (message.type == 221)
            {
                Core.showBoards(rooms);
            }
            else
            {
                Core.showInvites(rooms);
            }
            break;
        }
        case 222: // sat down: game type, level, stake, money, the players' names; the type picks the table
        {
            byte game = data.readByte();
            if (game == 0) // a full board: the refusal, whose OK lists the room's players
            {
                Core.showConfirm(data.readUTF());
                break;
            }
            byte level = data.readByte();
            int stake = data.readInt();
            int money = data.readInt();
            Vector players = new Vector();
            while (data.available() > 0)
            {
                players.addElement(data.readUTF());
            }
            switch (game)
            {
            case 1:
                Core.startDeskGame(game, level, stake, money, players);
                break;
            case 2:
                new ServerMessageHandler().init();
                Core.startBoardGame(game, level, stake, money, players);
                break;
            case 3:
                Core.startTableGame(game, level, stake, money, players);
                break;
            case 5:
                Core.startRoundGame(game, level, stake, money, players);
                break;
            case 8:
                Core.startMatchGame(game, level, stake, money, players);
                break;
            case 9:
                Core.startCircleGame(game, level, stake, money, players);
                break;
            case 11:
            case 13:
                Core.startDuelGame(game, level, stake, money, players);
                break;
            case 12:
                Core.startArenaGame(game, level, stake, money, players);
                break;
            }
            break;
        }
        case 202: // user info: id, kind, then a text (kind 0) or the profile's lines and list
        {
            int id = data.readInt();
            if (data.readByte() == 0)
            {
                UserInfoDialog.reply(data.readUTF());
                break;
            }
            Vector lines = PlayerInfo.read(data, false);
            String[] profile = new String[lines.size()];
            lines.copyInto(profile);
            Core.sendToProfile(id, profile);
            Core.setProfileList(id, PlayerInfo.read(data, false));
            break;
        }
        case 203: // categories, 208 history, 209 board, 204 players, 205 friends, 211 blocked, 212 player
        case 208: // list: the category, page, board or room, a slot (212), the lines or players
        case 209:
        case 204:
        case 205:
        case 211:
        case 212:
        {
            int param = data.readInt();
            byte slot = message.type == 212 ? data.readByte() : 0;
            Vector list = PlayerInfo.read(data, message.type == 204 || message.type == 205 || message.type > 210);
            Core.finishWait();
            if (message.type == 203)
            {
                Core.showItemList(list, param);
            }
            else if (message.type == 208)
            {
                Core.showForm(list);
            }
            else if (message.type == 209)
            {
                Core.showList(list);
            }
            else if (message.type == 212)
            {
                Core.showListScreenWithType(list, param, slot);
            }
            else
            {
                Core.showListScreen(list, param, message.type == 204 ? 0 : message.type == 205 ? 2 : 3);
            }
            break;
        }
        case 207: // news: the text
            Core.finishWait();
            Core.showTextScreen("NEWS", StringTable.get(274), data.readUTF());
            break;
        case 213: // buzz, 214 command 1301, 240 transfer: the server's answer
        case 214:
        case 240:
            Core.showMessage(data.readUTF(), true);
            break;
        case 241: // a chat line
            Chat.add(data.readUTF());
            break;
        case 242: // a message
            MessageScreen.received.insertElementAt(data.readUTF(), 0);
            Core.incrementCounter(0);
            Core.showAlert(StringTable.get(198), (String)MessageScreen.received.elementAt(0));
            break;
        case 260: // lotto: the money held
            Core.showLotto(data.readInt());
            break;
        case 261: // lotto list, and 262 its results: a count, the lines
        case 262:
        {
            Vector lines = new Vector();
            for (int n = data.readShort(); n > 0; n--)
            {
                lines.addElement(data.readUTF());
            }
            if (message.type == 261)
            {
                Core.showLottoList(lines);
            }
            else
            {
                Core.showLottoResults(lines);
            }
            break;
        }
        case 263: // lotto pick: error, money held, message
            Core.updateLotto(data.readBoolean(), data.readInt(), data.readUTF());
            break;
        default:
            Core.finishWait();
        }
    }
}
