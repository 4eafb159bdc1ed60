package share

/**
 * The share targets of the share sheet (ShareDialog) and of its image sheet (ShareImageToDialog,
 * the ITEM_IMAGE_* entries). ShareDialog stores the last used target by name and reads it back
 * with valueOf.
 */
enum class ShareItem {
    ITEM_FACEBOOK,
    ITEM_TWITTER,
    ITEM_FACEBOOK_GROUPS,
    ITEM_NEXT_DOOR,
    ITEM_REDDIT,
    ITEM_STORIES,
    ITEM_EMAIL,
    ITEM_TEXT_MESSAGE,
    ITEM_WHATSAPP,
    ITEM_TELEGRAM,
    ITEM_FACEBOOK_MESSENGER,
    ITEM_INSTAGRAM,
    ITEM_LINE,
    ITEM_POST,
    ITEM_COPY_LINK,
    ITEM_MORE,
    ITEM_SHARE_IMAGE,
    ITEM_IMAGE_FACEBOOK,
    ITEM_IMAGE_MESSAGE,
    ITEM_IMAGE_FACEBOOK_MESSENGER,
    ITEM_IMAGE_TELEGRAM,
    ITEM_IMAGE_TWITTER,
    ITEM_IMAGE_SAVE,
    ITEM_IMAGE_MORE
}

typealias ShareItemType = ShareItem
