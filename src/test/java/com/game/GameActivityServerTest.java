package com.game;

import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityServerTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private GameActivity activity;
    private GameServer server;

    @Before
    public void start() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        server = GameServer.start();
        activity.setGameSystemUrl(server.getUrl(), "");
        printed.reset();
    }

    @After
    public void stop() {
        server.stop();
        System.setOut(out);
    }


    @Test
    public void aFeatureRequestsAnswerReachesTheEngine() throws Exception {
        activity.inviteWithDraw(2, 1.5f);
        String answer = Settle.awaitPrinted(printed, "UnitySendMessage");
        // requestInviteInfoCallUnity: code 0, then the config that the server took from the request
        assertTrue(answer, answer.contains("0{") && answer.contains("\"num\":\"1.5\""));
    }

    @Test
    public void aFailedServerAnswerReachesTheEngineAsCodeMinusOne() throws Exception {
        server.stop();
        activity.netCashGetCoins();
        String answer = Settle.awaitPrinted(printed, "UnitySendMessage");
        assertTrue(answer, answer.contains(" -1"));
    }
}
