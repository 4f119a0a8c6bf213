/*
 * Robolectric tests of sign-in, exit, user info, game-server accounts and social agents as reached
 * through GameActivity and the SDK classes behind it. Setup builds the activity and initializes
 * the billing SDK. It then starts the pay launcher as the application would and keeps its billing
 * helper, then idles the main looper so posted setup work has run. Results for the engine are
 * printed, so the tests capture System.out and search it. Tests that add to shared state, such as
 * the game server or the social agent list, undo it in finally blocks.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.platform.social.SocialAgent;
import com.raldabex.RaldaBexBridge;
import com.torletor.agent.AgentManager;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.hook.activity.LoginTipDialog;
import app.sdk.api.Response2;
import app.sdk.api.ResponseCallback;
import app.sdk.pay.launch.core.PayLauncher;
import sdk.platform.base.common.util.AsyncRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityLoginTest {
    /**
     * Captures printed engine messages; each test resets it before the call it checks.
     */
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
        // App type 2 with the app id "105"; the account manager in a later test is initialized
        // with the same id.
        config.setAppType(2);
        VivoUnionSDK.initSdk(activity, "105", false, config);
        // the step that ProxyApplication.onCreate takes in the main process (its process check needs hidden names)
        PayLauncher.getInstance().start(RuntimeEnvironment.getApplication(), "");
        // The cast assumes the launcher's pay is the billing helper, whose fields later tests
        // read.
        pay = (VivoPayHelper) PayLauncher.getInstance().getPay();
        // Runs work that the SDK and the launcher posted during setup before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    @Test
    public void signInThatTheStoreCantTakeShowsTheLoginTip() {
        // Drops setup output so the search only sees what the login prints.
        printed.reset();
        activity.login(0);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        // String.valueOf turns a missing dialog into "null" in the failure message instead of a
        // NullPointerException.
        assertTrue(String.valueOf(tip), tip instanceof LoginTipDialog);
        assertTrue(tip.isShowing());
        assertTrue(printed.toString(), printed.toString().contains("UnitySendMessage"));
    }

    @Test
    public void exitWithoutTheStoreAppConfirmsAtOnceDestroyingThePlayer() throws Exception {
        // The exit path below needs exit support to be reported.
        assertTrue(activity.isSupportExit());
        printed.reset();
        activity.openExitGame();
        // Waits up to five seconds for the async runner to run a task queued after the exit call,
        // then idles the main looper before the checks.
        CountDownLatch done = new CountDownLatch(1);
        AsyncRunner.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(printed.toString(), printed.toString().contains("UnityPlayer destroyed"));
        // Confirming the exit also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoOfNoSignedInAccountIsEmptyAndOfASignedInOneItsId() {
        // A null login result stands for no signed-in account.
        AccountManager.getInstance().setLoginResult(null);
        printed.reset();
        activity.getUserInfo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed.toString().contains("UnitySendMessage"));
        // Without an account, a message still goes to the engine but carries no account id.
        assertFalse(printed.toString().contains("open-2"));

        ConfigItem account = new ConfigItem();
        account.setAccountId("open-2");
        // Once a result holding account id "open-2" is set, the same call prints that id.
        AccountManager.getInstance().setLoginResult(account);
        activity.getUserInfo(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed.toString(), printed.toString().contains("open-2"));
    }


    @Test
    public void gameAccountCallsReachTheGameServerAndItsAnswersReachTheEngine() throws Exception {
        // A local game server; stop in finally frees it even when an assertion fails.
        GameServer server = GameServer.start();
        try {
            activity.setGameSystemUrl(server.getUrl(), "");
            printed.reset();
            activity.gameSystemLogin("hero", "secret", "", 0, 0, 0, 0, new HashMap<>(), "", "", "");
            // awaitPrinted waits until the printed text holds "token" and returns that text.
            String answer = Settle.awaitPrinted(printed, "token");
            assertTrue(answer, answer.contains("\"account\":\"hero\""));
            // The JSON is cut from the first '{' to the last '}', so any text printed around it is
            // ignored.
            String token = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1)).getString("token");

            printed.reset();
            activity.gameSystemLogin("hero", "wrong", "", 0, 0, 0, 0, new HashMap<>(), "", "", "");
            // A wrong password comes back as code 1.
            assertTrue(Settle.awaitPrinted(printed, "code"), printed.toString().contains("\"code\":1"));

            printed.reset();
            // The token from the first login is enough for the query to name the account.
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
        // Dispatches a successful result for the account, as the sign-in page would.
        AccountManager.getInstance().dispatchLoginResult(0, account, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pay.accountLoggedIn);
        // The helper stores the username "player-1", not the account id "open-1".
        assertEquals("player-1", pay.getStoredUserId());
        // The real-name query shows up only as a log line from the command client.
        assertTrue(ShadowLog.getLogsForTag("CommandClient").stream()
                .anyMatch(log -> log.msg.contains("GetRealNameInfoCommand")));
    }

    @Test
    public void aSocialAgentsLoginResultAndUserInfoReachTheGameAsMaps() {
        Response2 answer = new Response2();
        // A mutable map holding the single openId extra.
        answer.setExtras(new HashMap<>(Collections.singletonMap("openId", "open-3")));
        // The manager's own agent list, so the added agent is seen by the bridge; finally removes
        // it so later tests don't see it.
        List<SocialAgent> agents = AgentManager.getAgents(AgentManager.getInstance());
        SocialAgent agent = new SignedInAgent(answer);
        agents.add(agent);
        try {
            // Both bridge calls ask for type 7, the type SignedInAgent reports, and read openId
            // from the answer's extras.
            assertEquals("open-3", RaldaBexBridge.getLoginResult2(7).get("openId"));
            assertEquals("open-3", RaldaBexBridge.getUserInfo2(7).get("openId"));
        } finally {
            agents.remove(agent);
        }
    }

    /** A social agent of type 7, signed in: its login result and user info are the answer it was given. */
    private static class SignedInAgent extends SocialAgent {
        /**
         * One answer serves as both the login result and the user info.
         */
        private final Response2 answer;

        SignedInAgent(Response2 answer) {
            this.answer = answer;
        }

        public int getType() { return 7; }
        public Response2 getLoginResult() { return answer; }
        public Response2 getUserInfo() { return answer; }
        public void init(Context context, Runnable onReady) { }
        /**
         * Initialized, supported and signed in all report true, so the agent counts as ready;
         * every other method is a no-op or returns false.
         */
        public boolean isInited() { return true; }
        public boolean isSupport() { return true; }
        public boolean isLogined() { return true; }
        public void login(ResponseCallback callback) { }
        public void login(int mode, ResponseCallback callback) { }
        public void logout() { }
        public void setUserInfo(HashMap<String, String> extras) { }
        public void updateUserInfo(ResponseCallback callback) { }
        public void updateUserInfo(ResponseCallback callback, int mode) { }
        public void openWxCustomer(String name, String extra, ResponseCallback callback) { }
        public void share(HashMap<String, String> params, ResponseCallback callback) { }
        public void invite(HashMap<String, String> params, ResponseCallback callback) { }
        public boolean inviteEnable() { return false; }
        public void askPeopleForSomething(int activityId, String[] urls, String url2, String id2, ResponseCallback callback) { }
        public void launchMiniProgram(String gh, String path) { }
        public void openApplication() { }
        public void onCreate(Activity activity) { }
        public void onStart(Activity activity) { }
        public void onRestart(Activity activity) { }
        public void onResume(Activity activity) { }
        public void onPause(Activity activity) { }
        public void onStop(Activity activity) { }
        public void onDestroy(Activity activity) { }
        public void onNewIntent(Activity activity, Intent intent) { }
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
        public void onConfigurationChanged(Activity activity, Configuration newConfig) { }
        public void onSaveInstanceState(Activity activity, Bundle outState) { }
    }
}
