import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
    static void send(int type, Object[] fields)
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
        send(200, new Object[] { new Integer(clientId), name, password });
    }

    public static void register(String name, String password)
    {
        send(201, new Object[] { name, password });
    }

    public static void requestUserInfo(int id, byte kind)
    {
        send(202, new Object[] { new Integer(id), new Byte(kind) });
    }

    public static void requestCategory(int category)
    {
        send(203, new Object[] { new Integer(category) });
    }

    public static void requestPlayers(int roomId)
    {
        send(204, new Object[] { new Integer(roomId) });
    }

    public static void requestFriends()
    {
        send(205, new Object[0]);
    }

    public static void requestGameTypes()
    {
        send(206, new Object[0]);
    }

    public static void requestNews()
    {
        send(207, new Object[0]);
    }

    public static void requestHistory(int page)
    {
        send(208, new Object[] { new Integer(page) });
    }

    public static void requestBoard(int page, int number, byte kind)
    {
        send(209, new Object[] { new Integer(page), new Integer(number), new Byte(kind) });
    }

    public static void sendFeedback(int kind, String text)
    {
        send(210, new Object[] { new Integer(kind), text });
    }

    public static void requestBlocked()
    {
        send(211, new Object[0]);
    }

    public static void requestPlayerList(int page, byte slot)
    {
        send(212, new Object[] { new Integer(page), new Byte(slot) });
    }

    public static void sendBuzz()
    {
        send(213, new Object[0]);
    }

    public static void sendCommand(int command)
    {
        send(214, new Object[] { new Integer(command) });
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
        // [Games] replies
        // [People] replies
        // [Lotto] replies
        default:
            Core.finishWait();
        }
    }
}
