// Stand-in for Pgyer's new-version record (the stand-in never finds a new version, so nothing makes one).
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private String buildVersion;
    private String buildVersionNo;
    private String buildUpdateDescription;
    private String downloadURL;
    private String buildShortcutUrl;
    private boolean needForceUpdate;

    CheckSoftModel() {
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getBuildShortcutUrl() {
        return buildShortcutUrl;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }
}
