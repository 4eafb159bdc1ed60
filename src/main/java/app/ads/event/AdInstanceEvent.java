package app.ads.event;

import com.jalvator.ads.optAdApi.bean.OptAdSceneType;

/**
 * An event about one ad instance: the fields its reporters fill in besides the AdEvent ones.
 * Unset numbers stay -1 and unset strings null, so putIfValid leaves them out.
 */
public abstract class AdInstanceEvent extends AdEvent {

    public long adnId = -1;

    public int adnInstanceId = -1;

    public long adInstanceId = -1;

    public int platformId = -1;

    public int adType = -1;

    public int bidType = -1;

    public String requestId;

    public String positionId;

    public OptAdSceneType sceneType;

    public String extraInfo;

    @Override
    public int getEventType() {
        return eventType;
    }

    /**
     * buildParams plus this instance's fields; subclasses add their own to the result.
     */
    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = buildParams();
        putIfValid(json, "adn_id", adnId);
        putIfValid(json, "adn_instance_id", adnInstanceId);
        putIfValid(json, "instance_id", adInstanceId);
        putIfValid(json, "platform_id", platformId);
        putIfValid(json, "ad_type", adType);
        putIfValid(json, "bid_type", bidType);
        putIfValid(json, "request_id", requestId);
        putIfValid(json, "position_id", positionId);
        if (sceneType != null) {
            putIfValid(json, "scene", sceneType.name());
        }
        putIfValid(json, "extra_info", extraInfo);
        return json;
    }
}
