package com.zenlavex.homemate.event;

import com.zenlavex.homemate.core.load.TableLoadStatistics;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class QueryStatisticsEvent extends BaseEvent {
    private String userName;
    private ConcurrentHashMap<String,TableLoadStatistics> tableInfoStatistics;

    public QueryStatisticsEvent(String uid, String userName, int cmd, long serial, int result, ConcurrentHashMap<String,TableLoadStatistics> tableInfoStatistics) {
        super(cmd, serial, uid, result);
        this.userName = userName;
        this.tableInfoStatistics = tableInfoStatistics;
    }

    public String getUserName() {
        return userName;
    }

    public ConcurrentHashMap<String,TableLoadStatistics> getTableInfoStatistics() {
        return tableInfoStatistics;
    }
}
