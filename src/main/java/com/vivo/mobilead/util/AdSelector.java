/*
 * Picks which ad strategies to use for an ad position, and reports per-type keys and timeouts, all
 * read from the AdInfo held by AdManager. getAdsByPosition filters the position's strategy list by
 * a random draw against each probability. It then falls back to the default style, then to the
 * first listed strategy, and finally to a synthesized default, so it never returns an empty map.
 * hasValidAd builds on that result, while getAdKeyMap and getAdTimeout read the same AdInfo on
 * their own, and nothing is cached between calls.
 */
package com.vivo.mobilead.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.crypto.strings.StringDecryptor;
import com.vivo.ad.model.AdKeyConfig;
import com.vivo.ad.model.AdStrategy;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.parser.JsonParser;

/**
 * 广告选择器，用于根据返回的广告选择广告类型
 *
 */

public class AdSelector {

    /**
     * 根据不同的频控进行广告类型的过滤
     *
     * @param adPosition 广告频控的id
     * @return 对于频控id支持的广告类型策略，哈希表
     */
    public static HashMap<Integer, AdStrategy> getAdsByPosition(String adPosition) {
        AdInfo adInfo = AdManager.getInstance().getAdInfo();
        HashMap<Integer, AdStrategy> adMatch = new HashMap<>();
        try {
            // Strategies are considered only when config is loaded, not disabled, and has at least
            // one key config; otherwise the synthesized default below is returned.
            if (adInfo != null && adInfo.state != JsonParser.State.DISABLED) {
                List<AdKeyConfig> adlist = adInfo.keyConfigs;
                if (adlist != null && adlist.size() > 0) {
                    HashMap<String, List<AdStrategy>> adPositionMap = adInfo.strategyMap;
                    if (adPositionMap != null) {
                        Random rand = new Random();
                        // A position with no entry or an empty list skips all three selection
                        // passes.
                        List<AdStrategy> positions = adPositionMap.get(adPosition);
                        if (positions != null && positions.size() > 0) {
                            // 见广告列表进行比较，选出一个合适的频控类型
                            for (int i = 0; i < positions.size(); i++) {
                                AdStrategy position = positions.get(i);
                                // 按命中几率随机选取
                                if (position.probability > 0 && position.weight > 0.0f && rand.nextInt(100) <= position.probability * 100.0) {
                                    // The map is keyed by type, so a later strategy of the same
                                    // type that also passes replaces the earlier one.
                                    adMatch.put(position.getType(), position);
                                }
                            }
                            // 选取默认广告类型
                            if (adMatch.isEmpty()) {
                                for (AdStrategy position : positions) {
                                    if (position.getType() == JsonParser.AdConfig.DefaultStyle.intValue()) {
                                        adMatch.put(position.getType(), position);
                                        break;
                                    }
                                }
                            }
                            // 默认展示第一个
                            if (adMatch.isEmpty()) {
                                AdStrategy position = positions.get(0);
                                adMatch.put(position.getType(), position);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged, keeping whatever was matched before it, and the fallback
            // below still runs.
            String msg = "" + e.getMessage();
            LogHelper.logError(StringDecryptor.decryptString(new byte[]{}, 16), msg);
        }

        // 都不合适时使用默认广告类型
        if (adMatch.isEmpty()) {
            // The synthesized strategy has probability 1 and weight 1, is keyed by the default
            // style and carries the requested position id, so callers always get at least one
            // entry.
            AdStrategy position = new AdStrategy();
            position.setType(JsonParser.AdConfig.DefaultStyle);
            position.probability = 1;
            position.weight = 1.0f;
            position.positionId = adPosition;
            adMatch.put(position.getType(), position);
        }
        return adMatch;
    }


    /**
     * 是否有合适的广告
     *
     * @param positionId 广告id
     * @return 是否合适
     */
    public static boolean hasValidAd(String positionId) {
        // Returns true as soon as any matched strategy reports isReady; since the map is never
        // empty, the result rests only on those readiness checks.
        HashMap<Integer, AdStrategy> adMatch = getAdsByPosition(positionId);
        if (!adMatch.isEmpty()) {
            Collection<AdStrategy> adsArray = adMatch.values();
            for (AdStrategy strategy : adsArray) {
                if (strategy != null && strategy.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Maps each key config's type to its key; for duplicate types the last one listed wins, and an
     * absent or disabled config yields an empty map.
     */
    public static HashMap<Integer, String> getAdKeyMap() {
        AdInfo adInfo = AdManager.getInstance().getAdInfo();
        HashMap<Integer, String> adKeyMap = new HashMap<>();
        if (adInfo != null) {
            if (adInfo.state != JsonParser.State.DISABLED) {
                List<AdKeyConfig> adlist = adInfo.keyConfigs;
                for (AdKeyConfig ad : adlist) {
                    adKeyMap.put(ad.type, ad.key);
                }
            }
        }
        return adKeyMap;
    }

    /**
     * 获取广告等待时间
     *
     * @param adStyle 广告类型
     * @return 对应的等待时间
     */
    public static Long getAdTimeout(int adStyle) {
        AdInfo adInfo = AdManager.getInstance().getAdInfo();
        // A null AdInfo or a null timeout map both return DEFAULT_TIMEOUT, whatever the style.
        long time = AdInfo.DEFAULT_TIMEOUT;
        if (adInfo != null) {
            HashMap<Integer, Long> adTimeout = adInfo.timeoutMap;
            if (adTimeout != null) {
                Long timeout = adTimeout.get(adStyle);
                // A style missing from the map falls back to fixed values: 3000 for style 9 and
                // styles 3 to 5, 1500 for style 2, and DEFAULT_TIMEOUT otherwise. For example,
                // style 4 with no map entry returns 3000.
                if (timeout == null) {
                    switch (adStyle) {
                        case 9:
                            timeout = (long) 3000;
                            break;
                        case 2:
                            timeout = (long) 1500;
                            break;
                        case 3:
                        case 4:
                        case 5:
                            timeout = (long) 3000;
                            break;
                        default:
                            timeout = time;
                            break;
                    }
                }
                time = timeout;
            }
        }
        return time;
    }

}
