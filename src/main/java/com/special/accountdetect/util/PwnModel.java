/*
 * Gson model of one data breach record, matched under lowercase or capitalized JSON keys. It also
 * carries a local email and password-change time. getData turns the English data-class names into
 * a comma-joined Chinese label string through the paired lookup array.
 */
package com.special.accountdetect.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PwnModel implements Serializable{

    /**
     * Each field accepts its lowercase key or the capitalized alternate, so records in either
     * casing deserialize into the same model.
     */
    @SerializedName(value = "name", alternate = {"Name"})
    public String name;



    @SerializedName(value = "title", alternate = {"Title"})
    public String title;


    @SerializedName(value = "domain", alternate = {"Domain"})
    public String domain;


    @SerializedName(value = "breachDate", alternate = {"BreachDate"})
    public String breachDate;


    @SerializedName(value = "addedDate", alternate = {"AddedDate"})
    public String addedDate;


    @SerializedName(value = "modifiedDate", alternate = {"ModifiedDate"})
    public String modifiedDate;


    @SerializedName(value = "pwnCount", alternate = {"PwnCount"})
    public String pwnCount;

    @SerializedName(value = "description", alternate = {"Description"})
    public String description;

    /**
     * This field reads the JSON key "logPath" or "LogoPath".
     */
    @SerializedName(value = "logPath", alternate = {"LogoPath"})
    public String logPath;


    @SerializedName(value = "dataClasses", alternate = {"DataClasses"})
    public List<String> dataClasses;


    @SerializedName(value = "isVerified", alternate = {"IsVerified"})
    public boolean isVerified;

    /**
     * Has no SerializedName, so Gson maps it by its field name; the setter fills it locally.
     */
    public String email;

    public long modifiedPwdTime;

    public long getModifiedPwdTime() {
        return modifiedPwdTime;
    }

    public void setModifiedPwdTime(long modifiedPwdTime) {
        this.modifiedPwdTime = modifiedPwdTime;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * Flat array of pairs: every even index holds an English data-class name and the following odd
     * index holds its Chinese label.
     */
    public String[] data = {
            "Email addresses", "邮箱",
            "Email messages", "邮箱",
            "IP addresses", "IP地址",
            "Names", "姓名",
            "Passwords", "密码",
            "Password hints", "密保问题",
            "Device information", "设备信息",
            "Usernames", "账户",
            "Dates of birth", "生日",
            "Years of birth", "生日",
            "Genders", "性别",
            "Geographic locations", "位置",
            "Employers", "雇主",
            "Job titles", "职位",
            "Phone numbers", "电话",
            "Physical addresses", "地址",
            "Social media profiles", "社交资料",
            "Races", "种族",
            "Relationship statuses", "情感状态",
            "Sexual orientations", "性取向",
            "Spoken languages", "母语",
            "Website activity", "浏览记录",
            "Address book contacts", "通讯录",
            "Apps installed on devices", "安装APP",
            "Cellular network names", "运营商",
            "IMEI numbers", "设备码",
            "IMSI numbers", "用户识别码",
            "Profile photos", "头像",
            "Homepage URLs", "主页",
            "Instant messenger identities", "即时身份"
    };


    /**
     * Compares case-insensitively against even entries only and returns the next entry. For
     * example, "passwords" matches "Passwords" at index 8 and yields index 9. Unknown or null
     * names give null.
     */
    private String getChinese(String s) {
        if (s == null) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            if (i % 2 == 0) {
                if (TextUtils.equals(s.toLowerCase(), data[i].toLowerCase())) {
                    if (i + 1 < data.length) {
                        return data[i + 1];
                    }
                }
            }
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public String getBreachDate() {
        return breachDate;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPwnCount() {
        return pwnCount;
    }

    public String getDescription() {
        return description;
    }

    public String getLogPath() {
        return logPath;
    }

    /**
     * Unmapped classes are skipped, and a comma is added only before the second and later labels.
     * For example, ["Passwords","Credit cards","Names"] gives "密码,姓名". A null or empty list gives
     * "".
     */
    public String getData() {
        if (dataClasses == null || dataClasses.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataClasses.size(); i++) {
            String s = dataClasses.get(i);
            String chinese = getChinese(s);
            if (!TextUtils.isEmpty(chinese)) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(chinese);
            }
        }
        return builder.toString();
    }


    public boolean isVerified() {
        return isVerified;
    }

    public List<String> getDataClasses() {
        return dataClasses;
    }

}
