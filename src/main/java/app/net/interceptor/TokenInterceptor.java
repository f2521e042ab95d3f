/*
 * OkHttp interceptor that, when a token is held, adds token, client type and app version headers
 * to each request and then inspects the reply. For uncompressed, text-like replies with status
 * 500, it parses the body as a BaseTokenBean. On code 700 it posts a BaseTokenBean event on the
 * default EventBus, gated by SxdApplication.enabledFlag. Without a token, requests and replies
 * pass through untouched.
 */
package app.net.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.bean.user.BaseTokenBean;
import com.dorvenix.sxd.utils.APKVersionCodeUtils;

import app.base.SxdApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInterceptor implements Interceptor {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SxdApplication.token;
        // A null or empty token skips the headers and all reply inspection.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(chain.request());
        } else {
            Request request = chain.request().newBuilder()
                    .addHeader("token", token)
                    .addHeader("clientType", "1") //客户端标识
                    .addHeader("versionCode", "" + APKVersionCodeUtils.getVersionCode(SxdApplication.getAppContext())) //版本号
                    .build();
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // A length of -1 (unknown) still passes the != 0 test below, so bodies of unknown
            // length are inspected.
            long contentLength = responseBody.contentLength();
            // Bodies with any Content-Encoding other than identity are returned without
            // inspection.
            if (!isEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body in the source, so it can be examined without being
                // consumed. The readString below runs on a clone, so callers still read the full
                // body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.getBuffer();

                Charset charset = DEFAULT_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(DEFAULT_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        // An unsupported charset in Content-Type stops the inspection but still
                        // returns the reply.
                        return response;
                    }
                }
                if (!isPlainText(buffer)) {
                    return response;
                }
                // 401 replies and bodies reported as empty are skipped, and only 500 bodies are
                // parsed.
                if (contentLength != 0 && response.code() != 401) {
                    if (response.code() == 500) {
                        String bodyString = buffer.clone().readString(charset);
                        BaseTokenBean baseBean = JSON.parseObject(bodyString, BaseTokenBean.class);
                        // 返回码 700 时只发送一次 BaseTokenBean 事件
                        synchronized (TokenInterceptor.class) {
                            if (baseBean != null && baseBean.getCode() == 700 && SxdApplication.enabledFlag) {
                                EventBus.getDefault().post(new BaseTokenBean());
                                SxdApplication.enabledFlag = false;
                            }
                        }
                    }
                }
            }
            return response;
        }
    }

    /**
     * 检查前 64 字节中的前 16 个码点是否为可读文本
     */
    public static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // The sample is at most 64 bytes: a 10-byte body copies 10 bytes, and a 200-byte body
            // copies 64. At most 16 code points are then checked, and an empty buffer counts as
            // text.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte UTF-8 sequence cut off by the 64-byte limit raises EOFException and is
            // reported as not text.
            return false;
        }
    }

    public final boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header, or identity in any letter case, means the body is uncompressed.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
