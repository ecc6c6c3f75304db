/*
 * Reads and replaces the timed tasks of a device through the platform Session, decoding replies
 * into task objects of the caller's chosen type. Both entry points read that type from the
 * handler's generic interface and create an instance of it by reflection. They use that instance
 * to get the control command and to encode or decode byte records. getTimeTasks requests report
 * data, and controlTimeTasks sends the encoded tasks as a run command. In both, a
 * PlatformResultHandler adapter decodes the first byte array of the reply and forwards success or
 * failure to the caller's handler with the same requestId.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class TimeTaskController {

    /**
     * Callback for both requests; the implementing class must name its task type directly, since
     * the controller reads it back by reflection.
     */
    public interface TimeTaskResultHandler<T extends AbstractTimeTask> {
        void onSuccess(int requestId, List<T> timeTasks);
        void onCommandExecFailure(int requestId, int platformCode);
        void onOtherFailure(int requestId, HttpException httpException);
    }

    @SuppressWarnings("all")
    public static <T extends AbstractTimeTask<T>> boolean getTimeTasks (final int requestId,
                                                                        final String deviceId,
                                                                        final TimeTaskResultHandler<T> handler) {
        // Reads T from the first interface the handler's class declares, e.g. an anonymous new
        // TimeTaskResultHandler<TemperatureTimeTask>() gives TemperatureTimeTask. A class that
        // doesn't declare the interface first with a concrete argument fails here with
        // ClassCastException or an out-of-bounds index, and a null handler throws
        // NullPointerException.
        final Class<T> taskClass = (Class<T>)((ParameterizedType) handler.getClass()
                .getGenericInterfaces()[0]).getActualTypeArguments()[0];

        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The reply is cast to report-data form, so any other result type throws
                // ClassCastException.
                List<byte[]> byteDatas = ((GetDeviceReportDataResult) result).getByteDatas();
                T instance = null;
                try {
                    // Reflection reaches the protected no-argument constructor; if that fails, the
                    // error is printed and the NullPointerException below follows.
                    Constructor constructor = taskClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = (T) constructor.newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if (instance == null) {
                    throw new NullPointerException("T instance is null");
                }

                // Stays an empty list when the reply carries no byte data; only the first byte
                // array is decoded.
                List<T> timeTasks = new ArrayList<>();
                if (instance != null && byteDatas != null && !byteDatas.isEmpty()) {
                    timeTasks = instance.handleDatasToTimeTasks(byteDatas.get(0));
                }

                if (handler != null) {
                    handler.onSuccess(requestId, timeTasks);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                if (handler != null) {
                    handler.onOtherFailure(requestId, httpException);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(requestId, platformCode);
                }
            }
        };
        // A second instance, made outside the callback, supplies the command id before the request
        // goes out.
        T instance = null;
        try {
            Constructor constructor = taskClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = (T) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (instance == null) {
            throw new NullPointerException("T instance is null");
        }

        // Returns what the session reports for dispatching the request; the tasks arrive later
        // through tempHandler.
        return Session.getSession().getDeviceReportDataV4(requestId, deviceId,
                instance.getSupportControlCmd().getCmd(), tempHandler);
    }

    @SuppressWarnings("all")
    public static <T extends AbstractTimeTask<T>> boolean controlTimeTasks(final int requestId, final String deviceId
                                           , final List<T> timeTasks
                                           , final TimeTaskResultHandler<T> handler) {

        // Same type lookup as in getTimeTasks, with the same requirements on the handler.
        final Class<T> taskClass = (Class<T>)((ParameterizedType) handler.getClass()
                .getGenericInterfaces()[0]).getActualTypeArguments()[0];

        PlatformResultHandler tempHandler = new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The command result's byte arguments are decoded exactly as report data is in
                // getTimeTasks.
                List<byte[]> byteDatas = ((IotRunCmdResult) result).getByteArgs();
                T instance = null;
                try {
                    Constructor constructor = taskClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = (T) constructor.newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if (instance == null) {
                    throw new NullPointerException("T instance is null");
                }

                List<T> timeTasks = new ArrayList<>();
                if (instance != null && byteDatas != null && !byteDatas.isEmpty()) {
                    timeTasks = instance.handleDatasToTimeTasks(byteDatas.get(0));
                }

                if (handler != null) {
                    handler.onSuccess(requestId, timeTasks);
                }

            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                if (handler != null) {
                    handler.onOtherFailure(requestId, httpException);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(requestId, platformCode);
                }
            }
        };

        T instance = null;
        try {
            Constructor constructor = taskClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = (T) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (instance == null) {
            throw new NullPointerException("T instance is null");
        }

        // All tasks are packed into one buffer, sent as the single byte argument; for
        // TemperatureTimeTask a null list gives null data here.
        byte[] data = instance.handleTimeTasksToDatas(timeTasks);
        ArrayList<byte[]> byteArgList = new ArrayList<>();
        byteArgList.add(data);
        // Returns whatever iotRunCmdV4 reports for sending the command; the result comes through
        // the handler.
        return Session.getSession().iotRunCmdV4(requestId, deviceId, instance.getSupportControlCmd().getCmd()
                , deviceId, null, null, null, byteArgList, tempHandler);
    }
}
