package com.raldabex;

import com.torletor.agent.AgentManager;

import java.util.HashMap;

/**
 * 社交代理桥接类：声明本地回调方法，并把静态调用转发给 AgentManager。
 */
public final class RaldaBexBridge {

    public static native void AclNUM(int agent, HashMap<String, String> param);

    /**
     * 分享操作。
     *
     * @param param 分享参数映射
     */
    public static void share2(HashMap<String, String> param) {
        AgentManager.getInstance().share(param);
    }

    /**
     * 邀请操作。
     *
     * @param param 邀请参数映射
     */
    public static void invite2(HashMap<String, String> param) {
        AgentManager.getInstance().invite(param);
    }

    public static native void csMsEF(int agent, HashMap<String, String> param);

    public static native void dVnRYvPfjXeIV(int agent, int code);

    /**
     * 检查是否支持指定代理功能。
     *
     * @param agent 代理类型标识
     * @return boolean 是否支持
     */
    public static boolean isSupportRaldaBex2(int agent) {
        return AgentManager.getInstance().isSupportRaldaBex(agent);
    }

    /**
     * 获取用户信息。
     *
     * @param agent 代理类型标识
     * @return HashMap 用户信息映射
     */
    public static HashMap<String, String> getUserInfo2(int agent) {
        return AgentManager.getInstance().getUserInfo(agent);
    }

    /**
     * 获取登录结果。
     *
     * @param agent 代理类型标识
     * @return HashMap 登录结果映射
     */
    public static HashMap<String, String> getLoginResult2(int agent) {
        return AgentManager.getInstance().getLoginResult(agent);
    }


    /**
     * 设置用户信息。
     *
     * @param agent 代理类型标识
     * @param param 用户信息参数映射
     */
    public static void setUserInfo2(int agent, HashMap<String, String> param) {
        AgentManager.getInstance().setUserInfo(agent, param);
    }

    /**
     * 登出操作。
     *
     * @param agent 代理类型标识
     */
    public static void logout2(int agent) {
        AgentManager.getInstance().logout(agent);
    }

    /**
     * 登录操作。
     *
     * @param agent 代理类型标识
     */
    public static void login4(int agent) {
        AgentManager.getInstance().login(agent);

    }

    /**
     * 更新用户信息。
     *
     * @param agent 代理类型标识
     * @param key 信息键值
     */
    public static void updateUserInfo3(int agent, int key) {
        AgentManager.getInstance().updateUserInfo(agent, key);
    }

    public static native void teSBnocdo(int agent, HashMap<String, String> param);

    /**
     * 通过Code登录操作。
     *
     * @param agent 代理类型标识
     * @param loginCode 登录码
     */
    public static void loginWithCode(int agent, int loginCode) {
        AgentManager.getInstance().login(agent, loginCode);
    }

    /**
     * 检查是否已初始化指定代理。
     *
     * @param agent 代理类型标识
     * @return boolean 是否已初始化
     */
    public static boolean isInited2(int agent) {
        return AgentManager.getInstance().isInited(agent);
    }

    /**
     * 打开应用程序。
     *
     * @param agent 代理类型标识
     */
    public static void openApplication2(int agent) {
        AgentManager.getInstance().openApplication(agent);
    }

    /**
     * 空方法，不执行任何操作。
     */
    public static void doNothing() {
    }

    /**
     * 检查邀请是否可用。
     *
     * @param param 邀请条件参数映射
     * @return boolean 是否满足邀请条件
     */
    public static boolean isInviteEnabled(HashMap<String, String> param) {
        return AgentManager.getInstance().inviteEnable(param);
    }

    public static native void znIPoEjtX(int agent, HashMap<String, String> param);

    /**
     * 检查指定代理是否已登录。
     *
     * @param agent 代理类型标识
     * @return boolean 是否已登录
     */
    public static boolean isLogined2(int agent) {
        return AgentManager.getInstance().isLogined(agent);
    }

    public static native void HsJgkhTJwFoYsvt(HashMap<String, String> param);

    /**
     * 向指定的人发起请求。
     *
     * @param agent 代理类型标识
     * @param targets 请求对象列表
     * @param event 事件名称
     * @param value 事件值
     * @param code 请求码
     */
    public static void askForHelp(int agent, String[] targets, String event, String value, int code) {
        AgentManager.getInstance().askPeopleForSomething(agent, targets, event, value, code);
    }

    /**
     * 启动小程序。
     *
     * @param agent 代理类型标识
     * @param obj 对象名称
     * @param code 附加参数
     */
    public static void launchMiniProgram2(int agent, String obj, String code) {
        AgentManager.getInstance().launchMiniProgram(agent, obj, code);
    }

    public static native void VCKebD(HashMap<String, String> param);

    /**
     * 打开指定页面。
     *
     * @param agent 代理类型标识
     * @param obj 对象名称
     * @param code 附加参数
     */
    public static void launchPage2(int agent, String obj, String code) {
        AgentManager.getInstance().launchPage(agent, obj, code);
    }

    public static native void XIRqNyvtuAtgT(HashMap<String, String> param);
}
