/*
 * Stand-in for the analytics vendor's game agent, which no registry serves: each game event is handed on to the
 * served MobclickAgent as an event that carries the call's values.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class UMGameAgent {
    private static Context context;

    private UMGameAgent() {}

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static void send(String event, Object... keysAndValues) {
        if (context == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        MobclickAgent.onEventObject(context, event, values);
    }

    public static void startLevel(String level) {
        send("level_start", "level", level);
    }

    public static void finishLevel(String level) {
        send("level_finish", "level", level);
    }

    public static void failLevel(String level) {
        send("level_fail", "level", level);
    }

    public static void setPlayerLevel(int level) {
        send("player_level", "level", level);
    }

    public static void pay(double money, double coin, int source) {
        send("pay", "money", money, "coin", coin, "source", source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        send("pay", "money", money, "item", item, "number", number, "price", price, "source", source);
    }

    public static void buy(String item, int number, double price) {
        send("buy", "item", item, "number", number, "price", price);
    }

    public static void use(String item, int number, double price) {
        send("use", "item", item, "number", number, "price", price);
    }

    public static void bonus(double coin, int trigger) {
        send("bonus", "coin", coin, "trigger", trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        send("bonus", "item", item, "number", number, "price", price, "trigger", trigger);
    }
}
