// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import java.util.Map;

public class ATCustomContentInfo {
    private final Object content;

    public ATCustomContentInfo(String content, Map<String, ?> extra) { this.content = content; }

    public ATCustomContentInfo(double content, Map<String, ?> extra) { this.content = content; }

    public Object getContent() { return content; }
}
