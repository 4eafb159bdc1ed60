/*
 * Sends ad analytics events through AdEventReporter.reportTestEvent. Each method first checks
 * EventSwitch for its event category, then builds an ordered list of key/value pairs named "a",
 * "b", "c" and so on, and sends it under a fixed event code. The scene methods append the scene
 * code and a network group to the code, for example "g1_3_2". Three static values are shared
 * across calls: reportedOnce removes duplicate b6 reports, startTime anchors the time since class
 * load, and sceneLoadTimes links reportSceneLoad calls. A non-zero load code records a time there,
 * and later zero-code calls report the gap since it.
 */
package app.core;

import android.util.Pair;

import androidx.fragment.app.f0_2;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;

import ads2.AdUtils;
import app.ads.report.AdEventReporter;
import eventswitch.EventSwitch;
import eventswitch.EventType;
import network.NetworkKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AdEventTracker {
    static {
        // Runs once when the class is initialised, so the provider is assigned before any report
        // method here checks EventSwitch.
        EventSwitch.provider = new f0_2(18);
    }

    /**
     * Created lazily by reportOnceEvent. Its keys are the boxed int values already sent, each
     * mapped to true. It lives only in memory, so duplicates are suppressed only within the
     * running process.
     */
    public static HashMap reportedOnce; // 去重集合，记录已上报的埋点 key
    /**
     * Read by reportSceneLoad to work out the seconds elapsed since this class was loaded.
     */
    public static final long startTime = System.currentTimeMillis(); // 类加载时间
    // 场景 -> 上次load时间戳，用于计算距上一次间隔
    public static final ConcurrentHashMap<Integer, Long> sceneLoadTimes = new ConcurrentHashMap<>();



    /**
     * 当前网络类型分组: 序号0 -> 1, 序号1 -> 2, 其他 -> 3
     */
    public static int getNetType() {
        // Relies on the declaration order of the NetworkKind constants, so reordering that enum
        // changes which group is reported.
        int type = NetworkKind.current().ordinal();
        if (type != 0) return type != 1 ? 3 : 2;
        return 1;
    }

    /**
     * 构建带位置参数的事件名: "event_scene_netType"
     */
    public static String buildEventName(int scene,int netType, String event) {
        // The event name comes first, even though it is the last parameter. For example,
        // buildEventName(3, 2, "g1") gives "g1_3_2".
        return event + "_" + scene + "_" + netType;
    }

    /**
     * 上报 a1 事件
     */
    public static void reportSourceEvent(int third, String first, String second) {
        // The int parameter is declared first but sent last as "c". first and second are added as
        // given, without the empty-string substitution that reportE0 applies.
        if (!EventSwitch.isEnabled(EventType.EVENT_A)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", first));
        params.add(new Pair<>("b", second));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("a1", params);
    }

    /**
     * 上报 b6 事件，同一个值只上报一次
     */
    public static void reportOnceEvent(int first) {
        // The switch is checked before dedup, so a value skipped while the switch is off is not
        // recorded and can still be sent later.
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        if (reportedOnce == null) {
            reportedOnce = new HashMap();
        }
        // A value is marked only after its first send. reportOnceEvent(5) twice sends b6 with
        // a="5" once; the second call returns here.
        if (Boolean.TRUE.equals(reportedOnce.get(first))) return;
        reportedOnce.put(first, true);
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        AdEventReporter.reportTestEvent("b6", params);
    }

    /**
     * 上报 b3 事件
     */
    public static void reportPairEvent(int first, int second) {
        // Has the same shape as reportCountPair and differs from it only in the event code, b3
        // versus b4.
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        AdEventReporter.reportTestEvent("b3", params);
    }

    /**
     * 上报 b0 事件
     */
    public static void reportTripleEvent(int first, int second, int third) {
        // reportCountTriple, reportCountB02, reportB1 and reportB2 all send the same three-number
        // list; only the event code tells them apart.
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("b0", params);
    }

    /**
     * 上报 b4 事件
     */
    public static void reportCountPair(int first, int second) {
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        AdEventReporter.reportTestEvent("b4", params);
    }

    /**
     * 上报 b01 事件
     */
    public static void reportCountTriple(int first, int second, int third) {
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("b01", params);
    }

    /**
     * 上报 a3 事件
     */
    public static void reportCountA3(int first, int second) {
        // Uses the EVENT_A gate, unlike the two-number b-family methods, which use EVENT_B.
        if (!EventSwitch.isEnabled(EventType.EVENT_A)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        AdEventReporter.reportTestEvent("a3", params);
    }

    /**
     * 上报 b02 事件
     */
    public static void reportCountB02(int first, int second, int third) {
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("b02", params);
    }

    /**
     * 上报 e0 事件
     */
    public static void reportE0(int third, String first, String second) {
        // first is sent unchanged, but a null second becomes "" before sending. The int goes last
        // as "c".
        if (!EventSwitch.isEnabled(EventType.EVENT_E)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", first));
        params.add(new Pair<>("b", second != null ? second : ""));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("e0", params);
    }

    /**
     * 上报 b1 事件
     */
    public static void reportB1(int first, int second, int third) {
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("b1", params);
    }

    /**
     * 上报 a10 事件
     */
    public static void reportA10(int first, int second, int third) {
        // Shares the EVENT_A gate with reportSourceEvent, reportCountA3 and reportA20.
        if (!EventSwitch.isEnabled(EventType.EVENT_A)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("a10", params);
    }

    /**
     * 上报 b2 事件
     */
    public static void reportB2(int first, int second, int third) {
        if (!EventSwitch.isEnabled(EventType.EVENT_B)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("b2", params);
    }

    /**
     * 上报 a20 事件
     */
    public static void reportA20(int first, int second, int third) {
        if (!EventSwitch.isEnabled(EventType.EVENT_A)) return;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", String.valueOf(first)));
        params.add(new Pair<>("b", String.valueOf(second)));
        params.add(new Pair<>("c", String.valueOf(third)));
        AdEventReporter.reportTestEvent("a20", params);
    }

    /**
     * Turns null into "", so the placement or scene id never reaches a pair as null.
     */
    private static String ss(String str) {
        return str != null ? str : "";
    }

    /**
     * 上报场景广告加载事件
     *
     * @param sceneType  广告场景
     * @param placementId  广告场景id
     */
    public static void reportSceneLoad(OptAdSceneType sceneType, String placementId, int loadCode, int adNum){
        // A null scene returns before the switch is checked, so no event and no timestamp are
        // produced.
        if (sceneType == null) return;
        if (!EventSwitch.isEnabled(EventType.EVENT_G)) return;
        int scene = sceneType.getCode();
        int net = getNetType();

        // Load code 0 only reads sceneLoadTimes and sends g1. Any other code overwrites the
        // scene's timestamp and sends g2. Repeated zero-code calls therefore all measure from the
        // same latest non-zero call.
        if (loadCode == 0) {
            // 类加载到现在的间隔（秒）
            int tvToNow = (int) Math.round((System.currentTimeMillis() - startTime) / 1000.0);
            // 距上一次记录的间隔（秒），没有记录时为0
            Long lastLoad = sceneLoadTimes.get(scene);
            if(lastLoad == null) {
                lastLoad = 0L;
            }
            // A scene with no recorded load reports "0". Otherwise, a load stored 47.6 s ago
            // rounds to 48 and is reported as "40".
            int lastToNow = (lastLoad == 0L) ? 0
                    : (int) Math.round((System.currentTimeMillis() - lastLoad) / 1000.0);

            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("a", ss(placementId)));
            params.add(new Pair<>("b", String.valueOf(adNum)));
            params.add(new Pair<>("c", timeBucket(tvToNow)));
            params.add(new Pair<>("d", timeBucket(lastToNow)));
            AdEventReporter.reportTestEvent(buildEventName(scene, net, "g1"), params);
        } else {
            // 记录本次load时间
            sceneLoadTimes.put(scene, System.currentTimeMillis());
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("a", ss(placementId)));
            params.add(new Pair<>("b", String.valueOf(loadCode)));
            params.add(new Pair<>("c", String.valueOf(adNum)));
            // AdUtils.loadState is read at the moment of the call and sent as text.
            params.add(new Pair<>("d", String.valueOf(AdUtils.loadState)));
            AdEventReporter.reportTestEvent(buildEventName(scene,net, "g2"), params);
        }
    }

    /**
     * 上报广告事件
     *
     * @param sceneType 场景类型
     * @param sceneId   场景ID
     * @param adInfo    广告信息
     */
    public static void reportAdInfo(OptAdSceneType sceneType, String sceneId,
                                          OptAdInfo adInfo) {
        if (sceneType == null ) return;
        if (!EventSwitch.isEnabled(EventType.EVENT_G)) return;
        int scene = sceneType.getCode();
        int net = getNetType();
        // A null adInfo is still reported, with -1 for the type, platform and sub-platform.
        int adT = adInfo != null ? adInfo.getAdType() : -1;
        int platId = adInfo != null ? adInfo.getPlatformId() : -1;
        int subPlatId = adInfo != null ? adInfo.getSubPlatformId() : -1;
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", ss(sceneId)));
        params.add(new Pair<>("b", String.valueOf(adT)));
        params.add(new Pair<>("c", String.valueOf(platId)));
        params.add(new Pair<>("d", String.valueOf(subPlatId)));
        AdEventReporter.reportTestEvent(buildEventName(scene, net, "g4"), params);
    }

    /**
     * 上报广告事件
     *
     * @param sceneType 场景类型
     * @param sceneId   场景ID
     * @param adInfo    广告信息
     */
    public static void reportAdShow(OptAdSceneType sceneType, String sceneId,
                                          OptAdInfo adInfo, int adNum) {
        if (sceneType == null) return;
        if (!EventSwitch.isEnabled(EventType.EVENT_G)) return;
        // Unlike reportAdInfo, adInfo is read directly here, so callers pass a non-null one.
        int adT = adInfo.getAdType();
        int platId = adInfo.getPlatformId();
        int subPlatId = adInfo.getSubPlatformId();
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", ss(sceneId)));
        params.add(new Pair<>("b", String.valueOf(adT)));
        params.add(new Pair<>("c", String.valueOf(platId)));
        params.add(new Pair<>("d", String.valueOf(subPlatId)));
        params.add(new Pair<>("e", String.valueOf(adNum)));
        // The scene code and network group are read when the event is sent.
        AdEventReporter.reportTestEvent(buildEventName(sceneType.getCode(), getNetType(), "g5"), params);
    }

    /**
     * 上报广告事件
     *
     * @param sceneType 场景类型
     * @param sceneId   场景ID
     * @param adInfo    广告信息
     * @param adError   广告失败原因
     */
    public static void reportAdError(OptAdSceneType sceneType, String sceneId,
                                           OptAdInfo adInfo, OptAdError adError, int adNum) {
        if (sceneType == null ) return;
        if (!EventSwitch.isEnabled(EventType.EVENT_G)) return;
        int adT = adInfo.getAdType();
        int platId = adInfo.getPlatformId();
        int subPlatId = adInfo.getSubPlatformId();
        // A null adError is reported as code -1. A null error or a null message both send an empty
        // "g".
        int errorCode = adError != null ? adError.getErrorCode() : -1;
        //理由
        String errorMsg = adError != null && adError.getErrorMsg() != null ? adError.getErrorMsg() : "";
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("a", ss(sceneId)));
        params.add(new Pair<>("b", String.valueOf(adT)));
        params.add(new Pair<>("c", String.valueOf(platId)));
        params.add(new Pair<>("d", String.valueOf(subPlatId)));
        params.add(new Pair<>("e", String.valueOf(adNum)));
        params.add(new Pair<>("f", String.valueOf(errorCode)));
        params.add(new Pair<>("g", errorMsg));
        AdEventReporter.reportTestEvent(buildEventName(sceneType.getCode(), getNetType(),"g3"), params);
    }

    /**
     * 将秒数转为时间段
     * [360,+∞) -> "360"
     * [240,360) -> "240"
     * [120,240) -> "120"
     * [90,120)  -> "90"
     * [60,90)   -> "60"
     * [50,60)   -> "50"
     * [40,50)   -> "40"
     * [30,40)   -> "30"
     * [25,30)   -> "25"
     * [20,25)   -> "20"
     * [15,20)   -> "15"
     * 其余      -> 精确到秒
     */
    private static String timeBucket(int seconds) {
        // The checks run from the highest threshold down, so the first match wins. 359 gives "240"
        // and 100 gives "90". Anything under 15, including 0 and negative values, is printed
        // exactly, so 14 gives "14".
        if (seconds >= 360) return "360";
        if (seconds >= 240) return "240";
        if (seconds >= 120) return "120";
        if (seconds >= 90)  return "90";
        if (seconds >= 60)  return "60";
        if (seconds >= 50)  return "50";
        if (seconds >= 40)  return "40";
        if (seconds >= 30)  return "30";
        if (seconds >= 25)  return "25";
        if (seconds >= 20)  return "20";
        if (seconds >= 15)  return "15";
        return String.valueOf(seconds);
    }
}
