/*
 * A single shared configuration object for the API host, image addresses, PPT size limit, version
 * info and empty-outline prompt. Values are stored by the setters and returned unchanged by the
 * getters. It also implements ICityPlatform by overriding getApiHost.
 */
package com.evvarix.xtk;

import com.lljjcoder.ICityPlatform;
import com.evvarix.xtk.student.bean.VersionBean;

public class Platform implements ICityPlatform {
    private String apiHost;
    private String vipAdImage;
    private String catImage;
    /**
     * Zero until setPptMaxsize is called.
     */
    private int pptMaxsize;
    private VersionBean versionBean;
    private String outline_empty_prompt;

    /**
     * The holder class is loaded only on the first call, so the instance is created once, lazily,
     * and JVM class initialisation makes this thread-safe.
     */
    public static Platform getInstance(){
        return SingleHolder.instance;
    }

    private Platform(){

    }

    private static class SingleHolder{
        private static Platform instance = new Platform();
    }

    public int getPptMaxsize() {
        return pptMaxsize;
    }

    public void setPptMaxsize(int pptMaxsize) {
        this.pptMaxsize = pptMaxsize;
    }

    @Override
    public String getApiHost() {
        // Returns a fixed default host until a non-null value is set; setting null brings the
        // default back.
        return apiHost==null?"http://api.example":apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getVipAdImage() {
        return vipAdImage;
    }

    public void setVipAdImage(String vipAdImage) {
        this.vipAdImage = vipAdImage;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    public String getOutline_empty_prompt() {
        return outline_empty_prompt;
    }

    public void setOutline_empty_prompt(String outline_empty_prompt) {
        this.outline_empty_prompt = outline_empty_prompt;
    }
}
