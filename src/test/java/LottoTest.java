/*
 * Opens the lotto screen for the demo account and waits until the first results arrive. It checks
 * that picks keep the screen's money in step with the server's. It also checks that results show
 * in place only when the loaded results fit the current mode.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class LottoTest
{
    LottoScreen lotto;

    @Before
    public void open() throws Exception
    {
        Device.start();
        Device.login("demo", "demo");
        LottoScreen.showResults = false;
        Core.item50.fire();
        lotto = (LottoScreen)Device.screen("LOTTO");
        // showResults was cleared before opening, so its turning true shows the server's results
        // have arrived.
        Device.until(() -> LottoScreen.showResults);
    }

    @Test
    public void pickOverMoneyIsRefusedAndPickChangesMoney() throws Exception
    {
        int held = lotto.money;
        assertEquals(GameServer.money.get("demo"), held);
        MenuItem send = (MenuItem)lotto.menu.elementAt(0);
        lotto.stake = held + 100;
        send.fire();
        Device.until(() -> BaseScreen.activeDialog instanceof NoticeBox && ((NoticeBox)BaseScreen.activeDialog).kind == 1);
        assertEquals(held, lotto.money);
        Vector before = LottoScreen.results;
        lotto.stake = 100;
        send.fire();
        // A hit adds four times the stake and a miss takes the stake, so money never stays at
        // held. Starting from 1000, for example, it becomes 1400 or 900.
        Device.until(() -> lotto.money != held);
        assertEquals(GameServer.money.get("demo"), lotto.money);
        assertNotSame(before, LottoScreen.results);
    }

    @Test
    public void resultsShowInPlaceOnlyWhenLoadedMatchesMode() throws Exception
    {
        Vector results = new Vector();
        LottoScreen.secondMode = true;
        Core.showLottoResults(results);
        assertFalse(LottoScreen.showResults);
        assertSame(results, LottoScreen.results);
        assertEquals(0, lotto.mode);
        LottoScreen.resultsLoaded = true;
        Core.showLottoResults(results);
        // The static flags are reset before the asserts, so a failure here does not carry them
        // into later tests.
        LottoScreen.secondMode = LottoScreen.resultsLoaded = false;
        assertTrue(LottoScreen.showResults);
        assertEquals(1, lotto.mode);
        assertSame(lotto, AppCanvas.current());
    }
}
