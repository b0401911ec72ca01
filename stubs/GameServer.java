import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Hashtable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in game server and portal, for running and testing the program here; it is not the
 * real server. HTTP on the given port (default 8080) answers the portal's addresses, which
 * the program reaches through the JVM's http.proxyHost / http.proxyPort: the server list
 * names 127.0.0.1 and the game port (HTTP port + 1), other paths are files of stubs/www.
 * The game port speaks Net's frames: a short type, an int length, the payload.
 */
public final class GameServer
    implements Runnable
{
    static final Hashtable passwords = new Hashtable();  ///< Account name to password.
    static final Hashtable money = new Hashtable();      ///< Account name to Integer money.
    static int gamePort;                                 ///< Port of the game protocol.

    private final Socket socket;                         ///< The client's connection.
    private DataOutputStream out;                        ///< Writes frames to the client.
    String name;                                         ///< Account logged in, or null.

    static
    {
        passwords.put("demo", "demo");
        money.put("demo", new Integer(1000));
        passwords.put("lan", "lan");
        money.put("lan", new Integer(500));
    }

    GameServer(Socket socket)
    {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException
    {
        int httpPort = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: HTTP proxy port " + httpPort + ", game port " + gamePort);
    }

    /**
     * @param httpPort The HTTP port, the game port being the next; 0 takes any two free ports.
     * @return The HTTP port.
     */
    public static int start(int httpPort) throws IOException
    {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", GameServer::serve);
        http.start();
        final ServerSocket server = new ServerSocket(httpPort == 0 ? 0 : httpPort + 1, 50, java.net.InetAddress.getByName("127.0.0.1"));
        gamePort = server.getLocalPort();
        new Thread(() -> {
            while (true)
            {
                try
                {
                    new Thread(new GameServer(server.accept())).start();
                }
                catch (IOException e)
                {
                    return;
                }
            }
        }).start();
        return http.getAddress().getPort();
    }

    /**
     * Answers one HTTP request: the server list, or a file of stubs/www by its name.
     */
    static void serve(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "text/plain; charset=utf-8";
        if (path.startsWith("/svr"))
        {
            body = ("127.0.0.1:" + gamePort + "\n").getBytes("UTF-8");
        }
        else
        {
            File file = new File("stubs/www", path);
            if (!file.isFile())
            {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".png"))
            {
                type = "image/png";
            }
            else if (new String(body, "UTF-8").trim().startsWith("<"))
            {
                type = "text/html; charset=utf-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void run()
    {
        try
        {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true)
            {
                int type = in.readShort();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                answer(type, new DataInputStream(new java.io.ByteArrayInputStream(payload)));
            }
        }
        catch (IOException e)
        {
            try
            {
                socket.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    /**
     * Writes one frame; Integer, Short, Byte, Boolean, Long and String fields in order.
     */
    synchronized void send(int type, Object... fields) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        for (Object field : fields)
        {
            if (field instanceof Integer) data.writeInt((Integer)field);
            else if (field instanceof Short) data.writeShort((Short)field);
            else if (field instanceof Byte) data.writeByte((Byte)field);
            else if (field instanceof Boolean) data.writeBoolean((Boolean)field);
            else if (field instanceof Long) data.writeLong((Long)field);
            else data.writeUTF((String)field);
        }
        out.writeShort(type);
        out.writeInt(bytes.size());
        out.write(bytes.toByteArray());
        out.flush();
    }

    /**
     * Answers one request under its own type.
     */
    void answer(int type, DataInputStream in) throws IOException
    {
        switch (type)
        {
        case 200: // log in: client id, name, password
        {
            in.readInt();
            String user = in.readUTF();
            if (in.readUTF().equals(passwords.get(user)))
            {
                name = user;
                send(200, true, user, user.toUpperCase());
            }
            else
            {
                send(200, false, "Wrong name or password.");
            }
            break;
        }
        case 201: // register: name, password
        {
            String user = in.readUTF();
            String password = in.readUTF();
            if (user.length() == 0 || password.length() == 0 || passwords.containsKey(user))
            {
                send(201, "The name " + user + " can't be registered.");
            }
            else
            {
                passwords.put(user, password);
                money.put(user, 1000);
                send(201, "Account " + user + " registered.");
            }
            break;
        }
        // [Games] requests
        // [People] requests
        // [Lotto] requests
        default:
            send(199, "Unknown request " + type + ".");
        }
    }
}
