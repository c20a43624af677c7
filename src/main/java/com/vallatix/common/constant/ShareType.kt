/*
 * Identifiers for the available share actions, compared as exact strings.
 */
package com.vallatix.common.constant

/*****
 *
 * 分享类型
 *
 *****/
/** 微信 */
const val SHARE_TYPE_WECHAT = "WeChat"
/** 微信朋友圈 */
const val SHARE_TYPE_WECHAT_CIRCLE = "WeChatMoments"
/** 生成图片 */
const val SHARE_TYPE_CREATE_IMAGE = "GenerateImage"
/** 复制文字 */
const val SHARE_TYPE_COPY_TEXT = "CopyText"
/** 复制链接 */
const val SHARE_TYPE_COPY_LINK = "CopyLink"
/** 复制密钥 */
const val SHARE_TYPE_COPY_SECRET_CODE = "CopySecretCode"

/**
 * This value is lower snake_case, unlike the PascalCase values above.
 */
const val SHARE_TYPE_SAVE_IMAGE = "save_image"
