/*
 * Runs when an ad is closed. It destroys the express view stored under the slot's ad id, removes
 * that entry and clears the showing view, all in state shared with the other callbacks through
 * listener.accountListener. It then looks up the position's container through AdManager, and for
 * full-screen slots resets that container's size.
 */
package app.ad.vivo.interstitial;

import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ads.base.agent.AdManager;
import ads.base.agent.AdSlot;
import app.asset.cipher.Logger;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 关闭广告视图并清理其资源。
 * <p>
 * 本回调会在广告关闭时触发，主要执行广告视图的销毁以及容器布局的调整。
 */
public class ExpressViewRecycler implements AdSlot.ViewCloseListener {

    // 外层监听器，持有 ExpressAdHost 及当前广告
    public final ExpressAdListener listener;

    /**
     * 构造回调对象。
     * @param listener 外层监听器实例
     */
    public ExpressViewRecycler(ExpressAdListener listener) {
        // 初始化监听器实例
        this.listener = listener;
    }

    /**
     * 销毁广告视图并清理相关资源。
     * <p>
     * 负责销毁视图组件，清理显示状态，
     * 并根据广告的全屏属性调整广告容器的布局。
     */
    @Override
    public void onClose() {
        // 获取广告视图并销毁资源
        VivoNativeExpressView vivoNativeExpressView = listener.accountListener.mNativeViews.get(listener.adSlot.getAdId());
        // Covers a slot whose view was never stored or is already gone; the removal below runs
        // either way.
        if (vivoNativeExpressView != null) {
            vivoNativeExpressView.destroy();
        }
        // 从映射表中移除广告视图
        listener.accountListener.mNativeViews.remove(listener.adSlot.getAdId());
        // 清理当前显示中的广告视图
        listener.accountListener.showingView = null;
        // 输出日志
        Logger.d2(StringDecryptor.decryptString(new byte[]{}, 145), StringDecryptor.decryptString(new byte[]{}, 185));
        // 获取广告容器视图
        FrameLayout container = AdManager.getInstance().getContainer(listener.adSlot.getPosId());
        // With no container for this position id, nothing is logged and no layout is changed.
        if (container != null) {
            // 输出日志，附带广告位 ID
            Logger.d2(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decryptString(new byte[]{}, 143) + listener.adSlot.getPosId());
        }
        // 如果广告为全屏广告，调整容器的布局
        if (container != null && listener.adSlot.isFullScreen()) {
            // Requires that the container's parent gave it FrameLayout.LayoutParams, since the
            // cast depends on it.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            // 两个特定广告位只将高度设为自适应，其余广告位铺满
            if (listener.adSlot.getPosId().equals(StringDecoder.decode(new byte[]{}, 207)) || listener.adSlot.getPosId().equals(StringDecoder.decode(new byte[]{}, 136))) {
                // For these two positions only the height changes, and the width keeps whatever
                // value it already had.
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                // All other full-screen positions fill their parent in both directions.
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // 更新容器的布局参数
            container.setLayoutParams(layoutParams);
        }
    }
}
