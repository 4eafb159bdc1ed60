/*
 * Sealed parent of the video list's entries: video items and ad slots.
 */
package app.video

sealed class VideoListItem
