package app.ad.vivo.interstitial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

import app.ads.sdk.layout.AdContainerBase;
import app.ads.sdk.layout.AdViewHolder;

/**
 * 广告视图绑定回调。
 * 记录视图持有者，并在展示的广告发生变化时通过 ExpressAdHost 注册广告视图。
 */
public class ExpressBindCallback implements AdContainerBase.LayoutListener {

    // 外层监听器，持有 ExpressAdHost 及当前广告
    public final ExpressAdListener listener;
    // 当前要展示的广告视图
    public final VivoNativeExpressView view;

    /**
     * 构造回调对象。
     *
     * @param listener 外层监听器实例
     * @param vivoNativeExpressView 要展示的广告视图实例
     */
    public ExpressBindCallback(ExpressAdListener listener, VivoNativeExpressView vivoNativeExpressView) {
        // 初始化监听器和视图引用
        this.listener = listener;
        this.view = vivoNativeExpressView;
    }

    /**
     * 绑定视图到指定的容器。
     *
     * @param container 视图持有者，提供广告容器视图
     * @param viewList 附加的视图列表
     * @param layoutParams 布局参数
     */
    @Override
    public void onLayout(AdViewHolder container, List<View> viewList, FrameLayout.LayoutParams layoutParams) {
        // 记录当前的视图持有者
        listener.accountListener.mViewBinder = container;
        // 仅在展示的广告变化时注册
        if (listener.accountListener.showAdId != listener.adSlot.getAdId()) {
            listener.accountListener.showAdId = listener.adSlot.getAdId();
            // 将广告视图注册到容器
            listener.accountListener.register(view, (ViewGroup) container.getView(), listener.adSlot);
        }
    }
}
