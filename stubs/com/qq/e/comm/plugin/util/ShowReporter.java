// Stand-in for the ad SDK's ShowReporter: each report is logged.
package com.qq.e.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.common.ProductType;
import com.qq.e.comm.plugin.report.ReportInfo;

public class ShowReporter {
    private static final String TAG = "ShowReporter";

    public static void reportShowCall(ProductType type, boolean express, ReportInfo info) {
        Log.i(TAG, "call " + type);
    }

    public static void reportShowStart(ReportInfo info) {
        Log.i(TAG, "start");
    }

    public static void reportShowFail(ProductType type, boolean express, int code, ReportInfo info) {
        Log.i(TAG, "fail " + code);
    }

    public static void reportShowSuccess(ReportInfo info) {
        Log.i(TAG, "success");
    }
}
