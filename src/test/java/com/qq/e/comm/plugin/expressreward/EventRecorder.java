/*
 * Collects every ADEvent it receives, in arrival order, so tests can compare the sequence of types
 * and read first parameters. It also gathers the message strings that Robolectric's ShadowLog
 * captured for a given tag.
 */
package com.qq.e.comm.plugin.expressreward;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// The caller's listener in the express ad tests; logs(tag) reads what the SDK stand-ins logged.
class EventRecorder implements ADListener {
    final List<ADEvent> events = new ArrayList<ADEvent>();

    @Override
    public void onADEvent(ADEvent adEvent) {
        events.add(adEvent);
    }

    List<Integer> types() {
        List<Integer> types = new ArrayList<Integer>();
        for (ADEvent event : events) {
            types.add(event.getType());
        }
        return types;
    }

    Object para(int index) {
        // Only the first parameter is read. An event built with ADEvent(int) has an empty array,
        // so calling this on one throws.
        return events.get(index).getParas()[0];
    }

    static List<String> logs(String tag) {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }
}
