/*
 * Loads social agent classes named in XML resources, creates them by reflection, and routes
 * Activity lifecycle events and login, share, invite and user-info requests to the agent whose
 * getType matches an integer. Control starts in init(), usually reached through activityOnCreate.
 * There, loadConfig fills the static configEntries with class names, loadAgent creates each class,
 * and the agent's init callback adds it to the shared agents list. An asset XML then sets the
 * default agent type. Most request methods look up the agent through the singleton and post the
 * call with HandlerUtils.post, so agent work runs later rather than on the caller's stack. A wx
 * app id is also kept, and callbacks registered before it is set wait until setWxAppid delivers
 * it.
 */
package com.torletor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.platform.social.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import app.sdk.api.Response2;
import app.sdk.api.ResponseCallback;
import app.sdk.api.StringCallback;
import app.asset.cipher.HandlerUtils;
import app.asset.cipher.Logger;
import app.asset.cipher.ResourceLoader;
import app.cache.facade.CacheFacade;
import ad.sdk.core.AppContextHolder;

public class AgentManager {

    /**
     * Static, so it is shared by every AgentManager. Each loadConfig call that gets a non-null
     * context clears and refills it, and init reads it right after.
     */
    private static final List<String> configEntries = new ArrayList<String>() {};
    private static AgentManager instance = null;
    /**
     * Created lazily by registerWxConfigCallback. A CopyOnWriteArrayList is used because
     * notifyWxConfigCallbacks removes entries while iterating, and its iterator walks a snapshot
     * instead of throwing ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;
    /**
     * Filled only by the completion runnables that loadAgent passes to each agent's init.
     * Insertion order decides which agent getAgent returns when two share a type, and the order in
     * which lifecycle events reach them.
     */
    private List<SocialAgent> agents = new ArrayList<>();
    /**
     * Set inside init before any loading, so config and agents are loaded at most once per
     * instance, even when loading fails partway.
     */
    private boolean initialized = false;
    /**
     * Stays 0 until init runs, so getDefaultAgent called earlier looks up type 0.
     */
    private int defaultAgentType = 0;
    /**
     * Volatile so that a value written by setWxAppid on one thread is seen by
     * registerWxConfigCallback on another.
     */
    private volatile String wxAppid;

    /**
     * Hands the current wxAppid to each waiting callback and removes it afterwards, so a queued
     * callback is called at most once per registration.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (AgentManager.class) {
            // With nothing queued it only logs. Callbacks registered later get the value directly
            // in registerWxConfigCallback, provided it is non-empty.
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 49));
                return;
            }
            Iterator<StringCallback> iterator = wxConfigCallbacks.iterator();
            while (iterator.hasNext()) {
                StringCallback callback = iterator.next();
                callback.onResult(wxAppid);
                // The live list shrinks while the snapshot iterator still visits every callback
                // present when the loop began.
                wxConfigCallbacks.remove(callback);
            }
        }
    }

    // Collects the agent class names listed in the configured XML documents.
    private void loadConfig(Context context) {
        Logger.i(StringDecoder.decodeString(new byte[]{ }, 129), StringDecoder.decodeString(new byte[]{}, 103));
        // Returns before the clear, so a null context leaves the entries from any earlier call in
        // place.
        if (context == null) {
            return;
        }
        // Cleared first so that calling this again does not add the same class names twice.
        configEntries.clear();
        try {
            try {
                // The resource name is read from CacheFacade under a fixed key. ResourceLoader
                // turns it into a list of XML document strings.
                String fileName = CacheFacade.getInstance().getString( StringDecryptor.decryptString(new byte[]{}, 227));
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 176), StringDecoder.decodeString(new byte[]{}, 241) +
                        fileName);
                List<String> contentStrList = ResourceLoader.loadContent(context, fileName);
                Logger.i(StringDecoder.decodeString(new byte[]{}, 247),
                        StringDecoder.decodeString(new byte[]{}, 14) + contentStrList);
                // A null or empty list leaves configEntries empty, so init then loads no agents.
                if (contentStrList == null || contentStrList.size() == 0) {
                    Logger.i(StringDecoder.decodeString(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 147));
                    return;
                }
                for (String xmlDoc : contentStrList) {
                    // Each string is parsed as its own document. getBytes uses the platform
                    // default charset.
                    Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().
                            parse(new ByteArrayInputStream(xmlDoc.getBytes())).getDocumentElement();
                    if (documentElement == null) {
                        continue;
                    }
                    Logger.i(StringDecoder.decodeString(new byte[]{ }, 20), StringDecryptor.decryptString(new byte[]{}, 6));
                    // Only the first matching element of each document is used, and its text
                    // content is taken as a class name. Documents without it add nothing.
                    Element aet = (Element) documentElement.getElementsByTagName( StringDecryptor.decryptString(new byte[]{}, 145)).item(0);
                    if (aet == null) continue;
                    configEntries.add(aet.getTextContent());
                    Logger.i(StringDecoder.decodeString(new byte[]{ }, 23), StringDecoder.decodeString(new byte[]{}, 185) + aet.getTextContent());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // Any other throwable is logged and rethrown, so it reaches init's caller.
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 17), StringDecoder.decodeString(new byte[]{}, 193));
            throw t;
        }
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 13), StringDecoder.decodeString(new byte[]{}, 3));
    }

    /**
     * Loads the named class through AgentManager's own class loader and instantiates it only when
     * it is a SocialAgent, which needs an accessible no-argument constructor. Any exception, such
     * as an unknown class name, is caught and the entry is skipped. The agent joins the list only
     * when its init runs the given Runnable, so an agent that never calls it never receives
     * dispatched calls.
     */
    private void loadAgent(String entry) {
        String str = StringDecoder.decodeString(new byte[]{}, 221) + entry;
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 177), str);
        // The log line is written before this check, so a null entry is still logged.
        if (entry == null) {
            return;
        }
        final String className = entry;
        Class<?> parentClass = getClass();
        final Class<SocialAgent> checkClass = SocialAgent.class;
        ClassLoader classLoader = parentClass.getClassLoader();
        try {
            Class<?> loadClz = classLoader.loadClass(className);
            if (checkClass.isAssignableFrom(loadClz)) {
                final SocialAgent newInstance = (SocialAgent) loadClz.newInstance();
                Logger.i(StringDecryptor.decryptString(new byte[]{}, 39), StringDecoder.decodeString(new byte[]{}, 42));
                newInstance.init(AppContextHolder.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(StringDecoder.decodeString(new byte[]{ }, 100), StringDecryptor.decryptString(new byte[]{}, 106) + className);
                        // Adds through the static accessor to the live agents field, so the new
                        // agent is visible to every dispatch loop and getAgent lookup from then
                        // on.
                        AgentManager.getAgents(AgentManager.this).add(newInstance);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lazily creates the shared instance on first call. Request methods below resolve agents
     * through this instance rather than through this.
     */
    public static AgentManager getInstance() {
        if (AgentManager.instance == null) {
            AgentManager.instance = new AgentManager();
        }
        return AgentManager.instance;
    }

    /**
     * Returns the field itself rather than a copy, so callers see and change the same list that
     * dispatch uses.
     */
    public static List getAgents(final AgentManager agentManager) {
        return agentManager.agents;
    }

    /**
     * The queue is created even when callback is null. A non-empty wxAppid is delivered at once on
     * the caller's thread and the callback is not stored. Otherwise the callback waits for
     * setWxAppid.
     */
    public void registerWxConfigCallback(StringCallback callback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<StringCallback>();
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(wxAppid)) {
            callback.onResult(wxAppid);
            return;
        }
        wxConfigCallbacks.add(callback);
    }

    /**
     * Lifecycle forwarding methods call every loaded agent in list order. Before init, or when no
     * agent loaded, they do nothing.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialAgent agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent agent : agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * init runs first so agents exist before the first onCreate is forwarded. Later calls return
     * at once from init. Only agents whose init callback has already run receive this onCreate.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (SocialAgent agent : agents) {
            agent.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialAgent agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent agent : agents) {
            agent.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onStart(activity);
        }
    }

    public void askPeopleForSomething(int activityId, String[] urls, String url2, String id2, int type) {
        // Runs on the caller's thread, unlike the posted methods below. Returns silently when no
        // agent has this type.
        SocialAgent agent = AgentManager.getInstance().getAgent(type);
        if (agent == null) {
            return;
        }
        agent.askPeopleForSomething(activityId, urls, url2, id2, new ResponseCallback() {
            @Override
            public void onResult(Response2 param0) {
                param0.fillMap(new HashMap<>());
                throw null;
            }
        });
    }

    /**
     * Linear scan that returns the first agent with a matching type, or null when none matches, as
     * before init.
     */
    public SocialAgent getAgent(int type) {
        for (SocialAgent agent : agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * After init this is type 1 unless the asset names one of the other three values, which map to
     * 2, 3 or 4.
     */
    public SocialAgent getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Runs synchronously and copies the agent's Response2 into a fresh map through fillMap.
     * Returns null both when no agent has this type and when the agent has no result.
     */
    public HashMap<String, String> getLoginResult(int type) {
        SocialAgent agent = AgentManager.getInstance().getAgent(type);
        if (agent == null) {
            return null;
        }
        Response2 result = agent.getLoginResult();
        if (result != null) {
            HashMap<String, String> map = new HashMap<>();
            result.fillMap(map);
            return map;
        }
        return null;
    }

    /**
     * Same lookup and map conversion as getLoginResult, using the agent's user info instead.
     */
    public HashMap<String, String> getUserInfo(int type) {
        SocialAgent agent = AgentManager.getInstance().getAgent(type);
        if (agent == null) {
            return null;
        }
        Response2 result = agent.getUserInfo();
        if (result != null) {
            HashMap<String, String> map = new HashMap<>();
            result.fillMap(map);
            return map;
        }
        return null;
    }

    /**
     * Synchronized on the instance, so two threads calling at once cannot both pass the
     * initialized check.
     */
    public void init() {
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                loadConfig(AppContextHolder.getInstance().getContext());
                // Loads agents in the order their names were found across the XML documents.
                Iterator<String> iterator = configEntries.iterator();
                while (iterator.hasNext()) {
                    loadAgent(iterator.next());
                }

                // The default agent type comes from an asset XML file, falling back to 1.
                defaultAgentType = 1;
                try {
                    // A missing asset or a parse failure lands in the empty catch and keeps the
                    // fallback of 1.
                    InputStream inputStream = AppContextHolder.getInstance().getContext().getAssets().open( StringDecoder.decodeString(new byte[]{}, 202));
                    Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
                    if (documentElement != null) {
                        Element md = (Element) documentElement.getElementsByTagName( StringDecryptor.decryptString(new byte[]{}, 181)).item(0);
                        if (md != null) {
                            String text = md.getTextContent();
                            // Compared case-insensitively against four names mapped to 1 through
                            // 4. Text matching none of them keeps 1.
                            if (text.equalsIgnoreCase( StringDecoder.decodeString(new byte[]{}, 30))) {
                                defaultAgentType = 1;
                            } else if (text.equalsIgnoreCase( StringDecoder.decodeString(new byte[]{}, 209))) {
                                defaultAgentType = 2;
                            } else if (text.equalsIgnoreCase( StringDecoder.decodeString(new byte[]{}, 69))) {
                                defaultAgentType = 3;
                            } else if (text.equalsIgnoreCase( StringDecoder.decodeString(new byte[]{}, 141))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            return;
        }
    }

    /**
     * Posts the work, so any failure appears on the handler side. The agent type is read from the
     * map and parsed with Integer.parseInt, which throws NumberFormatException inside the posted
     * task for non-numeric text. The agent's response is ignored.
     */
    public void invite(HashMap<String, String> data) {
        final HashMap<String, String> params = data;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get( StringDecryptor.decryptString(new byte[]{}, 53)) != null) {
                    SocialAgent agent = AgentManager.getInstance()
                            .getAgent(Integer.parseInt(params.get( StringDecryptor.decryptString(new byte[]{}, 108))));
                    if (agent == null) {
                        return;
                    }
                    agent.invite(params, new ResponseCallback() {
                        @Override
                        public void onResult(Response2 response) {
                        }
                    });
                }
            }
        });
    }

    public Boolean inviteEnable(HashMap<String, String> data) {
        // Runs synchronously. Returns false when data is null, the key is absent, or no agent has
        // the parsed type.
        if (data != null && data.get( StringDecryptor.decryptString(new byte[]{}, 119)) != null) {
            SocialAgent agent = AgentManager.getInstance()
                    .getAgent(Integer.parseInt(data.get( StringDecryptor.decryptString(new byte[]{}, 247))));
            if (agent != null) {
                return agent.inviteEnable();
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * Each boolean query below delegates to the matching agent and returns false when no agent has
     * that type.
     */
    public boolean isInited(int agentType) {
        SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isInited();
        }
        return false;
    }

    public boolean isLogined(int agentType) {
        SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isLogined();
        }
        return false;
    }

    /**
     * Reports the agent's isSupport result.
     */
    public boolean isSupportRaldaBex(int agentType) {
        SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            return agent.isSupport();
        }
        return false;
    }

    /**
     * Synchronous. Does nothing when no agent has this type.
     */
    public void launchMiniProgram(int type, String gh, String path) {
        SocialAgent agent = AgentManager.getInstance().getAgent(type);
        if (agent != null) {
            agent.launchMiniProgram(gh, path);
        }
    }

    public void launchPage(int typeId, String packageName, String url) {
        // Only type 3 is handled, and every other typeId returns without doing anything.
        if (typeId != 3) {
            return;
        }
        Uri uri;
        Context iContext;
        try {
            // getPackageInfo throws when the named package is not installed, which sends control
            // to the catch block before any activity is started.
            AppContextHolder.getInstance().getContext().getPackageManager().getPackageInfo( StringDecryptor.decryptString(new byte[]{}, 225), 0);
            iContext = AppContextHolder.getInstance().getContext();
            // The URI is a fixed prefix followed by packageName. If startActivity throws, control
            // also falls to the catch.
            uri = Uri.parse( StringDecoder.decodeString(new byte[]{}, 48) + packageName);
            iContext.startActivity(new Intent(StringDecryptor.decryptString(new byte[]{}, 60), uri));
            return;
        } catch (Exception e) {
            // Falls back to the second target when the first one cannot be opened.
            iContext = AppContextHolder.getInstance().getContext();
            uri = Uri.parse( StringDecryptor.decryptString(new byte[]{}, 233) + url);
        }
        // Reached only from the catch block. It lies outside the try, so an exception from this
        // startActivity propagates to the caller.
        iContext.startActivity(new Intent(StringDecryptor.decryptString(new byte[]{}, 74), uri));
    }

    /**
     * Posts the lookup and login, so the call returns before the agent runs. Nothing happens when
     * no agent has this type.
     */
    public void login(int type) {
        final int agentType = type;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.login(new ResponseCallback() {
                        @Override
                        public void onResult(Response2 response) {
                            response.fillMap(new HashMap<>());
                            throw null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as login(int) but passes mode to the agent's two-argument login.
     */
    public void login(int type, int params) {
        final int agentType;
        final int mode;
        agentType = type;
        mode = params;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.login(mode, new ResponseCallback() {
                        @Override
                        public void onResult(Response2 response) {
                            response.fillMap(new HashMap<>());
                            throw null;
                        }
                    });
                }
            }
        });
    }

    /**
     * The caller's callback receives the agent's response, or null right away on the handler when
     * no agent has this type. It must therefore be non-null and must accept a null response.
     */
    public void login(int agentType, ResponseCallback callback) {
        final int Type;
        final ResponseCallback loginCallback;
        Type = agentType;
        loginCallback = callback;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(Type);
                if (agent != null) {
                    agent.login(loginCallback);
                } else {
                    loginCallback.onResult(null);
                }
            }
        });
    }

    /**
     * Posted. Nothing happens when no agent has this type.
     */
    public void logout(int type) {
        final int agentType = type;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.logout();
                }
            }
        });
    }

    /**
     * Posted. Nothing happens when no agent has this type.
     */
    public void openApplication(int type) {
        final int agentType = type;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    agent.openApplication();
                }
            }
        });
    }

    /**
     * Always uses the type 1 agent. When it is absent the callback receives null, so the callback
     * must be non-null.
     */
    public void openWxCustomer(final String name, final String extral, final ResponseCallback callback) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent instance = AgentManager.getInstance()
                        .getAgent(1);
                if (instance != null) {
                    instance.openWxCustomer(name, extral, callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Synchronous. The extras map is passed to the agent as is.
     */
    public void setUserInfo(int agentId, HashMap<String, String> extras) {
        SocialAgent agent = AgentManager.getInstance().getAgent(agentId);
        if (agent != null) {
            agent.setUserInfo(extras);
        }
    }

    /**
     * Stores the value first so that queued callbacks read it. An empty value is still delivered
     * to queued callbacks, while registerWxConfigCallback treats empty as unset and queues.
     */
    public void setWxAppid(String appId) {
        wxAppid = appId;
        notifyWxConfigCallbacks();
    }

    /**
     * Posted. Returns without calling an agent when the map or its type key is missing. The type
     * value is parsed with Integer.parseInt, as in invite.
     */
    public void share(HashMap<String, String> params) {
        final HashMap<String, String> params2 = params;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (params2 == null || params2.get( StringDecoder.decodeString(new byte[]{}, 106)) == null) {
                    return;
                }
                SocialAgent agent = AgentManager.getInstance().getAgent(Integer.parseInt(params2.get( StringDecryptor.decryptString(new byte[]{}, 135))));
                if (agent == null) {
                    return;
                }
                agent.share(params2, new ResponseCallback() {
                    @Override
                    public void onResult(final Response2 response) {
                        // A null response is ignored.
                        if (response == null) {
                            return;
                        }
                        response.getMessage();
                        throw null;
                    }
                });
            }
        });
    }

    /**
     * Posted. Mode 0 selects the agent's one-argument updateUserInfo, and any other mode, for
     * example 2, is passed through to the two-argument overload.
     */
    public void updateUserInfo(int type, int mode) {
        final int agentType;
        final int updateUserInfoMode;
        agentType = type;
        updateUserInfoMode = mode;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance().getAgent(agentType);
                if (agent != null) {
                    if (updateUserInfoMode == 0) {
                        agent.updateUserInfo(new ResponseCallback() {
                            @Override
                            public void onResult(Response2 response) {
                                response.fillMap(new HashMap<>());
                                throw null;
                            }
                        });
                    } else {
                        agent.updateUserInfo(new ResponseCallback() {
                            @Override
                            public void onResult(Response2 response) {
                                response.fillMap(new HashMap<>());
                                throw null;
                            }
                        }, updateUserInfoMode);
                    }
                }
            }
        });
    }

    /**
     * Posted. The callback receives the agent's result, or null when no agent has this type, so it
     * must be non-null.
     */
    public void updateUserInfo(int type, ResponseCallback callback) {
        final ResponseCallback responseCallback;
        final int agentType;
        agentType = type;
        responseCallback = callback;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = AgentManager.getInstance()
                        .getAgent(agentType);
                if (agent != null) {
                    agent.updateUserInfo(responseCallback);
                } else {
                    responseCallback.onResult(null);
                }
            }
        });

    }
}
