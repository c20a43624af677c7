package com.vallatix.user.model

/**
 * Plain holder of an image's URL, name and path, each defaulting to empty.
 */
class ImageInfo{
    var url: String = ""
    var name: String = ""
    var path :String = ""
}
