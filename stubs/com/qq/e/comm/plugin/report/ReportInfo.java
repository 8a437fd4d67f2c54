// Stand-in for the ad SDK's ReportInfo.
package com.qq.e.comm.plugin.report;

public class ReportInfo {
}
