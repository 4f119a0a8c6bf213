package app.ad.vivo.interstitial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

import app.ads.sdk.layout.AdContainerBase;

/**
 * 广告视图注册与布局回调类。
 * 在展示的广告发生变化时，将广告视图注册到给定的容器。
 */
public class ExpressRegisterCallback implements AdContainerBase.ViewLayoutCallback {

    // 外层监听器，持有 ExpressAdHost 及当前广告
    public final ExpressAdListener listener;
    // 当前要注册的广告视图
    public final VivoNativeExpressView view;

    /**
     * 构造回调对象。
     *
     * @param listener 外层监听器实例
     * @param vivoNativeExpressView 要注册的广告视图
     */
    public ExpressRegisterCallback(ExpressAdListener listener, VivoNativeExpressView vivoNativeExpressView) {
        // 初始化监听器和广告视图
        this.listener = listener;
        this.view = vivoNativeExpressView;
    }

    /**
     * 注册广告视图。
     * <p>
     * 仅当展示的广告发生变化时才进行注册。
     * </p>
     * @param viewGroup 容器视图，表示广告的展示位置
     * @param children 子视图集合
     * @param rawLp 布局参数
     */
    @Override
    public void onLayout(ViewGroup viewGroup, List<View> children, FrameLayout.LayoutParams rawLp) {
        // 仅在展示的广告变化时注册
        if (listener.accountListener.showAdId != listener.adSlot.getAdId()) {
            listener.accountListener.showAdId = listener.adSlot.getAdId();
            // 将广告视图注册到容器
            listener.accountListener.register(view, viewGroup, listener.adSlot);
        }
    }
}
