/*
 * Holds the parsed ad configuration response: Gson fills the private fields from the JSON keys
 * named in each @SerializedName, and the getters return them unchanged. debugLog walks the nested
 * config from placements to rules to groups to ad entries and builds a text dump with one line per
 * level. It then appends that dump with a timestamp to AdLog.txt in the app's external files
 * directory. A level that is null or empty gets a marker line in place of its children, so a
 * partial config still produces a readable dump.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import app.ads4.AdsContextHolder;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import ads.helper.AdValidator;

@Keep
public class AdConfigRsp {

    @SerializedName("code")
    private int code;

    @SerializedName("success")
    private boolean success;

    @SerializedName("report_event_ids")
    private List<Integer> reportEventIds;

    @SerializedName("is_test")
    private boolean isTest;

    @SerializedName("ip")
    private String ip;

    @SerializedName("country")
    private String country;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("uarx")
    private List<Double> uarx;

    @SerializedName("data")
    private AdConfigData adConfigData;

    public void debugLog(String tag) {
        // This sets a shared static flag, so debug logging stays switched on for every reader of
        // AdValidator.debugEnabled after this call, not just here.
        AdValidator.debugEnabled = true;
        StringBuilder dumpLog = new StringBuilder(tag + "===============================\n");
        dumpLog.append("requestId: ").append(requestId).append("\n");
        if (adConfigData == null) {
            dumpLog.append("(adConfigData == null\n");
        } else if (adConfigData.getPlacements() == null || adConfigData.getPlacements().size() == 0) {
            dumpLog.append("Placements is null or zero\n");
        } else {
            for (AdPlacementData placement : adConfigData.getPlacements()) {
                dumpLog.append("---------------------------------\n");
                dumpLog.append("placement id = ").append(placement.getPlacementId()).append("\n");
                if (placement.getRules() == null || placement.getRules().size() == 0) {
                    dumpLog.append("rules is null or zero\n");
                } else {
                    for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
                        dumpLog.append("rule id = ").append(rule.getRuleId()).append("\n");
                        if (rule.getGroups() == null || rule.getGroups().size() == 0) {
                            dumpLog.append("groups is null or zero\n");
                        } else {
                            for (GroupData group : rule.getGroups()) {
                                dumpLog.append("group id = ").append(group.getGroupId()).append("\n");
                                if (group.getAdList() == null || group.getAdList().size() == 0) {
                                    dumpLog.append("adList is null or zero\n");
                                } else {
                                    for (OptAdInfoInner adInfo : group.getAdList()) {
                                        // Instance ids of one group go on a single line, each
                                        // followed by ;; and the line is closed after the last
                                        // one.
                                        dumpLog.append("instance id = ").append(adInfo.getInstanceId()).append(";;");
                                    }
                                    dumpLog.append("\n");
                                }
                            }
                        }
                    }
                }
            }
        }
        dumpLog.append("\nend end end end end end end end end end\n");
        try {
            // The flag was set at the start of this method, so the file is written unless another
            // thread clears it in between.
            if (AdValidator.debugEnabled) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
                String newData = simpleDateFormat.format(new Date()) + " : \n" + dumpLog + "\n\n";
                File file;
                File sdCanReadFile;
                file = AdsContextHolder.getInstance().getAppContext().getExternalFilesDir(""); //获得应用外部文件目录
                sdCanReadFile = new File(file, "AdLog.txt");
                if (!sdCanReadFile.exists()) {
                    sdCanReadFile.createNewFile();
                }
                RandomAccessFile randomFile;
                // Mode rwd opens the file for reading and writing and asks for every content
                // update to reach storage synchronously, which costs time on each write.
                randomFile = new RandomAccessFile(sdCanReadFile, "rwd");
                try {
                    // Seeking to the current length makes each call append after earlier dumps
                    // instead of overwriting them.
                    randomFile.seek(sdCanReadFile.length());
                    // getBytes encodes with the platform default charset.
                    randomFile.write(newData.getBytes());
                } finally {
                    // Closing in finally releases the file handle even when the write fails, and
                    // that failure then reaches the outer catch and is only printed.
                    randomFile.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdConfigData getAdConfigData() {
        return adConfigData;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public List<Integer> getReportEventIds() {
        return reportEventIds;
    }

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public boolean isTest() {
        return isTest;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<Double> getUarx() {
        return uarx;
    }
}
