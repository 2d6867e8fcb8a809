/*
 * Holds feature flags and per-feature module name lists, and is built through the nested Builder.
 * Adding a report, pay or share module first checks the name against the static String fields of
 * the matching ModoSdkConstant nested class, which are read by reflection. A name with no match
 * throws RuntimeException. The getters return the live lists, so entry classes iterate the same
 * lists that the add methods append to.
 */
package com.alvilia.game.module_modo_sdk;

import com.alvilia.game.library_base.constants.ModoSdkConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 核心配置SDK
 */
public class ModoSdkConfiguration {
    private boolean login;//默认false
    private boolean report;//默认false
    private boolean pay;//默认false
    private boolean ad;//默认false

    private boolean share;

    /**
     * Lists keep insertion order and accept duplicates; the pay entry calls into the pay module
     * once for each element.
     */
    private final List<String> mReportModuleList = new ArrayList<>();
    private final List<String> mPayModuleList = new ArrayList<>();
    private final List<String> mShareModuleList = new ArrayList<>();

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }


    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }


    /**
     * 获取mReportModuleList
     */
    public List<String> getReportModuleList() {
        // Returns the list itself, not a copy, so changes made by a caller change this
        // configuration.
        return mReportModuleList;
    }

    public void addReportModule(String module) {
        // Validation comes before storing: a name that is not among Rp's String constants throws
        // and leaves the list unchanged.
        if (!checkModule(ModoSdkConstant.Rp.class.getName(), module)) {
            throw new RuntimeException("check your module name");
        }
        mReportModuleList.add(module);
    }

    /**
     * 获取mPayModuleList
     */
    public List<String> getPayModuleList() {
        return mPayModuleList;
    }

    public void addPayModule(String module) {
        if (!checkModule(ModoSdkConstant.Pay.class.getName(), module)) {
            throw new RuntimeException("check your module name");
        }
        mPayModuleList.add(module);
    }

    public List<String> getShareModuleList() {
        return mShareModuleList;
    }

    public void addShareModule(String module) {
        if (!checkModule(ModoSdkConstant.Share.class.getName(), module)) {
            throw new RuntimeException("check your module name");
        }
        mShareModuleList.add(module);
    }

    /**
     * A module passes when it equals a constant value. If no constants can be read, every module
     * is rejected.
     */
    private boolean checkModule(String className, String module) {
        // The constants are read again by reflection on every call. A null module never matches,
        // because equals is called on each constant.
        final List<String> allPlatform = fetchAllPlatform(className);
        return allPlatform.stream().anyMatch(item -> item.equals(module));

    }

    private List<String> fetchAllPlatform(String className) {
        final List<String> platformList = new ArrayList<>();

        try {
            final Class<?> clazz = Class.forName(className);
            final Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // setAccessible lets get also read private constants.
                field.setAccessible(true);
                // For a static field the object passed to get is ignored, so passing the Class
                // works; instance fields are skipped because there is no instance to read them
                // from.
                int modifiers = field.getModifiers();

                // 检查是否是 static 字段
                if (Modifier.isStatic(modifiers)) {
                    // 获取字段的值
                    Object value = field.get(clazz);

                    // 检查值是否为 String 类型
                    if (value instanceof String) {
                        // Only values that are Strings are collected; int and other constant types
                        // in the class are ignored.
                        platformList.add(String.valueOf(value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // On either failure the fields gathered so far are returned, possibly none, and then
            // checkModule rejects every name.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return platformList;
    }

    /**
     * Every call changes the single configuration created in the constructor. get returns that
     * same instance, so Builder calls made after get still change it.
     */
    public static class Builder {
        ModoSdkConfiguration configuration;

        public Builder() {
            this.configuration = new ModoSdkConfiguration();
        }


        /**
         * 是否启用广告
         */
        public Builder enableAd(boolean enable) {
            configuration.setAd(enable);
            return this;
        }


        /**
         * 是否启用登录
         */
        public Builder enableLogin(boolean enable) {
            configuration.setLogin(enable);
            return this;
        }

        /**
         * 是否启用支付
         */
        public Builder enablePay(boolean enable) {
            configuration.setPay(enable);
            return this;
        }

        public Builder addPayModule(String module) {
            // An unknown name makes validation throw RuntimeException, which ends the chain.
            configuration.addPayModule(module);
            return this;
        }

        /**
         * 是否启用上报
         */
        public Builder enableReport(boolean enable) {
            configuration.setReport(enable);
            return this;
        }

        public Builder addReportModule(String module) {
            configuration.addReportModule(module);
            return this;
        }


        public Builder enableShare(boolean enable) {
            configuration.setShare(enable);
            return this;
        }

        public Builder addShareModule(String module) {
            configuration.addShareModule(module);
            return this;
        }

        public ModoSdkConfiguration get() {
            return configuration;
        }
    }
}
