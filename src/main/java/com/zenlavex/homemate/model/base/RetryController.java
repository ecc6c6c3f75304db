/*
 * Runs onRetry up to totalCount times, spaced by main-looper timer messages, and calls
 * onRetriesExhausted when the wait after the final attempt runs out, unless cancelled first. start
 * runs attempt one on TaskExecutor2 and schedules count 0. Each handled message either ends the
 * cycle, when its count is totalCount - 1, or runs another attempt on the executor and schedules
 * count + 1. cancel sets a flag checked at each stage and removes pending messages.
 */
package com.zenlavex.homemate.model.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.bo.RequestTimeoutConfig;
import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.util.MyLogger;

/**
 * 重试操作
 *
 * 可能需要手动调用cancel()释放
 */
public abstract class RetryController {
    private volatile boolean cancelled = false;
    /**
     * handleMessage holds the monitor that cancel and start use, but the executor task runs
     * outside it. That is why the task rechecks cancelled both before and after onRetry.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (RetryController.this) {
                if (cancelled) {
                    return;
                }
                final int count = msg.arg2;
                if (isLastRetry(count, requestConf)) {
                    onRetriesExhausted();
                } else {
                    TaskExecutor2.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled) {
                                return;
                            }
                            onRetry();
                            if (cancelled) {
                                return;
                            }
                            int delayTime = getDelay(count, requestConf);
                            int curCount = count + 1;
                            if (delayTime <= 1000) {
                                MyLogger.kLog().e("delayTime:" + delayTime + ",curCount:" + curCount + "\nrequestConf:" + requestConf);
                            } else {
                                MyLogger.kLog().d("delayTime:" + delayTime + ",curCount:" + curCount + "\nrequestConf:" + requestConf);
                            }
                            scheduleNext(delayTime, curCount);
                        }
                    });
                }
            }
        }
    };
    private RequestTimeoutConfig requestConf;

    private void scheduleNext(int delayTime, int curCount) {
        // 1997为重试消息的what
        Message nextMsg = handler.obtainMessage(1997);
        nextMsg.arg1 = delayTime;
        nextMsg.arg2 = curCount;
        handler.sendMessageDelayed(nextMsg, delayTime);
    }

    public RetryController(RequestTimeoutConfig requestConf) {
        this.requestConf = requestConf;
    }

    /**
     * Clearing the flag lets a cancelled controller be restarted. A null config or a totalCount
     * below 1 runs nothing and fires neither callback.
     */
    public final synchronized RetryController start() {
        cancelled = false;
        if (requestConf == null || requestConf.totalCount < 1) {
            MyLogger.kLog().w("requestConf error." + requestConf);
            return this;
        }

        TaskExecutor2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                onRetry();
                int originalDelay = requestConf.intervalTime;
                // With totalCount 1 the lone attempt is also the last, so the wait before
                // onRetriesExhausted is lastTimeoutTime.
                int delayTime = isLastRetry(0, requestConf) ? requestConf.lastTimeoutTime : originalDelay;
                scheduleNext(delayTime, 0);
            }
        });

        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1997);
    }

    /**
     * 是否是最后一次请求
     *
     * @param currentCount 当前请求的次数,从0开始记录
     * @param requestConf  请求的配置
     * @return
     */
    private boolean isLastRetry(int currentCount, RequestTimeoutConfig requestConf) {
        // 意味着当前请求属于最后一次请求
        return currentCount == requestConf.totalCount - 1;
    }

    private int getDelay(int currentCount, RequestTimeoutConfig requestConf) {
        if (currentCount >= requestConf.totalCount - 1) {
            // 不再延时执行
            return 0;
        }
        if (isLastRetry(currentCount + 1, requestConf)) {
            // 倒数第二次请求
            return requestConf.lastTimeoutTime;
        }
        return requestConf.intervalTime;
    }

    /**
     * 重试了最大次数还是无响应，重试结束
     */
    public abstract void onRetriesExhausted();

    /**
     * 每次重试的时候会调用到,可以执行真正的重试操作
     */
    public abstract void onRetry();
}
