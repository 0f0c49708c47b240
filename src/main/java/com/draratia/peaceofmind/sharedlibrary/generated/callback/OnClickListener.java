/*
 * Passes a view's click on to one shared Listener, along with the sourceId set when this object
 * was made. A single receiver can then handle many clickable views and tell them apart by number.
 */
package com.draratia.peaceofmind.sharedlibrary.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener.Listener mListener;
    /**
     * Fixed for the life of this instance; it is what the receiver switches on to know which view
     * was clicked.
     */
    final int mSourceId;
    public OnClickListener(com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener.Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
