// Stand-in for com.sendbird.android.SendBirdException (SendBird v3 is not served by Maven Central): an error of the
// in-process SendBird stand-in, with its numeric code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "SendBirdException{code=" + code + ", message=" + getMessage() + "}";
    }
}
