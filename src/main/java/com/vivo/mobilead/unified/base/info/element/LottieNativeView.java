/*
 * A virtual-view element that wraps an AnimationView. It gathers the element's settings from
 * string, int, float, px and rp attributes, and when parsing ends it turns them into an AdStrategy
 * carrying a TimingConfig. That step also posts a single background download of the material when
 * the resource cache lacks it, and it creates a ShakeManager for delayed-type interactions. bind
 * must run afterwards: it loads the cached material, chooses looping, wires shaking, and installs
 * a touch listener that separates taps from swipes by a 24-pixel travel threshold and forwards
 * them to the ClickListener. For interactive (swipe) types, bind also attaches a TouchHelper to
 * the root view.
 */
package com.vivo.mobilead.unified.base.info.element;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.MarginConfig;
import com.vivo.ad.model.TimingConfig;
import com.vivo.ad.view.AnimationView;
import com.vivo.ad.view.ShakeHelper;
import com.vivo.ad.view.ShakeManager;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache3.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.network.DownloadRequest;
import com.vivo.mobilead.network.HttpRequestTask;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.unified.base.info.ClickListener;
import com.vivo.mobilead.unified.base.info.TouchHelper;
import com.vivo.mobilead.unified.base.template.vaf.VafLayoutUtils;
import com.vivo.mobilead.util.ThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.codec.internal.StringDecoder2;
import app.crypto.strings.codec.internal.StringDecoder3;

public class LottieNativeView extends NativeViewBase {
  /**
   * Parsed from the model attribute and scaled in onParseValueFinished. When set, its scaled
   * bounds limit where a tap counts in onTouch; when null, taps anywhere in the view are accepted.
   */
  private MarginConfig nativeModel;
  /**
   * Stays -1 until the action attribute supplies an int. The type predicates below and the gating
   * in onTouch (types 1, 2, 3 and 5) all read it.
   */
  private int interactType = -1;
  /**
   * Assigned only in bind for swipe types. While it is null, getTouchRatio returns 0 and onTouch
   * records no points.
   */
  private TouchHelper touchHelper;
  /**
   * Created only in onParseValueFinished when isDownloadType holds. While it is null,
   * triggerShake, stopShake and the ShakeHelper wiring in bind do nothing.
   */
  private ShakeManager shakeManager;
  /**
   * These defaults apply unless attributes override them, and onParseValueFinished copies them
   * into the TimingConfig.
   */
  private long startDelay = 500;
  private long repeatDelay = 500;
  private float offsetX = 10;
  private float offsetY = 15;
  private float margin = 10;
  private float innerRadius = 5;
  private float outerRadius = 5;
  /**
   * Rebuilt on every onParseValueFinished call and read later by the worker-thread prefetch and by
   * bind.
   */
  private AdStrategy adModel;
  private ClickListener clickListener;
  /**
   * Holds the literal source attribute and is used three ways: as the strategy title, as the
   * download request path, and as the cache key that bind loads from.
   */
  private String materialPath;

  private AnimationView animationView;

  /**
   * Guards the prefetch so it is posted at most once per instance, however often parsing finishes.
   */
  private boolean reported;

  /**
   * These ids are resolved once in the constructor, and each setAttribute overload compares
   * incoming keys against them.
   */
  private int actionAttrId;
  private int sourceAttrId;
  private int delayAttrId;
  private int repeatAttrId;
  private int scaleAttrId;
  private int shakeAttrId;
  private int marginAttrId;
  private int modelAttrId;
  private int clickAttrId;
  private int touchAttrId;

  public LottieNativeView(VafContext context, ViewCache viewCache) {
    super(context, viewCache);

    // 1. 为自己的 native view 赋值, 后面的属性, 布局相关的通用逻辑, 都和这个 native view 关联了.
    //    也就是说, 这里要对这个 native view 做一些设置. 其他地方都通用了
    animationView = new AnimationView(context.forViewConstruction());
    __mNative = animationView;
    StringLoader sl = context.getStringLoader();
    actionAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 38), false);
    sourceAttrId = sl.getStringId(StringDecoder2.timer(new byte[] {}, 168), false);
    delayAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 16), false);
    repeatAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 157), false);
    scaleAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 29), false);
    shakeAttrId = sl.getStringId(StringDecoder2.timer(new byte[] {}, 195), false);
    marginAttrId = sl.getStringId(StringDecoder2.timer(new byte[] {}, 48), false);
    modelAttrId = sl.getStringId(StringDecoder2.timer(new byte[] {}, 74), false);
    clickAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 150), false);
    touchAttrId = sl.getStringId(StringDecoder3.dbHelper(new byte[] {}, 148), false);

  }

  /**
   * Factory that the virtual-view framework calls to create one LottieNativeView per element.
   */
  public static class Builder implements IBuilder {

    @Override
    public ViewBase build(VafContext context, ViewCache viewCache) {
      return new LottieNativeView(context, viewCache);
    }
  }

  /**
   * Runs after all attributes are applied and rebuilds adModel each time, so later calls replace
   * the earlier strategy.
   */
  @Override public void onParseValueFinished(float scale) {
    super.onParseValueFinished(scale);
    AdStrategy adModel = new AdStrategy();
    adModel.setType(interactType);
    adModel.setTitle(materialPath);
    MarginConfig vvai = this.nativeModel;
    if (vvai != null) {
      // Scales nativeModel in place by mScaleFactor, so the bounds checked in onTouch use the same
      // scale as the laid-out view.
      this.nativeModel.setScale(mScaleFactor);
      adModel.setVideoConfig(vvai);
    }

    TimingConfig timing = new TimingConfig();
    timing.setScaleFactor(mScaleFactor);
    // offsetY feeds the width ratio and offsetX feeds the height ratio. The shake manager later
    // reads the height ratio in scaled form and the width ratio raw.
    timing.setWidthRatio(offsetY);
    timing.setDurationMs(startDelay);
    timing.setHeightRatio(offsetX);
    timing.setIntervalMs(repeatDelay);
    // margin becomes minShakeY, which bind multiplies by mScaleFactor again before passing it to
    // TouchHelper.
    timing.setMinShakeY(margin);
    timing.setMinShakeX(innerRadius);
    timing.setMaxShake(outerRadius);
    adModel.setTiming(timing);
    this.adModel = adModel;
    if (!reported) {
      // The flag is set before posting, so a second parse in the same instance never queues
      // another download.
      reported = true;

      ThreadManager.runOnWorkThread(new SafeRunnable() {
        @Override public void safelyRun() {
          // Reads the strategy when the task runs, not when it is posted, so it sees whatever
          // adModel is current at that moment.
          AdStrategy strategy = getAdModel(LottieNativeView.this);
          if (strategy == null){
            return;
          }

          String sourcePath = strategy.getTitle();

          // 素材未缓存时提前下载
          boolean shouldFetch = strategy != null && !TextUtils.isEmpty(sourcePath);
          if (shouldFetch){
            boolean isCached = ResourceCache.getInstance().hasInBitmapCache(sourcePath);
            shouldFetch = !isCached;
          }
          if (shouldFetch){
            // The request result is not read here, and a RequestException is swallowed, so a
            // failed prefetch leaves bind to load from the cache path as usual.
            DownloadRequest sourceRequest = new DownloadRequest(sourcePath, null);
            HttpRequestTask task = new HttpRequestTask(sourceRequest);
            try {
              task.execute();
            } catch (RequestException re) {
              // ignore
            }
          }
        }
      });
    }

    animationView.setType(adModel.getType());
    // Only delayed types get a ShakeManager; for other types the field keeps its previous value.
    if (isDownloadType()) {
      shakeManager = new ShakeManager(mContext.forViewConstruction());
      shakeManager.setDuration(timing.getDurationMs());
      shakeManager.setInterval(timing.getIntervalMs());
      shakeManager.setHeightRatio(timing.getScaledHeightRatio());
      shakeManager.setWidthRatio(timing.getWidthRatio());
      shakeManager.setMinShakeX(timing.getMinShakeX());
      shakeManager.setMaxShake(timing.getMaxShake());
      animationView.setShakeManager(shakeManager);
    }
  }

  /**
   * Expression values (Utils.isEL) are stored in the view cache with a type code for later
   * evaluation: 0 for action, delay and repeat, 1 for scale, shake, click and touch, and 2 for
   * source. A literal string is ignored except for source and model. Every matched key except
   * model returns true, even when the value was ignored.
   */
  @Override public boolean setAttribute(int key, String value) {

    boolean result = super.setAttribute(key, value);
    if (!result) {
      if (key == actionAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, actionAttrId, value, 0);
        }
      } else if (key == sourceAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, sourceAttrId, value, 2);
        } else {
          materialPath = value;
        }
      } else if (key == delayAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, delayAttrId, value, 0);
        }
      } else if (key == repeatAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, repeatAttrId, value, 0);
        }
      } else if (key == scaleAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, scaleAttrId, value, 1);
        }
      } else if (key == shakeAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, shakeAttrId, value, 1);
        }
      } else if (key == modelAttrId) {
        // The model key stores the parsed rect but still returns the superclass result, which is
        // false on this path.
        nativeModel = loadNativeModel(value);
        return result;
      } else if (key == clickAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, clickAttrId, value, 1);
        }
      } else if (key == touchAttrId) {
        if (Utils.isEL(value)) {
          mViewCache.put(this, touchAttrId, value, 1);
        }
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  /**
   * Handles int values for the action type and the two delays; any other key is left to the
   * superclass result.
   */
  @Override public boolean setAttribute(int key, int value) {
    boolean result = super.setAttribute(key, value);
    if (!result) {
      if (key == actionAttrId) {
        interactType = value;
      } else if (key == delayAttrId) {
        startDelay = value;
      } else if (key == repeatAttrId) {
        repeatDelay = value;
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  /**
   * Float values map as follows: scale to offsetX, shake to offsetY, touch to outerRadius and
   * click to innerRadius. margin is converted from dp to px, unlike the px and rp overloads below.
   */
  @Override public boolean setAttribute(int key, float value) {
    boolean result = super.setAttribute(key, value);
    if (!result) {
      if (key == scaleAttrId) {
        offsetX = value;
      } else if (key == shakeAttrId) {
        offsetY = value;
      } else if (key == marginAttrId) {
        margin = Utils.dp2px(value);
      } else if (key == touchAttrId) {
        outerRadius = value;
      } else if (key == clickAttrId) {
        innerRadius = value;
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  /**
   * A px value is stored unconverted as margin.
   */
  @Override public boolean setPXAttribute(int key, int value) {
    boolean result = super.setPXAttribute(key, value);
    if (!result) {
      if (key == marginAttrId) {
        margin = value;
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  /**
   * rp values for margin are converted with rp2px, in both the int and float forms.
   */
  @Override public boolean setRPAttribute(int key, int value) {
    boolean result = super.setRPAttribute(key, value);
    if (!result) {
      if (key == marginAttrId) {
        margin = rp2px(value);
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  @Override public boolean setRPAttribute(int key, float value) {
    boolean result = super.setRPAttribute(key, value);
    if (!result) {
      if (key == marginAttrId) {
        margin = rp2px(value);
      } else {
        return result;
      }
      result = true;
    }
    return result;
  }

  public void setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * These static accessors let the anonymous listener and runnable read instance state through the
   * outer instance.
   */
  private static AdStrategy getAdModel(LottieNativeView vvai) {
    return vvai.adModel;
  }

  private static int getInteractTypeOf(LottieNativeView vvai) {
    return vvai.getInteractType();
  }

  private static TouchHelper getTouchHelper(LottieNativeView vvai) {
    return vvai.touchHelper;
  }

  private static ClickListener getClickListener(LottieNativeView vvai) {
    return vvai.clickListener;
  }

  private static MarginConfig getNativeModel(LottieNativeView vvai) {
    return vvai.nativeModel;
  }

  private int getInteractType() {
    return interactType;
  }

  /**
   * Each of the three type predicates delegates to an AdStrategy test on the current interactType.
   */
  public boolean isTapEnabled() {
    return AdStrategy.isPassiveType(interactType);
  }

  public boolean isDownloadType() {
    return AdStrategy.isDelayedType(interactType);
  }

  public boolean isSwipeType() {
    return AdStrategy.isInteractiveType(interactType);
  }

  public void pause() {
    animationView.pauseAnimation();
  }

  public void stop() {
    animationView.stopAnimation();
  }

  public void resume() {
    animationView.resumeAnimation();
  }

  /**
   * Starts shaking if a manager exists, and always returns 0.
   */
  public int triggerShake() {
    if (shakeManager != null) {
      shakeManager.start();
    }
    return 0;
  }

  /**
   * Returns the TouchHelper's current ratio, or 0 before bind has created a helper.
   */
  public double getTouchRatio() {
    return touchHelper != null ? touchHelper.getRatio() : 0;
  }

  public int stopShake() {
    if (shakeManager != null) {
      shakeManager.stop();
    }
    return 0;
  }

  // the view's shake settings, which the reward view reports as it goes
  public double getOffsetX() {
    return offsetX;
  }

  public double getOffsetY() {
    return offsetY;
  }

  /**
   * Returns margin, the value passed on as minShakeY.
   */
  public double getOffsetZ() {
    return margin;
  }

  public String getMaterialPath() {
    return materialPath;
  }

  /**
   * Parses the model attribute JSON into a MarginConfig via VafLayoutUtils.
   */
  private MarginConfig loadNativeModel(String json) {
    return VafLayoutUtils.parseRect(mContext, json);
  }

  /**
   * Depends on onParseValueFinished having run, because it reads adModel, shakeManager and
   * materialPath. A null model returns without touching the view.
   */
  public void bind(AdModel model, ViewBase vafView) {
    if (model == null) {
      return;
    }
    try {
      String fileName = materialPath;
      // Loads from the cache file path derived from materialPath, which the background prefetch
      // may have filled.
      animationView.loadAnimation(
          ResourceCache.getInstance().getCacheFilePath(mContext.forViewConstruction(), fileName), fileName);

      // Type 7 plays once; every other type loops, including the case where adModel is still null.
      if (adModel != null && adModel.getType() == 7) {
        animationView.loop(false);
      } else {
        animationView.loop(true);
      }

      if (shakeManager != null) {

        // Connects the shake manager to this view, its animation view and the current click
        // listener. The listener is captured now, so set it before bind.
        ShakeHelper helper =
            new ShakeHelper(mContext.forViewConstruction(), shakeManager, animationView, null, this, clickListener, false);
        shakeManager.setShakeHelper(helper);
      }

      // The text delegate is created with text caching enabled and attached to the animation view.
      TextDelegate textDelegate = new TextDelegate(animationView);
      animationView.setTextDelegate(textDelegate);
      textDelegate.setCacheText(true);

      animationView.setOnTouchListener(new View.OnTouchListener() {

        // Down coordinates kept per listener, so the ACTION_UP distance compares against the
        // latest ACTION_DOWN.
        float startX, startY;

        @Override public boolean onTouch(View v, MotionEvent event) {
            // Type 5 is never handled, and type 3 is handled only when the model's source type is
            // 2. Example: interactType 3 with source type 1 returns false, so the event passes on
            // unconsumed.
            if (getInteractTypeOf(LottieNativeView.this) != 5
                    && (getInteractTypeOf(LottieNativeView.this) != 3 || model.getSourceType() == 2)) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    if (getTouchHelper(LottieNativeView.this) != null) {
                        getTouchHelper(LottieNativeView.this).reset();
                        getTouchHelper(LottieNativeView.this).addPoint(
                                new Pair<>(startX, startY));
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float clickX = event.getRawX();
                    float clickY = event.getRawY();
                    if (getTouchHelper(LottieNativeView.this) != null) {
                        getTouchHelper(LottieNativeView.this).addPoint(
                                new Pair<>(clickX, clickY));
                    }
                    // Euclidean travel in raw screen pixels. Example: down at (100,100) and up at
                    // (115,120) gives 25, which exceeds 24 and is treated as a swipe.
                    double delta = Math.sqrt(Math.pow(clickX - startX, 2) + Math.pow(clickY - startY, 2));
                    if (delta > 24) {
                        // A swipe on a non-interactive type is consumed without notifying anyone.
                        if (!isSwipeType()) {
                            return true;
                        }
                        if (getTouchHelper(LottieNativeView.this) != null) {
                            double ratio = getTouchHelper(LottieNativeView.this).getRatio();
                            // The click is reported only when the helper accepts the path ratio
                            // recorded from the down, move and up points.
                            boolean isAllowed = getTouchHelper(LottieNativeView.this).isRatioAllowed(ratio);
                            if (isAllowed) {
                                // Types 1 and 2 report direction 1; all other types report -1.
                                int dir = getInteractTypeOf(LottieNativeView.this) == 1 || getInteractTypeOf(LottieNativeView.this) == 2 ? 1 : -1;
                                if (getClickListener(LottieNativeView.this) != null) {
                                    getClickListener(LottieNativeView.this)
                                            .onClickWithRatio(LottieNativeView.this, isAutoDL(),
                                                    VafLayoutUtils.getActionParamString(LottieNativeView.this), dir, ratio,
                                                    (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                }
                            }
                        }
                    } else {
                        // A short tap on a non-passive type is consumed silently.
                        if (!isTapEnabled()) {
                            return true;
                        }
                        // 不在有效点击范围内的忽略掉
                        if (getNativeModel(LottieNativeView.this) != null) {
                            float x = event.getX();
                            float y = event.getY();
                            // The bottom and right values act as extents added to top and left.
                            // Example: top 20 and bottom 100 accept y from 20 to 120, so y 130 is
                            // dropped. The y bound is also capped by the measured height.
                            if (y < getNativeModel(LottieNativeView.this).getScaledTop() || y > getComMeasuredHeight() || y > getNativeModel(LottieNativeView.this).getScaledBottom() + getNativeModel(LottieNativeView.this).getScaledTop()) {
                                return true;
                            }
                            if (x < getNativeModel(LottieNativeView.this).getScaledLeft() || x > getComMeasuredWidth() || x > getNativeModel(LottieNativeView.this).getScaledRight() + getNativeModel(LottieNativeView.this).getScaledLeft()) {
                                return true;
                            }
                        }
                        if (getClickListener(LottieNativeView.this) != null) {
                            getClickListener(LottieNativeView.this).onClick(LottieNativeView.this, isAutoDL(), VafLayoutUtils.getActionParamString(LottieNativeView.this), (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                        }
                    }

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each move point is appended to the path that the ratio is computed from.
                    float clickX = event.getRawX();
                    float clickY = event.getRawY();
                    if (getTouchHelper(LottieNativeView.this) != null) {
                        getTouchHelper(LottieNativeView.this).addPoint(
                                new Pair<>(clickX, clickY));
                    }
                }
                // Every handled event is consumed, so views underneath never receive it.
                return true;
            } else {
                return false;
            }
        }

      });

      // Swipe types move the gesture handling onto the root view's touch listener. Without a root
      // element, this view's visibility is set to 2.
      if (isSwipeType()) {
        if (vafView != null) {

          // 为 vaf-root 绑定触摸处理
          View root = vafView.getNativeView();

          TouchHelper helper = new TouchHelper(this, root, model);
          helper.setAutoDownload(isAutoDL());
          helper.setActionParam(VafLayoutUtils.getActionParamString(this));
          helper.setInteractType(interactType);
          AdStrategy adModel = this.adModel;
          if (adModel != null) {
            TimingConfig timingConfig = adModel.getTiming();
            if (timingConfig != null) {
              // minShakeY was derived from margin and is scaled here by mScaleFactor.
              helper.setMinShakeY(timingConfig.getMinShakeY() * mScaleFactor);
            }
          }
          if (root != null) {
            root.setOnTouchListener(helper);
          }
          // Keeping the helper in touchHelper lets onTouch and getTouchRatio share its recorded
          // points.
          helper.setClickListener(clickListener);
          touchHelper = helper;
        } else {
          setVisibility(2);
        }
      }

      // For non-swipe types, the root element's visibility is set to 2.
      if (!isSwipeType() && vafView != null) {
        vafView.setVisibility(2);
      }
      // Marks the model reported only after every step above has succeeded.
      model.setReported(true);
    } catch (Exception e) {
      // Any exception during binding sets visibility 2 on both the root element and this view.
      if (vafView != null) {
        vafView.setVisibility(2);
      }
      setVisibility(2);
    }
  }
}
