package com.zenlavex.homemate.core;

import com.zenlavex.homemate.util.MyLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Manage task executor in suitable pool to avoid task stuck in a queue.
 */
public class TaskExecutor2 {
    private static TaskExecutor2 instance;
    /**
     * max count of socket task a time.
     */
    private static final int SOCKET_MAX_SIZE = 2;
    /**
     * max count of json task a time.
     */
    private static final int JSON_MAX_SIZE = 1;
    /**
     * max size of general task a time.
     */
    private static final int GENERAL_MAX_SIZE = 2;
    /**
     * max size of extra task a time.
     */
    private static final int EXTRA_MAX_SIZE = 3;
    private final ExecutorService socketPool;
    private final ExecutorService jsonPool;
    private final ExecutorService generalPool;
    private final ExecutorService extraPool;

    public static TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor2.class) {
                if (instance == null) {
                    instance = new TaskExecutor2();
                }
            }
        }
        return instance;
    }

    public TaskExecutor2() {
        socketPool = Executors.newFixedThreadPool(SOCKET_MAX_SIZE);
        jsonPool = Executors.newFixedThreadPool(JSON_MAX_SIZE);
        generalPool = Executors.newFixedThreadPool(GENERAL_MAX_SIZE);
        extraPool = Executors.newFixedThreadPool(EXTRA_MAX_SIZE);
    }

    /**
     * submit a task to socket pool,a pool size
     * {@link #SOCKET_MAX_SIZE}
     *
     * @param task
     */
    public Future<?> submitSocketTask(Runnable task) {
        Future<?> future = null;
        if (task == null) {
            MyLogger.commLog().e("submitSocketTask()-task is null.");
            return future;
        }
        future = socketPool.submit(task);
        return future;
    }

    /**
     * submit a task to json pool,a pool size {@link #JSON_MAX_SIZE}
     *
     * @param task
     */
    public Future<?> submitJsonTask(Runnable task) {
        Future<?> future = null;
        if (task == null) {
            MyLogger.commLog().e("submitJsonTask()-task is null.");
            return future;
        }
        future = jsonPool.submit(task);
        return future;
    }

    /**
     * submit a task to general pool ,a pool size {@link #GENERAL_MAX_SIZE}
     *
     * @param task
     */
    public Future<?> submitTask(Runnable task) {
        Future<?> future = null;
        if (task == null) {
            MyLogger.commLog().e("submitTask()-task is null.");
            return future;
        }
        future = generalPool.submit(task);
        return future;
    }

    /**
     * run a task in the extra pool, a pool size {@link #EXTRA_MAX_SIZE}
     *
     * @param task
     */
    public void execute(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("execute()-task is null.");
            return;
        }
        extraPool.execute(task);
    }
}
