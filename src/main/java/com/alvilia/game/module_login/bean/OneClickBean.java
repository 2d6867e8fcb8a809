/*
 * Read-only holder for one-click login screen settings: button, title, slogan and skip texts,
 * alignment, theme colour, two privacy-link text and URL pairs, last-login hints and the list of
 * offered login types. There are no setters or constructors, so every field keeps its Java default
 * (null or false) unless field-level deserialization fills it.
 */
package com.alvilia.game.module_login.bean;

import java.util.List;

public class OneClickBean {


    /**
     * logBtnText : 888777
     * loginTypes : [{"type":5,"name":"Twitter","icon":"http://22"},{"type":3,"name":"Line","icon":"http://22"}]
     * thirdLogin : false
     * themeColor : 00ff00
     * switchBtnText : aaaaaaa
     * describeText : fffffffff
     * privacyOneUrl : http://b
     * sloganText : cccc
     * titleText : zzzzz
     * privacyBefore : bbbb
     * privacyTwoText : ttttt
     * titlePosition : left
     * privacyTwoUrl : http://c
     * privacyState : true
     * align : left
     * skipText : dddddddd
     * privacyOneText : jhhh
     * privacyCheckAlert : asdfasdfasdfasdf
     * lastLoginText : yyyyyyy
     * lastLoginType : 4
     */

    private String logBtnText;
    private String lastLoginText;
    private boolean thirdLogin;
    /**
     * The sample value is six hex digits with no leading #.
     */
    private String themeColor;
    private String switchBtnText;
    private String describeText;
    /**
     * Pairs with privacyOneText; privacyTwoText and privacyTwoUrl form the second link in the same
     * way.
     */
    private String privacyOneUrl;
    private String sloganText;
    private String titleText;
    private String privacyBefore;
    private String privacyTwoText;
    private String titlePosition;
    private String privacyTwoUrl;
    private boolean privacyState;
    private String align;
    private String skipText;
    private String privacyOneText;
    private String privacyCheckAlert;
    /**
     * Stored as text although LoginType.type is an int, so matching the last login against a
     * listed type needs a conversion.
     */
    private String lastLoginType;
    /**
     * Null rather than empty when the source omits loginTypes.
     */
    private List<LoginType> loginTypes;

    public String getLogBtnText() {
        return logBtnText;
    }

    public String getLastLoginText() {
        return lastLoginText;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getSwitchBtnText() {
        return switchBtnText;
    }

    public String getDescribeText() {
        return describeText;
    }

    public String getPrivacyOneUrl() {
        return privacyOneUrl;
    }

    public String getSloganText() {
        return sloganText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getPrivacyBefore() {
        return privacyBefore;
    }

    public String getPrivacyTwoText() {
        return privacyTwoText;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public String getPrivacyTwoUrl() {
        return privacyTwoUrl;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public String getAlign() {
        return align;
    }

    public String getSkipText() {
        return skipText;
    }

    public String getPrivacyOneText() {
        return privacyOneText;
    }

    public String getPrivacyCheckAlert() {
        return privacyCheckAlert;
    }

    public String getLastLoginType() {
        return lastLoginType;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this bean.
     */
    public List<LoginType> getLoginTypes() {
        return loginTypes;
    }


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing OneClickBean and
     * cannot be made without one.
     */
    public class LoginType {
        /**
         * type : 5
         * name : Twitter
         * icon : http://22
         */

        private int type;
        private String name;
        private String icon;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
