/*
 * Decides whether a package name should be blocked under remote block settings, and counts blocks
 * per key. loadConfig rebuilds an AdBlockConfig on every call. It takes the settings from the
 * current remote config's meta and falls back to the default holder when they are missing.
 * shouldBlock adds one to a key's count each time it returns true. isBlockedTooOften turns true
 * once that count reaches 10 while the block mode is non-zero. A separate two-level map stores
 * boolean flags by group, then flag.
 */
package app.ads.util;

import com.jalvator.ads.ad.data.AdBlockConfig;

import adsdk.AdAppManager;
import app.configdata.BlockSettings;
import model.ConfigResponse2;
import app.remoteconfig.AdConfigManager;
import app.remoteconfig.DefaultConfigHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdBlocker {

    /**
     * Shared instance; the constructor is public, so other instances keep their own maps.
     */
    public static final AdBlocker instance = new AdBlocker();

    /**
     * Maps a countKey to the Integer number of times shouldBlock returned true for it.
     */
    public final HashMap blockCounts;
    /**
     * Maps a group to an inner map of flag to Boolean.
     */
    public final HashMap visibilityFlags;

    public AdBlocker() {
        super();
        blockCounts = new HashMap();
        visibilityFlags = new HashMap();
    }

    // Remote block settings, falling back to the default ones
    public static AdBlockConfig loadConfig() {
        AdAppManager.getInstance();

        ConfigResponse2.ConfigCache currentConfig = AdConfigManager.getInstance().getCurrentConfig();
        AdBlockConfig config = null;
        ConfigResponse2.Meta meta;
        if (currentConfig == null) {
            meta = null;
        } else {
            meta = currentConfig.getMeta();
        }

        BlockSettings settings;
        // The defaults are also used when remote meta exists but carries no block settings.
        if (meta == null || (settings = meta.getBlockSettings()) == null) {
            settings = DefaultConfigHolder.getInstance().getBlockSettings();
        }

        // Returns null when neither source has settings, which shouldBlock and isBlockedTooOften
        // treat as no blocking.
        if (settings != null) {
            config = new AdBlockConfig();
            config.setBlockMode(settings.mode);
            config.setBlockBlockRegex(settings.regex);
            config.setBlockPkgList(settings.pkgList);
        }

        return config;
    }

    /**
     * Creates the group's inner map on first use; setting the same flag again overwrites the
     * stored value.
     */
    public final void setVisibilityFlag(int flag, int group, boolean visible) {
        HashMap flags = visibilityFlags;
        Object groupFlags = flags.get(group);

        if (groupFlags == null) {
            groupFlags = new HashMap();
            flags.put(group, groupFlags);
        }

        ((Map) groupFlags).put(flag, visible);
    }

    /**
     * Returns false for an unknown group or an unset flag.
     */
    public final boolean getVisibilityFlag(int flag, int group) {
        Map groupFlags = (Map) visibilityFlags.get(group);

        if (groupFlags == null) {
            return false;
        }

        Boolean value = (Boolean) groupFlags.get(flag);

        if (value != null) {
            return value.booleanValue();
        }

        return false;
    }

    public final boolean isBlockedTooOften(String countKey) {
        AdBlockConfig config = loadConfig();
        boolean blocked = false;

        // With no config, mode 0, or an empty key, this returns false whatever the count is.
        if (config != null && config.getBlockMode() != 0 && countKey != null && !countKey.isEmpty()) {
            Integer count = (Integer) blockCounts.get(countKey);
            // Ten earlier blocks for key "k" store 10, so 10 >= 10 makes this true.
            if ((count != null ? count.intValue() : 0) >= 10) {
                blocked = true;
            }
        }

        return blocked;
    }

    // Mode 1: regex, mode 2: package list, mode 3: regex or package list
    public final boolean shouldBlock(String packageName, String countKey) {
        boolean blocked;
        // An empty or null package is never blocked and never counted.
        if ((packageName == null) || (packageName.isEmpty())) {
            return false;
        }

        AdBlockConfig config = loadConfig();
        if (config == null) {
            return false;
        }

        int blockMode = config.getBlockMode();
        String regex;
        Iterator iterator;
        switch (blockMode) {
        case 1: {
            regex = config.getBlockBlockRegex();
            blocked = false;
            if (regex != null && !regex.isEmpty()) {
                try {
                    // matches needs the whole name to match: "com\\.x\\..*" matches "com.x.app",
                    // but "com\\.x" does not; an invalid pattern yields false.
                    blocked = packageName.matches(regex);
                } catch (Exception e) {
                    blocked = false;
                }
            }
            break;
        }
        case 2: {
            List pkgList = config.getBlockPkgList();
            blocked = false;
            if (pkgList != null) {
                iterator = pkgList.iterator();

                while (iterator.hasNext()) {
                    // The list compares whole names and ignores case.
                    if (packageName.equalsIgnoreCase(((String) iterator.next()))) {
                        blocked = true;
                        break;
                    }
                }
            }
            break;
        }
        case 3: {
            regex = config.getBlockBlockRegex();
            blocked = false;
            if (regex != null && !regex.isEmpty()) {
                try {
                    blocked = packageName.matches(regex);
                } catch (Exception e) {
                    blocked = false;
                }
            }

            // When the regex already matched, the package list is not checked.
            if (blocked) {
                break;
            }

            List pkgList = config.getBlockPkgList();

            if (pkgList != null) {
                iterator = pkgList.iterator();

                while (iterator.hasNext()) {
                    if (packageName.equalsIgnoreCase(((String) iterator.next()))) {
                        blocked = true;
                        break;
                    }
                }
            }
            break;
        }
        // Mode 0 or any unknown mode blocks nothing.
        default: {
            blocked = false;
            break;
        }
        }

        // A count starts at 0 when absent, so the first block stores 1.
        if (blocked && ((countKey != null) && (!countKey.isEmpty()))) {
            HashMap counts = blockCounts;
            int count = 0;

            Integer stored = (Integer) counts.get(countKey);
            if (stored != null) {
                count = stored.intValue();
            }

            counts.put(countKey, count + 1);
        }

        return blocked;
    }

}
