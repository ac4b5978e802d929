/*
 * Holds a parsed version catalogue: two integer lists of versions and a list of OtaBean entries,
 * each describing one version by a set of string fields. The three list fields start as empty
 * ArrayLists, and the shown code never reassigns them. The list setters append to the existing
 * list instead of replacing it, and they ignore null. The getters hand out the same live list
 * objects, so callers share and can change this bean's state.
 */
package com.pelriren.geekgamer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本信息
 */
public class OTAListBean {
    /**
     * Public as well as exposed through the getter, so callers may read or change it directly.
     */
    public ArrayList<Integer> version_list = new ArrayList<>();
    public ArrayList<Integer> unsupported_version_list = new ArrayList<>();
    public ArrayList<OtaBean> ota_list = new ArrayList<>();

    public ArrayList<Integer> getVersion_list() {
        return version_list;
    }

    /**
     * Appends rather than replaces: calling it twice with [1, 2] leaves the list as [1, 2, 1, 2].
     */
    public void setVersion_list(List<Integer> version_list) {
        // A null argument leaves the current contents unchanged, so the field never becomes null
        // through this setter.
        if (version_list == null) {
            return;
        }
        this.version_list.addAll(version_list);
    }

    public ArrayList<Integer> getUnsupported_version_list() {
        return unsupported_version_list;
    }

    public void setUnsupported_version_list(List<Integer> unsupported_version_list) {
        if (unsupported_version_list == null) {
            return;
        }
        this.unsupported_version_list.addAll(unsupported_version_list);
    }

    public ArrayList<OtaBean> getOta_list() {
        return ota_list;
    }

    public void setOta_list(List<OtaBean> ota_list) {
        if (ota_list == null) {
            return;
        }
        // Copies the references to the given OtaBean objects, so later changes to those objects
        // show through this list.
        this.ota_list.addAll(ota_list);
    }

    @Override
    public String toString() {
        return "OTAListBean{" +
                "version_list=" + version_list +
                ", unsupported_version_list=" + unsupported_version_list +
                ", ota_list=" + ota_list +
                '}';
    }

    /**
     * Plain holder for one entry; every field is a nullable reference and has no default, so any
     * field the source did not set stays null.
     */
    public static class OtaBean {
        public Integer version;
        public String OTA_A;
        public String OTA_B;
        public String mcu_bin;
        public String journal_cn;
        public String journal_en;
        public String area_version_control;

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public String getOTA_A() {
            return OTA_A;
        }

        public void setOTA_A(String OTA_A) {
            this.OTA_A = OTA_A;
        }

        public String getOTA_B() {
            return OTA_B;
        }

        public void setOTA_B(String OTA_B) {
            this.OTA_B = OTA_B;
        }

        public String getMcu_bin() {
            return mcu_bin;
        }

        public void setMcu_bin(String mcu_bin) {
            this.mcu_bin = mcu_bin;
        }

        public String getJournal_cn() {
            return journal_cn;
        }

        public void setJournal_cn(String journal_cn) {
            this.journal_cn = journal_cn;
        }

        public String getJournal_en() {
            return journal_en;
        }

        public void setJournal_en(String journal_en) {
            this.journal_en = journal_en;
        }

        public String getArea_version_control() {
            return area_version_control;
        }

        public void setArea_version_control(String area_version_control) {
            this.area_version_control = area_version_control;
        }

        @Override
        public String toString() {
            // Wraps string fields in single quotes and leaves version unquoted, so an unset field
            // prints as null or as 'null'.
            return "{" +
                    "version=" + version +
                    ", OTA_A='" + OTA_A + '\'' +
                    ", OTA_B='" + OTA_B + '\'' +
                    ", mcu_bin='" + mcu_bin + '\'' +
                    ", journal_cn='" + journal_cn + '\'' +
                    ", journal_en='" + journal_en + '\'' +
                    ", area_version_control='" + area_version_control + '\'' +
                    '}';
        }
    }
}
