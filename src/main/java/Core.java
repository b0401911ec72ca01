/*
 * Acts as the application's static hub. Session state such as the current room, player name,
 * counter and game-type lists lives in static fields, and every menu choice is a MenuItem whose
 * numeric id routes back into onEvent. A typical round trip runs like this: onEvent shows a wait
 * notice and sends a Net request, and the reply later reaches one of the show/set methods, which
 * reuse the current screen when its screenId matches or open a new one. Camera capture runs from
 * startCapture, through commandAction on the camera Form and captureSnapshot on its own thread, to
 * stopCapture, which returns to the canvas. The constructor must run before resetLabels or any
 * menu code reads the item fields.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

/**
 * Central controller: menu commands, dialogs, screen switching and camera capture.
 */
public final class Core extends BaseScreen implements CommandListener, EventListener
{
  /**
   * Game screen created by the start*Game methods; shutdown clears it.
   */
  public static BaseScreen screen;
  /**
   * Current room, or null outside a room; onEvent case 12 picks its request by this, while cases
   * 19 and 47 read it without a null check and so need a room set.
   */
  public static Room room;
  /**
   * counter and counterText are kept in step by setCounter, so the text never has to be rebuilt
   * elsewhere.
   */
  public static int counter = 0;
  public static String counterText = "0";
  /**
   * Set to 1 by item 1 and to 2 by item 108 in onEvent.
   */
  public static byte mode = 0;

  public static MenuIcon[] menuList;
  /**
   * Built by setPendingTypes, one icon per game-type byte received from the server.
   */
  public static MenuIcon[] listItems;
  public static String playerName;
  public static String nick;
  /**
   * Passed as the second argument of Net.requestPlayerList in onEvent case 43.
   */
  public static byte slot;
  public static boolean enabled = true;
  public static boolean ready;
  public static Core instance;
  /**
   * Cached hotline number: getHotline fills it lazily and callHotline overwrites it.
   */
  private static String hotline;
  /**
   * Each MenuItem's numeric id is the onEvent case it triggers when chosen, because the
   * constructor registers this Core as the listener of every item.
   */
  public static MenuItem item30 = null;
  public static MenuItem item45 = null;
  private static MenuItem item10 = null;
  private static MenuItem item11 = null;
  private static MenuItem item12 = null;
  private static MenuItem item13 = null;
  private static MenuItem item14 = null;
  private static MenuItem item15 = null;
  private static MenuItem item16 = null;
  private static MenuItem item17 = null;
  private static MenuItem item18 = null;
  private static MenuItem item1 = null;
  private static MenuItem item2 = null;
  private static MenuItem item3 = null;
  private static MenuItem item4 = null;
  private static MenuItem item5 = null;
  private static MenuItem item6 = null;
  private static MenuItem item7 = null;
  private static MenuItem item8 = null;
  private static MenuItem item108 = null;
  private static MenuItem item109 = null;
  public static MenuItem item9 = null;

  public static MenuItem item31 = null;
  public static MenuItem item32 = null;
  public static MenuItem item33 = null;
  private static MenuItem item34 = null;
  public static MenuItem item35 = null;
  public static MenuItem item36 = null;
  public static MenuItem item37 = null;
  public static MenuItem item40 = null;
  public static MenuItem item38 = null;
  public static MenuItem item41 = null;
  public static MenuItem item42 = null;
  public static MenuItem item43 = null;
  private static MenuItem item39 = null;
  private static MenuItem item47 = null;
  public static MenuItem item44 = null;
  private static MenuItem item46 = null;
  private static MenuItem item49 = null;
  public static MenuItem item48 = null;
  public static MenuItem item50 = null;
  public static MenuItem item51 = null;
  public static boolean busy = false;
  /**
   * The camera fields are non-null only between startCapture and stopCapture.
   */
  private static VideoControl videoControl;
  private static Player player;
  private static Command backCommand;
  private static Command captureCommand;
  private static EventListener captureListener;

  public static String appTitle;
  public static PageEntry currentEntry = new PageEntry();
  /**
   * Rebuilt by resetLabels so the game names follow the current language.
   */
  public static GameType[] menuEntries = null;
  /**
   * Emptied when game types are requested (onEvent case 14) and replaced by setPendingTypes when
   * the list arrives.
   */
  private static Vector pending = null;
  private static byte[] typeBytes = null;

  public static void refreshDisplay()
  {
    AppCanvas.instance.refresh();
  }

  /**
   * Vector.addElement accepts duplicates, so adding the same icon twice stores it twice; the
   * active flag is set after it is queued.
   */
  public static void addAnimation(AnimatedIcon paramAnimatedIcon)
  {
    animations.addElement(paramAnimatedIcon);
    paramAnimatedIcon.active = true;
  }

  /**
   * AppCanvas.instance is cleared last, because notifyDestroyed() is reached through it.
   */
  public static void shutdown()
  {
    AppCanvas.running = false;
    if (Net.connection != null)
      Net.connection.close();
    // notifyDestroyed is reached only while the canvas exists; the static fields below are cleared
    // in either case.
    if (AppCanvas.instance != null)
      AppCanvas.instance.midlet.notifyDestroyed();
    screen = null;
    instance = null;
    room = null;

    AppCanvas.instance = null;
  }

  /**
   * Drops the connection and the session, then runs the start-up again behind the splash.
   */
  public static void restart()
  {
    if (Net.connection != null)
      Net.connection.close();
    room = null;
    // Clearing the history keeps back navigation from returning to screens of the dropped session.
    BaseScreen.history.removeAllElements();
    new SplashScreen(new StartupLoader()).show(0);
  }

  public static void pause()
  {
    AppCanvas.paused = true;
  }

  /**
   * Called for the item with id -1 and by stopCapture after the camera Form is replaced by the
   * canvas.
   */
  private static void resume() {
    AppCanvas.paused = false;
    AppCanvas.instance.refresh();
  }

  public static void showMessage(String paramString)
  {
    showMessage(paramString, false);
  }

  public static void showMessage(String paramString, boolean paramBoolean)
  {
    // item30 is the single button, and choosing it runs onEvent case 30, which closes the popup.
    Container.show(paramString, null, item30, null, paramBoolean);
  }

  public static void showError(String paramString)
  {
    // Errors and wait notices both go through showNotice, so both are NoticeBoxes of kind 2 and
    // finishWait treats them alike.
    showNotice(paramString, false);
  }

  public static void showWait()
  {
    showWait(true);
  }

  public static void showWait(boolean paramBoolean)
  {
    // Shows the text of StringTable entry 262 as a kind-2 notice; finishWait later recognises it
    // by that kind.
    showNotice(StringTable.get(262), true);
  }

  public static void showNotice(String paramString, boolean paramBoolean) {
    // Kind 2 is the marker finishWait checks; item31 closes the notice through onEvent case 31.
    new NoticeBox(paramString, null, item31, null, 2).showDialog(paramBoolean);
  }

  public static void showMessage(String title, MenuItem negative, MenuItem positive)
  {
    // Unlike the single-button overload, the caller chooses both buttons and their onEvent cases.
    Container.show(title, null, negative, positive, true);
  }

  public static void showWarning(String paramString, boolean paramBoolean)
  {
    // Uses Container.warn with item30 as its only button.
    Container.warn(paramString, null, item30, null, true);
  }

  public static void showWarning(String paramString)
  {
    showWarning(paramString, true);
  }

  public static void showAbout()
  {
    AboutScreen about = new AboutScreen();
    // The about content is loaded before the dialog is shown.
    about.load();
    about.showDialog(true);
  }

  public static void showList(Vector paramVector)
  {
    new ListDialog(paramVector).open(1, true);
  }

  /**
   * Labels come from StringTable at construction time and are applied again by resetLabels after a
   * language change; items 1 to 18, 108 and 109 all start with entry 300.
   */
  public Core()
  {
    item1 = new MenuItem(1, StringTable.get(300), this);
    item2 = new MenuItem(2, StringTable.get(300), this);
    item3 = new MenuItem(3, StringTable.get(300), this);
    item4 = new MenuItem(4, StringTable.get(300), this);
    item5 = new MenuItem(5, StringTable.get(300), this);
    item6 = new MenuItem(6, StringTable.get(300), this);
    item7 = new MenuItem(7, StringTable.get(300), this);
    item8 = new MenuItem(8, StringTable.get(300), this);
    item108 = new MenuItem(108, StringTable.get(300), this);
    item109 = new MenuItem(109, StringTable.get(300), this);
    item9 = new MenuItem(9, StringTable.get(300), this);
    item10 = new MenuItem(10, StringTable.get(300), this);
    item11 = new MenuItem(11, StringTable.get(300), this);
    item12 = new MenuItem(12, StringTable.get(300), this);
    item13 = new MenuItem(13, StringTable.get(300), this);
    item14 = new MenuItem(14, StringTable.get(300), this);
    item15 = new MenuItem(15, StringTable.get(300), this);
    item16 = new MenuItem(16, StringTable.get(300), this);
    item17 = new MenuItem(17, StringTable.get(300), this);
    item18 = new MenuItem(18, StringTable.get(300), this);

    new MenuItem(19, StringTable.get(241), this);
    item30 = new MenuItem(30, StringTable.get(241), this);
    item31 = new MenuItem(31, StringTable.get(31), this);
    item32 = new MenuItem(32, StringTable.get(30), this);
    item33 = new MenuItem(33, StringTable.get(49), this);
    item34 = new MenuItem(34, StringTable.get(50), this);
    item35 = new MenuItem(35, StringTable.get(149), this);
    item36 = new MenuItem(36, StringTable.get(184), this);
    item37 = new MenuItem(37, StringTable.get(350), this);
    item38 = new MenuItem(38, StringTable.get(364), this);
    item39 = new MenuItem(39, StringTable.get(241), this);
    item40 = new MenuItem(40, StringTable.get(169), this);
    item41 = new MenuItem(41, StringTable.get(391), this);
    item42 = new MenuItem(42, StringTable.get(127), this);
    item43 = new MenuItem(43, StringTable.get(347), this);
    item44 = new MenuItem(44, StringTable.get(97), this);
    item45 = new MenuItem(45, StringTable.get(51), this);
    item46 = new MenuItem(46, StringTable.get(241), this);
    item47 = new MenuItem(47, StringTable.get(241), this);
    item48 = new MenuItem(48, "Buzz", this);
    item49 = new MenuItem(49, StringTable.get(50), this);
    item50 = new MenuItem(50, StringTable.get(472), this);
    item51 = new MenuItem(51, StringTable.get(169), this);
  }

  public static String getAppName() {
    // getAppProperty reads the descriptor or manifest attribute and returns null when it is
    // absent.
    return AppCanvas.instance.midlet.getAppProperty("MIDlet-Name"); }

  public static String getAppVersion() {
    return AppCanvas.instance.midlet.getAppProperty("MIDlet-Version"); }

  public static String getAppVendor() {
    return AppCanvas.instance.midlet.getAppProperty("MIDlet-Vendor"); }

  public static String getHotline() {
    // Lookup order is the cached field, then the stored "Hotline" value, then the application
    // property; if all three are null the lookup is repeated on the next call.
    if (hotline == null) {
      hotline = Storage.get("Hotline");
      if (hotline == null) {
        hotline = AppCanvas.instance.midlet.getAppProperty("Hotline");
      }
    }
    return hotline;
  }

  public static void start(MIDlet midlet) {
    // The canvas must be created first, because getAppVersion below reads
    // AppCanvas.instance.midlet.
    AppCanvas.create(midlet).init();
    Net.clientId = -57;
    Net.serverListUrl = "http://portal.example/svrp.txt";
    LoginScreen.versionText = getAppVersion() + "Beta";
    // Theme colours are set before the splash is shown, so the first screen already draws with
    // them.
    Theme.menuColor = 0x009933;
    Theme.menuShade = 0x006633;
    Theme.titleShade = 0x006633;
    Theme.titleColor = 0x009933;
    Theme.borderColor = 0x006633;
    Theme.selectedColor = 0x339933;
    Theme.highlightColor = 0x009933;
    Theme.backgroundColor = 0x210400;
    Theme.backgroundShade = 0x006100;
    Net.helpUrl = "http://portal.example/help_vuabai8.txt";
    Net.legalUrl = "http://portal.example/legal_vuabai8.txt";
    // server list url
    Net.serverListUrl = "http://portal.example/svr_toivui.txt";
    LoginScreen.preset = null;
    // StartupLoader runs behind the splash, as restart also does.
    new SplashScreen(new StartupLoader()).show(0);
  }

  public static void loadLanguage()
  {
    // "L_VI" selects language 0 and "L_EN" selects 1; any other value, including null, falls back
    // to language 0 and stores "L_VI" so the next start finds a saved choice.
    String lang = Storage.get("lang");
    if ("L_VI".equals(lang)) {
      StringTable.language = 0;
      Net.helpUrl = "http://portal.example/help.txt";
      Net.legalUrl = "http://portal.example/legal.txt";
    } else if ("L_EN".equals(lang)) {
      StringTable.language = 1;
      Net.helpUrl = "http://portal.example/help_en.txt";
      Net.legalUrl = "http://portal.example/legal_en.txt";
    } else {
      StringTable.language = 0;
      Storage.put("lang", "L_VI");
      Net.helpUrl = "http://portal.example/help.txt";
      Net.legalUrl = "http://portal.example/legal.txt";
    }

    // These two assignments run after every branch, so they decide the help and legal URLs that
    // stay set.
    Net.helpUrl = "http://portal.example/help_vuabai104s.txt";
    Net.legalUrl = "http://portal.example/legal_vuabai104s.txt";
  }

  public static void vibrate() {
    // Option value 0 turns vibration off; any other value vibrates the device for 500 ms and is
    // copied to the canvas's vibrateTime.
    if (SettingsScreen.options[1] == 0) return;
    Display.getDisplay(AppCanvas.instance.midlet).vibrate(500);
    AppCanvas.instance.vibrateTime = SettingsScreen.options[1];
  }

  public static void resetLabels()
  {
    // Requires the constructor to have run, since every item field is dereferenced here; item48
    // keeps its literal label.
    item1.label = StringTable.get(300);
    item2.label = StringTable.get(300);
    item108.label = StringTable.get(300);
    item109.label = StringTable.get(300);
    item3.label = StringTable.get(300);
    item4.label = StringTable.get(300);
    item5.label = StringTable.get(300);
    item6.label = StringTable.get(300);
    item7.label = StringTable.get(300);
    item8.label = StringTable.get(300);
    item9.label = StringTable.get(300);
    item10.label = StringTable.get(300);
    item11.label = StringTable.get(300);
    item12.label = StringTable.get(300);
    item13.label = StringTable.get(300);
    item14.label = StringTable.get(300);
    item15.label = StringTable.get(300);
    item16.label = StringTable.get(300);
    item17.label = StringTable.get(300);
    item18.label = StringTable.get(300);
    item30.label = StringTable.get(241);
    item31.label = StringTable.get(31);
    item32.label = StringTable.get(30);
    item33.label = StringTable.get(49);
    item34.label = StringTable.get(50);
    item35.label = StringTable.get(149);
    item36.label = StringTable.get(184);
    item37.label = StringTable.get(350);
    item38.label = StringTable.get(364);
    item39.label = StringTable.get(241);
    item40.label = StringTable.get(169);
    item41.label = StringTable.get(391);
    item42.label = StringTable.get(127);
    item43.label = StringTable.get(347);
    item44.label = StringTable.get(97);
    item45.label = StringTable.get(51);
    item46.label = StringTable.get(241);
    item47.label = StringTable.get(241);
    item49.label = StringTable.get(50);
    item51.label = StringTable.get(169);

    // The type codes pair with the same StringTable names used by setPendingTypes, for example
    // code 3 with entry 357 and code 13 with entry 254.
    menuEntries = new GameType[] { new GameType(3, StringTable.get(357)), new GameType(13, StringTable.get(254)), new GameType(11, StringTable.get(20)), new GameType(2, StringTable.get(398)), new GameType(1, StringTable.get(38)), new GameType(12, StringTable.get(356)), new GameType(5, StringTable.get(58)), new GameType(8, StringTable.get(351)), new GameType(9, StringTable.get(59)) };

    item50.label = StringTable.get(472);
    Chat.menuItem.label = StringTable.get(374);
  }

  public static void buildMenuList()
  {
    // The nine icons use icon numbers 0 to 8 once each, and each carries the item for onEvent
    // cases 10 to 18, such as item10 opening messages and item17 opening settings.
    MessageIcon messageIcon = new MessageIcon(1, StringTable.get(198), item10);
    CategoryIcon categoryIcon = new CategoryIcon(8, StringTable.get(108), item11);
    PlayersIcon playersIcon = new PlayersIcon(0, StringTable.get(305), item12);

    menuList = new MenuIcon[] { new MenuIcon(2, StringTable.get(135), item14), new MenuIcon(3, StringTable.get(330), item16), new MenuIcon(4, StringTable.get(274), item15), new MenuIcon(5, StringTable.get(44), item13), categoryIcon, messageIcon, new MenuIcon(6, StringTable.get(329), item17), new MenuIcon(7, StringTable.get(270), item18), playersIcon };
  }

  public static InputDialog newPrompt(String title, MenuItem positive, MenuItem negative, int id)
  {
    // A null negative button defaults to item31, whose onEvent case closes the popup; the shown
    // dialog is returned so the caller can read its values.
    InputDialog prompt = new InputDialog(title, positive, negative == null ? item31 : negative, id);
    prompt.showDialog(true);
    return prompt;
  }

  public static void openChatData(int roomId, String playerName, String nick, String title, String desc, String room, String domain, String phone, String extInfo)
  {
    UserInfoDialog chatData = new UserInfoDialog();
    chatData.roomId = roomId;
    chatData.playerName = playerName;
    chatData.nick = nick;
    chatData.heading = title;
    chatData.desc = desc;
    chatData.roomName = room;
    chatData.domain = domain;
    chatData.extInfo = extInfo;
    // The user-info request goes out before the dialog is shown, so the reply may arrive while the
    // dialog is open; the phone argument is not copied onto the dialog.
    Net.requestUserInfo(chatData.roomId, (byte)0);
    chatData.showDialog(true);
  }

  public static void showForm(Vector items) {
    FormScreen form = new FormScreen();
    form.setItems(items);
    form.open(1, true);
  }

  public static void openSession(PlayerInfo invite)
  {
    try
    {
      AppCanvas.current().closeMenu();

      ProfileScreen profile = null;

      // An open profile screen is reused; otherwise the current screen is pushed to the history so
      // back returns to it.
      if ("PROFILE".equals(AppCanvas.current().screenId)) {
        profile = (ProfileScreen)AppCanvas.current();
      } else {
        BaseScreen.history.push(AppCanvas.current());
        // The first argument is 0 only when the invite is in the current room, otherwise 1; the
        // second is true when there is no invite or the invited player is not a friend.
        profile = new ProfileScreen(invite != null && room != null && invite.roomId == room.id ? (byte)0 : (byte)1, invite == null || !invite.isFriend);
        profile.show(1);
      }

      if (invite != null) {
        profile.setPlayer(invite);
      }
    } catch (Exception e) {
    }
  }

  public static void sendToProfile(int id, String[] data) {
    AppCanvas.current().closeMenu();

    // Data arriving when the profile screen is not current is dropped.
    if ("PROFILE".equals(AppCanvas.current().screenId))
      ((ProfileScreen)AppCanvas.current()).setData(id, data);
  }

  private static void openScreen(byte screen)
  {
    // The byte selects the lobby, and onEvent passes the game-type code here.
    new GameLobbyDialog(screen).showDialog(true);
  }

  public static void showInvites(Vector inviteList)
  {
    new InviteDialog(inviteList).showIn(null);
  }

  /**
   * Handles menu commands; the event is either a Command or an array whose first element is the chosen item.
   */
  public final void onEvent(Object event)
  {
    // Command events, as opposed to menu choices, only trigger a canvas refresh.
    if (event instanceof Command) {
      AppCanvas.instance.refresh();
      return;
    }
    // The event must be an Object array whose first element is a MenuItem; anything else throws a
    // ClassCastException.
    MenuItem item = (MenuItem)((Object[])event)[0];
    switch (item.id)
    {
    case -1:
      resume();
      return;
    // In cases 1 to 8, 108 and 109 the lobby byte equals the game-type code that setPendingTypes
    // attaches to the same item; for example item1 belongs to type 3 and opens lobby 3, and
    // item108 belongs to type 12 and opens lobby 12.
    case 1:
      openScreen((byte)3);
      mode = 1;
      HomeScreen.selectedIndex = 0;
      return;
    case 3:
      openScreen((byte)2);
      HomeScreen.selectedIndex = 3;
      return;
    case 4:
      openScreen((byte)11);
      HomeScreen.selectedIndex = 2;
      return;
    case 5:
      openScreen((byte)8);
      HomeScreen.selectedIndex = 8;
      return;
    case 6:
      openScreen((byte)5);
      HomeScreen.selectedIndex = 5;
      return;
    case 7:
      openScreen((byte)9);
      HomeScreen.selectedIndex = 6;
      return;
    case 8:
      openScreen((byte)1);
      HomeScreen.selectedIndex = 7;
      return;
    case 9:
      // The wait notice goes up before the request, so it covers the time until the reply handler
      // shows a result.
      showWait(true);
      Net.requestCategory(3);
      return;
    case 10:
      showMessages();
      return;
    case 11:
      Net.requestCategory(6);
      return;
    case 12:
      if (room != null) {
        showWait(true);
        Net.requestPlayers(room.id);
        return;
      }
      showWait(true);
      Net.requestPlayers(-1);
      return;
    case 13:
      HomeScreen.selectedIndex = 3;
      showWait(true);
      Net.requestFriends();
      return;
    case 14:
      // pending is reset before the request; setPendingTypes fills it and opens the home screen
      // only when the list is not empty.
      pending = new Vector();
      showWait(true);
      Net.requestGameTypes();
      return;
    case 15:
      showWait(true);
      Net.requestNews();
      return;
    case 16:
      HomeScreen.selectedIndex = 0;
      new HomeScreen(2).open(1, true);
      return;
    case 17:
    {
      HomeScreen.selectedIndex = 6;
      BaseScreen.history.push(AppCanvas.current());
      SettingsScreen settings;
      // The settings screen is reused when it is already current instead of a second one being
      // created.
      if (!"SETTING".equals(AppCanvas.current().screenId)) {
        settings = new SettingsScreen();
      } else {
        settings = (SettingsScreen)AppCanvas.current();
      }
      settings.open(1, false);
      return;
    }
    case 18:
      showWait(true);
      Net.requestHistory(1);
      return;
    case 19:
      showWait(true);
      Net.requestBoard(1, room.table.number, (byte)0);
      return;
    case 30:
    // Items 30 and 31 are the close buttons of messages, notices and prompts.
    case 31:
      AppCanvas.current().closePopup();
      return;
    case 32:
      // The handler is installed before connecting so it runs once the connection is up; when
      // already connected it is invoked straight away with null.
      Net.connectListener = new ConnectHandler(this);
      new ConnectWatcher(this);
      if (!Net.isConnected()) {
        showNotice(StringTable.get(55), false);
        Net.connect();
        return;
      }
      Net.connectListener.onEvent(null);
      return;
    case 33:
      showWait(true);
      // Storage slot 0 is cleared, and the completion message then replaces the wait notice.
      Storage.clear(0);
      showMessage(StringTable.get(281), true);
      return;
    case 34:
      AppCanvas.current().goBack(null);
      return;
    case 35:
      // Cases 35 and 36 run their tasks on separate threads instead of inside the event callback.
      new Thread(new SmsTask(this)).start();
      return;
    case 36:
      new Thread(new BrowseTask(this)).start();
      return;
    case 37:
    {
      // Unlike case 32, after an immediate call on an existing connection the listener is cleared
      // so it cannot fire again.
      Net.connectListener = new AccountHandler(this);
      new ConnectWatcher(this);
      if (Net.isConnected()) {
        Net.connectListener.onEvent(null);
        Net.connectListener = null;
        return;
      }
      showNotice(StringTable.get(55), false);
      Net.connect();
      return;
    }
    case 38:
    {
      String[] choices = { StringTable.get(211), StringTable.get(14) };
      int[] values = { 0, 1 };
      // A two-field dialog whose confirm button is item39, handled in case 39 below.
      showChoice(StringTable.get(364), choices, values, item39, item31);
      return;
    }
    case 39:
    {
      // The dialog is taken from activeDialog before the popup is closed, and its values are read
      // through that reference.
      InputDialog dialog = (InputDialog)BaseScreen.activeDialog;
      closePopup();
      String name = dialog.getValue(0);
      String amountText = dialog.getValue(1);
      try {
        // An empty amount counts as 0; a non-numeric amount throws, the catch returns, and no
        // confirmation appears. For example name "abc" with amount "500" builds the text "<211>
        // abc. <14> 500", and only the TransferAction behind the confirm button acts on it.
        int amount = Integer.parseInt(amountText.length() == 0 ? "0" : amountText);
        Container.confirm(StringTable.get(211) + " " + name + ". " + StringTable.get(14) + " " + amount,
            new MenuItem(StringTable.get(400), new TransferAction(this, name, amount)), null, item31);
        return;
      } catch (Exception e) {
        return;
      }
    }
    case 40:
    {
      Vector entries = new Vector();
      entries.addElement(item41);
      entries.addElement(item42);
      entries.addElement(item43);
      // Shows a small submenu of items 41, 42 and 43, handled by the cases that follow.
      showMenu(entries, 0);
      return;
    }
    case 41:
      showWait(true);
      Net.requestBlocked();
      return;
    case 42:
      showWait(true);
      Net.requestFriends();
      // The flag is raised after the request so the list screen knows to refresh when the reply
      // arrives.
      ListScreen.pendingRefresh = true;
      return;
    case 43:
      showWait(true);
      Net.requestPlayerList(0, slot);
      ListScreen.pendingRefresh = true;
      return;
    case 44:
    {
      // Shows details of whichever widget is selected on the current screen.
      Widget selected = AppCanvas.current().selected;
      new DetailDialog(selected).showDialog(false);
      return;
    }
    case 45:
      // item46 submits the prompt, handled in case 46.
      newPrompt(StringTable.get(152), item46, item31, 0);
      return;
    case 46:
    {
      InputDialog dialog = (InputDialog)BaseScreen.activeDialog;
      // Empty text just closes the popup; anything else is sent as feedback type 5 with the
      // current screen's toString appended, so "slow" on screen X is sent as "slow(X)".
      if ("".equals(dialog.textField.getText())) {
        AppCanvas.current().closePopup();
        return;
      }
      Net.sendFeedback(5, dialog.textField.getText() + "(" + AppCanvas.current().toString() + ")");
      showMessage(StringTable.get(352), true);
      return;
    }
    case 47:
      showWait(true);
      Net.requestPlayers(room.id);
      return;
    case 48:
      Net.sendBuzz();
      return;
    case 49:
      AppCanvas.current().goBack(null);
      // item49 is the back button that showTextScreen uses while a chat is open, so going back
      // also restores the chat.
      Chat.restore();
      return;
    case 50:
      // secondMode is cleared before command 1402, so showLotto and showLottoResults pick mode 0
      // for the reply.
      LottoScreen.secondMode = false;
      showWait(true);
      Net.sendCommand(1402);
      return;
    case 51:
      showWait(true);
      Net.sendCommand(1301);
      return;
    case 108:
      openScreen((byte)12);
      mode = 2;
      HomeScreen.selectedIndex = 1;
      return;
    case 109:
      openScreen((byte)13);
      HomeScreen.selectedIndex = 4;
      return;
    default:
      // Ids not handled here, such as 2, go to BaseScreen's handler.
      super.onEvent(event);
      return;
    }
  }

  public static void showFriends()
  {
    showWait(true);
    Net.requestFriends();
  }

  public static void showMessages() {
    // Nothing happens when the message screen is already current.
    if (!"MESSAGE".equals(AppCanvas.current().screenId)) {
      new MessageScreen().open(1, true);
    }
  }

  public static void showHome()
  {
    new HomeScreen(0).open(1, false);
  }

  public static void resetSession()
  {
    // Room and chat state are dropped before the history is cleared and the login screen is shown.
    room = null;
    Chat.active = false;
    Chat.current = null;
    if (!BaseScreen.history.empty()) {
      BaseScreen.history.removeAllElements();
    }
    new LoginScreen().activate();
  }

  private static void setCounter(int newValue)
  {
    counter = newValue;
    // Example: counter 9 incremented becomes 10 with counterText "10".
    counterText = String.valueOf(newValue);
  }

  public static void incrementCounter(int start)
  {
    // Adds one to the current counter value.
    setCounter(counter + 1);
  }

  public static void resetCounter()
  {
    setCounter(0);
  }

  public static void showAlert(String title, String message)
  {
    AlertPopup dialog = new AlertPopup();
    dialog.visible = true;
    dialog.autoClose = true;
    // AlertPopup.lines is static and shared, so it is emptied first or the previous alert's lines
    // would remain; title and message are joined by a newline.
    AlertPopup.lines.removeAllElements();
    dialog.setText(title + "\n" + message);
    dialog.start(60, 4);
    vibrate();
  }

  public static InputDialog showChoice(String title, String[] args, int[] values, MenuItem positive, MenuItem negative)
  {
    InputDialog prompt = new InputDialog(title, args, values, positive, negative);
    // choiceMode is set before the dialog is shown so it opens in choice form.
    prompt.choiceMode = true;
    prompt.showDialog(true);
    return prompt;
  }

  public static void showRooms(Vector roomList) {
    RoomListScreen list;
    // A new room list gets its title from entry 190 followed by the player name; a reused one
    // keeps its title and closes its popup, such as the wait notice.
    if (!"ROOMLIST".equals(AppCanvas.current().screenId))
    {
      list = new RoomListScreen();
      list.title = (StringTable.get(190) + playerName);
    } else {
      list = (RoomListScreen)AppCanvas.current();
      list.closePopup();
    }

    list.setRooms(roomList);
    list.open(-1, true);
  }

  public static void showBoards(Vector inviteList) {
    BoardListScreen list;
    if (!"BOARDLIST".equals(AppCanvas.current().screenId))
    {
      list = new BoardListScreen();
      list.title = (StringTable.get(290) + playerName);
      // A new board list is opened before the boards are set; a reused one only has its popup
      // closed.
      list.open(-1, true);
    } else {
      list = (BoardListScreen)AppCanvas.current();
      list.closePopup();
    }
    list.setBoards(inviteList);
  }

  public static void showListScreen(Vector dataList, int param, int domain) {
    if (domain != 2)
    {
      AppCanvas.current().closeMenu();
      // The title is customTitle when set, otherwise entry 347 for domain 1 and entry 287 for
      // other domains; domains 3 and 4 replace it with entry 391. Example: domain 1 with no custom
      // title gives entry 347.
      String defaultTitle = ListDialog.customTitle != null ? ListDialog.customTitle : domain == 1 ? StringTable.get(347) : StringTable.get(287);
      String listTitle = domain != 3 && domain != 4 ? defaultTitle : StringTable.get(391);
      if ("LISTSCREEN".equals(AppCanvas.current().screenId)) {
        ((ListScreen)AppCanvas.current()).setContent(listTitle, domain, param, dataList);
      } else {
        // setContent is called on AppCanvas.current(), so it reaches the new list only if open has
        // made it current.
        new ListScreen().open(0, true);
        ((ListScreen)AppCanvas.current()).setContent(listTitle, domain, param, dataList);
      }

    }
    else
    {
      // Domain 2 always builds a fresh list titled with entry 125; it is shown in place when a
      // list screen is current and opened otherwise.
      ListScreen list = new ListScreen();
      switch (domain)
      {
      case 2:
        list.load(domain, dataList, param, StringTable.get(125));
        break;
      case 3:
        list.load(domain, dataList, param, StringTable.get(391));
        break;
      default:
        list.load(domain, dataList, param, ListDialog.customTitle != null ? ListDialog.customTitle : domain == 1 ? StringTable.get(347) : StringTable.get(287));
      }

      if ("LISTSCREEN".equals(AppCanvas.current().screenId))
      {
        list.show(0);
      } else {
        list.open(1, true);
      }
    }
  }

  public static void showListScreenWithType(Vector dataList, int level, byte type) {
    showListScreen(dataList, level, 1);
    // The list type is set after the list for domain 1 is shown.
    ListScreen.listType = type;
  }

  public static void showItemList(Vector dataList, int level) {
    ItemListScreen list;
    // An empty list shows message 213 and opens no screen.
    if (dataList.size() <= 0) {
      showMessage(StringTable.get(213), true);
      return;
    }

    if (AppCanvas.current().screenId.equals("ITEMLISTSCREEN"))
      list = (ItemListScreen)AppCanvas.current();
    else {
      list = new ItemListScreen(1);
      list.open(1, true);
    }

    list.setItems(level, dataList);
  }

  public static void showLotto(int money) {
    LottoScreen lotto = new LottoScreen(true);

    lotto.setMode(LottoScreen.secondMode ? (byte)1 : (byte)0);
    lotto.setMoney(money);
    // skipOpen is a one-shot flag: when set, the lotto state is built without showing it and the
    // flag is cleared.
    if (LottoScreen.skipOpen) {
      LottoScreen.skipOpen = false;
    }
    else if ("LOTTO".equals(AppCanvas.current().screenId))
      lotto.show(0);
    else
      lotto.open(0, true);
  }

  public static void showLottoList(Vector list)
  {
    LottoScreen.setList(list);
  }

  public static void showLottoResults(Vector msg)
  {
    LottoScreen lotto;
    // The current lotto screen is updated in place when it is in first mode with results not yet
    // loaded, or in second mode with results loaded; any other combination, such as second mode
    // with nothing loaded, falls through.
    if (("LOTTO".equals(AppCanvas.current().screenId)) && !LottoScreen.secondMode && !LottoScreen.resultsLoaded)
    {
      LottoScreen.showResults = true;
      LottoScreen.setResults(msg);
      ((LottoScreen)AppCanvas.current()).setMode(LottoScreen.secondMode ? (byte)1 : (byte)0);
      return;
    }if (("LOTTO".equals(AppCanvas.current().screenId)) && LottoScreen.secondMode && LottoScreen.resultsLoaded)
    {
      LottoScreen.showResults = true;
      LottoScreen.setResults(msg);
      ((LottoScreen)AppCanvas.current()).setMode(LottoScreen.secondMode ? (byte)1 : (byte)0);
      return;
    }

    // In the fall-through case the results are stored with showResults false, and the new screen
    // is configured but not opened.
    lotto = new LottoScreen(false);
    LottoScreen.showResults = false;
    LottoScreen.setResults(msg);
    lotto.setMode(LottoScreen.secondMode ? (byte)1 : (byte)0);
  }

  public static void updateLotto(boolean isErrorMessage, int code, String message)
  {
    LottoScreen.update(isErrorMessage, code, message);
  }

  public static void showConfirm(String paramString)
  {
    // item47 runs onEvent case 47, which reloads the room's players.
    Container.confirm(paramString, item47, null, item31);
  }

  public static void setPendingTypes(Vector paramVector)
  {
    pending = paramVector;
    if (!pending.isEmpty()) {
      typeBytes = new byte[pending.size()];
      for (int i = 0; i < pending.size(); i++) {
        // Each element must be a Byte or a ClassCastException is thrown; an empty vector builds
        // nothing, leaves listItems unchanged and opens no screen.
        typeBytes[i] = ((Byte)pending.elementAt(i)).byteValue();
      }
      listItems = new MenuIcon[typeBytes.length];
      for (int i = 0; i < typeBytes.length; i++)
        switch (typeBytes[i])
        {
        case 3:
          listItems[i] = new MenuIcon(0, StringTable.get(357), item1);
          break;
        case 1:
          listItems[i] = new MenuIcon(1, StringTable.get(38), item8);
          break;
        case 5:
          listItems[i] = new MenuIcon(2, StringTable.get(58), item6);
          break;
        case 8:
          listItems[i] = new MenuIcon(3, StringTable.get(351), item5);
          break;
        case 9:
          listItems[i] = new MenuIcon(4, StringTable.get(59), item7);
          break;
        case 11:
          listItems[i] = new MenuIcon(6, StringTable.get(20), item4);
          break;
        case 2:
          listItems[i] = new MenuIcon(7, StringTable.get(398), item3);
          break;
        case 12:
          listItems[i] = new MenuIcon(8, StringTable.get(356), item108);
          break;
        case 13:
          listItems[i] = new MenuIcon(9, StringTable.get(254), item109);
        }

      HomeScreen.selectedIndex = 0;
      new HomeScreen(1).open(1, true);
    }
  }

  public static void sendSms(String body)
  {
    try {
      AppCanvas.current().closePopup();
      // The body is appended to the sms URI as given, with no encoding.
      AppCanvas.instance.midlet.platformRequest("sms:?body=" + body);
    } catch (Exception e) {
      // fall back to an in-app SMS form when the platform cannot handle the request
      SmsForm form = new SmsForm(StringTable.get(149), body, instance, Display.getDisplay(AppCanvas.instance.midlet));
      // The canvas is marked paused while the native form covers it.
      AppCanvas.paused = true;
      Display.getDisplay(AppCanvas.instance.midlet).setCurrent(form);
    }
  }

  public static void callHotline(String number)
  {
    try {
      if (number != null) {
        // The number is stored only after the dial request succeeds; a ConnectionNotFoundException
        // skips the save and is then ignored.
        AppCanvas.instance.midlet.platformRequest("tel:" + number);
        Storage.put("Hotline", number);
        hotline = number;
        return;
      }
      AppCanvas.instance.midlet.platformRequest("tel:" + getHotline());
    } catch (ConnectionNotFoundException e) {
    }
  }

  public static void finishWait()
  {
    // Acts only on kind-2 NoticeBoxes, which showNotice creates for wait and error notices.
    if (BaseScreen.activeDialog != null && BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 2) {
      BaseScreen.activeDialog.activate();
    }
  }

  public static void showTextScreen(String screenId, String title, String text)
  {
    BaseScreen textScreen = new BaseScreen(true);
    textScreen.title = title;
    textScreen.screenId = screenId;
    // While a chat is open the back button is item49, which also restores the chat; otherwise a
    // plain back action is used.
    textScreen.backItem = Chat.current != null ? item49 : new MenuItem(StringTable.get(50), new BackAction());
    TextArea area = new TextArea();
    area.scrollable = true;
    // The area fills the space between the top and bottom bars: with a height of 320 and a bar
    // height of 30 it starts at y 30 and is 260 high.
    area.setBounds(0, Theme.barHeight, AppCanvas.width, AppCanvas.height - (Theme.barHeight << 1));
    textScreen.addComponent(area);
    area.setText(text, FontSet.small);
    textScreen.open(1, true);
  }

  public static void setProfileList(int id, Vector list)
  {
    // The list is dropped unless the profile screen is current.
    if ("PROFILE".equals(AppCanvas.current().screenId))
      ((ProfileScreen)AppCanvas.current()).setList(id, list);
  }

  public static void startDeskGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((DeskGame)(screen = new DeskGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    // Each start*Game method stores the new game screen in Core.screen before setup and then shows
    // it with transition 0.
    screen.show(0);
  }

  public static void startTableGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((TableGame)(screen = new TableGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    screen.show(0);
  }

  public static void startBoardGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((BoardGame)(screen = new BoardGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    screen.show(0);
  }

  public static void startMatchGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((MatchGame)(screen = new MatchGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    // Same pattern as the other game starters, for MatchGame.
    screen.show(0);
  }

  public static void startArenaGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((ArenaGame)(screen = new ArenaGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    screen.show(0);
  }

  public static void startDuelGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((DuelGame)(screen = new DuelGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    screen.show(0);
  }

  public static void startRoundGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((RoundGame)(screen = new RoundGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    screen.show(0);
  }

  public static void startCircleGame(byte paramByte1, byte paramByte2, int paramInt1, int paramInt2, Vector paramVector)
  {
    ((CircleGame)(screen = new CircleGame())).setup(paramByte1, paramByte2, paramInt1, paramInt2, paramVector);
    // Same pattern as the other game starters, for CircleGame.
    screen.show(0);
  }

  private static boolean supportsPng()
  {
    String encodings = System.getProperty("video.snapshot.encodings");
    if (AppCanvas.platform == 0)
    {
      // Platform 0 needs the snapshot encodings to list both png and bmp, so "jpeg png" gives
      // false; platform 3 is always true and every other platform false.
      if ((encodings == null) || (encodings.indexOf("png") == -1) || (encodings.indexOf("bmp") == -1))
        return false;
    } else {
      if (AppCanvas.platform == 3)
      {
        return true;
      }
      return false;
    }
    return true;
  }

  public static void startCapture(EventListener paramEventListener)
  {
    boolean capable = false;
    // Platform 6 is treated as capable without checking; other platforms need the
    // supports.video.capture property set to "true".
    if (AppCanvas.platform == 6) {
      capable = true;
    } else {
      if ("true".equals(System.getProperty("supports.video.capture")))
        capable = true;
    }
    if (!capable) {
      showWarning(StringTable.get(502), true);
      return;
    }
    // commandAction() matches them by identity, so these two objects must stay the ones added to
    // the Form.
    backCommand = new Command(StringTable.get(19), Command.BACK, 0);
    captureCommand = new Command(StringTable.get(432), Command.SCREEN, 0);
    try {
      String locator;
      // Platform 0 uses video capture only when supportsPng holds, platform 6 uses image capture,
      // and all others use video capture.
      if (AppCanvas.platform == 0) {
        if (supportsPng()) {
          locator = "capture://video";
        } else {
          locator = "capture://image";
        }
      } else if (AppCanvas.platform == 3) {
        locator = "capture://video";
      } else if (AppCanvas.platform == 6) {
        locator = "capture://image";
      } else {
        locator = "capture://video";
      }
      player = Manager.createPlayer(locator);
      player.realize();
      player.prefetch();
      videoControl = (VideoControl)player.getControl("VideoControl");
      // Platform 6 gets no camera Form, so no Back or Capture commands are attached there.
      if (AppCanvas.platform != 6) {
        Form form = new Form("Camera");
        // Mode 0 is VideoControl.USE_GUI_PRIMITIVE, which returns an Item that can be appended to
        // the Form.
        form.append((Item)videoControl.initDisplayMode(0, null));
        if (AppCanvas.platform == 0) {
          videoControl.setDisplayFullScreen(true);
        }
        form.addCommand(backCommand);
        form.addCommand(captureCommand);
        // Registering instance routes both commands to commandAction, so instance must already be
        // set.
        form.setCommandListener(instance);
        Display.getDisplay(AppCanvas.instance.midlet).setCurrent(form);
      }
      // start() runs only once realize() and prefetch() have left the player PREFETCHED. Any
      // other state leaves the preview stopped.
      if (player.getState() == Player.PREFETCHED) {
        player.start();
      }
      // The listener is stored last; it receives the image bytes in captureSnapshot.
      captureListener = paramEventListener;
      return;
    } catch (IOException e) {
      showWarning(StringTable.get(504), true);
      return;
    } catch (MediaException e) {
      // On a media failure the player is closed and the canvas restored before the warning is
      // shown.
      stopCapture();
      showWarning(StringTable.get(503), true);
    }
  }

  /**
   * Synchronized so two snapshot threads cannot run at once; the finally block always ends the
   * capture, so each session yields at most one image.
   */
  public final synchronized void captureSnapshot() {
    try {
      // A second Capture, or Back, may have torn the capture down already.
      if (videoControl == null) return;
      String encoding;
      switch (AppCanvas.platform) {
        case 0:
          // A null encoding asks for the device's default snapshot format.
          encoding = supportsPng() ? "encoding=png&width=100&height=100" : null;
          break;
        case 3:
          encoding = "encoding=png";
          break;
        default:
          encoding = null;
      }

      byte[] imageData;
      // A null snapshot returns without notifying the listener, but the capture is still stopped.
      if ((imageData = videoControl.getSnapshot(encoding)) == null) {
        return;
      }

      captureListener.onEvent(imageData);
    } catch (MediaException e) {
      showWarning("Không thể chụp hình.", true);
    }
    finally {
      stopCapture();
    }
  }

  /**
   * The game canvas replaces the camera Form; resume() clears AppCanvas.paused and refreshes it.
   */
  private static void stopCapture() {
    // The null check lets repeated calls, from Back and from the snapshot thread, return
    // harmlessly.
    if (player == null) return;
    player.close();
    player = null;
    videoControl = null;
    backCommand = null;
    captureCommand = null;
    captureListener = null;
    Display.getDisplay(AppCanvas.instance.midlet).setCurrent(AppCanvas.instance);
    resume();
  }

  public final void commandAction(Command command, Displayable view) {
    // Commands are compared by identity against the two stored objects.
    if (command == backCommand)
      stopCapture();
    else if (command == captureCommand)
      new Thread(new SnapshotTask(this)).start();
  }

}
