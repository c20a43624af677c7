package com.vallatix.main.bean

/**
 * ImageInfo
 *
 * @property name String
 * @property path String
 * @property url String
 */
class ImageInfo {

    /**
     * Each field starts as an empty string and never as null.
     */
    var name = ""

    var path = ""

    var url = ""

}
