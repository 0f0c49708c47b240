// Stand-in for com.sendbird.android.PreviousMessageListQuery (SendBird v3 is not served by Maven Central): pages back
// through a channel of the in-process SendBird stand-in. Each load() gives the `limit` messages before the oldest
// one loaded so far (the latest ones first time), oldest first; the result is delivered on the main thread.
package com.sendbird.android;

import java.util.List;

public class PreviousMessageListQuery {
    private final GroupChannel channel;
    private int limit = 20;
    private long before = Long.MAX_VALUE;

    PreviousMessageListQuery(GroupChannel channel) {
        this.channel = channel;
    }

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> list, SendBirdException e);
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void load(MessageListQueryResult handler) {
        if (SendBird.getCurrentUser() == null) {
            SendBird.runOnMain(() -> handler.onResult(null, SendBird.connectionRequired()));
            return;
        }
        List<BaseMessage> page;
        synchronized (this) {
            page = SendBirdServer.messagesBefore(channel, before, limit);
            if (!page.isEmpty()) before = page.get(0).getCreatedAt();
        }
        SendBird.runOnMain(() -> handler.onResult(page, null));
    }
}
