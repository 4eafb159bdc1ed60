/*
 * Holds the local service list and max_seq; both names match their JSON keys directly.
 */
package com.telrenia.android.localnews.network.rsp

class LocalServiceResp(
    var list: List<LocalService>,
    var max_seq: Long = 0
)
