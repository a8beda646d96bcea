/*
 * Builds a text listing of every live thread reachable from the root thread group, found by
 * climbing parents from the current thread's group, then enumerating that root recursively.
 */
package com.nd.sdp.slp.common.exception

object ThreadInfoUtil {


    fun getAllThreadName(): String {
        val stringBuilder = StringBuilder()
        var group: ThreadGroup
        var topGroup: ThreadGroup? = null
        group = Thread.currentThread().threadGroup

        //遍历线程组树，获取根线程组
        while ((group.parent)?.let { topGroup = it ;true } ?: false) {
            group = topGroup ?: break
        }
        // activeCount is only an estimate and enumerate drops threads that do not fit, so the
        // array size is doubled and only the returned actualSize is used.
        val estimatedSize = group.activeCount() * 2
        val slackList = arrayOfNulls<Thread>(estimatedSize)

        //获取根线程组的所有线程
        val actualSize = group.enumerate(slackList)
        val list = arrayOfNulls<Thread>(actualSize)
        System.arraycopy(slackList, 0, list, 0, actualSize)
        // No separator follows the count, so output begins like "Threads size is 3Thread name:main
        // \n".
        stringBuilder.append("Threads size is " + actualSize)
        for (i in 0 until actualSize) {
            val thread = list[i]
            stringBuilder.append("Thread name:" + thread!!.name + " \n")
        }

        return stringBuilder.toString()
    }

}
