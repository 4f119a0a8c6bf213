/*
 * Logs the stored code behind a fixed prefix and then calls report on the controller's task
 * controller; the code affects only the log line, not the report.
 */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.utils.Logger;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 打印日志并上报信息的任务
 */
public class StatusLogTask implements Runnable {

    public final int code;
    public final UnionController manager;

    public StatusLogTask(UnionController controller, int code) {
        this.manager = controller;
        this.code = code;
    }

    @Override
    public void run() {
        String tag = StringDecryptor.decryptString(new byte[]{}, 73);
        String message = tag + code;
        Logger.d(StringDecoder.decryptString(new byte[]{}, 77), message);
        UnionController.getTaskController(manager).report();
    }
}
