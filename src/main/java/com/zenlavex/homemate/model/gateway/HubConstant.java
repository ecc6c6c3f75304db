package com.zenlavex.homemate.model.gateway;

public class HubConstant {

    /**
     * Upgrade status values passed to HubUpgradeNotifier.notifyUpgradeNeeded; any other value is
     * not interpreted here.
     */
    public class Upgrade {
        /**
         * hub正在升级中
         */
        public static final int UPGRADING = 0;
        /**
         * hub升级已经完成
         */
        public static final int FINISH = 1;
    }

    /**
     * Values returned by HubBindStatus.getBindStatus; OTHER is its fallback when no rule matches
     * or the query failed.
     */
    public class BindStatus {

        /**
         * new hub
         */
        public static final int NEW = 0;

        /**
         * hub has been bound by other users
         */
        public static final int OTHER_ACCOUNT = 1;

        /**
         * hub is bound by another family of the current account
         */
        public static final int OTHER_FAMILY = 2;

        /**
         * hub is not bound
         */
        public static final int FAMILY_NOT_BOUND = 3;

        /**
         * hub has been added by you
         */
        public static final int ADDED_BY_MYSELF = 4;

        /**
         * Returned when no specific case applies, including a failed bind-status query.
         */
        public static final int OTHER = 5;
    }
}
