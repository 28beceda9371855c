/*
 * Carries the result of an app version check: the two update flags, release notes, version,
 * download link, file checksum, a nested settings object and a further flag. Every field has a
 * plain getter and setter with no parsing or validation. Because of that, the flags stay strings
 * and callers must compare them as text rather than as booleans.
 */
package com.evvarix.xtk.student.bean;

public class VersionBean {
    private String isHadUpdate;
    private String isMustUpdate;
    private String introduction;
    private String appVersion;
    private String appLink;
    private String appFileMd5;
    /**
     * appSettings is null until setAppSettings is called, so reading its fields needs a null check
     * first.
     */
    private AppSettingsBean appSettings;
    private String iosApproveFlag;


    public String getIsHadUpdate() {
        return isHadUpdate;
    }

    public void setIsHadUpdate(String isHadUpdate) {
        this.isHadUpdate = isHadUpdate;
    }

    public String getIsMustUpdate() {
        return isMustUpdate;
    }

    public void setIsMustUpdate(String isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppFileMd5() {
        return appFileMd5;
    }

    public void setAppFileMd5(String appFileMd5) {
        this.appFileMd5 = appFileMd5;
    }

    public AppSettingsBean getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettingsBean appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * This is a static nested class, so it can be built without a VersionBean instance. It groups
     * the remaining settings values, again as plain getters and setters.
     */
    public static class AppSettingsBean {

        /**
         * pptMaxsize is the only numeric setting, and it defaults to 0 when never set. Any check
         * against it should treat 0 as not supplied rather than as a real limit.
         */
        private int pptMaxsize;
        private String apiHost;
        private String vipAdImage;
        private String catImage;
        private String outline_empty_prompt;

        public int getPptMaxsize() {
            return pptMaxsize;
        }

        public void setPptMaxsize(int pptMaxsize) {
            this.pptMaxsize = pptMaxsize;
        }

        public String getApiHost() {
            return apiHost;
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

        public String getOutline_empty_prompt() {
            return outline_empty_prompt;
        }

        public void setOutline_empty_prompt(String outline_empty_prompt) {
            this.outline_empty_prompt = outline_empty_prompt;
        }
    }

    /**
     * These iosApproveFlag accessors sit after the nested class but belong to VersionBean itself,
     * not to AppSettingsBean.
     */
    public String getIosApproveFlag() {
        return iosApproveFlag;
    }

    public void setIosApproveFlag(String iosApproveFlag) {
        this.iosApproveFlag = iosApproveFlag;
    }
}
