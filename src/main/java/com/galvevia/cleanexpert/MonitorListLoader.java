/*
 * List model holding a list of KeyValue entries, constructed from a CMonitor.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.monitor.CMonitor;

import java.util.List;

public class MonitorListLoader extends BaseListModel<List<KeyValue>> {

    public MonitorListLoader(CMonitor monitor) {
    }
}
