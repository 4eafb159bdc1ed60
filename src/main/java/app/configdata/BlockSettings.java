package app.configdata;

import java.util.List;

/**
 * The ad-block part of the ad config: its mode, the pattern and the package names it blocks.
 */
public final class BlockSettings {
    public int mode;
    public String regex;
    public List<String> pkgList;
}
