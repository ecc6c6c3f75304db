package com.velravik.video.sdk.platform.entity;
import android.content.Context;
import android.content.SharedPreferences;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for the cloud-service order, price and country endpoints. Each public method checks its
 * arguments, then (for the order and price calls) the login state, then sends one asynchronous
 * JSON request. The boolean return only says whether a request was sent; the outcome always
 * arrives later through the handler.
 */
public class Session {

    static String SERVER = SERVER_PATH; //SDK 端进行数据交互的中心服务器, 服务器的最终根目录
    // 云服务订单与支付接口地址
    private static String SERVER_PAY = "https://cloud-service.example:8083/apiv3/video_cloud_service";


    /**
     * 取订单列表
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannels  订单所属设备列表
     * @param start_time      起始时间戳
     * @param end_time        终止时间戳
     * @param cursor          当前页, 从1开始
     * @param page_size       每页数量, 不能小于1
     * @param platformHandler -- {@link PlatformResultHandler}:
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceOrderList(final int requestId, final List<DeviceChannel> deviceChannels, long start_time,
                                            long end_time, int cursor, int page_size, final PlatformResultHandler platformHandler) {

        // Argument errors are checked before login state, so a caller that is both logged out and
        // passing bad arguments gets ParameterException. A zero start_time is accepted, and
        // start_time equal to end_time is accepted. For example, cursor 1 with page_size 20 asks
        // for the first twenty orders.
        if (start_time < 0 || end_time < start_time || cursor < 1 || page_size < 1) {
            // A null handler is allowed everywhere in this class. The failure is then only visible
            // through the false return value.
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceOrderListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceOrderListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // Order and payment calls go to SERVER_PAY. The country lookups below use SERVER instead.
        final Request request = new Request(SERVER_PAY);

        DeviceOrderCloudListRequest msgRequest = new DeviceOrderCloudListRequest(requestId, deviceChannels, start_time,
                end_time, cursor, page_size);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                // A code of 0 is the only success value. Any other code is treated as a command
                // failure and is passed to the handler unchanged.
                if (result.code == 0) {
                    // With no handler the response body is never parsed. The request still runs
                    // for its side effects on the server.
                    if (platformHandler != null) {
                        List<DeviceOrderCloudListResponse> resultList = result
                                .getBodyAsList(DeviceOrderCloudListResponse.class);

                        // Each server row maps one to one onto a HistoryCloudOrder, in the order
                        // the server returned them. An empty body gives an empty list, not null.
                        List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
                        for (DeviceOrderCloudListResponse res : resultList) {
                            HistoryCloudOrder order = new HistoryCloudOrder();
                            order.orderId = res.order_id;
                            order.deviceId = res.device_id;
                            order.channel = res.chan_no;
                            order.cloudService = new CloudService(res.service_id, res.service_name);
                            order.serviceTime = res.time_len;
                            // Currency, payment method and payment state are looked up from the
                            // raw server values. What an unrecognised value maps to depends on
                            // those lookup methods.
                            order.price = new Price(res.total_fee, Currency.getCurrency(res.currency));
                            order.payment = PaymentMethod.getPaymentMethod(res.payment_methods);
                            order.paymentState = PaymentState.getPaymentType(res.state);
                            order.startTime = res.start_time;
                            order.expireTime = res.expire_time;
                            oderList.add(order);
                        }

                        // result.count is passed through as returned by the server, next to the
                        // page of orders. It is kept separate from the size of this page.
                        platformHandler.onSuccess(new GetCloudServiceOrderListResult(requestId, oderList, result.count));
                    }
                } else {
                    // This runs before the handler null check, so a session-level error code
                    // updates session state even when nobody listens for the result.
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceOrderListResult info = new GetCloudServiceOrderListResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                // Transport failures go through the shared handler together with the request and
                // this callback object. The retry or fallback behaviour therefore lives there, not
                // here.
                handlePortsUnreachException(request,
                        new GetCloudServiceOrderListResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取当前订单
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannel   订单所属设备
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceCurrentOrder(final int requestId, DeviceChannel deviceChannel,
                                               final PlatformResultHandler platformHandler) {
        if (deviceChannel == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceCurrentOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceCurrentOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // The list request takes a list of channels, so the single channel is wrapped in a
        // one-element list.
        List<DeviceChannel> deviceChannels = new ArrayList<DeviceChannel>();
        deviceChannels.add(deviceChannel);

        final Request request = new Request(SERVER_PAY);

        // This reuses the order-list request with zero time bounds, cursor 1 and page size 1. The
        // first row of that single page is taken as the current order.
        DeviceOrderCloudListRequest msgRequest = new DeviceOrderCloudListRequest(requestId, deviceChannels, 0, 0, 1, 1);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<DeviceOrderCloudListResponse> resultList = result
                                .getBodyAsList(DeviceOrderCloudListResponse.class);
                        List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
                        for (DeviceOrderCloudListResponse res : resultList) {
                            HistoryCloudOrder order = new HistoryCloudOrder();
                            order.orderId = res.order_id;
                            order.deviceId = res.device_id;
                            order.channel = res.chan_no;
                            order.cloudService = new CloudService(res.service_id, res.service_name);
                            order.serviceTime = res.time_len;
                            order.price = new Price(res.total_fee, Currency.getCurrency(res.currency));
                            order.payment = PaymentMethod.getPaymentMethod(res.payment_methods);
                            order.paymentState = PaymentState.getPaymentType(res.state);
                            order.startTime = res.start_time;
                            order.expireTime = res.expire_time;
                            oderList.add(order);
                        }

                        // An empty result is reported as success with a null order, meaning the
                        // device has no current order. It is not reported as a failure.
                        if (oderList.size() == 0) {
                            platformHandler.onSuccess(new GetCloudServiceCurrentOrderResult(requestId, null));
                        } else {
                            // Only the first row is used. If the server sends more than one, the
                            // rest are ignored.
                            HistoryCloudOrder order = oderList.get(0);
                            platformHandler.onSuccess(new GetCloudServiceCurrentOrderResult(requestId, order));
                        }
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceCurrentOrderResult info = new GetCloudServiceCurrentOrderResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceCurrentOrderResult(requestId),
                        platformHandler,
                        this,
                        error);
            }

        });
        return true;
    }

    /**
     * 获取延长或升级价格
     *
     * @param requestId       请求唯一 ID
     * @param currentOrder    当前订单
     * @param newService      新服务套餐, 为 null 时沿用当前订单的服务
     * @param country         当前国家
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceUpdatePrice(final int requestId, HistoryCloudOrder currentOrder,
                                              CloudService newService, Country country, final PlatformResultHandler platformHandler) {
        // newService may be null, but the current order and the country may not.
        if (currentOrder == null || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // A null newService means a price for extending the same plan. A non-null one means a
        // price for upgrading to that plan.
        final CloudService service = newService != null ? newService : currentOrder.getCloudService();
        final Request request = new Request(SERVER_PAY);

        DeviceGetUpdateCloudInfoRequest msgRequest = new DeviceGetUpdateCloudInfoRequest(requestId, currentOrder, service, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        DeviceGetUpdateCloudInfoResponse msgResult = result
                                .getBody(DeviceGetUpdateCloudInfoResponse.class);
                        // The price comes back in the server's currency, not necessarily the
                        // caller's. Use getCloudServiceConversionPrice to show it in another
                        // currency.
                        Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                        platformHandler.onSuccess(new GetCloudServiceUpdatePriceResult(requestId, price));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceUpdatePriceResult info = new GetCloudServiceUpdatePriceResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceUpdatePriceResult(requestId),
                        platformHandler,
                        this,
                        error);
            }

        });
        return true;
    }

    /**
     * 获取续服务价格
     *
     * @param requestId       请求唯一 ID
     * @param currentOrder    当前订单
     * @param timeLen         新服务时长, 必须大于0
     * @param country         当前国家
     * @param platformHandler -- {@link PlatformResultHandler}:
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceRenewPrice(final int requestId, HistoryCloudOrder currentOrder, int timeLen,
                                             Country country, final PlatformResultHandler platformHandler) {
        // timeLen must be strictly positive here. createCloudServiceOrder below also accepts zero.
        if (currentOrder == null || timeLen <= 0 || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new Request(SERVER_PAY);

        DeviceRenewCloudServicesRequest msgRequest = new DeviceRenewCloudServicesRequest(requestId, currentOrder,
                timeLen, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        DeviceRenewCloudServicesResponse msgResult = result
                                .getBody(DeviceRenewCloudServicesResponse.class);
                        Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                        platformHandler.onSuccess(new GetCloudServiceRenewPriceResult(requestId, price));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceRenewPriceResult info = new GetCloudServiceRenewPriceResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceRenewPriceResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 购买云服务(新购买+延长+升级), 创建订单并返回支付信息
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannel   订单所属设备
     * @param current_order   选中设备的当前有效的订单
     * @param new_service     想要购买的服务
     * @param time_len        购买时长, 不能小于0
     * @param country         设备所在国
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean createCloudServiceOrder(final int requestId, DeviceChannel deviceChannel,
                                           HistoryCloudOrder current_order, CloudService new_service, int time_len, Country country,
                                           final PlatformResultHandler platformHandler) {
        // current_order is not checked, so null is allowed, which covers a first purchase with no
        // existing order. time_len of 0 passes the check, while a negative value fails it.
        if (deviceChannel == null || new_service == null || time_len < 0 || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new CreateCloudServiceOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }


        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new CreateCloudServiceOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new Request(SERVER_PAY);

        DeviceOrderCloudAddRequest msgRequest = new DeviceOrderCloudAddRequest(requestId, deviceChannel, current_order,
                new_service, time_len, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        // Every payment field is copied as sent by the server. Nothing here checks
                        // or changes them before they reach the handler.
                        DeviceOrderCloudAddResponse msgResult = result.getBody(DeviceOrderCloudAddResponse.class);
                        PaymentInfo paymenInfo = new PaymentInfo();
                        paymenInfo.setPartner(msgResult.partner);
                        paymenInfo.setOrderId(msgResult.order_id);
                        paymenInfo.setSubject(msgResult.subject);
                        paymenInfo.setSellerId(msgResult.seller_id);
                        paymenInfo.setTotalFee(msgResult.total_fee);
                        paymenInfo.setDetails(msgResult.details);
                        // it_b_pay is stored as the payment timeout.
                        paymenInfo.setPayTimeout(msgResult.it_b_pay);
                        paymenInfo.setShowUrl(msgResult.show_url);
                        paymenInfo.setNotifyUrl(msgResult.notify_url);
                        paymenInfo.setExterToken(msgResult.exter_token);
                        platformHandler.onSuccess(new CreateCloudServiceOrderResult(requestId, paymenInfo));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        CreateCloudServiceOrderResult info = new CreateCloudServiceOrderResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new CreateCloudServiceOrderResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取指定货币的价格
     *
     * @param requestId       请求唯一 ID
     * @param price           原始价格
     * @param toCurrency      目标货币
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCloudServiceConversionPriceResult}
     * @return true 请求已发出或已直接返回结果, false 参数错误或未登录
     */
    public boolean getCloudServiceConversionPrice(final int requestId, Price price, Currency toCurrency,
                                                  final PlatformResultHandler platformHandler) {
        if (price == null || toCurrency == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }


        // The currencies are compared by reference. When they match, the input price is returned
        // at once and no request is made.
        if (price.getCurrency() == toCurrency) {
            // When source and target currency is same, return input parameter price
            if (platformHandler != null) {
                // In this branch the handler runs on the caller's thread, before this method
                // returns. In every other path the result arrives asynchronously.
                platformHandler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
            }
            return true;
        } else {
            final Request request = new Request(SERVER_PAY);
            // The amount is sent as a double, so a money value with more precision than a double
            // holds is rounded before it is sent.
            GetSwapPriceRequest msgRequest = new GetSwapPriceRequest(requestId, price.getMoney().doubleValue(),
                    price.getCurrency().getName(), toCurrency.getName());
            request.setHttpBody(new JsonBody(msgRequest));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse result, Response resp) {
                    if (result.code == 0) {
                        if (platformHandler != null) {
                            GetSwapPriceResponse msgResult = result.getBody(GetSwapPriceResponse.class);
                            // The local price shadows the method parameter. It holds the converted
                            // amount and currency sent back by the server.
                            Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                            platformHandler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
                        }
                    } else {
                        catchSessionErrorState(result.code);
                        if (platformHandler != null) {
                            GetCloudServiceConversionPriceResult info = new GetCloudServiceConversionPriceResult(requestId);
                            platformHandler.onCommandExecFailure(info, result.code);
                        }
                    }
                }


                @Override
                protected void onFailure(HttpException error, Response resp) {
                    handlePortsUnreachException(request,
                            new GetCloudServiceConversionPriceResult(requestId),
                            platformHandler,
                            this,
                            error);
                }
            });
            return true;
        }
    }

    /**
     * 获取国家列表, 被标记为当前的国家会写入本地配置
     *
     * @param requestId       请求唯一 ID
     * @param page            页码, 不能小于0
     * @param pageSize        每页数量, 不能小于0
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCountryCodesResult}
     * @return true 请求已发出, false 参数错误
     */
    public static boolean getCountryCodes(final int requestId, int page, int pageSize,
                                          final PlatformResultHandler platformHandler) {
        // Unlike the order calls, page 0 and pageSize 0 are accepted here. No login is required,
        // because this method is static and does not check the session.
        if (page < 0 || pageSize < 0) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCountryCodesResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        // Country lookups use the main SERVER rather than the payment server.
        final Request request = new Request(SERVER);

        GetCountryCodesRequest msgRequest = new GetCountryCodesRequest(requestId, page, pageSize);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<GetCountryCodesResponse> msgResult = result.getBodyAsList(GetCountryCodesResponse.class);
                        List<CountryCode> countryCodeList = new ArrayList<CountryCode>();
                        for (GetCountryCodesResponse getCountryCodeInfoResponse : msgResult) {
                            // is_check equal to 1 marks the country the server treats as current.
                            // Any other value means the country is not current.
                            CountryCode countryCode = new CountryCode(getCountryCodeInfoResponse.country_code,
                                    getCountryCodeInfoResponse.phone_code,
                                    getCountryCodeInfoResponse.phone_code_lan,
                                    getCountryCodeInfoResponse.is_check == 1);
                            countryCodeList.add(countryCode);

                            // Every country marked as current is written to the "country" entry of
                            // the Velravik_Session preferences. If several are marked, the last one
                            // in the list wins.
                            if (getCountryCodeInfoResponse.is_check == 1) {
                                // Velravik.getContext() must already be set by the time this
                                // callback runs, or the write below cannot happen.
                                Context context = Velravik.getContext();
                                SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("country", getCountryCodeInfoResponse.country_code);
                                // commit() writes synchronously on the callback thread, so the
                                // value is stored before the handler is told about success.
                                editor.commit();
                            }
                        }
                        platformHandler.onSuccess(new GetCountryCodesResult(requestId, countryCodeList));
                    }
                } else {
                    // Country lookups do not call catchSessionErrorState. Their error codes never
                    // affect the session state.
                    if (platformHandler != null) {
                        GetCountryCodesResult info = new GetCountryCodesResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCountryCodesResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取当前国家, 结果会写入本地配置
     *
     * @param requestId       请求唯一 ID
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCurrentCountryCodesResult}
     * @return 始终为 true
     */
    public static boolean getCurrentCountryCodes(final int requestId, final PlatformResultHandler platformHandler) {

        // This method takes no arguments to check and needs no login, so it always sends the
        // request and always returns true.
        final Request request = new Request(SERVER);

        GetCurrentCountryCodesRequest msgRequest = new GetCurrentCountryCodesRequest(requestId);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<GetCurrentCountryCodesResponse> msgResult = result
                                .getBodyAsList(GetCurrentCountryCodesResponse.class);
                        // This stays null if the server returns an empty list. The handler then
                        // receives a success result with no country, and nothing is stored.
                        CountryCode countryCode = null;
                        // only the first entry is used
                        for (GetCurrentCountryCodesResponse getCurrentCountryCodesResponse : msgResult) {
                            // The returned country is always marked as current, whatever flag the
                            // server sends.
                            countryCode = new CountryCode(getCurrentCountryCodesResponse.country_code,
                                    getCurrentCountryCodesResponse.phone_code,
                                    getCurrentCountryCodesResponse.phone_code_lan,
                                    true);
                            Context context = Velravik.getContext();
                            SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // This overwrites the same "country" entry that getCountryCodes
                            // writes, so whichever of the two calls finishes last decides the
                            // stored value.
                            editor.putString("country", getCurrentCountryCodesResponse.country_code);
                            editor.commit();
                            // The loop exits after the first row, so later rows are neither
                            // returned nor stored.
                            break;
                        }
                        platformHandler.onSuccess(new GetCurrentCountryCodesResult(requestId, countryCode));
                    }
                } else {
                    if (platformHandler != null) {
                        GetCurrentCountryCodesResult info = new GetCurrentCountryCodesResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCurrentCountryCodesResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }
}
