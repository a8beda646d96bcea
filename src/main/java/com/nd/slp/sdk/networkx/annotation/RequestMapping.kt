package com.nd.slp.sdk.networkx.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * <@com.nd.slp.sdk.networkx.annotation.RequestMapping("dev")>
 * interface IProductService {
 *
        @GET("/public/v1/products/{product_id}")
        fun getProduct(@Path(value = "product_id") id:String):Deferred<SlpProduct>
 * }
 *
 */
@Target(AnnotationTarget.FILE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Deprecated(message = "This class is deprecated use com.nd.slp.sdk.networkx.annotation.Service instead.")
annotation class RequestMapping(val value: String)
