package com.tordanix.boss.Interface;

import com.tordanix.boss.bean.NewAutoRegisterBean;

/**
 * Result of an SMS code request; sendAutoRegister when the server registered the number.
 */
public interface SendSmsCodeResultInterface {
    void sendSuccess();

    void sendFailure(String msg);

    void netError();

    void sendAutoRegister(NewAutoRegisterBean bean);
}
