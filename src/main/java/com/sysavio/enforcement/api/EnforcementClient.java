/*
 * Wraps the server's HTTP endpoints as static calls that each return a parsed result object. Each
 * public method packs its positional String arguments into a name-to-value map and, except for
 * loginVerify and checkVersion, adds a session token read from the "userinfo" preferences and
 * decoded with Encoder. The map is then sent as a multipart POST through _post, which makes up to
 * three attempts and returns the response text. That text is parsed into a JSONObject and handed
 * to a matching JSONBuilder. Parse failures become AppException.json, and a non-200 status or a
 * final HTTP or I/O failure raises AppException.http or AppException.network from _post. Each
 * attempt builds its own HttpClient and PostMethod, and the only shared state is the static task
 * reference.
 */
package com.sysavio.enforcement.api;

import android.content.Context;
import android.util.Log;

import com.sysavio.enforcement.AppContext;
import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.impl.BillInfoBuilder;
import com.sysavio.enforcement.api.impl.EnterInfoBuilder;
import com.sysavio.enforcement.api.impl.EnterListBuilder;
import com.sysavio.enforcement.api.impl.FoodInfoBuilder;
import com.sysavio.enforcement.api.impl.GoodsInfoBuilder;
import com.sysavio.enforcement.api.impl.GoodsInfoByBarBuilder;
import com.sysavio.enforcement.api.impl.InspectResultInfoBuilder;
import com.sysavio.enforcement.api.impl.JSONBuilder;
import com.sysavio.enforcement.api.impl.MonitoringInfoBuilder;
import com.sysavio.enforcement.api.impl.NoticeDetailsInfoBuilder;
import com.sysavio.enforcement.api.impl.NoticeInfoBuilder;
import com.sysavio.enforcement.api.impl.PlayerMonitorBuilder;
import com.sysavio.enforcement.api.impl.RecordInfoBuilder;
import com.sysavio.enforcement.api.impl.ResultInfoBuilder;
import com.sysavio.enforcement.api.impl.SpecialInfoBuilder;
import com.sysavio.enforcement.api.impl.SubmitScoresBuilder;
import com.sysavio.enforcement.api.impl.TableResultInfoBuilder;
import com.sysavio.enforcement.api.impl.UserInfoBuilder;
import com.sysavio.enforcement.api.impl.VersionBuilder;
import com.sysavio.enforcement.api.impl.VideoListBuilder;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.BillInfoResult;
import com.sysavio.enforcement.model.CheckVersionResult;
import com.sysavio.enforcement.model.EnterInfoResult;
import com.sysavio.enforcement.model.EnterListResult;
import com.sysavio.enforcement.model.FoodInfoResult;
import com.sysavio.enforcement.model.GoodsInfoResult;
import com.sysavio.enforcement.model.InspectResult;
import com.sysavio.enforcement.model.MonitoringInfoResult;
import com.sysavio.enforcement.model.NoticeDetailsInfoResult;
import com.sysavio.enforcement.model.NoticeInfoResult;
import com.sysavio.enforcement.model.PlayerMonitorModelResult;
import com.sysavio.enforcement.model.RecordInfoResult;
import com.sysavio.enforcement.model.SpecialInfoResult;
import com.sysavio.enforcement.model.SubmitScoresResult;
import com.sysavio.enforcement.model.SubmitTableResult;
import com.sysavio.enforcement.model.UserInfoResult;
import com.sysavio.enforcement.model.VideoListResult;
import com.sysavio.enforcement.task.BaseTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly. Every call blocks the calling thread
 * through the network round trips and the pauses between attempts, and each attempt may wait 10 s
 * to connect and 10 s for each stalled read.
 */
public class EnforcementClient {
    /**
     * Counts attempts, not retries. _post and post stop once the failure counter reaches 3, so a
     * request is sent at most three times: failures that bring the count to 1 and 2 sleep and
     * loop, and the one that brings it to 3 throws.
     */
    private static final int RETRY_TIME = 3;
    /**
     * Used as the client's content charset and for every multipart StringPart, so non-ASCII field
     * values are sent as UTF-8 bytes.
     */
    public static final String UTF_8 = "UTF-8";

    /**
     * In milliseconds: 10000 means a connection attempt is abandoned after 10 seconds.
     */
    private final static int TIMEOUT_CONNECTION = 10000;
    /**
     * Also in milliseconds. It is the read timeout on the connection manager and on each
     * PostMethod, so a read stalled for 10 seconds raises an IOException and counts as one failed
     * attempt.
     */
    private final static int TIMEOUT_SOCKET = 10000;

    // 解密本地存储的用户ID和token所用的密钥
    private static final String ENCODE_KEY = Constant.SERCRET_KEY;

    /**
     * Static, so one value is shared by every caller in the process, and the latest setTask call
     * replaces any earlier task.
     */
    private static BaseTask<?, ?> mTask;

    /**
     * Plain assignment with no synchronization or null check; passing null clears the reference.
     */
    public static void setTask(BaseTask<?, ?> task) {
        mTask = task;
    }

    /**
     * 获得一个普通的HTTP Client
     */
    private static HttpClient getHttpClient() {
        // A fresh client per call means no connections or cookie state carry over between attempts
        // or requests. Its settings are the library's default retry handler, the 10 s connect and
        // read timeouts, and UTF-8 as content charset. The retry handler works beneath the attempt
        // loops in _post and post.
        HttpClient httpClient = new HttpClient();
        // 设置 默认的超时重试处理策略
        httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                new DefaultHttpMethodRetryHandler());
        // 设置 连接超时时间
        httpClient.getHttpConnectionManager().getParams()
                .setConnectionTimeout(TIMEOUT_CONNECTION);
        // 设置 读数据超时时间
        httpClient.getHttpConnectionManager().getParams()
                .setSoTimeout(TIMEOUT_SOCKET);
        // 设置 字符集
        httpClient.getParams().setContentCharset(UTF_8);
        // The client is not kept anywhere; callers pair it with a PostMethod from getHttpPost and
        // drop both after the attempt.
        return httpClient;
    }

    /**
     * Builds the POST for a single attempt. The same 10 s read timeout is set on the method's own
     * parameters as well as on the connection manager, so both carry one limit.
     */
    private static PostMethod getHttpPost(String url) {
        PostMethod httpPost = new PostMethod(url);
        // 设置 请求超时时间
        httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
        // This is the only header added here; the multipart entity attached later supplies the
        // Content-Type with its boundary.
        httpPost.setRequestHeader("Connection", "Keep-Alive");
        return httpPost;
    }

    /**
     * 以multipart方式提交参数，失败时最多重试RETRY_TIME次，返回响应文本
     */
    private static String _post(Context appContext, String url,
                                Map<String, Object> params) throws AppException {
        // Logged once per call, not once per attempt.
        Log.i("liyy:", "url:" + url);
        int time = 0;
        PostMethod httpPost = null;
        String rp = null;
        // Parts are built once, outside the retry loop, and reused by each attempt's new entity.
        // The array has size 0 when params is null, which sends an empty multipart body. Part
        // order follows the map's key iteration, which for the HashMaps used below is not
        // insertion order.
        Part[] parts = new Part[params == null ? 0 : params.size()];
        if (params != null) {
            int i = 0;
            for (String name : params.keySet()) {
                // String.valueOf turns a null map value into the text "null", so a null argument
                // is sent as that four-letter string rather than left out.
                parts[i++] = new StringPart(name, String.valueOf(params
                        .get(name)), UTF_8);
            }
        }

        // The do-while guarantees one attempt. A continue jumps to the condition, which is still
        // true after a retryable failure because the counter is below RETRY_TIME there.
        do {
            try {

                // Each attempt gets a new client and method, so a failed attempt leaves no
                // half-used request behind for the next.
                HttpClient httpClient = getHttpClient();
                httpPost = getHttpPost(url);
                httpPost.setRequestEntity(new MultipartRequestEntity(parts,
                        httpPost.getParams()));
                // 发送POST请求
                int statusCode = httpClient.executeMethod(httpPost);
                // Any status other than 200 fails the call, including redirects and 204. The
                // method is aborted first and AppException.http carries the status code.
                if (statusCode != HttpStatus.SC_OK) {
                    httpPost.abort();
                    throw AppException.http(statusCode);
                }

                // 获得响应消息
                rp = httpPost.getResponseBodyAsString();

                // The body is already copied into rp when break runs. The finally block still
                // executes before the loop exits and releases the connection, which would cut off
                // a body not yet read.
                break;
            } catch (HttpException e) {
                // HttpException is caught before IOException because in Commons HttpClient it is a
                // subclass of IOException; with the order reversed this clause would be
                // unreachable and would not compile.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        // A fixed 500 ms pause follows each of the first two failures, so three
                        // failures spend about 1 s sleeping on top of the attempts themselves.
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                    }
                    continue;
                }
                // 发生致命的异常，可能是协议不对或者返回的内容有问题
                e.printStackTrace();
                // On the third protocol failure the library exception is wrapped, so callers only
                // have to handle AppException.
                throw AppException.http(e);
            } catch (IOException e) {
                // Covers connect and read timeouts and other transport errors. They share one
                // counter with protocol errors, so a mix of both still stops after three attempts
                // in total.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                    }
                    continue;
                }
                // 发生网络异常
                e.printStackTrace();
                // Transport failures map to AppException.network, separate from the
                // AppException.http used for protocol errors and bad status codes.
                throw AppException.network(e);
            } finally {
                // 释放连接
                httpPost.releaseConnection();

            }
        } while (time < RETRY_TIME);
        // Reached only through break, because every other way out of the loop throws; rp holds the
        // body of the successful attempt.
        return rp;
    }

    /**
     * Makes the same three-attempt multipart POST as _post. The difference is that it reads the
     * body as a stream and decodes it as UTF-8 regardless of the charset the response declares.
     * Transport failures also wait 1000 ms instead of 500 ms before the next attempt.
     */
    private static String post(AppContext appContext, String url,
                               Map<String, Object> params) throws AppException {
        int time = 0;
        PostMethod httpPost = null;
        String rp = null;
        Part[] parts = new Part[params == null ? 0 : params.size()];
        if (params != null) {
            int i = 0;
            for (String name : params.keySet()) {
                parts[i++] = new StringPart(name, String.valueOf(params
                        .get(name)), UTF_8);
            }
        }

        do {
            try {

                HttpClient httpClient = getHttpClient();
                httpPost = getHttpPost(url);
                httpPost.setRequestEntity(new MultipartRequestEntity(parts,
                        httpPost.getParams()));
                // 发送POST请求
                int statusCode = httpClient.executeMethod(httpPost);
                if (statusCode != HttpStatus.SC_OK) {
                    httpPost.abort();
                    throw AppException.http(statusCode);
                }

                // 获得响应消息，用流分段读取
                InputStream inputStream = httpPost.getResponseBodyAsStream();

                // The whole body is gathered in memory, so its size is bounded only by what the
                // server sends.
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                // Reads in 1 KB chunks: a 2500-byte body can arrive as 1024, 1024 and 452 bytes,
                // though a single read may return fewer.
                byte[] buffer = new byte[1024];

                int len = 0;

                // read returns -1 only at end of stream, so the loop ends after the last chunk has
                // been written.
                while ((len = inputStream.read(buffer)) != -1) {

                    output.write(buffer, 0, len);

                }

                // Decoding runs once on the complete byte array, so a multi-byte UTF-8 character
                // split across two chunks is rebuilt correctly.
                rp = new String(output.toByteArray(), "utf-8");

                // The stream is fully consumed before break, because the releaseConnection in
                // finally ends the response.
                break;
            } catch (HttpException e) {
                // Same counter and limit as in _post: the third protocol failure throws instead of
                // looping.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                    }
                    continue;
                }
                // 发生致命的异常，可能是协议不对或者返回的内容有问题
                e.printStackTrace();
                throw AppException.http(e);
            } catch (IOException e) {
                time++;
                if (time < RETRY_TIME) {
                    try {
                        // Transport failures pause 1000 ms here, so three failures spend about 2 s
                        // sleeping, twice the wait in _post.
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                    }
                    continue;
                }
                // 发生网络异常
                e.printStackTrace();
                throw AppException.network(e);
            } finally {
                // 释放连接
                httpPost.releaseConnection();

            }
        } while (time < RETRY_TIME);
        // Reached only via break, holding the decoded body.
        return rp;
    }

    // 登录验证返回用户信息
    public static UserInfoResult loginVerify(Context context, String... params)
            throws AppException {
        // Arguments are positional: username, password, IMEI and phone, in that order. Fewer than
        // four throws ArrayIndexOutOfBoundsException before any request is made. Unlike the other
        // calls, no token field is added.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("username", params[0]);
        paramsMap.put("password", params[1]);
        paramsMap.put("imei", params[2]);
        paramsMap.put("phone", params[3]);
        String json = _post(context, Constant.URL_LOGIN_VERIFY, paramsMap);
        // UserInfoBuilder turns the reply's JSONObject into the result. A reply that is not a JSON
        // object fails in the JSONObject constructor below.
        JSONBuilder<UserInfoResult> builder = new UserInfoBuilder();

        try {
            // Any JSON parse error is rethrown as AppException.json. Network and status failures
            // have already surfaced as AppException from _post.
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 检查版本
    public static CheckVersionResult checkVersion(Context context, String... params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Only the version code is sent, and no token is attached.
        paramsMap.put("versioncode", params[0]);

        String json = _post(context, Constant.URL_CHECK_VERSION, paramsMap);
        JSONBuilder<CheckVersionResult> builder = new VersionBuilder();


        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            // Wrapping the JSONException means callers deal with one exception type for parse,
            // HTTP and network failures alike.
            throw AppException.json(e);
        }
    }

    // 获取新闻
    public static NoticeInfoResult getNewsList(Context context, String[] params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The user ID is read from local storage under "user_id" and decoded with ENCODE_KEY
        // instead of coming from params. The positional arguments are tab, page size and current
        // page.
        paramsMap.put("userid", Encoder.decode(ENCODE_KEY,Utils.read(context,"user_id")));
        paramsMap.put("tab", params[0]);
        paramsMap.put("size", params[1]);
        paramsMap.put("currentPage", params[2]);

        // The token is read from the "userinfo" preferences under "token", with an empty string
        // when absent, then decoded with the same key. Every call from here to the end of the
        // class builds its token this way.
        paramsMap.put("token", Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));
        String json = _post(context, Constant.URL_GET_NEWS_NOTICE_LIST,
                paramsMap);
        // The full raw response is logged at error level on every news list request.
        Log.e("ddsfec", "--no--" + json);
        JSONBuilder<NoticeInfoResult> builder = new NoticeInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据id获取新闻详情
    public static NoticeDetailsInfoResult getNewsInfoById(Context context,
                                                          String[] params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // A single argument is used: the news ID.
        paramsMap.put("newsid", params[0]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));
        String json = _post(context, Constant.URL_GET_NEWS_INFO_BY_ID,
                paramsMap);
        JSONBuilder<NoticeDetailsInfoResult> builder = new NoticeDetailsInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据注册号获取企业信息
    public static EnterInfoResult getEnterInfoByRegno(Context context,
                                                      String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Four positional arguments, in order: regno, enttype, orgcode, orglevel.
        paramsMap.put("regno", params[0]);
        paramsMap.put("enttype", params[1]);
        paramsMap.put("orgcode", params[2]);
        paramsMap.put("orglevel", params[3]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_ENTERINFO_BY_REGNO,
                paramsMap);
        JSONBuilder<EnterInfoResult> builder = new EnterInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据电话号码获取企业信息
    public static EnterInfoResult getEnterInfoByPhone(Context context,
                                                      String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Five arguments go to phone, entername, entertype, orgcode and orglevel. Field names
        // differ between calls in this class (entername here, entname elsewhere), so keys must be
        // copied exactly when adding or changing a call.
        paramsMap.put("phone", params[0]);
        paramsMap.put("entername", params[1]);
        paramsMap.put("entertype", params[2]);
        paramsMap.put("orgcode", params[3]);
        paramsMap.put("orglevel", params[4]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_ENTERINFO_BY_PHONE,
                paramsMap);
        JSONBuilder<EnterInfoResult> builder = new EnterInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据电话号码获取企业列表信息
    public static EnterListResult getEnterListByPhoneName(Context context,
                                                          String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Posts to the same URL as getEnterInfoByPhone, but with entname and enttype keys plus the
        // paging fields size and currentPage. The reply is parsed by EnterListBuilder into a list
        // result.
        paramsMap.put("phone", params[0]);
        paramsMap.put("entname", params[1]);
        paramsMap.put("enttype", params[2]);
        paramsMap.put("orgcode", params[3]);
        paramsMap.put("orglevel", params[4]);
        paramsMap.put("size", params[5]);
        paramsMap.put("currentPage", params[6]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_ENTERINFO_BY_PHONE,
                paramsMap);
        JSONBuilder<EnterListResult> builder = new EnterListBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 企业详细信息
    public static EnterInfoResult getDetailEnterInfo(Context context,
                                                     String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The arguments are regno, phonno and entertype; the key here is "phonno", not "phone".
        paramsMap.put("regno", params[0]);
        paramsMap.put("phonno", params[1]);
        paramsMap.put("entertype", params[2]);
        paramsMap.put("token", Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_ENTERINFO_DETAIL,
                paramsMap);
        JSONBuilder<EnterInfoResult> builder = new EnterInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传定位坐标
    public static EnterInfoResult enterMark(Context context, String... params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Arguments are regno, then the values for "lang" and "lat". Swapping the last two sends
        // each value under the other key.
        paramsMap.put("regno", params[0]);
        paramsMap.put("lang", params[1]);
        paramsMap.put("lat", params[2]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_ENTER_MARK, paramsMap);
        // This reply is parsed by ResultInfoBuilder rather than EnterInfoBuilder, though it still
        // yields an EnterInfoResult.
        JSONBuilder<EnterInfoResult> builder = new ResultInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取所有企业
    public static EnterListResult getAllEnters(Context context, String... params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Paged listing with arguments enttype, page size and current page; size and currentPage
        // are sent as the strings given.
        paramsMap.put("enttype", params[0]);
        paramsMap.put("size", params[1]);
        paramsMap.put("currentPage", params[2]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_ALL_ENTERS, paramsMap);
        JSONBuilder<EnterListResult> builder = new EnterListBuilder();
        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据注册号查询企业列表
    public static EnterListResult queryEntersByRegno(Context context,
                                                     String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Five arguments: regno, entername, entertype, size, currentPage.
        paramsMap.put("regno", params[0]);
        paramsMap.put("entername", params[1]);
        paramsMap.put("entertype", params[2]);
        paramsMap.put("size", params[3]);
        paramsMap.put("currentPage", params[4]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_QUERY_ENTER_BY_REGNO,
                paramsMap);
        JSONBuilder<EnterListResult> builder = new EnterListBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取注册号的视频信息
    public static VideoListResult getVideoByRegno(Context context,
                                                  String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // After regno and entertype come the paging fields size and currentPage.
        paramsMap.put("regno", params[0]);
        paramsMap.put("entertype", params[1]);
        paramsMap.put("size", params[2]);
        paramsMap.put("currentPage", params[3]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_VIDEO_BY_REGNO,
                paramsMap);
        JSONBuilder<VideoListResult> builder = new VideoListBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取日期时间段内的视频列表
    public static VideoListResult getVideoByDate(Context context,
                                                 String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("regno", params[0]);
        paramsMap.put("entertype", params[1]);
        // startdate and enddate are passed through as given strings; their format and order are
        // not checked here.
        paramsMap.put("startdate", params[2]);
        paramsMap.put("enddate", params[3]);
        paramsMap.put("size", params[4]);
        paramsMap.put("currentPage", params[5]);
        paramsMap.put("token", Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_VIDEO_BY_DATE, paramsMap);
        JSONBuilder<VideoListResult> builder = new VideoListBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取实时监控列表
    public static VideoListResult getRealVideoByRegno(Context context,
                                                      String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Unlike the other video calls there are no paging fields, but the reply still goes
        // through VideoListBuilder.
        paramsMap.put("regno", params[0]);
        paramsMap.put("entertype", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_REAL_VIDEO_BY_REGNO,
                paramsMap);
        JSONBuilder<VideoListResult> builder = new VideoListBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传生产信息
    public static SubmitTableResult submitProduceTable(Context context,
                                                       String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Infocount and listObject arrive from the caller as ready strings. Each is sent unchanged
        // as one multipart text field, so any list must already be serialised into params[1].
        paramsMap.put("Infocount", params[0]);
        paramsMap.put("listObject", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_SUBMIT_PRODUCE_TABLE,
                paramsMap);
        // The produce, circulation and catering submissions share this request shape and
        // TableResultInfoBuilder; only the URL differs.
        JSONBuilder<SubmitTableResult> builder = new TableResultInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传流通信息
    public static SubmitTableResult submitCirculationTable(Context context,
                                                           String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("Infocount", params[0]);
        paramsMap.put("listObject", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        // Both submitted values are logged at info level before sending, so a long listObject
        // appears in full in the log.
        Log.i("infocount", params[0]);
        Log.i("listObject", params[1]);
        String json = _post(context, Constant.URL_SUBMIT_CIRCULA_TABLE,
                paramsMap);
        JSONBuilder<SubmitTableResult> builder = new TableResultInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传餐饮信息
    public static SubmitTableResult submitCaterTable(Context context,
                                                     String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("Infocount", params[0]);
        paramsMap.put("listObject", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        // Same two-field shape as the other table submissions, sent to the catering URL.
        String json = _post(context, Constant.URL_SUBMIT_CATER_TABLE,
                paramsMap);
        JSONBuilder<SubmitTableResult> builder = new TableResultInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传已检食品信息
    public static InspectResult inspectFoods(Context context, String... params)
            throws AppException {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // Same Infocount and listObject shape as the table submissions, but parsed by
        // InspectResultInfoBuilder into an InspectResult.
        paraMap.put("Infocount", params[0]);
        paraMap.put("listObject", params[1]);
        paraMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_INSPECT_FOOD_INFO, paraMap);
        JSONBuilder<InspectResult> builder = new InspectResultInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据条码获取食品信息
    public static FoodInfoResult getFoodsInfo(Context context, String... params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Two arguments, barcode then enttype.
        paramsMap.put("barcode", params[0]);
        paramsMap.put("enttype", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context,
                Constant.URL_GET_COMMODITY_INFO_BY_BARCODE, paramsMap);
        JSONBuilder<FoodInfoResult> builder = new FoodInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 根据票据号获取票据信息
    public static BillInfoResult getBillInfo(Context context, String... params)
            throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Only the bill number and the token are sent.
        paramsMap.put("billno", params[0]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_BILL_INFO_BY_BILLNO,
                paramsMap);
        JSONBuilder<BillInfoResult> builder = new BillInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 扫码监管-获取商品信息
    public static GoodsInfoResult getGoodsInfo(Context context,
                                               String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Here userid comes from params[0], whereas getNewsList reads the stored, decoded ID.
        paramsMap.put("userid", params[0]);
        paramsMap.put("barcode", params[1]);
        paramsMap.put("enttype", params[2]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_GOODS_INFO, paramsMap);
        JSONBuilder<GoodsInfoResult> builder = new GoodsInfoBuilder();
        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 扫码监管-根据条码获取商品信息
    public static GoodsInfoResult getGoodsInfoByBar(Context context,
                                                    String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("barcode", params[0]);
        paramsMap.put("enttype", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_GET_GOODS_INFO_BY_BARCODE,
                paramsMap);
        // This reply is parsed by GoodsInfoByBarBuilder, while getGoodsInfo uses GoodsInfoBuilder
        // for the same result type, so the two replies are mapped by separate builders.
        JSONBuilder<GoodsInfoResult> builder = new GoodsInfoByBarBuilder();


        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 上传评分表
    public static SubmitScoresResult submitScoresTable(Context context,
                                                       String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Same Infocount and listObject shape, parsed by SubmitScoresBuilder into a
        // SubmitScoresResult.
        paramsMap.put("Infocount", params[0]);
        paramsMap.put("listObject", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_POST_SCORES_INFO,
                paramsMap);
        JSONBuilder<SubmitScoresResult> builder = new SubmitScoresBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取记录信息
    public static RecordInfoResult getRecordInfoByRegno(Context context,
                                                        String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Only regno and enttype are sent with the token.
        paramsMap.put("regno", params[0]);
        paramsMap.put("enttype", params[1]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.GET_RECORD_INFO, paramsMap);
        JSONBuilder<RecordInfoResult> builder = new RecordInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取专项信息
    public static SpecialInfoResult getSpecialInfoByRegno(Context context,
                                                          String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Six arguments: pagetype, orgid, orglevel, orgcode, size, currentPage. Here orglevel
        // comes before orgcode, so argument positions must be checked against this order when
        // calling.
        paramsMap.put("pagetype", params[0]);
        paramsMap.put("orgid", params[1]);
        paramsMap.put("orglevel", params[2]);
        paramsMap.put("orgcode", params[3]);
        paramsMap.put("size", params[4]);
        paramsMap.put("currentPage", params[5]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.GET_SPECIAL_INFO, paramsMap);
        JSONBuilder<SpecialInfoResult> builder = new SpecialInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取各个环节的食品数量信息
    public static MonitoringInfoResult getMonitoringInfo(Context context,
                                                         String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Sends only the caller-supplied userid and the stored token.
        paramsMap.put("userid", params[0]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_POST_MONITORING_INFO,
                paramsMap);
        JSONBuilder<MonitoringInfoResult> builder = new MonitoringInfoBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }

    // 获取监控播放信息列表
    public static PlayerMonitorModelResult showPlayerMonitor(Context context,
                                                             String... params) throws AppException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Six arguments, in order: entname, ipaddress, licno, size, currentPage, orgid. Note that
        // orgid comes last, after the paging fields.
        paramsMap.put("entname", params[0]);
        paramsMap.put("ipaddress", params[1]);
        paramsMap.put("licno", params[2]);
        paramsMap.put("size", params[3]);

        paramsMap.put("currentPage", params[4]);
        paramsMap.put("orgid", params[5]);
        paramsMap.put("token",  Encoder.decode(ENCODE_KEY,context.getSharedPreferences("userinfo",
                Context.MODE_APPEND).getString("token","")));

        String json = _post(context, Constant.URL_POST_PLAYER_MONITORING_INFO,
                paramsMap);

        // PlayerMonitorBuilder maps the reply. As with every call here, a reply that is not a JSON
        // object ends as AppException.json.
        JSONBuilder<PlayerMonitorModelResult> builder = new PlayerMonitorBuilder();

        try {
            return builder.build(new JSONObject(json));
        } catch (JSONException e) {

            throw AppException.json(e);
        }
    }
}
