/*
 * Contract for push data that reports a channel string in addition to the PushTagged members.
 */
package app.push2

interface PushSourceInfo : PushTagged {

    fun getChannel(): String
}
