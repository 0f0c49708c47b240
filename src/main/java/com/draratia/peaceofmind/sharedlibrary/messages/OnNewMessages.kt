/*
 * Callback pair that receives either a list of messages or an integer failure code.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

interface OnNewMessages {
    fun onNewMessages(messageList: List<DataMessageBase>)
    fun onFailure(failureCode: Int)
}
