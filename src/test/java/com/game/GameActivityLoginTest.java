package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.pay2.AccountManager;
import com.welvatia.vivopay.VivoPayHelper;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.hook.activity.LoginTipDialog;
import app.sdk.pay.launch.core.PayLauncher;
import sdk.platform.base.common.util.AsyncRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityLoginTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;
    private VivoPayHelper pay;

    @Before
    public void start() {
        out = System.out;
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // the billing SDK's init, for which this build's manifest names no billing app id
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(2);
        VivoUnionSDK.initSdk(activity, "105", false, config);
        // the step that ProxyApplication.onCreate takes in the main process (its process check needs hidden names)
        PayLauncher.getInstance().start(RuntimeEnvironment.getApplication(), "");
        pay = (VivoPayHelper) PayLauncher.getInstance().getPay();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    @Test
    public void signInThatTheStoreCantTakeShowsTheLoginTip() {
        printed.reset();
        activity.login(0);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tip), tip instanceof LoginTipDialog);
        assertTrue(tip.isShowing());
        assertTrue(printed.toString(), printed.toString().contains("UnitySendMessage"));
    }

    @Test
    public void exitWithoutTheStoreAppConfirmsAtOnceDestroyingThePlayer() throws Exception {
        assertTrue(activity.isSupportExit());
        printed.reset();
        activity.openExitGame();
        CountDownLatch done = new CountDownLatch(1);
        AsyncRunner.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(printed.toString(), printed.toString().contains("UnityPlayer destroyed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoOfNoSignedInAccountIsEmptyAndOfASignedInOneItsId() {
        AccountManager.getInstance().setLoginResult(null);
        printed.reset();
        activity.getUserInfo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed.toString().contains("UnitySendMessage"));
        assertFalse(printed.toString().contains("open-2"));

        ConfigItem account = new ConfigItem();
        account.setAccountId("open-2");
        AccountManager.getInstance().setLoginResult(account);
        activity.getUserInfo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed.toString(), printed.toString().contains("open-2"));
    }


    @Test
    public void gameAccountCallsReachTheGameServerAndItsAnswersReachTheEngine() throws Exception {
        GameServer server = GameServer.start();
        try {
            activity.setGameSystemUrl(server.getUrl(), "");
            printed.reset();
            activity.gameSystemLogin("hero", "secret", "", 0, 0, 0, 0, new HashMap<>(), "", "", "");
            String answer = Settle.awaitPrinted(printed, "token");
            assertTrue(answer, answer.contains("\"account\":\"hero\""));
            String token = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1)).getString("token");

            printed.reset();
            activity.gameSystemLogin("hero", "wrong", "", 0, 0, 0, 0, new HashMap<>(), "", "", "");
            assertTrue(Settle.awaitPrinted(printed, "code"), printed.toString().contains("\"code\":1"));

            printed.reset();
            activity.gameSystemQuery(token);
            assertTrue(Settle.awaitPrinted(printed, "code"), printed.toString().contains("\"account\":\"hero\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSignInAnswerStoresThePlayerAndAsksTheRealName() {
        ConfigItem account = new ConfigItem();
        account.setAccountId("open-1");
        account.setUsername("player-1");
        account.setToken("token-1");
        // the sign-in page's answer, which the test plays, to the account manager that the SDK's game channel starts
        AccountManager.getInstance().init(activity, "105", false, new VivoConfigInfo());
        AccountManager.getInstance().dispatchLoginResult(0, account, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pay.accountLoggedIn);
        assertEquals("player-1", pay.getStoredUserId());
        assertTrue(ShadowLog.getLogsForTag("CommandClient").stream()
                .anyMatch(log -> log.msg.contains("GetRealNameInfoCommand")));
    }
}
