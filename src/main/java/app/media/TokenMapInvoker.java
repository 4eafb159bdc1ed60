package app.media;

import app.chat.NewsApi;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class TokenMapInvoker implements Function1 {
   public final MediaHomeViewModel owner;
   public final int mediaId;
   public final int type;

   public TokenMapInvoker(MediaHomeViewModel owner, int mediaId, int type) {
      this.owner = owner;
      this.mediaId = mediaId;
      this.type = type;
   }

   @Override
   public final Object invoke(Object newsApi) {
      NewsApi api = (NewsApi) newsApi;
      HashMap<String, Object> map = new HashMap<>();
      map.put("token", this.owner.getChannel());
      map.put("media_id", this.mediaId);
      map.put("type", this.type);
      return api.getMediaViewNews(map);
   }
}
