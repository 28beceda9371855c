// Stand-in for the SuperPlayer demo module's settings (com.tencent.liteav.demo.play.SuperPlayerGlobalConfig).
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public int renderMode;

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
