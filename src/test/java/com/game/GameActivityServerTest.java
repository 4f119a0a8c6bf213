/*
 * Runs GameActivity's server calls against a local GameServer and a small HttpServer. Each test
 * checks the message an answer produces for the engine in captured standard output. Answers arrive
 * on other threads, so the tests poll either the output, through Settle.awaitPrinted, or the
 * getter, for about five seconds at most. start() points the activity at the server and clears
 * what setup printed; stop() shuts the server and restores the stream.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
        // From here on the activity sends its requests to this server.
        activity.setGameSystemUrl(server.getUrl(), "");
        // Drops setup output, so the awaited message is the request's own.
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
        // Returns as soon as a UnitySendMessage line appears, or whatever was printed after five
        // seconds.
        String answer = Settle.awaitPrinted(printed, "UnitySendMessage");
        // requestInviteInfoCallUnity: code 0, then the config that the server took from the request
        assertTrue(answer, answer.contains("0{") && answer.contains("\"num\":\"1.5\""));
    }

    @Test
    public void aFailedServerAnswerReachesTheEngineAsCodeMinusOne() throws Exception {
        // Stopping the server first makes the request fail, and the failure must still reach the
        // engine.
        server.stop();
        activity.netCashGetCoins();
        String answer = Settle.awaitPrinted(printed, "UnitySendMessage");
        assertTrue(answer, answer.contains(" -1"));
    }

    @Test
    public void anAccountLevelRequestsAnswerReachesTheEngine() throws Exception {
        activity.getAccountLevel();
        String answer = Settle.awaitPrinted(printed, "UnitySendMessage");
        // accountLevelUnity: the server's answer
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    @Test
    public void nodeInfoIsAskedOfTheEngineUntilItIsSet() throws Exception {
        // The node is unset, so the call returns empty and asks the engine for it through
        // background work.
        assertEquals("", activity.getAutoNodeInfo());
        Settle.settle();
        assertTrue(printed.toString(), printed.toString().contains("UnitySendMessage"));
        // Once set, the value is returned directly.
        activity.setNodeInfo("node-2");
        assertEquals("node-2", activity.getAutoNodeInfo());
    }

    @Test
    public void aSwitchAnswersFromTheConfigThatRequestXyxConfigLoads() throws Exception {
        // the config's keys are hidden strings, so its item name and value are read under one key
        byte[] config = "{\"\":[{\"\":\"getRedPacketSwitch\"}]}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        HttpServer configServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        configServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        configServer.start();
        try {
            activity.requestXyxConfig("http://localhost:" + configServer.getAddress().getPort() + "/config");
            // requestXyxConfig loads in the background, so poll up to 50 times at 100 ms until the
            // switch is no longer empty.
            for (int i = 0; i < 50 && activity.getRedPacketSwitch().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("getRedPacketSwitch", activity.getRedPacketSwitch());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port open.
            configServer.stop(0);
        }
    }
}
