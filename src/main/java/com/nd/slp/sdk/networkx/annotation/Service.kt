/*
 * Marks a file or class with a service name, empty by default, that stays readable through
 * reflection at runtime.
 */
package com.nd.slp.sdk.networkx.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FILE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Service(val value:String = "")
