package com.jalvator.ads.optAdApi.config;

import com.jalvator.ads.optAdApi.bean.OptAdAdmobUIMode;
import com.jalvator.ads.optAdApi.helper.AssistCallback;
import com.jalvator.ads.optAdApi.helper.EventCallback;
import com.jalvator.ads.optAdApi.helper.IdCallback;

import java.util.List;

/**
 * The app's settings for the ad SDK: ids, endpoints, channel, switches and callbacks.
 */
public class OptAdSdkConfig {
    private String appId = "";
    private String appKey = "";
    private String appName = "";
    private int appIconId;
    private String language = "";
    private String channel = "";
    private String subChannel = "";
    private String campaign = "";
    private String mediaSource = "";
    private String adUrl = "";
    private String adEventUrl = "";
    private String localConfig = "";
    private String tradplusLocalStrategyDir = "";
    private String toponLocalStrategyDir = "";
    private boolean debug;
    private boolean enableLog;
    private boolean mute;
    private boolean loadHourlyControl;
    private boolean disableAutoLoadInBackground;
    private boolean lowEndDeviceOptimizeEnable;
    private boolean forceCloseClickSwitch;
    /** Seconds after which a full-screen ad may be force-closed; zero or less turns it off. */
    private long forceCloseShowTime;
    private int blockMode;
    private String blockBlockRegex;
    private List<String> blockPkgList;
    private double businessConsumeAmount;
    private int businessLevel;
    private OptAdAdmobUIMode adAdmobUIMode = OptAdAdmobUIMode.IMMERSIVE;
    private IdCallback idCallback;
    private EventCallback eventCallback;
    private AssistCallback assistCallback;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public int getAppIconId() { return appIconId; }
    public void setAppIconId(int appIconId) { this.appIconId = appIconId; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getSubChannel() { return subChannel; }
    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }
    public String getCampaign() { return campaign; }
    public void setCampaign(String campaign) { this.campaign = campaign; }
    public String getMediaSource() { return mediaSource; }
    public void setMediaSource(String mediaSource) { this.mediaSource = mediaSource; }
    public String getAdUrl() { return adUrl; }
    public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
    public String getAdEventUrl() { return adEventUrl; }
    public void setAdEventUrl(String adEventUrl) { this.adEventUrl = adEventUrl; }
    public String getLocalConfig() { return localConfig; }
    public void setLocalConfig(String localConfig) { this.localConfig = localConfig; }
    public String getTradplusLocalStrategyDir() { return tradplusLocalStrategyDir; }
    public void setTradplusLocalStrategyDir(String dir) { this.tradplusLocalStrategyDir = dir; }
    public String getToponLocalStrategyDir() { return toponLocalStrategyDir; }
    public void setToponLocalStrategyDir(String dir) { this.toponLocalStrategyDir = dir; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isEnableLog() { return enableLog; }
    public void setEnableLog(boolean enableLog) { this.enableLog = enableLog; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public boolean isLoadHourlyControl() { return loadHourlyControl; }
    public void setLoadHourlyControl(boolean on) { this.loadHourlyControl = on; }
    public boolean isDisableAutoLoadInBackground() { return disableAutoLoadInBackground; }
    public void setDisableAutoLoadInBackground(boolean on) { this.disableAutoLoadInBackground = on; }
    public boolean isLowEndDeviceOptimizeEnable() { return lowEndDeviceOptimizeEnable; }
    public void setLowEndDeviceOptimizeEnable(boolean on) { this.lowEndDeviceOptimizeEnable = on; }
    public boolean isForceCloseClickSwitch() { return forceCloseClickSwitch; }
    public void setForceCloseClickSwitch(boolean on) { this.forceCloseClickSwitch = on; }
    public long getForceCloseShowTime() { return forceCloseShowTime; }
    public void setForceCloseShowTime(long seconds) { this.forceCloseShowTime = seconds; }
    public int getBlockMode() { return blockMode; }
    public void setBlockMode(int blockMode) { this.blockMode = blockMode; }
    public String getBlockBlockRegex() { return blockBlockRegex; }
    public void setBlockBlockRegex(String regex) { this.blockBlockRegex = regex; }
    public List<String> getBlockPkgList() { return blockPkgList; }
    public void setBlockPkgList(List<String> pkgList) { this.blockPkgList = pkgList; }
    public double getBusinessConsumeAmount() { return businessConsumeAmount; }
    public void setBusinessConsumeAmount(double amount) { this.businessConsumeAmount = amount; }
    public int getBusinessLevel() { return businessLevel; }
    public void setBusinessLevel(int level) { this.businessLevel = level; }
    public OptAdAdmobUIMode getAdAdmobUIMode() { return adAdmobUIMode; }
    public void setAdAdmobUIMode(OptAdAdmobUIMode mode) { this.adAdmobUIMode = mode; }
    public IdCallback getIdCallback() { return idCallback; }
    public void setIdCallback(IdCallback idCallback) { this.idCallback = idCallback; }
    public EventCallback getEventCallback() { return eventCallback; }
    public void setEventCallback(EventCallback eventCallback) { this.eventCallback = eventCallback; }
    public AssistCallback getAssistCallback() { return assistCallback; }
    public void setAssistCallback(AssistCallback assistCallback) { this.assistCallback = assistCallback; }
}
