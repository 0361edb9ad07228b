/*
 * Values for the photo viewer's type extra, telling server images from local ones.
 */
package com.example.recordevent.activity

/**
 * 定义一部分参数的类型 是服务端图片类型还是本地图片类型
 */

const val SERVER = "server"
const val NATIVE = "native"
