/*
 * Acts as the process-wide hub of an SDK embedded in a host app: a lazily created singleton holds
 * the app context, a main-thread Handler, a TaskController whose state gates most work, and maps
 * and single fields of caller callbacks. initialize must run first; doInit later sends launch,
 * reconnect and restore-login commands through CommandClient and replays one call that was
 * deferred while the SDK was not ready, chosen by pendingAction. Most public requests only post a
 * helper Runnable to the main thread. Results come back through the dispatch and on-result
 * methods, which look up the stored callback and usually drop it after one call. The many static
 * methods that take the instance expose private fields to those helper classes.
 */
package com.vivo.unionsdk.pay2;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.sdkplugin.model.ConfigItem;
import com.vivo.sdkplugin.model.PluginManager;
import com.vivo.sdkplugin.model.StringMasker;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.AssistPositionManager;
import com.vivo.unionsdk.Config;
import com.vivo.unionsdk.FloatViewManager;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.component.ComponentStarter;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.CallbackDispatcher;
import com.vivo.unionsdk.task.PayStateBase;
import com.vivo.unionsdk.task.TaskController;
import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class UnionController {
    /**
     * Created on the first getInstance call, which is synchronized so concurrent first calls share
     * one instance.
     */
    private static UnionController instance = null;
    /**
     * Shared by every instance; nextRequestId hands out its current value and then increments it.
     */
    private static int requestCounter = 0;
    /**
     * Application context, set once by initialize; null before that and after clearContext, and
     * initialize uses null here to tell a first call from a repeat.
     */
    private Context context;
    private TaskController taskController;
    private PayController secretaryManager;
    private FloatViewManager floatViewManager;
    private String appId;
    private String packageName;
    private Handler mainHandler;
    /**
     * Copied from initialize's debug argument and exposed through isDebugMode.
     */
    private boolean debugMode;
    /**
     * Starts true and is replaced by the config's self-check flag in initialize.
     */
    private boolean selfCheck;
    /**
     * One of the conditions retryPendingPays needs before it resends; set through setLoginPending.
     */
    private boolean loginPending = false;
    /**
     * When false and PluginManager has no item for the package, sendLoginCommand does nothing;
     * doInit also requires it before its own call.
     */
    private boolean clientReady = true;
    /**
     * Activities that have resumed and not yet been removed; onActivityResumed skips duplicates,
     * and an empty list makes onActivityRemoved hide the assist view.
     */
    private ArrayList activityStack = new ArrayList();
    private HashSet activeCallbacks = new HashSet();
    private Activity currentActivity = null;
    private Thread shutdownThread = null;
    /**
     * Pay callbacks keyed by a cp order number or a transaction number, depending on the flag the
     * result methods receive; each result removes its key, and retryPendingPays empties the whole
     * map.
     */
    private HashMap payCallbacks = new HashMap();
    /**
     * Sign-pay callbacks keyed by transaction id; onSignPayFinished removes an entry before
     * calling it, so each fires at most once.
     */
    private HashMap signPayCallbacks = new HashMap();
    /**
     * Generic callbacks keyed by action name; dispatchCallbackResult removes the key whether or
     * not a callback was found.
     */
    private Map pendingCallbacks = new HashMap();
    /**
     * -1 means nothing is deferred; 0 to 6 tell doInit which deferred call to replay (0 launch, 1
     * pay, 2 typed pay, 3 recharge, 4 internal sign pay, 5 sign pay, 6 miss-order setup).
     */
    private int pendingAction = -1;
    /**
     * Saved arguments for that replay; doInit checks the ones each action needs for null before
     * using them.
     */
    private int pendingPayType;
    private Activity pendingActivity;
    private FillRealNameCallback realNameCallback;
    private VivoPayInfo pendingPayInfo;
    private VivoPayCallback pendingPayCallback;
    private VivoRechargeInfo pendingRechargeInfo;
    private VibrateStatusCallback vibrateCallback;
    /**
     * Two-element array holding x then y, created on first use by setAssistPosition or loaded from
     * AssistPositionManager by sendLoginCommand.
     */
    private int[] assistPosition;
    private VivoCommunityCallback communityCallback;
    private VivoExitCallback exitCallback;
    /**
     * Maps a key (logged when it is a String) to a HashSet of account callbacks;
     * notifyAccountListeners walks every set.
     */
    private HashMap accountCallbacks;
    /**
     * Set true only by registerSecretary; notifyMessageCount drops counts until then.
     */
    private boolean secretaryRegistered;
    private SecretaryHandler secretaryHandler;
    /**
     * Built in the constructor and registered in initialize, so it exists before any context is
     * set.
     */
    private BroadcastReceiver actionReceiver;
    /**
     * Single-slot listeners: each send method replaces the previous one, and a notify keeps the
     * listener until the matching clear method runs.
     */
    private PayInfoListener commandCallbackB;
    private PayResultListener commandCallbackA;
    /**
     * Holds the most recent dialog from showProgressDialog; dismissProgressDialog acts on this one
     * regardless of which activity it was shown on.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts login resends in retryPendingPays, which stops at five; only the constructor sets it
     * to zero.
     */
    private int retryCount;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private OrderManager missOrderMonitor;
    private MissOrderEventHandler missOrderHandler;
    /**
     * True once initMissOrderHandler has run; requestMissOrder and showAssistantMessages only log
     * while it is false.
     */
    private boolean missOrderReady;
    /**
     * Arguments of a deferred signPayInternal call, replayed by doInit for action 4.
     */
    private String pendingSignOrder;
    private String pendingSignAgreement;
    private String pendingSignParam;
    private String pendingSignExtra;
    private SignPayInfo pendingSignPayInfo;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Taken from the config in initialize; values 0, 1 and 2 switch float-view, logout,
     * pay-parameter and host-package behavior in the methods below.
     */
    private int appType;
    private Runnable pendingRunnable = new PendingRunnable(this);
    private final Runnable scheduledCheckTask = new ScheduledCheckTask(this);
    private boolean activityResumed;
    private boolean payStarted;

    /**
     * Construction is private, so getInstance is the only way to get a controller; context stays
     * null here until initialize.
     */
    private UnionController() {
        this.selfCheck = true;
        this.secretaryRegistered = false;
        this.actionReceiver = new PackageChangeReceiver(this);
        this.retryCount = 0;
        this.missOrderReady = false;
    }

    /**
     * Static accessors like this one take the instance as an argument and return the field itself,
     * so a caller that edits the returned list or map changes this controller's state directly.
     */
    public static ArrayList getActiveActivities(UnionController orchestrator) {
        return orchestrator.activityStack;
    }

    public static void setResumed(UnionController orchestrator, boolean resumed) {
        orchestrator.activityResumed = resumed;
    }

    public static Runnable getScheduledCheckTask(UnionController orchestrator) {
        return orchestrator.scheduledCheckTask;
    }

    /** A pay request went out to the store app; its answer is awaited. */
    public static void onPayStarted(UnionController orchestrator) {
        orchestrator.payStarted = true;
    }

    public static void markPayStarted(UnionController orchestrator) {
        onPayStarted(orchestrator);
    }

    /**
     * Returns its argument unchanged.
     */
    public static UnionController getFeatureState(UnionController orchestrator) {
        return orchestrator;
    }

    /** Whether the store app can vibrate for the game. */
    public boolean supportsVibrate() {
        return CommandClient.getInstance().checkApkAbility("vibrate");
    }

    /** Whether the store app can show light effects for the game. */
    public boolean supportsCoolLight() {
        return CommandClient.getInstance().checkApkAbility("coolLight");
    }

    /**
     * Drops both parts of a deferred sign pay together, so doInit's action 5 check finds them null
     * and skips the replay.
     */
    public void clearSignPayInfo() {
        this.pendingSignPayInfo = null;
        this.pendingSignPayCallback = null;
    }


    public static synchronized UnionController getInstance() {
        if (instance == null) {
            instance = new UnionController();
        }
        return instance;
    }

    public static PayController getSecretaryManager(UnionController orchestrator) {
        return orchestrator.secretaryManager;
    }

    public static TaskController getTaskController(UnionController orchestrator) {
        return orchestrator.taskController;
    }

    /**
     * Setters of this form store the value and return it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public static FillRealNameCallback setRealNameCallback(UnionController orchestrator, FillRealNameCallback callback) {
        orchestrator.realNameCallback = callback;
        return callback;
    }

    public static Context getContext(UnionController orchestrator) {
        return orchestrator.context;
    }

    public static Runnable getPendingRunnable(UnionController orchestrator) {
        return orchestrator.pendingRunnable;
    }

    public static int setPendingPayType(UnionController orchestrator, int payType) {
        orchestrator.pendingPayType = payType;
        return payType;
    }

    public static VivoPayInfo setPendingPayInfo(UnionController orchestrator, VivoPayInfo payInfo) {
        orchestrator.pendingPayInfo = payInfo;
        return payInfo;
    }

    public static Activity setPendingActivity(UnionController orchestrator, Activity activity) {
        orchestrator.pendingActivity = activity;
        return activity;
    }

    public static VivoPayCallback setPendingPayCallback(UnionController orchestrator, VivoPayCallback payCallback) {
        orchestrator.pendingPayCallback = payCallback;
        return payCallback;
    }

    public static VivoRechargeInfo setPendingRechargeInfo(UnionController orchestrator, VivoRechargeInfo rechargeInfo) {
        orchestrator.pendingRechargeInfo = rechargeInfo;
        return rechargeInfo;
    }

    /**
     * Post-increment: the first call returns 0, the next 1, and so on; the counter is static and
     * never reset here.
     */
    public static int nextRequestId() {
        return requestCounter++;
    }

    public static HashSet getActiveCallbacks(UnionController orchestrator) {
        return orchestrator.activeCallbacks;
    }

    public static Map getPendingCallbacks(UnionController orchestrator) {
        return orchestrator.pendingCallbacks;
    }

    public static boolean setLoginPending(UnionController orchestrator, boolean loginPending) {
        orchestrator.loginPending = loginPending;
        return loginPending;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(UnionController orchestrator, VivoRealNameInfoCallback realNameInfoCallback) {
        orchestrator.realNameInfoCallback = realNameInfoCallback;
        return realNameInfoCallback;
    }

    public static boolean isDebugMode(UnionController orchestrator) {
        return orchestrator.debugMode;
    }

    public static Activity setCurrentActivity(UnionController orchestrator, Activity activity) {
        orchestrator.currentActivity = activity;
        return activity;
    }

    public static OrderManager getMissOrderMonitor(UnionController orchestrator) {
        return orchestrator.missOrderMonitor;
    }

    public static HashMap getAccountCallbacks(UnionController orchestrator) {
        return orchestrator.accountCallbacks;
    }

    public static VivoExitCallback getExitCallback(UnionController orchestrator) {
        return orchestrator.exitCallback;
    }

    public static VivoExitCallback setExitCallback(UnionController orchestrator, VivoExitCallback exitCallback) {
        orchestrator.exitCallback = exitCallback;
        return exitCallback;
    }

    public static SignPayInfo setPendingSignPayInfo(UnionController orchestrator, SignPayInfo signPayInfo) {
        orchestrator.pendingSignPayInfo = signPayInfo;
        return signPayInfo;
    }

    /**
     * The flag is passed on as showToast, which decides whether a not-ready state also shows a
     * toast.
     */
    public static boolean checkReady(UnionController orchestrator, boolean retry) {
        return orchestrator.checkReady(retry);
    }

    public static HashMap setAccountCallbacks(UnionController orchestrator, HashMap accountCallbacks) {
        orchestrator.accountCallbacks = accountCallbacks;
        return accountCallbacks;
    }

    public static Activity getCurrentActivity(UnionController orchestrator) {
        return orchestrator.currentActivity;
    }

    public static SignPayResultCallback setPendingSignPayCallback(UnionController orchestrator, SignPayResultCallback signPayResultCallback) {
        orchestrator.pendingSignPayCallback = signPayResultCallback;
        return signPayResultCallback;
    }

    public static VibrateStatusCallback setVibrateCallback(UnionController orchestrator, VibrateStatusCallback vibrateStatusCallback) {
        orchestrator.vibrateCallback = vibrateStatusCallback;
        return vibrateStatusCallback;
    }

    public static void dismissProgressDialog(UnionController orchestrator, Activity activity) {
        orchestrator.dismissProgressDialog(activity);
    }

    public static int setPendingAction(UnionController orchestrator, int action) {
        orchestrator.pendingAction = action;
        return action;
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(UnionController orchestrator) {
        return orchestrator.realNameInfoCallback;
    }

    public static HashMap getSignPayCallbacks(UnionController orchestrator) {
        return orchestrator.signPayCallbacks;
    }

    public static void onActivityResumed(UnionController orchestrator, Activity activity) {
        orchestrator.onActivityResumed(activity);
    }

    public static VivoCommunityCallback getCommunityCallback(UnionController orchestrator) {
        return orchestrator.communityCallback;
    }

    public static VivoCommunityCallback setCommunityCallback(UnionController orchestrator, VivoCommunityCallback communityCallback) {
        orchestrator.communityCallback = communityCallback;
        return communityCallback;
    }

    public static void showProgressDialog(UnionController orchestrator, Activity activity) {
        orchestrator.showProgressDialog(activity);
    }

    public static Map buildPayParams(UnionController orchestrator, VivoPayInfo payInfo) {
        return orchestrator.buildPayParams(payInfo);
    }

    public static void logPayInfo(UnionController orchestrator, VivoPayInfo payInfo) {
        orchestrator.logPayInfo(payInfo);
    }

    public static void hideAssistView(UnionController orchestrator, String packageName, long delay, String reason) {
        orchestrator.hideAssistView(packageName, delay, reason);
    }

    public static boolean isLoginRequired(UnionController orchestrator) {
        return orchestrator.isLoginRequired();
    }

    public static Handler getMainHandler(UnionController orchestrator) {
        return orchestrator.mainHandler;
    }

    public static void notifyRealNameStatus(UnionController orchestrator, int status) {
        orchestrator.notifyRealNameStatus(status);
    }

    public static void showUserCenter(UnionController orchestrator) {
        orchestrator.showUserCenter();
    }

    public static FloatViewManager getFloatViewManager(UnionController orchestrator) {
        return orchestrator.floatViewManager;
    }

    public static int getAppType(UnionController orchestrator) {
        return orchestrator.appType;
    }

    public static HashMap getPayCallbacks(UnionController orchestrator) {
        return orchestrator.payCallbacks;
    }

    public static void onActivityRemoved(UnionController orchestrator, Activity activity, long delay, String reason) {
        orchestrator.onActivityRemoved(activity, delay, reason);
    }

    public static String getPackageName(UnionController orchestrator) {
        return orchestrator.packageName;
    }

    /**
     * When the context's package equals the one recorded by initialize, the local appType is
     * returned; otherwise, including before initialize when no package is recorded, CommandServer
     * supplies the value for the given package name.
     */
    public static int getAppTypeFor(Context context, String packageName) {
        if (isCurrentPackage(context)) {
            return getInstance().getAppType2();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    public void initialize(Context context, String appId, boolean debug, VivoConfigInfo config) {
        // A repeat call logs an error and returns, so the first context, app id and config stay in
        // effect until clearContext resets the context.
        if (this.context != null) {
            Logger.e(StringDecoder.decodeString(new byte[]{}, 46), StringDecoder.decodeString(new byte[]{}, 185));
            return;
        }
        // Keeping the application context instead of the passed one avoids holding on to an
        // activity; it is cast to Application below, which registering lifecycle callbacks needs.
        this.context = context.getApplicationContext();
        if (debug){
            Toast.makeText(this.context, Config.getString(StringDecryptor.decryptString(new byte[]{}, 60)), Toast.LENGTH_LONG).show();
        }
        // StartManager receives the caller's context and config before the config flags are copied
        // into this controller.
        StartManager.getInstance().init(context, appId, config);
        this.selfCheck = config.isSelfCheck();
        this.appType = config.getAppType();
        this.debugMode = debug;
        this.appId = appId;
        this.packageName = this.context.getPackageName();
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 229), StringDecoder.decodeString(new byte[]{}, 150) + this.packageName);
        // Every postRunnable task runs on the main looper through this handler; until it exists
        // those tasks are silently dropped.
        this.mainHandler = new Handler(this.context.getMainLooper());
        this.floatViewManager = new FloatViewManager(this.context, this.appType);
        // Both registrations use this.context, so they must come after its assignment.
        registerActionReceiver();
        registerLifecycleCallbacks((Application) this.context);
        this.secretaryManager = new PayController(this.context);
        // The task controller is created and started here; checkReady reads its state, so
        // readiness checks cannot run before this point.
        this.taskController = new TaskController(this.context, appId, this.appType, debug);
        this.taskController.start();
        ComponentStarter.start(this.context);
    }

    public boolean isSelfCheck() {
        return this.selfCheck;
    }

    public String getAppId() {
        return this.appId;
    }

    public void doInit(int delayMs) {
        Logger.i(StringDecoder.decodeString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 42) + delayMs + StringDecryptor.decryptString(new byte[]{}, 138) + this.taskController.getTask() + StringDecryptor.decryptString(new byte[]{}, 33) + getAppTypeFor(this.context, this.context.getPackageName()) + StringDecryptor.decryptString(new byte[]{}, 12) + "4741" + StringDecryptor.decryptString(new byte[]{}, 162) + StringDecryptor.decryptString(new byte[]{}, 29) + StringDecoder.decodeString(new byte[]{}, 251) + this.context.getPackageName());
        // When StatsReporter is disabled, the delay is only stored as its retry interval and
        // nothing else happens.
        if (!StatsReporter.getInstance().isEnabled()) {
            StatsReporter.getInstance().setRetryInterval(delayMs);
            return;
        }
        // Only a zero delay continues; any other value returns right after the log line.
        if (delayMs != 0) {
            return;
        }
        if (this.context == null) {
            return;
        }
        // PluginManager and CommandClient are initialized before any command is sent, and the
        // client is pointed at the current task first.
        PluginManager.getInstance().init(this.context);
        CommandClient.getInstance().init(this.context);
        CommandClient.getInstance().onInvokerChanged(this.taskController.getTask());
        // The launch command carries the channel info and SDK version; the reconnect command
        // follows it to the same package.
        ClientLaunchCommand launchCommand = new ClientLaunchCommand();
        launchCommand.setParams(ChannelManager.getInstance().getChannelInfo(), AppInfo2.getSdkVersion(this.context));
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), launchCommand);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), new ClientReconnectRemoteCommand());
        // When PluginManager holds an item for this package, a restore-login command carrying it
        // is sent; its parent item is added only when the item has a name and the parent id
        // resolves.
        ConfigItem pluginItem = PluginManager.getInstance().findByPackage(this.context.getPackageName());
        if (pluginItem != null) {
            Logger.d(StringDecoder.decodeString(new byte[]{}, 234), StringDecoder.decodeString(new byte[]{}, 175) + pluginItem.getExtUid());
            RestoreLoginStateCommand restoreCommand = new RestoreLoginStateCommand();
            restoreCommand.setCommandPrams(pluginItem);
            if (pluginItem.hasName()) {
                ConfigItem parentItem = PluginManager.getInstance().findById(pluginItem.getParentId());
                if (parentItem != null) {
                    Logger.d(StringDecryptor.decryptString(new byte[]{}, 227), StringDecoder.decodeString(new byte[]{}, 3) + parentItem.getExtUid());
                    restoreCommand.addParentParam(parentItem);
                }
            }
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), restoreCommand);
        }
        this.secretaryManager.resumePending();
        PayReporter.init(this.context);
        // The float view starts only for app types 0 and 1.
        if (this.appType == 0 || this.appType == 1) {
            this.floatViewManager.start();
        }
        // The hook thread is built once and kept; if doInit reaches this point again,
        // Runtime.addShutdownHook rejects the already registered thread with
        // IllegalArgumentException, which the catch below logs.
        if (this.shutdownThread == null) {
            this.shutdownThread = new Thread(new ScheduledCheckTask(this));
        }
        try {
            Runtime.getRuntime().addShutdownHook(this.shutdownThread);
        } catch (Exception e) {
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 33), e);
        }
        // With the integer read by AppInfo2 at 1500 or more and clientReady set, the assist view
        // is shown through sendLoginCommand; a value of 1499 skips it.
        if (1500 <= AppInfo2.getIntValue(this.context, StringDecoder.decodeString(new byte[]{}, 58)) && this.clientReady) {
            sendLoginCommand(StringDecryptor.decryptString(new byte[]{}, 58));
        }
        // Replay the call that was deferred while the SDK was not ready yet
        if (this.pendingAction == 0) {
            // Each replay branch first dismisses the progress dialog that the deferring method
            // showed.
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null) {
                postLaunch(this.pendingActivity);
            }
        } else if (this.pendingAction == 1) {
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null && this.pendingPayInfo != null && this.pendingPayCallback != null) {
                // Actions 1 and 5 clear their saved arguments after replaying; actions 0, 2, 3 and
                // 4 leave theirs in place, and pendingAction itself is not changed in this method.
                startPayInternal(this.pendingActivity, this.pendingPayInfo, this.pendingPayCallback);
                this.pendingActivity = null;
                this.pendingPayInfo = null;
                this.pendingPayCallback = null;
            }
        } else if (this.pendingAction == 2) {
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null && this.pendingPayInfo != null && this.pendingPayCallback != null) {
                startPayWithType(this.pendingActivity, this.pendingPayInfo, this.pendingPayCallback, this.pendingPayType);
            }
        } else if (this.pendingAction == 3) {
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null && this.pendingRechargeInfo != null && this.pendingPayCallback != null) {
                rechargeWith(this.pendingActivity, this.pendingRechargeInfo, this.pendingPayCallback);
            }
        } else if (this.pendingAction == 4) {
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null && this.pendingSignOrder != null) {
                // signPayInternal runs the readiness check again; if it passes it resets
                // pendingAction to -1, otherwise it defers once more with action 4.
                signPayInternal(this.pendingActivity, this.pendingSignOrder, this.pendingSignAgreement, this.pendingSignParam, this.pendingSignExtra);
            }
        } else if (this.pendingAction == 5) {
            dismissProgressDialog(this.pendingActivity);
            if (this.pendingActivity != null && this.pendingSignPayInfo != null && this.pendingSignPayCallback != null) {
                signPay(this.pendingActivity, this.pendingSignPayInfo, this.pendingSignPayCallback);
                this.pendingActivity = null;
                this.pendingSignPayInfo = null;
                this.pendingSignPayCallback = null;
            }
        } else if (this.pendingAction == 6) {
            // Uses the handler that initMissOrder saved when it deferred with action 6.
            initMissOrderHandler();
        }
    }

    public PayStateBase getPayState() {
        // Null before initialize, because the task controller is created there.
        if (this.taskController == null) {
            return null;
        }
        return this.taskController.getTask();
    }

    public void setAssistPosition(int x, int y) {
        // The cached pair is also persisted through AssistPositionManager, which needs the
        // context, so this must follow initialize.
        if (this.assistPosition == null) {
            this.assistPosition = new int[2];
        }
        this.assistPosition[0] = x;
        this.assistPosition[1] = y;
        AssistPositionManager.getInstance(this.context).setAssistPosition(x, y);
    }

    public void startWithHoldPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Withhold pay needs an agreement number; without one, or without payInfo, the callback
        // gets -1 at once, subject to dispatchPayResult's null checks.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            // payWithInfo then also requires a cp order number.
            payInfo.setWithHoldPay(true);
            payWithInfo(activity, payInfo, callback);
        }
    }

    public void dispatchPayResult(int code, OrderResultInfo orderResultInfo, VivoPayCallback paycallback) {
        // Nothing happens when either the result or the callback is missing; otherwise the
        // callback runs first and the report with the code and transaction number follows.
        if (orderResultInfo == null || paycallback == null) {
            return;
        }
        // Stays null, so the report never carries a business name from here.
        String businessName = null;
        paycallback.onVivoPayResult(code, orderResultInfo);
        PayReporter.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 21), businessName, String.valueOf(code), orderResultInfo.getTransNo());
    }

    public void openGameCenter(Activity activity) {
        // The map carries fixed entries plus the activity's package name under two keys, and
        // JumpUtils receives it together with the same package.
        HashMap paramsMap = new HashMap();
        paramsMap.put(StringDecoder.decodeString(new byte[]{}, 149), StringDecryptor.decryptString(new byte[]{}, 246));
        paramsMap.put(StringDecoder.decodeString(new byte[]{}, 117), activity.getPackageName());
        paramsMap.put(StringDecoder.decodeString(new byte[]{}, 206), activity.getPackageName());
        paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 19), StringDecryptor.decryptString(new byte[]{}, 124));
        paramsMap.put(StringDecoder.decodeString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 3));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decodeString(new byte[]{}, 141), activity.getPackageName(), paramsMap);
    }

    public void postLaunch(Activity activity) {
        if (activity == null) {
            return;
        }
        // The launch work itself runs later on the main thread inside LoginRunnable.
        postRunnable(new LoginRunnable(this, activity));
    }

    public void sendUnionCommand(Context context, String commandName, String commandParam, VivoCallback callback) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 21), StringDecoder.decodeString(new byte[]{}, 226) + commandName);
        // The command name is logged before the null check, and a null context drops the request
        // without calling the callback.
        if (context == null) {
            return;
        }
        postRunnable(new UnionCommandTask(this, context, callback, commandName, commandParam));
    }

    /**
     * Like showLoginCancel below, this only re-runs sendLoginCommand with its own source tag.
     */
    public void showExitCallbackCancel() {
        sendLoginCommand(StringDecoder.decodeString(new byte[]{}, 132));
    }

    public void showLoginCancel() {
        sendLoginCommand(StringDecryptor.decryptString(new byte[]{}, 38));
    }

    /**
     * Sends no login command: it only asks the remote side to show the assist view for this
     * package at the cached position, tagged with the given source.
     */
    private void sendLoginCommand(String source) {
        // Without a stored plugin item the call needs clientReady; with an item it proceeds either
        // way.
        if (PluginManager.getInstance().findByPackage(this.context.getPackageName()) == null && !this.clientReady) {
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 197) + this.clientReady);
            return;
        }
        // Nothing is shown while no activity is tracked; the assist position is read from
        // AssistPositionManager the first time it is needed.
        if (this.activityStack.size() > 0) {
            if (this.assistPosition == null) {
                this.assistPosition = AssistPositionManager.getInstance(this.context).getAssistPosition();
            }
            Activity activity = getCurrentActivity();
            // The flag is true when there is no current activity or the current one is visible,
            // and false only for a known activity that is not visible.
            boolean assistFlag = activity == null || AppInfo2.isActivityVisible(activity);
            showAssistView(this.context.getPackageName(), this.assistPosition[0], this.assistPosition[1], assistFlag, source);
        }
    }

    private void showAssistView(String packageName, int x, int y, boolean enable, String source) {
        // The readiness check passes false, so a not-ready state is logged without a toast; both
        // assist commands are skipped unless the state is 0.
        if (checkReady(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(x, y, enable, source);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    private void hideAssistView(String packageName, long delay, String source) {
        if (checkReady(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delay, source);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    private void hideAssistIfNoActivity(long delay, String source) {
        // Called after an activity is removed, so the assist view hides only when the last tracked
        // activity is gone.
        if (this.activityStack.size() <= 0) {
            hideAssistView(this.context.getPackageName(), delay, source);
        }
    }

    /**
     * Code 0 reports a login, 2 a logout with logoutReason, and any other value a cancelled login,
     * to every registered callback.
     */
    private void notifyAccountListeners(int code, ConfigItem accountInfo, int logoutReason) {
        Context context = this.context;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored flag is true only for code 0 with account info; commit writes it
            // synchronously before any callback runs.
            boolean login = code == 0 && accountInfo != null;
            prefs.edit().putBoolean(StringDecryptor.decryptString(new byte[]{}, 166), login).commit();
        }
        HashMap callbacks = this.accountCallbacks;
        if (callbacks == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            HashSet value = (HashSet) entry.getValue();
            if (value == null) {
                continue;
            }
            if (entry.getKey() != null && entry.getKey() instanceof String) {
                Logger.d(StringDecoder.decodeString(new byte[]{}, 100), StringDecryptor.decryptString(new byte[]{}, 133) + (String) entry.getKey());
            }
            // Null sets and null callbacks are skipped; a callback present in several sets is
            // called once per set.
            for (VivoAccountCallback callback : (HashSet<VivoAccountCallback>) value) {
                if (callback == null) {
                    continue;
                }
                Logger.d(StringDecoder.decodeString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 49) + callback.toString());
                // For code 0 accountInfo must be non-null, because getAuthToken is called on it;
                // loginWithDetails is the caller here that passes 0.
                if (code == 0) {
                    // The auth token is preferred; an empty one falls back to the session token.
                    String session = accountInfo.getAuthToken();
                    if (TextUtils.isEmpty(session)) {
                        Logger.i(StringDecryptor.decryptString(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 28));
                        session = accountInfo.getSessionToken();
                    }
                    // The account name is masked before the callback sees it, and PayManager
                    // receives the full account info after each login callback.
                    callback.onVivoAccountLogin(StringMasker.maskSensitive(accountInfo.getAccountName()), accountInfo.getExtUid(), session);
                    PayManager.getInstance().setSessionInfo(accountInfo);
                } else if (code == 2) {
                    callback.onVivoAccountLogout(logoutReason);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        }
    }

    /**
     * Sends a logout request through CommandClient; the parameter travels unchanged in the
     * command, with confirmExit passing 20000 and onLogoutRequested 20002.
     */
    public void requestLogout(int param1) {
        boolean requestFlag;

        // App types 0 and 2 never send the command; they only clear PayController's pending flags.
        if (this.appType == 0 || this.appType == 2) {
            if (this.secretaryManager != null) this.secretaryManager.clearPendingFlags();
            return;
        }

        if (this.context == null) return;

        if (PluginManager.getInstance().findByPackage(this.context.getPackageName()) != null) {
            requestFlag = true;
        } else {
            requestFlag = false;
        }

        Logger.i(StringDecoder.decodeString(new byte[]{}, 149), StringDecoder.decodeString(new byte[]{}, 132) + param1 + StringDecoder.decodeString(new byte[]{}, 153) + requestFlag);

        // The command needs either the integer AppInfo2 reads to be 1500 or more, or a plugin item
        // for the package; for example 1400 with no item returns here.
        if (1500 > AppInfo2.getIntValue(this.context, StringDecryptor.decryptString(new byte[]{}, 154)) && !requestFlag) return;

        ClientRequestLogoutCommand logoutCommand = new ClientRequestLogoutCommand();
        logoutCommand.setCommandParams(param1);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), logoutCommand);
    }

    public void requestLogin(Activity activity, VivoAccountCallback callback) {
        postRunnable(new RequestLoginRunnable(this, activity, callback));
    }

    public void requestExit(Activity activity, VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        postRunnable(new ExitRunnable(this, callback, activity));
    }

    /**
     * The server command goes first, then the OrderManager is built with the saved handler, and
     * only then is missOrderReady set, so a true flag always comes with a monitor.
     */
    private void initMissOrderHandler() {
        MissOrderHandlerCommand missOrderCommand = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), missOrderCommand);
        this.missOrderMonitor = new OrderManager(this.context, this.missOrderHandler);
        this.missOrderReady = true;
    }

    public void requestRealName(Activity activity, FillRealNameCallback callback) {
        postRunnable(new RealNameHolder(this, callback, activity));
    }

    /**
     * Defers while not ready; otherwise packs its four strings into a ConfigItem and posts
     * AccountLoginRunnable on the main thread.
     */
    public void signPayInternal(final Activity activity, final String orderNo, final String param2, final String param3, final String param4) {
        if (this.context == null) return;

        // The readiness check shows a toast when not ready; the arguments and activity are saved
        // with action 4, and a progress dialog covers the wait until doInit replays the call.
        if (!checkReady(true)) {
            this.pendingAction = 4;
            showProgressDialog(activity);
            this.pendingSignOrder = orderNo;
            this.pendingActivity = activity;
            this.pendingSignAgreement = param2;
            this.pendingSignParam = param3;
            this.pendingSignExtra = param4;
            return;
        }

        this.pendingAction = -1;
        // The mapping is orderNo to ext uid, param2 to account id, param3 to username and param4
        // to token; the runnable also receives the raw strings.
        final ConfigItem item = new ConfigItem();

        item.setExtUid(orderNo);
        item.setAccountId(param2);
        item.setUsername(param3);
        item.setToken(param4);

        this.mainHandler.post(new AccountLoginRunnable(this, item, orderNo, param2, param3, param4, activity));
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public void clearContext() {
        // After this, checkReady throws, and initialize's repeat guard no longer blocks a new
        // initialization.
        this.context = null;
    }

    public void forwardJump(int jumpType, boolean orderPaid, String extra) {
        this.secretaryManager.jumpToPayActivity(jumpType, orderPaid, extra);
    }

    public void sendCommandWithCallbackA(BaseCommand command, PayResultListener listener, String packageName) {
        // Only one listener is kept, so a second send before the first answer replaces it; the
        // command goes through AuthManager rather than CommandClient.
        this.commandCallbackA = listener;
        AuthManager.getInstance().sendCommand(packageName, command);
    }

    public void clearCommandCallbackA() {
        this.commandCallbackA = null;
    }

    public void notifyCommandA(int code) {
        // The listener stays set after notifying, so later codes reach it too until
        // clearCommandCallbackA runs.
        PayResultListener listener = this.commandCallbackA;
        if (listener != null) {
            listener.onResult(code);
        }
    }

    public void sendCommandWithCallbackB(BaseCommand command, PayInfoListener listener, String packageName) {
        this.commandCallbackB = listener;
        AuthManager.getInstance().sendCommand(packageName, command);
    }

    public void clearPayInfoListener() {
        this.commandCallbackB = null;
    }

    public void notifyPayInfo(VivoPayInfo payInfo) {
        // Same single-slot rule as listener A: notifications keep going to the current listener
        // until clearPayInfoListener runs.
        if (this.commandCallbackB != null) {
            this.commandCallbackB.onPayInfo(payInfo);
        }
    }

    private void dismissProgressDialog(final Activity activity) {
        // An activity that is null or finishing leaves the dialog as it is.
        boolean dismissed = activity != null && !activity.isFinishing();
        if (dismissed && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void showProgressDialog(Activity activity) {
        // Each call creates a fresh non-cancellable dialog and overwrites the field, so only the
        // newest one can be dismissed later.
        if (activity != null && !activity.isFinishing()) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(Config.getString(StringDecryptor.decryptString(new byte[]{}, 61)));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            // After 3000 ms ShowErrorToastRunnable runs for the same activity, whether or not the
            // dialog was dismissed meanwhile.
            this.mainHandler.postDelayed(new ShowErrorToastRunnable(this, activity), 3000L);
        }
    }

    private void notifyRealNameStatus(int status) {
        // One-shot: the status is reported, the callback runs and the field is cleared; it needs a
        // stored callback, which onSignPayCallback checks for first.
        PayReporter.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 5), String.valueOf(status));
        this.realNameCallback.onRealNameStatus(status);
        this.realNameCallback = null;
    }

    public void requestRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postRunnable(new RealNameTask(this, callback, activity));
    }

    private void logPayInfo(VivoPayInfo payInfo) {
        // The logged content comes from the pay info's toString.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 84));
        sb.append(payInfo);
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 88), sb.toString());
    }

    public void payWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // A missing pay info or cp order number fails at once with -1; otherwise the request is
        // marked as pushed by the SDK before it starts.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            startPayInternal(activity, payInfo, callback);
        }
    }

    public void payWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        // Same check as payWithInfo, but continues into the typed pay path with payType.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            startPayWithType(activity, payInfo, callback, payType);
        }
    }

    public void queryMissOrder(String orderId) {
        // Does nothing until initMissOrderHandler has created the monitor.
        if (this.missOrderMonitor != null) {
            this.missOrderMonitor.dispatchMissOrders(orderId);
        }
    }


    public void startPayInternal(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // A null pay info or activity returns without calling the callback, unlike payWithInfo's
        // -1 path.
        if (payInfo == null) return;
        if (activity == null) return;
        // For app type 2, PluginManager's host package is set from the pay info's ext uid before
        // the pay runs.
        if (this.appType == 2) {
            PluginManager.getInstance().setHostPackage(payInfo.getExtUid());
        }
        postRunnable(new PayRunnable(this, payInfo, activity, callback));
    }

    public void startPayWithType(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postRunnable(new PayRunnable2(this, payInfo, activity, callback, payType));
    }

    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        // Checks run in order: with no callback there is nobody to tell, a null sign info reports
        // -3, and a null activity returns silently.
        if (callback == null) {
            return;
        }
        if (signPayInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        postRunnable(new SignPayRunnable(this, signPayInfo, callback, activity));
    }

    public void rechargeWith(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        // Only the activity is checked here; a null recharge info is passed on to
        // RechargeRunnable.
        if (activity == null) {
            return;
        }
        postRunnable(new RechargeRunnable(this, rechargeInfo, callback, activity));
    }

    public void notifyMessageCount(int count) {
        // Counts are delivered only after setSecretaryHandler has registered the secretary; before
        // that they are logged and dropped.
        if (!this.secretaryRegistered) {
            Logger.w(StringDecoder.decodeString(new byte[]{}, 154), StringDecoder.decodeString(new byte[]{}, 164));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    public void requestVibrate(VibrateStatusCallback callback) {
        postRunnable(new VibrateRunnable(this, callback));
    }

    /**
     * Returns true when the task state is 0, meaning the SDK is ready, and may show a not-ready
     * toast.
     */
    private boolean isLoginRequired() {
        return checkReady(true);
    }

    /**
     * Sets up miss-order handling either at once or deferred to doInit.
     */
    public void initMissOrder(Context context, MissOrderEventHandler handler) {
        // An unsupported context is reported and leaves the feature off without throwing; only
        // after that check are a null context and a null handler treated as errors that throw.
        if (!this.secretaryManager.isSupportedByContext(context)) {
            PayReporter.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 140), new String[0]);
            this.missOrderReady = false;
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 103), StringDecryptor.decryptString(new byte[]{}, 210));
            return;
        } else if (this.context == null) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 44));
        } else if (handler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 230));
        } else if (isLoginRequired()) {
            this.pendingAction = -1;
            this.missOrderHandler = handler;
            initMissOrderHandler();
        } else {
            this.pendingAction = 6;
            this.missOrderHandler = handler;
            Logger.i(StringDecryptor.decryptString(new byte[]{}, 203), StringDecryptor.decryptString(new byte[]{}, 200));
        }
    }

    public void requestMissOrder(String packageName) {
        // Without setup the request is logged and dropped.
        if (!this.missOrderReady) {
            Logger.w(StringDecoder.decodeString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 149));
            return;
        } else if (this.missOrderMonitor != null) {
            postRunnable(new MissOrderRunnable(this));
            PayReporter.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 222), new String[0]);
        } else {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 66));
        }
    }

    private void showUserCenter() {
        // Only records a report event; this method shows nothing.
        PayReporter.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 253), StringDecoder.decodeString(new byte[]{}, 143));
    }

    public void showCoolLight(int lightStyle) {
        postRunnable(new ShowCoolLightRunnable(this, lightStyle));
    }

    public void showAssistantMessages(List<String> messageList, boolean isCallByGame) {

        // Null or empty lists, and calls made before miss-order setup, are logged and dropped.
        if ((messageList == null) || messageList.isEmpty()) {
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 132), StringDecryptor.decryptString(new byte[]{}, 132));
        } else if (!missOrderReady) {
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 89), StringDecoder.decodeString(new byte[]{}, 44));
        } else if (missOrderMonitor != null) {
            postRunnable(new AssistantMessagesRunnable(this, messageList));

            // The messages are joined with a separator between neighbours, so three messages give
            // two separators; the report value picked by isCallByGame marks whether the game made
            // the call.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messageList.size(); i++) {
                String message = messageList.get(i);
                sb.append(message);
                if (i < messageList.size() - 1) {
                    sb.append(StringDecoder.decodeString(new byte[]{}, 186));
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                PayReporter.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 98), isCallByGame ? StringDecryptor.decryptString(new byte[]{}, 87) : StringDecoder.decodeString(new byte[]{}, 37), sb.toString());
            }
        } else {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 105));
        }
    }

    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        // A null handler throws; otherwise, when ready with query ability the secretary is
        // registered, when ready without it the handler gets (false, 2), and when not ready it
        // gets (false, 1).
        if (handler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 136));
        }
        this.secretaryHandler = handler;
        if (checkReady(false)) {
            if (!this.secretaryManager.hasQueryAbility()) {
                this.secretaryHandler.onSecretaryEnable(false, 2);
                return;
            } else {
                registerSecretary();
                return;
            }
        }
        this.secretaryHandler.onSecretaryEnable(false, 1);
    }

    public void requestCommunity(VivoCommunityCallback callback) {
        if (this.context == null) {
            return;
        }
        postRunnable(new CommunityRunnable(this, callback));
    }

    public void openSecretary() {
        postRunnable(new OpenSecretaryRunnable(this));
    }

    public void jumpTo(VivoConstants.JumpType type) {
        String tag;
        String message;
        // A null type and a missing context each log their own warning; with a context, only FORUM
        // and SECRETARY lead anywhere and other types return silently.
        if (type == null) {
            tag = StringDecryptor.decryptString(new byte[]{}, 139);
            message = StringDecryptor.decryptString(new byte[]{}, 117);
        } else {
            if (this.context != null) {
                switch (type) {
                    case FORUM:
                        openForum();
                        break;
                    case SECRETARY:
                        openSecretary();
                        break;
                    default:
                        break;
                }
                return;
            }
            tag = StringDecryptor.decryptString(new byte[]{}, 0);
            message = StringDecoder.decodeString(new byte[]{}, 46);
        }
        Logger.w(tag, message);
    }

    // The forum entry depends on the installed client version and on whether an account is cached
    private void openForum() {
        // Traced branches: with a plugin item and a value of 1540 or more (say 1600) a
        // JumpIndirectCommand is sent; from 600 to 1539 JumpUtils opens a templated target with
        // the package inserted; without an item, 1500 or more jumps with type 2; anything else,
        // including an item with a value below 600, uses the client-activity jump carrying the
        // account token.
        int versionCode = AppInfo2.getIntValue(this.context, StringDecoder.decodeString(new byte[]{}, 240));
        boolean pluginFlag = PluginManager.getInstance().findByPackage(this.packageName) != null;
        if (pluginFlag && versionCode >= 600) {
            if (versionCode >= 1540) {
                JumpIndirectCommand jumpCommand = new JumpIndirectCommand();
                jumpCommand.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, jumpCommand);
            } else {
                HashMap mapParams = new HashMap();
                mapParams.put(StringDecryptor.decryptString(new byte[]{}, 2), StringDecoder.decodeString(new byte[]{}, 146));
                mapParams.put(StringDecoder.decodeString(new byte[]{}, 208), StringDecryptor.decryptString(new byte[]{}, 44));
                JumpUtils.jumpTo(getCurrentActivity(), StringDecoder.decodeString(new byte[]{}, 2).replace(StringDecoder.decodeString(new byte[]{}, 115), this.packageName), this.packageName, mapParams);
            }
        } else if (!pluginFlag && versionCode >= 1500) {
            HashMap mapParams2 = new HashMap();
            mapParams2.put(StringDecryptor.decryptString(new byte[]{}, 170), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, mapParams2);
        } else {
            HashMap mapParams3 = new HashMap();
            mapParams3.put(StringDecryptor.decryptString(new byte[]{}, 245), String.valueOf(26));
            // getInstance() is this singleton, so the token is the TaskController key from
            // getAccountToken.
            mapParams3.put(StringDecryptor.decryptString(new byte[]{}, 25), getInstance().getAccountToken());
            mapParams3.put(StringDecryptor.decryptString(new byte[]{}, 77), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getCurrentActivity(), StringDecryptor.decryptString(new byte[]{}, 197), this.context.getPackageName(), mapParams3);
        }
    }

    public void cancelExit(String extra) {
        // One-shot: the exit callback is cleared after its cancel call, so a second cancel does
        // nothing.
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 70), StringDecryptor.decryptString(new byte[]{}, 74) + extra);
        if (this.exitCallback != null) {
            this.exitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    public void confirmExit(String extra) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 196), StringDecoder.decodeString(new byte[]{}, 176) + extra);
        if (this.exitCallback != null) {
            // The logout request goes out before the game hears the confirmation; the pending
            // flags below are cleared even when no exit callback was stored.
            requestLogout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.secretaryManager != null) {
            this.secretaryManager.clearPendingFlags();
        }
    }

    public void onSecretaryResult(boolean success, boolean enabled, int resultCode) {
        this.secretaryManager.onLaunchResult(success, enabled, resultCode);
    }

    public void onSignPayCallback(String orderId, String data) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 152), StringDecryptor.decryptString(new byte[]{}, 192) + orderId + StringDecoder.decodeString(new byte[]{}, 180) + data);
        // Returning here without a stored real-name callback means notifyRealNameStatus always
        // finds one.
        if (this.realNameCallback == null) {
            return;
        }
        // The data drives the real-name status: "true" in any letter case gives 1, while null or
        // any other text gives 2.
        int status = (data != null && Boolean.parseBoolean(data)) ? 1 : 2;
        notifyRealNameStatus(status);
    }

    public void onSignPayFinished(String resultCode, String message, String transactionId) {
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 205) + resultCode + StringDecryptor.decryptString(new byte[]{}, 30) + message + StringDecoder.decodeString(new byte[]{}, 244) + transactionId);
        // Without a transaction id there is no key to look up, so the result is dropped.
        if (TextUtils.isEmpty(transactionId)) {
            return;
        }
        // -100 stands for an empty or non-numeric result code; "abc" fails to parse and keeps
        // -100, while "-1" becomes -1.
        int code = -100;
        try {
            if (!TextUtils.isEmpty(resultCode)) {
                code = Integer.valueOf(resultCode);
            }
        } catch (NumberFormatException e) {
            Logger.i(StringDecoder.decodeString(new byte[]{}, 148), e.toString());
        }
        // Removing before the call means a repeat answer for the same transaction finds nothing.
        SignPayResultCallback callback = (SignPayResultCallback) this.signPayCallbacks.remove(transactionId);
        if (callback != null) {
            callback.onSignPayResult(code, message);
        }
    }

    public void onPayResult(OrderResultInfo orderResultInfo, boolean useCpOrderNumber) {
        Logger.d(StringDecoder.decodeString(new byte[]{}, 209), StringDecoder.decodeString(new byte[]{}, 61) + orderResultInfo.toString());
        // The flag picks which field of the result serves as key; it has to match the key the
        // callback was stored under.
        String key = useCpOrderNumber ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback callback = (VivoPayCallback) this.payCallbacks.get(key);
        // A missing callback is tolerated because dispatchPayResult ignores null; the key is
        // removed either way.
        dispatchPayResult(0, orderResultInfo, callback);
        removePayCallback(key);
    }

    public void onPayResultWithCode(OrderResultInfo orderResultInfo, String resultCode, boolean useCpOrderNumber) {
        Logger.d(StringDecoder.decodeString(new byte[]{}, 229), StringDecoder.decodeString(new byte[]{}, 73) + orderResultInfo.toString() + StringDecryptor.decryptString(new byte[]{}, 210) + resultCode);
        String key = useCpOrderNumber ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback callback = (VivoPayCallback) this.payCallbacks.get(key);
        // Only a found callback gets the parsed code; the parse falls back to -100 as in
        // onSignPayFinished.
        if (callback != null) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(resultCode)) {
                    code = Integer.valueOf(resultCode);
                }
            } catch (NumberFormatException e) {
                Logger.i(StringDecoder.decodeString(new byte[]{}, 213), e.toString());
            }
            dispatchPayResult(code, orderResultInfo, callback);
        }
        removePayCallback(key);
    }

    public void onPayFailed(OrderResultInfo orderResultInfo, boolean isPaying, boolean useCpOrderNumber) {
        Logger.d(StringDecoder.decodeString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 246) + orderResultInfo.toString() + StringDecryptor.decryptString(new byte[]{}, 175) + isPaying);
        String key = useCpOrderNumber ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback callback = (VivoPayCallback) this.payCallbacks.get(key);
        // isPaying is only logged; the code passed on is always -1.
        dispatchPayResult(-1, orderResultInfo, callback);
        removePayCallback(key);
    }

    public void startGameVibrate(int type) {
        postRunnable(new GameVibrateRunnable(this, type));
    }

    public void cancelVibrate() {
        postRunnable(new CancelVibrateRunnable(this));
    }

    public void dispatchVibrateStatus(int status) {
        // One-shot: cleared after the first status.
        if (this.vibrateCallback != null) {
            this.vibrateCallback.onReceivedVibrateStatus(status);
            this.vibrateCallback = null;
        }
    }

    public void dispatchRealNameInfo(boolean isRealName, int age) {
        VivoRealNameInfoCallback callback = this.realNameInfoCallback;
        if (callback != null) {
            // -1 marks failure; any other age, including 0, counts as success together with the
            // real-name flag.
            if (age == -1) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(isRealName, age);
            }
            this.realNameInfoCallback = null;
        }
    }

    public void onCommunityResult(boolean success, String communityUid, String resultJson) {
        // One-shot, like the vibrate callback.
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(success, communityUid, resultJson);
            this.communityCallback = null;
        }
    }

    public void loginWithPluginInfo(ConfigItem pluginInfo) {
        // Non-silent, so account listeners hear of the login.
        loginWithDetails(pluginInfo, false, StringDecryptor.decryptString(new byte[]{}, 228));
    }

    public void loginWithDetails(ConfigItem pluginInfo, boolean isSilent, String reason) {
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 123), StringDecoder.decodeString(new byte[]{}, 65) + isSilent);
        if (this.context == null) {
            return;
        }
        // Shows the assist view first, then sends the login command with the app key from
        // AssistPositionManager and the silent flag.
        sendLoginCommand(StringDecoder.decodeString(new byte[]{}, 51));
        ClientLoginCommand loginCommand = new ClientLoginCommand();
        loginCommand.setCommandParams(AssistPositionManager.getInstance(this.context).getAppKey(), isSilent);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), loginCommand);
        // Only a non-silent login notifies listeners, with code 0, so pluginInfo must be non-null
        // whenever any are registered; it also records a report.
        if (!isSilent) {
            notifyAccountListeners(0, pluginInfo, -1);
            PayReporter.reportWithParams(this.context, StringDecoder.decodeString(new byte[]{}, 57), new String[0]);
        }
    }

    public void onAccountResult(int code) {
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 202), StringDecoder.decodeString(new byte[]{}, 166) + code);
        // Codes 0 and 1 reach listeners as logout reasons; any other code only clears pending
        // flags. The assist view is hidden at once in every case, which needs the context set.
        if (code == 0 || code == 1) {
            notifyAccountListeners(2, null, code);
        } else if (this.secretaryManager != null) {
            this.secretaryManager.clearPendingFlags();
        }
        hideAssistView(this.context.getPackageName(), 0, StringDecryptor.decryptString(new byte[]{}, 224));
    }

    public void onLoginFailed(String errorMessage) {
        Logger.i(StringDecryptor.decryptString(new byte[]{}, 12), StringDecoder.decodeString(new byte[]{}, 56));
        // Code 1 lands in the cancel branch of notifyAccountListeners and stores a logged-out
        // flag.
        notifyAccountListeners(1, null, -1);
        PayReporter.reportWithParams(this.context, StringDecryptor.decryptString(new byte[]{}, 190), StringDecoder.decodeString(new byte[]{}, 92), errorMessage);
    }

    public void submitRoleInfo(VivoRoleInfo roleInfo) {
        if (this.context == null) {
            return;
        }
        postRunnable(new RoleInfoRunnable(this, roleInfo));
    }

    /**
     * Fails every outstanding pay with -100, empties the pay map, and may show the assist view
     * again while a login is pending.
     */
    public void retryPendingPays() {
        Logger.i(StringDecoder.decodeString(new byte[]{}, 163), StringDecoder.decodeString(new byte[]{}, 240) + this.loginPending);
        try {
            Set<Map.Entry> payCallbackSet = this.payCallbacks.entrySet();
            for (Map.Entry entry : payCallbackSet) {
                String key = (String) entry.getKey();
                VivoPayCallback callback = (VivoPayCallback) entry.getValue();
                // The result carries only the map key as its transaction number, even when the key
                // was a cp order number.
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(key).build();
                dispatchPayResult(-100, orderResultInfo, callback);
            }
            // Clearing comes after the loop, so an exception from a callback leaves the remaining
            // entries in the map; the catch below logs it and the resend check is skipped.
            this.payCallbacks.clear();
            PayStateBase task = this.taskController.getTask();
            // A resend needs a CallbackDispatcher task that is not idle, a pending login and fewer
            // than five earlier resends, so a sixth qualifying call does nothing.
            if ((task instanceof CallbackDispatcher) && this.loginPending && !((CallbackDispatcher) task).isIdle() && this.retryCount < 5) {
                this.retryCount++;
                Logger.d(StringDecryptor.decryptString(new byte[]{}, 155), StringDecoder.decodeString(new byte[]{}, 240));
                sendLoginCommand(StringDecoder.decodeString(new byte[]{}, 87));
            }
        } catch (Exception e) {
            Logger.w(StringDecryptor.decryptString(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 143) + e);
        }
    }

    public void dispatchCallbackResult(String action, String callbackData, String extraData) {
        // One-shot per action name.
        VivoCallback callback = (VivoCallback) this.pendingCallbacks.get(action);
        if (callback != null) {
            callback.onCallbackResult(action, callbackData, extraData);
        }
        this.pendingCallbacks.remove(action);
    }

    public String getUserId() {
        // Reads through SettingsStore, which needs the context set.
        return SettingsStore.getInstance(this.context).getUserId();
    }

    private int getAppType2() {
        return this.appType;
    }

    public void notifySecretaryEnable(boolean enable, int reason) {
        // Ignored until setSecretaryHandler has stored a handler.
        if (this.secretaryHandler != null) {
            this.secretaryHandler.onSecretaryEnable(enable, reason);
        }
    }

    private void registerActionReceiver() {
        // Two actions plus a data scheme: under IntentFilter rules the receiver then matches only
        // intents whose data uses that scheme.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decryptString(new byte[]{}, 199));
        filter.addAction(StringDecoder.decodeString(new byte[]{}, 157));
        filter.addDataScheme(StringDecoder.decodeString(new byte[]{}, 195));
        this.context.registerReceiver(this.actionReceiver, filter);
    }

    private void registerLifecycleCallbacks(Application application) {
        // The activity tracker is registered before the context check; the component tracker only
        // when a context exists, which initialize ensures.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        if (this.context == null) return;
        this.context.registerComponentCallbacks(new ComponentTracker(this));
    }

    private void onActivityRemoved(Activity activity, long delayMs, final String source) {
        // Removing an activity that was never tracked leaves the list as it is but still runs the
        // hide check.
        this.activityStack.remove(activity);
        hideAssistIfNoActivity(delayMs, source);
        // App type 0 also hides the float view once the last activity is gone, mirroring
        // onActivityResumed.
        if ((this.appType == 0) && (activityStack.size() <= 0)) {
            floatViewManager.hide();
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private void postRunnable(Runnable runnable) {
        // Before initialize there is no handler and the runnable is dropped without a trace.
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }
    }

    // Only state 0 counts as ready; states other than 0 and 2 are reported as errors
    private boolean checkReady(boolean showToast) {
        // Throws without a context; state 1 returns false after the optional toast and an error
        // log, while any state other than 0, 1 and 2, for example 3, also posts a StatusLogTask.
        if(context == null)
            throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, 207));
        boolean b2 = false;
        int state = this.taskController.getState();
        if (state != 2){
            if(state != 0) {
                if(showToast)
                {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast toast = Toast.makeText(context, Config.getString(StringDecoder.decodeString(new byte[]{}, 229)), 0);
                    toast.show();
                }
                Logger.e(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 94) + state, new Throwable());
            }
        }
        // A package mismatch throws, and this check runs only after the state toast and log.
        if(!isCurrentPackage(this.context))
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 117));
        if(state != 0 && state != 2 && state != 1)
            postRunnable(new StatusLogTask(this, state));
        if(state == 0)
            b2 = true;
        return b2;
    }

    private static boolean isCurrentPackage(Context context) {
        // Compares against the singleton's package, so before initialize it returns false for any
        // context.
        String pkgName = getInstance().getPackageNameValue();
        return !TextUtils.isEmpty(pkgName) ? pkgName.equals(context.getPackageName()) : false;
    }

    private String getPackageNameValue() {
        return this.packageName;
    }

    public void onLogoutRequested() {
        // 20002 travels as the logout command parameter; confirmExit uses 20000.
        requestLogout(20002);
    }

    private void onActivityResumed(Activity activity) {
        // Duplicates are skipped, so an activity resumed twice still leaves the list after one
        // onActivityRemoved call.
        if (!this.activityStack.contains(activity)) {
            this.activityStack.add(activity);
        }
        // Each resume shows the assist view again, subject to sendLoginCommand's checks.
        sendLoginCommand(StringDecryptor.decryptString(new byte[]{}, 110));
        if ((this.appType == 0) && (activityStack.size() > 0)) {
            this.floatViewManager.show();
        }
    }

    public String getAccountToken() {
        // Null before initialize; otherwise the task controller's key.
        TaskController controller = this.taskController;
        if (controller == null) {
            return null;
        }
        return controller.getKey();
    }

    private void registerSecretary() {
        // The flag is set right after sending, without waiting for a reply.
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
        this.secretaryRegistered = true;
    }

    private void removePayCallback(String key) {
        // Logs the key, then removes it; a missing key changes nothing.
        Logger.d(StringDecryptor.decryptString(new byte[]{}, 88), StringDecoder.decodeString(new byte[]{}, 74) + key);
        this.payCallbacks.remove(key);
    }

    private Map buildPayParams(VivoPayInfo payInfo) {
        // Changes payInfo in place before converting it to a map.
        String extUid = null;
        // App type 1 copies uid, ext uid and token from the stored plugin item when there is one;
        // type 2 uses the pay info's own ext uid as uid; other types only log.
        if (this.appType == 1) {
            ConfigItem configItem = PluginManager.getInstance().findByPackage(this.packageName);
            if (configItem != null) {
                extUid = configItem.getExtUid();
                payInfo.setUid(configItem.getDisplayName2());
                payInfo.setExtUid(configItem.getExtUid());
                payInfo.setToken(configItem.getToken());
            }
        } else if (this.appType == 2) {
            payInfo.setUid(payInfo.getExtUid());
        } else {
            Logger.w(StringDecoder.decodeString(new byte[]{}, 172),
                    StringDecryptor.decryptString(new byte[]{}, 65));
        }

        Map params = payInfo.toMapParams();
        // The extra entry holds the plugin item's ext uid, so it is null for app type 2, for type
        // 1 without an item, and for all other types.
        params.put(StringDecoder.decodeString(new byte[]{}, 29), extUid);
        return params;
    }
}
