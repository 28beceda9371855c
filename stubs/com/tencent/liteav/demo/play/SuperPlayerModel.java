// Stand-in for the SuperPlayer demo module's play request (com.tencent.liteav.demo.play.SuperPlayerModel).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String title;
    public String videoURL;
}
