package sdk.platform.game;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The facade of the engine's calls: GameActivity hands each call here, and each member hands it on
 * to the part of the app that does its work. The members below the start's own are joined to their
 * parts by the issues of those parts (ads, pay, login, exit, web pages, analytics, device and config,
 * share and server features); until then they return what their callers need to compile.
 */
public class AccountListener implements LifecycleObserver {
    private static final AccountListener INSTANCE = new AccountListener();
    private static final int PERMISSION_REQUEST_CODE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private AdListener exitCallback;
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private boolean keyEnable = true;
    private boolean forceUpdate;
    private int hideAdFlag;

    public static AccountListener getInstance() {
        return INSTANCE;
    }

    /** The game's exit: the engine's player is destroyed. */
    public interface AdListener {
        void exit();
    }

    /** A result for the engine: success and its message. */
    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public void setExitCallBack(AdListener listener) {
        this.exitCallback = listener;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** The extras and query parameters of the intent that opened the game page. */
    public void setDeeplinkParams(HashMap<String, String> params) {
        this.deeplinkParams = params;
    }

    public String getLaunchOption() {
        return new JSONObject(deeplinkParams).toString();
    }

    public void requestPermissions(String authority) {
        activity.requestPermissions(new String[]{authority}, PERMISSION_REQUEST_CODE);
    }

    public boolean grantedPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the game page takes keys once it is in front. */
    public boolean isKey() {
        return true;
    }

    /** Lets the game page take keys, or not, after the given delay. */
    public void setKeyEnable(boolean enable, long delayMillis) {
        mainHandler.postDelayed(() -> keyEnable = enable, delayMillis);
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setHideAdFlag(int flag) {
        this.hideAdFlag = flag;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public boolean CDKeyIsSupport() {
        return false;
    }

    public void OpenWebGLGame(String gameid) {
    }

    public void TJChargeResult(String result) {
    }

    public void TJCustomEvent(String eventId) {
    }

    public void TJCustomEvent(String eventId, HashMap<String,String> params) {
    }

    public void TJCustomEvent(String eventId, String params) {
    }

    public void TJEventValue(String eventId, HashMap<String,String> map, int value) {
    }

    public void TJPay(double arg0, double arg1, int payType) {
    }

    public void TJPayAndBuy(double arg0, String orderId, int itemNumber, double arg3, int payType) {
    }

    public void applicationExit() {
    }

    public int authState() {
        return 0;
    }

    public void bonus(String bonusType, int coinAmount, double everyCoin, int gift) {
    }

    public void bonus(double coinAmount, int gift) {
    }

    public void buy(String item, int itemNumber, double priceInVirtualCurrency) {
    }

    public void cashMoney(int num, String accountName, String account, float cash, int type) {
    }

    public void certification(String name, String card) {
    }

    public boolean checkHasCutout() {
        return false;
    }

    public void checkOrderId(String orderId) {
    }

    public void closeAccount() {
    }

    public void closeAd(String arg0) {
    }

    public void closeAutoPos(String ad_position) {
    }

    public void closeMSGAD(String adid) {
    }

    public String consumePayOrder(String billingPointList) {
        return "";
    }

    public void d(String tag, String content) {
    }

    public void downloadApp(String url) {
    }

    public void exposure(String adid, String adtype) {
    }

    public void failLevel(String levelName, String arg1) {
    }

    public void finishLevel(String levelName, String arg1) {
    }

    public void gameHolidays() {
    }

    public void gameSystemBind(String unionToken, String account, String info, String extra, String sign, int eventType) {
    }

    public void gameSystemLogin(int arg0, String arg1, String accountName, String password, String mPhone, int accountType, int prmotionSource, int promoterAid, int clinkAid, HashMap<String,String> extraData, String sign, String accountRegisterToken, String accountExchangePassword) {
    }

    public void gameSystemLogin(int arg0, String errorMsg, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, String arg9, String arg10, String arg11, String arg12) {
    }

    public void gameSystemReport(int arg0, String unionToken, int eventType, int prmotionSource, int promoterAid, HashMap<String,String> extraData, String sign, String accountRegisterToken) {
    }

    public void gameSystemReport(int arg0, String unionToken, int lastTime, int arg3, int adWeight, String sign, String accountRegisterToken, String bi2) {
    }

    public void getAccountLevel() {
    }

    public String getAdPositionParam(String adid, String key) {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppid() {
        return "";
    }

    public String getAssetsFileData(String file) {
        return "";
    }

    public boolean getAuditSwitch() {
        return false;
    }

    public String getAutoNodeInfo() {
        return "";
    }

    public int getBannerHeight(String ad_position) {
        return 0;
    }

    public void getBlackConfig(String type) {
    }

    public int getButtonType(int num) {
        return 0;
    }

    public String getBuyChannel() {
        return "";
    }

    public String getBuyUserId() {
        return "";
    }

    public String getCLsn() {
        return "";
    }

    public void getCashConfig() {
    }

    public String getChannel() {
        return "";
    }

    public int getChargeStatus() {
        return 0;
    }

    public void getChatList() {
    }

    public String getCity() {
        return "";
    }

    public String getConfigValue(String key_str) {
        return "";
    }

    public String getConfigVigameValue(String key_str) {
        return "";
    }

    public boolean getConsumeOrderSwitch() {
        return false;
    }

    public int getCurBatteryLev() {
        return 0;
    }

    public String getCustomSwitch(String key_str) {
        return "";
    }

    public String getDefaultFeeInfo() {
        return "";
    }

    public String getDefaultFeeItem(int item_idx) {
        return "";
    }

    public int getDefaultPayType() {
        return 0;
    }

    public void getDhmInfo(String msg) {
    }

    public String getDnid() {
        return "";
    }

    public long getElapsedRealtime() {
        return 0L;
    }

    public String getFeeInfoByType(int index_pay_type) {
        return "";
    }

    public String getFeeItemByTypeAndId(int index_pay_type, int item_idx) {
        return "";
    }

    public void getGameNoticeConfig() {
    }

    public int getGiftCtrlFlagUse(int index) {
        return 0;
    }

    public void getHbGroupMsg(int gread_id, String clintinfo) {
    }

    public String getHostUrl(String key, String arg) {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public void getIntegralData() {
    }

    public void getInviteDevoteList(int page, int size) {
    }

    public void getInviteDrawList(int page, int size) {
    }

    public void getInviteInfo() {
    }

    public String getIp() {
        return "";
    }

    public int getIsHarmonyOs() {
        return 0;
    }

    public void getLoginNoticeConfig() {
    }

    public void getLostOrderData() {
    }

    public void getLostOrderDataV3() {
    }

    public String getLsn() {
        return "";
    }

    public void getMailConfig(String key) {
    }

    public int getMarketType() {
        return 0;
    }

    public int getMusicVolume() {
        return 0;
    }

    public String getNativeData(String info) {
        return "";
    }

    public int getNetState() {
        return 0;
    }

    public String getOaid() {
        return "";
    }

    public String getOpenGLVersion() {
        return "";
    }

    public void getOrderData(String sinfo) {
    }

    public void getOrderDataV3(String sinfo) {
    }

    public String getPkgName() {
        return "";
    }

    public String getPrjid() {
        return "";
    }

    public void getProdouctData() {
    }

    public void getProdouctDataV3() {
    }

    public int getQuestionResState() {
        return 0;
    }

    public void getQuestionWinConfig() {
    }

    public String getRedPacketSwitch() {
        return "";
    }

    public void getReportUserData() {
    }

    public String getScreenSafeRect() {
        return "";
    }

    public String getSignature() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public int getSurveyResState() {
        return 0;
    }

    public void getSurveyVerForNet() {
    }

    public void getSurveyWinConfig() {
    }

    public String getTasksActvitys() {
        return "";
    }

    public String getUnshippedOrderList() {
        return "";
    }

    public void getUnshippedOrderListInThread() {
    }

    public String getUpdateInfo() {
        return "";
    }

    public void getUserInfo(int type, ResultCallback callback) {
    }

    public void getUserSysInfo(String info) {
    }

    public String getUuid() {
        return "";
    }

    public void getVerForNet() {
    }

    public String getVerName() {
        return "";
    }

    public int getVideoLimitOpenNum() {
        return 0;
    }

    public void getWeChatInfo(int num) {
    }

    public String getWifiSSID() {
        return "";
    }

    public String getXyxConfigString() {
        return "";
    }

    public void hideUpdateWin() {
    }

    public boolean identityCardVerification(String msg) {
        return false;
    }

    public void initGameConfig(int position) {
    }

    public void inviteADReport(int num) {
    }

    public void inviteBindWX(String union_token, String headimgUrl, String sex, String unionid) {
    }

    public void inviteGetRankInfo() {
    }

    public void inviteLogin() {
    }

    public void invitePassReport(int num) {
    }

    public void inviteShare() {
    }

    public void inviteVisit() {
    }

    public void inviteWithDraw(int type, float num) {
    }

    public boolean isAdBeOpenInLevel(String level_msg, int adPosition) {
        return false;
    }

    public boolean isAdReady(String key) {
        return false;
    }

    public boolean isAdTypeExist(String adid) {
        return false;
    }

    public boolean isBillingPointExist(String billingPoint) {
        return false;
    }

    public boolean isExistModule(String key) {
        return false;
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    public boolean isPatch() {
        return false;
    }

    public boolean isPayReady() {
        return false;
    }

    public boolean isSupportExit() {
        return false;
    }

    public boolean isSupportRaldaBex(int num) {
        return false;
    }

    public void kafkaReport(int time_out, String info) {
    }

    public void login(int type, ResultCallback callback) {
    }

    public void loginAndGetUserInfo(int type, ResultCallback callback) {
    }

    public String nativeGetConfigString() {
        return "";
    }

    public void netCashAwardCoins(int coinNum) {
    }

    public void netCashBindAL(String aliAccount) {
    }

    public void netCashBindWX(String union_token, String code, String info1, String info2) {
    }

    public void netCashCustomWithDraw(String action, float money) {
    }

    public void netCashEnterWallet() {
    }

    public void netCashGetCoins() {
    }

    public void netCashGetNewWithDraw(String tag, String alipay_number, float money) {
    }

    public void netCashGetPiggly() {
    }

    public void netCashGetPigglyInfo() {
    }

    public void netCashGetRecordRequire(String pageid) {
    }

    public void netCashGetRequireWithDraw(String url, String appSwitch, float money) {
    }

    public void netCashGetRequireWithDraw(String tips, String alipay_number, int type) {
    }

    public void netCashGetUserInfo(String tips, String code) {
    }

    public void netCashGetWithDrawConfig() {
    }

    public void netCashLimitWithdraw(String url, int type, float money) {
    }

    public void netCashLogin() {
    }

    public void netCashQuickAward(int type, String number, int count) {
    }

    public void netCashWXLogin(String union_token, String code, String i_str, String s) {
    }

    public void netCashWithDrawCoins(String name, int type, float money) {
    }

    public void netCashWithdraw(String url, int userging, float money) {
    }

    public void notifyNotification(int id, String title, long time, int type, HashMap<String,String> arg4) {
    }

    public void onPageEnd(String arg0) {
    }

    public void onPageStart(String arg0) {
    }

    public void openActivityNotice() {
    }

    public void openActivityPage() {
    }

    public void openActivityWeb(String url, String arg1) {
    }

    public void openAd(String arg0) {
    }

    public void openAd(String adid, int ad_type, int notch_offset, int width, int arg4) {
    }

    public void openAppraise() {
    }

    public void openAuth() {
    }

    public void openAutoPos(String ad_position) {
    }

    public void openClientCenter(String tips, String channel, boolean isUnityCall) {
    }

    public void openDB() {
    }

    public int openDeepLink(String assetsFileData) {
        return 0;
    }

    public void openDialogWeb(String url, String arg1) {
    }

    public void openExitGame() {
    }

    public void openFeedback() {
    }

    public void openFeedback(String arg0) {
    }

    public void openFeedback(String url, String arg1) {
    }

    public void openInnerUrl(String arg0) {
    }

    public void openIntegralActivity() {
    }

    public void openMarket(String arg0) {
    }

    public void openMarketPlus(String info, String arg1) {
    }

    public void openMiniProgram(String appId, String arg1) {
    }

    public void openMoreGame() {
    }

    public void openNewIntegralActivity(String id) {
    }

    public void openNewIntegralActivityV3(String id) {
    }

    public boolean openNotificationSettings() {
        return false;
    }

    public void openPrivacyPolicy() {
    }

    public void openQuestionH5(String url) {
    }

    public void openQuestionnaire(String account) {
    }

    public void openRank() {
    }

    public void openSurveyH5(String url) {
    }

    public void openUrl(String arg0) {
    }

    public void openUserAgreement() {
    }

    public void openUserAgreementByWeb() {
    }

    public void openUserAgreementNoCompany() {
    }

    public void openWxCustomer(String info1, String info2, ResultCallback callback) {
    }

    public void openYsAd(String ad_position, int left, int right, int bottom) {
    }

    public void openYsAdLimitSize(String ad_position, int left, int top, int right, int bottom, int arg5) {
    }

    public void orderPay(HashMap<String,String> arg0) {
    }

    public void orderPay(String arg0) {
    }

    public void orderPay(int arg0) {
    }

    public void orderPay(int billPoint, HashMap<String,String> arg1) {
    }

    public void orderPay(int id, String arg1) {
    }

    public void orderPay(int billingPointList, int arg1) {
    }

    public void orderPay(int billPoint, int generateSign, String arg2) {
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String arg7) {
    }

    public void orderPay(int billPoint, int generateSign, String clientInfo, String extraData, int payType, String userId, String uniqueId, String bi2, String arg8) {
    }

    public void orderPay(int billPoint, int generateSign, int arg2, String arg3) {
    }

    public void orderPayWithType(int billPoint, int generateSign, int arg2, String arg3) {
    }

    public void profileSignIn(String userId, String channel) {
    }

    public void profileSignOff() {
    }

    public void pullLaunchAppList(String info) {
    }

    public void pvpAdReport(int num) {
    }

    public void pvpBindWX(String union_token, String code, String s) {
    }

    public void pvpGameStart(String s) {
    }

    public void pvpLogin(String union_token, String wx_code, String s1) {
    }

    public void pvpReceiveAward(String s) {
    }

    public void pvpTicketReport(int key, int num) {
    }

    public void pvpWithDraw(String s) {
    }

    public void pvpWithDrawList(int page_index, int num) {
    }

    public boolean redeemEnable() {
        return false;
    }

    public void replenishmentPayOrder() {
    }

    public void reportAbTestAction(String abtest) {
    }

    public void reportBalance(int cash, int alter_cnt) {
    }

    public void reportIntegral(String integral_val) {
    }

    public void reportUserData(String str_arr) {
    }

    public void reportUserGameInfo(String roleId, String roleName, int level, String createRole, String server, String guildName, int gold, int diamond, String reward) {
    }

    public void requestXyxConfig(String url) {
    }

    public void setALiYunUpData(String path) {
    }

    public void setAccountId(String accountId) {
    }

    public void setAuthForceClose(boolean isForce) {
    }

    public void setCommonParameter(String number) {
    }

    public void setConsumeOrderSwitch(boolean openState) {
    }

    public void setDebug(boolean isDebug) {
    }

    public void setDomainType(int type) {
    }

    public void setGameName(String name) {
    }

    public void setGameSystemUrl(String jsonStr, String sign) {
    }

    public void setLogFlag(boolean flag) {
    }

    public void setNodeInfo(String nodeInfo) {
    }

    public void setPayWxFirst() {
    }

    public void setPayZfbFirst() {
    }

    public void setSceneName(String name) {
    }

    public void setTjParameter(String number) {
    }

    public void setTrackArtifact(String tag) {
    }

    public void share(HashMap<String,String> arg0) {
    }

    public void shockPhone() {
    }

    public void shockPhoneTime(long milliseconds) {
    }

    public void showMsgAD(String tips, String ad_position) {
    }

    public void showPayFailDialog() {
    }

    public void showToast(String arg0) {
    }

    public void startLevel(String arg0) {
    }

    public void sumbitRankData(String level, int diff, int sc, int ti, int arg4) {
    }

    public void updateADCfg() {
    }

    public void updateOrderState(String orderId) {
    }

    public void updateOrderStateV3(String orderId) {
    }

    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
    }

    public void useCDKey(String arg0) {
    }

    public String wordFilter(String realM) {
        return "";
    }

    public void wordFilterUpdate() {
    }

    public void xyxAdClickExposure(boolean isOpen, String adid) {
    }

    public void reportPayResult(String orderId, int payType, int channel, int virtualCurrencyAmount) {
    }
}
