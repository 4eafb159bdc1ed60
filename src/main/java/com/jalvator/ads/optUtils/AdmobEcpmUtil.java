/*
 * Tracks a rolling eCPM average and lowest value per AdMob ad id through one lazily created
 * singleton. Each lookup checks the in-memory map first, then MMKV under the key prefix plus the
 * ad id, and only then creates and stores a fresh AdmobEcpmBean. calculateEcpm feeds a new value
 * into the bean's six-sample buffer and returns the new average. getEcpm and getShowedLowestEcpm
 * only read the last stored results, which are 0 for a bean that has never been fed.
 */
package com.jalvator.ads.optUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import storage.MmkvStore;

@Keep
public class AdmobEcpmUtil {
    /**
     * In-memory cache in front of MMKV, keyed by ad id, where a bean stays for the life of the
     * singleton once loaded.
     */
    public Map<String, AdmobEcpmBean> admobEcpmMap = new HashMap<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdmobEcpmUtil instance;

    private AdmobEcpmUtil() {
    }

    public static AdmobEcpmUtil getInstance() {
        if (instance == null) {
            synchronized (AdmobEcpmUtil.class) {
                if (instance == null) {
                    instance = new AdmobEcpmUtil();
                }
            }
        }
        return instance;
    }

    public double calculateEcpm(String adId, double ecpmValue) {
        AdmobEcpmBean admobEcpmBean = admobEcpmMap.get(adId);
        if (admobEcpmBean == null) {
            // On a cache miss the stored copy is tried before a new bean is made and saved.
            admobEcpmBean = (AdmobEcpmBean) MmkvStore.getObject(AdmobEcpmBean.class, "key_admob_ecpm_pre_" + adId);
            if (admobEcpmBean == null) {
                admobEcpmBean = new AdmobEcpmBean(adId);
                MmkvStore.putObject(admobEcpmBean, "key_admob_ecpm_pre_" + adId);
            }
            admobEcpmMap.put(adId, admobEcpmBean);
        }
        // The bean saves itself after each calculation, so this map and MMKV stay in step.
        return admobEcpmBean.calculateEcpm(ecpmValue);
    }

    public double getEcpm(String adId) {
        AdmobEcpmBean admobEcpmBean = admobEcpmMap.get(adId);
        if (admobEcpmBean == null) {
            admobEcpmBean = (AdmobEcpmBean) MmkvStore.getObject(AdmobEcpmBean.class, "key_admob_ecpm_pre_" + adId);
            if (admobEcpmBean == null) {
                admobEcpmBean = new AdmobEcpmBean(adId);
                MmkvStore.putObject(admobEcpmBean, "key_admob_ecpm_pre_" + adId);
            }
            admobEcpmMap.put(adId, admobEcpmBean);
        }

        return admobEcpmBean.getCurrentEcpm();
    }

    public double getShowedLowestEcpm(String adId) {
        AdmobEcpmBean admobEcpmBean = admobEcpmMap.get(adId);
        if (admobEcpmBean == null) {
            admobEcpmBean = (AdmobEcpmBean) MmkvStore.getObject(AdmobEcpmBean.class, "key_admob_ecpm_pre_" + adId);
            if (admobEcpmBean == null) {
                admobEcpmBean = new AdmobEcpmBean(adId);
                MmkvStore.putObject(admobEcpmBean, "key_admob_ecpm_pre_" + adId);
            }
            admobEcpmMap.put(adId, admobEcpmBean);
        }

        return admobEcpmBean.getLowestEcpm();
    }

    /**
     * admob广告的ecpm统计数据
     */
    @Keep
    public static class AdmobEcpmBean {
        /**
         * admob广告id
         */
        private String adId = "";
        /**
         * 只是用来保留当前展示的最低ecpm
         */
        private double lowestEcpm = 0;
        /**
         * 当前计算出的ecpm
         */
        private double currentEcpm = 0;
        /**
         * 已设置ecpm的个数，用于自增然后取模求得当前Ecpm下标在ArrayList中的位置
         */
        private int setEcpmCount = 0;

        /**
         * 参与ecpm计算的样本数量
         */
        public static final int TotalEcpmCount = 6;

        /**
         * 保存参与计算的6个ecpm值
         */
        private final ArrayList<Double> ecpmList = new ArrayList<>();

        public AdmobEcpmBean(String adId) {
            this.adId = adId;
        }

        /**
         * Joins the values with commas and drops the trailing one, so 2.0 and 4.0 give 2.0,4.0,
         * and a null or empty list gives an empty string.
         */
        private String getEcpmStr(ArrayList<Double> list) {
            if (list == null || list.isEmpty()) {
                return "";
            } else {
                StringBuilder str = new StringBuilder();
                for (double item : list) {
                    str.append(item);
                    str.append(",");
                }
                return str.substring(0, str.length() - 1);
            }
        }

        /**
         * Synchronized so the counter, the list and both results change together when several
         * threads report for the same ad id.
         */
        public synchronized double calculateEcpm(double ecpmValue) {
            // The slot is the count before incrementing, modulo six: the seventh value (count 6)
            // goes to slot 0 and replaces the oldest, and the eighth goes to slot 1.
            int index = (setEcpmCount++) % TotalEcpmCount;
            // Until six samples exist, the list only grows and the index equals the list size, so
            // adding and setting would pick the same position.
            if (ecpmList.size() < TotalEcpmCount) {
                ecpmList.add(ecpmValue);// 取前TotalEcpmCount个元素
            } else {
                ecpmList.set(index, ecpmValue);
            }
            // 10000 is the starting minimum, so if every sample is 10000 or more, lowestEcpm keeps
            // its previous value.
            double minEcpm = 10000;
            double sumEcpm = 0;
            for (double ecpm : ecpmList) {
                if (ecpm < minEcpm) {
                    minEcpm = ecpm;
                }
                sumEcpm += ecpm;
            }
            // For example, samples 2, 4 and 6 give currentEcpm 4 and lowestEcpm 2. The list is
            // never empty here because a value was just stored.
            this.currentEcpm = sumEcpm / ecpmList.size();
            if (minEcpm < 10000) {
                this.lowestEcpm = minEcpm;
            }
            // Saving after every call keeps the stored copy current, at the cost of one write per
            // reported value.
            MmkvStore.putObject(this, "key_admob_ecpm_pre_" + adId);
            return this.currentEcpm;
        }

        public double getCurrentEcpm() {
            return currentEcpm;
        }

        public double getLowestEcpm() {
            return lowestEcpm;
        }
    }

}
