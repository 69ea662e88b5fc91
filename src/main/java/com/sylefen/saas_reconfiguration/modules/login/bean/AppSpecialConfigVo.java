/*
 * Read-only tree of organisation settings. The outer class holds strings, integer flags and
 * limits, a list of login ways and three maps of image lists, while the nested NewOrgInfoVo and
 * OrgTheme group identity and colours. Every field is private with only a getter, so nothing in
 * these classes changes a value. The lists and maps are returned as the same objects, not copies,
 * so a caller that edits one edits this configuration.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.util.List;
import java.util.Map;

/**
 * An organisation's app configuration, as its code check brings it: who it is, its theme, its
 * login ways and rules, and its images (by screen size key).
 */
public class AppSpecialConfigVo {

    private NewOrgInfoVo newOrgInfoVo;
    private OrgTheme orgTheme;
    private String appServiceTel;
    private String scoreDisplayName;
    private String scoreLevelFirstName;
    private String scoreLevelSecondName;
    private String privacyProtocolUrl;
    private String serviceUsageProtocolUrl;
    private String forgetPwdUrl;
    private String loginLogoUrl;
    private String topicalImageType;
    /**
     * Unlike the integer flags below, this flag is a String, so it must be compared as text.
     */
    private String searchBlueToothDeviceFlag;
    /**
     * allowRegister is an int, not a boolean, so callers compare it against an expected number.
     */
    private int allowRegister;
    /**
     * The two length bounds are independent ints, and nothing here ensures that min is at most
     * max. A consumer that validates passwords should apply both: min 6 and max 16 allow lengths 6
     * through 16.
     */
    private int passwordMaxLength;
    private int passwordMinLength;
    private int passwordHighLimit;
    private int courseReadTime;
    private int courseReadRate;
    private List<AppLoginWayConfigVo> orgLoginWays;
    /**
     * Each of the three maps pairs a size key with an ordered list of image strings; looking up a
     * key that is not present returns null from get.
     */
    private Map<String, List<String>> introducePages;
    private Map<String, List<String>> loginBackGround;
    private Map<String, List<String>> launchPages;

    public NewOrgInfoVo getNewOrgInfoVo() {
        return newOrgInfoVo;
    }

    public OrgTheme getOrgTheme() {
        return orgTheme;
    }

    public String getAppServiceTel() {
        return appServiceTel;
    }

    public String getScoreDisplayName() {
        return scoreDisplayName;
    }

    public String getScoreLevelFirstName() {
        return scoreLevelFirstName;
    }

    public String getScoreLevelSecondName() {
        return scoreLevelSecondName;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getServiceUsageProtocolUrl() {
        return serviceUsageProtocolUrl;
    }

    public String getForgetPwdUrl() {
        return forgetPwdUrl;
    }

    public String getLoginLogoUrl() {
        return loginLogoUrl;
    }

    public String getTopicalImageType() {
        return topicalImageType;
    }

    public String getSearchBlueToothDeviceFlag() {
        return searchBlueToothDeviceFlag;
    }

    public int getAllowRegister() {
        return allowRegister;
    }

    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    public int getPasswordHighLimit() {
        return passwordHighLimit;
    }

    public int getCourseReadTime() {
        return courseReadTime;
    }

    public int getCourseReadRate() {
        return courseReadRate;
    }

    public List<AppLoginWayConfigVo> getOrgLoginWays() {
        return orgLoginWays;
    }

    public Map<String, List<String>> getIntroducePages() {
        return introducePages;
    }

    public Map<String, List<String>> getLoginBackGround() {
        return loginBackGround;
    }

    public Map<String, List<String>> getLaunchPages() {
        return launchPages;
    }

    /** The organisation itself. */
    public static class NewOrgInfoVo {
        private long orgId;
        private String code;
        private String appName;
        private String coinName;
        private String coinIcon;

        public long getOrgId() {
            return orgId;
        }

        public String getCode() {
            return code;
        }

        public String getAppName() {
            return appName;
        }

        public String getCoinName() {
            return coinName;
        }

        public String getCoinIcon() {
            return coinIcon;
        }
    }

    /** The theme colours and the skin image (by size key). */
    public static class OrgTheme {
        private String themeValue;
        private String themeBottomValue;
        /**
         * Unlike the outer maps, each size key here maps to a single string rather than a list.
         */
        private Map<String, String> themeImage;

        public String getThemeValue() {
            return themeValue;
        }

        public String getThemeBottomValue() {
            return themeBottomValue;
        }

        public Map<String, String> getThemeImage() {
            return themeImage;
        }
    }
}
