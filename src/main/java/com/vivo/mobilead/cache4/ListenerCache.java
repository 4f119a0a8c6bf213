/*
 * Keeps process-wide maps from a string ID to interstitial listeners, media listeners,
 * reward-video listeners and ad models, so an object registered in one place can be found
 * elsewhere by the same ID. Puts ignore an empty ID or a null value, and gets return null for an
 * empty ID. removeAll drops an ID from all four maps at once, so one ID can key a related entry in
 * each map. The maps are ConcurrentHashMaps, so single puts, gets and removes from different
 * threads keep them consistent.
 */
package com.vivo.mobilead.cache4;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听器缓存:
 * interstitialListeners: 插屏监听器缓存, 通过唯一ID存储与之对应的插屏监听器
 * mediaListeners、rewardListeners、adModels: 同样通过唯一ID存储
 */

public class ListenerCache {

    /**
     * A put with an ID that is already present replaces the older listener.
     */
    private ConcurrentHashMap<String, UnifiedVivoInterstitialAdListener> interstitialListeners;
    private ConcurrentHashMap<String, MediaListener> mediaListeners;
    private ConcurrentHashMap<String, UnifiedVivoRewardVideoAdListener> rewardListeners;
    private ConcurrentHashMap<String, AdModel> adModels;


    public static ListenerCache getInstance() {
        return ListenerCache.InstanceHolder.getInstance();
    }

    /**
     * Returns null both for an empty ID and for an ID with no stored model.
     */
    public AdModel getAdModel(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        return adModels.get(uuid);
    }

    public UnifiedVivoInterstitialAdListener getInterstitialListener(String listenerId) {
        if(TextUtils.isEmpty(listenerId)){
            return null;
        }
        return interstitialListeners.get(listenerId);
    }

    public MediaListener getMediaListener(String listenerId) {
        if(TextUtils.isEmpty(listenerId)){
            return null;
        }
        return mediaListeners.get(listenerId);
    }

    public UnifiedVivoRewardVideoAdListener getRewardListener(String listenerId) {
        if(TextUtils.isEmpty(listenerId)){
            return null;
        }
        return rewardListeners.get(listenerId);
    }

    /**
     * Private so the holder's instance is the only one; the maps are created here and never
     * reassigned.
     */
    private ListenerCache() {
        interstitialListeners = new ConcurrentHashMap<>();
        mediaListeners = new ConcurrentHashMap<>();
        rewardListeners = new ConcurrentHashMap<>();
        adModels = new ConcurrentHashMap<>();
    }


    /**
     * The guard is needed because ConcurrentHashMap throws NullPointerException on a null key or
     * value; a null listener is dropped silently instead.
     */
    public void putInterstitialListener(String listenerId, UnifiedVivoInterstitialAdListener interstitialAdListener) {
        if (TextUtils.isEmpty(listenerId) || interstitialAdListener == null) {
            return;
        }
        interstitialListeners.put(listenerId, interstitialAdListener);
    }

    public void putRewardListener(String listenerId, UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        if (TextUtils.isEmpty(listenerId) || rewardVideoAdListener == null) {
            return;
        }
        rewardListeners.put(listenerId, rewardVideoAdListener);
    }

    public void putMediaListener(String listenerId, MediaListener rewardVideoAdListener) {
        if (TextUtils.isEmpty(listenerId) || rewardVideoAdListener == null) {
            return;
        }
        mediaListeners.put(listenerId, rewardVideoAdListener);
    }
    public void putAdModel(String uuid, AdModel adModel) {
        if (TextUtils.isEmpty(uuid) || adModel == null) {
            return;
        }
        adModels.put(uuid, adModel);
    }


    /**
     * Removing an ID that is absent from a map does nothing there, so an ID registered in only
     * some of the maps is still cleared everywhere.
     */
    public void removeAll(String listenerId) {
        if(TextUtils.isEmpty(listenerId)){
            return;
        }
        interstitialListeners.remove(listenerId);
        mediaListeners.remove(listenerId);
        rewardListeners.remove(listenerId);
        adModels.remove(listenerId);
    }


    /**
     * Holder idiom: the JVM creates the instance when this class is first loaded, and class
     * loading is thread-safe.
     */
    public static class InstanceHolder {

        private static final ListenerCache instance = new ListenerCache();

        public static ListenerCache getInstance() {
            return instance;
        }

    }
}
