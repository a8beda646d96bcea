/*
 * Runs a fixed sequence of account flows against NdUc's person account manager: guest, mobile,
 * email and SMS login, each followed by logout. Each flow asserts that login returned a user and
 * that logout left no current account, so the next flow starts with nobody signed in.
 */
package com.nd.sdp.uc.nduc

import android.util.Log
import com.nd.uc.account.NdUc

/**
 * 测试用例：依次执行游客、手机、邮箱和短信登录及登出，仅限于开发者测试使用
 */
internal object TestCase {

    fun start() {
        log("开始执行测试用例")
        // The four flows run in the order written on one new thread, so start returns at once and
        // the login calls never block the caller's thread.
        Thread {
            guestLogin()
            mobileLogin()
            emailLogin()
            smsLogin()
        }.start()
    }

    private fun log(msg: String) {
        Log.i("TestCase", msg)
    }

    internal fun guestLogin() {
        //1.游客登录
        log("执行游客登录")
        val user = NdUc.getIPersonAccountManager().guestLogin()
        // Kotlin assert throws AssertionError only when runtime assertions are enabled; otherwise
        // the success line is logged whatever the result.
        assert(user != null)
        log("   游客登录成功")

        //2.游客登出
        NdUc.getIPersonAccountManager().logout()
        log("执行游客登出")
        // Logout must clear currentAccount, since the next flow expects to start with no account
        // signed in.
        assert(NdUc.getIPersonAccountManager().currentAccount == null)
        log("   游客登出成功")
    }

    internal fun mobileLogin() {
        //1.手机登录
        log("执行手机登录")
        val user = NdUc.getIPersonAccountManager().login("10000000000", "password-placeholder", "", null)
        assert(user != null)
        log("   手机登录成功")

        //2.手机登出
        NdUc.getIPersonAccountManager().logout()
        log("执行个人帐户登出")
        assert(NdUc.getIPersonAccountManager().currentAccount == null)
        log("   个人帐户登出成功")
    }

    internal fun emailLogin() {
        //1.邮箱登录
        log("执行邮箱登录")
        val user = NdUc.getIPersonAccountManager().login("tester@mail.example", "password-placeholder", "", null)
        assert(user != null)
        log("   邮箱登录成功")

        //2.邮箱登出
        NdUc.getIPersonAccountManager().logout()
        log("执行个人帐户登出")
        assert(NdUc.getIPersonAccountManager().currentAccount == null)
        log("   个人帐户登出成功")
    }

    internal fun smsLogin() {
        //1.短信登录
        log("执行短信登录")
        val user = NdUc.getIPersonAccountManager().smsLogin("10000000000", "999999", null)
        assert(user != null)
        log("   短信登录成功")

        //2.手机登出
        NdUc.getIPersonAccountManager().logout()
        log("执行个人帐户登出")
        assert(NdUc.getIPersonAccountManager().currentAccount == null)
        log("   个人帐户登出成功")
    }

    /**
     * Follows the same login-then-logout pattern as smsLogin, but signs in with an email address
     * and a code.
     */
    private fun emailCodeLogin() {
        //1.邮箱验证码登录
        log("执行短信登录")
        val user = NdUc.getIPersonAccountManager().emailCodeLogin("tester@mail.example", "999999", null)
        assert(user != null)
        log("   短信登录成功")

        //2.邮箱登出
        NdUc.getIPersonAccountManager().logout()
        log("执行个人帐户登出")
        assert(NdUc.getIPersonAccountManager().currentAccount == null)
        log("   个人帐户登出成功")
    }
}
