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
    static final Hashtable clients = new Hashtable(), askedAbout = new Hashtable(); ///< Name to its client online; name to the player it asked about last.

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
                clients.put(name, this);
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
        case 206: // game types
            send(206, (byte)1, (byte)2, (byte)3, (byte)5, (byte)8, (byte)9, (byte)11, (byte)12, (byte)13);
            break;
        case 220: // rooms of a game type: ids type * 10 + 1 to 3, whose last digit is the level
        {
            int game = in.readByte() * 10;
            send(220, game + 1, 0, "Room 1", game + 2, 0, "Room 2", game + 3, 0, "Room 3");
            break;
        }
        case 221: // boards 1 to 4 of a room; (room + board) % 3 others sit at each, board 4 is full
        {
            int room = in.readInt();
            java.util.ArrayList<Object> rows = new java.util.ArrayList<>();
            for (int board = 1; board <= 4; board++)
            {
                rows.addAll(java.util.Arrays.asList(room, board, "Board " + board + " (" + (board == 4 ? 4 : (room + board) % 3) + "/4)"));
            }
            send(221, rows.toArray());
            break;
        }
        case 222: // sit: room id, board number; type and level from the room id, stake from the board
        {
            int room = in.readInt(), board = in.readInt();
            if (board == 4) // full: game type 0 and the refusal
            {
                send(222, (byte)0, "Board 4 is full.");
                break;
            }
            java.util.ArrayList<Object> rows = new java.util.ArrayList<>(java.util.Arrays.asList((byte)(room / 10), (byte)(room % 10), 100 * board, money.get(name), name));
            rows.addAll(java.util.Arrays.asList("mai", "tuan", "hoa").subList(0, (room + board) % 3));
            send(222, rows.toArray());
            if (room / 10 == 2) // page messages of type 2: a list, its title, a page added, one removed
            {
                send(8, (byte)0, (byte)0, 1, 0, 1, "Page 1", 0L, (short)0, 10, false, 2, "Page 2", 0L, (short)0, 20, false, 3, "Page 3", 0L, (short)0, 30, false);
                send(9, (byte)0, (byte)0, 1, "Ludo, board " + board);
                send(12, (byte)0, 4, "Page 4", 0L, (short)0, 40);
                send(11, (byte)0, (byte)0, 2);
            }
            break;
        }
        case 223: // invites of a room, to its boards 1 and 3
        {
            int room = in.readInt();
            send(223, room, 1, "mai: Board 1", room, 3, "tuan: Board 3");
            break;
        }
        case 202: // user info: id, kind; a buzz goes to the player asked about last
        {
            int id = in.readInt();
            byte kind = in.readByte();
            String who = "?";
            for (Object k : money.keySet())
            {
                who = k.hashCode() == id ? (String)k : who;
            }
            askedAbout.put(name, who);
            String status = clients.containsKey(who) ? "Online" : "Offline";
            send(202, kind == 0 ? new Object[] { id, kind, status }
                 : new Object[] { id, kind, (short)7, who.toUpperCase(), "Player", "Money: " + money.get(who), "Lobby", "portal.example", "", passwords.containsKey(who) ? "Account" : "Guest", (short)2, "Won " + who.length(), "Lost " + id % 7 });
            break;
        }
        case 203: // categories: category; its entries are category * 10 + 1 and + 2, under 1000
        {
            int c = in.readInt();
            send(203, c < 100 ? new Object[] { c, (short)2, "Group " + (c * 10 + 1), "Group " + (c * 10 + 2) } : new Object[] { c, (short)0 });
            break;
        }
        case 207: // news
            send(207, "Welcome, " + name + ". You hold " + money.get(name) + ".\nNew: Gomoku rooms.");
            break;
        case 208: // history: page
        {
            int page = in.readInt();
            send(208, page, (short)2, "History of " + name, "Page " + page);
            break;
        }
        case 210: // feedback: kind, text
            in.readInt();
            System.out.println("Feedback from " + name + ": " + in.readUTF());
            break;
        case 213: // buzz
        {
            Object to = askedAbout.getOrDefault(name, "");
            try
            {
                ((GameServer)clients.get(to)).send(242, name + ": Buzz!");
                send(213, "Buzz sent to " + to + ".");
            }
            catch (Exception e)
            {
                send(213, to + " is not online.");
            }
            break;
        }
        case 240: // transfer: name, amount
        {
            String to = in.readUTF();
            int amount = in.readInt(), held = (Integer)money.get(name);
            if (!money.containsKey(to) || amount <= 0 || amount > held)
            {
                send(240, "Cannot send " + amount + " to " + to + ".");
                break;
            }
            money.put(name, held - amount);
            money.put(to, (Integer)money.get(to) + amount);
            send(240, "Sent " + amount + " to " + to + ". You hold " + money.get(name) + ".");
            break;
        }
        case 241: // chat line, relayed to every client online; an empty one joins
        {
            String line = name + ": " + in.readUTF();
            for (Object client : line.endsWith(": ") ? new Object[0] : clients.values().toArray())
            {
                try
                {
                    ((GameServer)client).send(241, line);
                }
                catch (IOException e)
                {
                    clients.values().remove(client);
                }
            }
            break;
        }
        case 204: // players: room id; 205 friends; 211 blocked; 212 player list: page, slot. Players
        case 205: // are the accounts, friends of each other, and mai, tuan and hoa, who is blocked.
        case 211:
        case 212:
        {
            money.putIfAbsent("mai", 300);
            money.putIfAbsent("tuan", 800);
            money.putIfAbsent("hoa", 50);
            java.util.ArrayList<Object> fields = new java.util.ArrayList<>(), players = new java.util.ArrayList<>();
            fields.add(type == 204 || type == 212 ? in.readInt() : 0);
            if (type == 212)
            {
                fields.add(in.readByte());
            }
            for (Object k : money.keySet())
            {
                boolean friend = passwords.containsKey(k) && !k.equals(name);
                if (type == 205 ? friend : type == 211 ? k.equals("hoa") : type == 212 || !k.equals(name))
                {
                    players.addAll(java.util.Arrays.asList(k.hashCode(), k, money.get(k), type == 204 ? fields.get(0) : -1, friend));
                }
            }
            fields.add((short)(players.size() / 5));
            fields.addAll(players);
            send(type, fields.toArray());
            break;
        }
        case 214: // command
        {
            int command = in.readInt();
            if (command == 1402) // lotto: list, money held, results of a draw
            {
                send(261, (short)1, "Pick 0-9: a hit pays 5x the stake.");
                send(260, money.get(name));
                send(262, (short)1, "Draw: " + (int)(Math.random() * 10));
            }
            else if (command == 1301) // the account's money
            {
                send(214, name + " holds " + money.get(name) + ".");
            }
            break;
        }
        case 263: // lotto pick: number, stake
        {
            int number = in.readInt(), stake = in.readInt(), held = (Integer)money.get(name), draw = (int)(Math.random() * 10);
            if (stake > held)
            {
                send(263, true, held, "You hold only " + held + ".");
                break;
            }
            held += number == draw ? 4 * stake : -stake;
            money.put(name, held);
            send(262, (short)1, "Draw: " + draw);
            send(263, false, held, number == draw ? "You won " + 5 * stake + "." : "No luck.");
            break;
        }
        default:
            send(199, "Unknown request " + type + ".");
        }
    }
}
