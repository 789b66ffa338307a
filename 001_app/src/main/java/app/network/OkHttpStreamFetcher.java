/*
 * Loads an image URL for Glide asynchronously over an HTTP client. loadData builds a request from
 * the GlideUrl's address and headers, stores Glide's callback and enqueues the call with this
 * object as the response callback. onResponse or onFailure then report either a stream or an error
 * to that stored callback. The stream and response body are kept in fields so that cleanup can
 * close them, and cancel stops the call that is in flight.
 */
package app.network;

import app.image.DataSource;

import S.GlideUrl;

import Zb.Call;
import Zb.Callback;
import Zb.Request;
import Zb.Response;
import Zb.ResponseBody;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import h0.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher, Callback {
    private DataFetcher.DataCallback callback;
    /**
     * Volatile because cancel may run on a different thread from loadData; until loadData has run
     * it is null and cancel does nothing.
     */
    private volatile Call call;
    private final Call.Factory callFactory;
    private InputStream stream;
    private ResponseBody responseBody;
    private final GlideUrl options;

    public OkHttpStreamFetcher(Call.Factory factory, GlideUrl glideUrl) {
        this.callFactory = factory;
        this.options = glideUrl;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // Closes the stream first and then the body; an IOException from the stream is swallowed
        // so that the body is still closed.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.options.toStringUrl());
        for (Map.Entry<String, String> entry : this.options.getHeaders().entrySet()) {
            requestBuilder.a(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue because the response handlers read it, possibly on
        // another thread.
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        this.callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is kept even for a failed response so that cleanup still closes it.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            long contentLength = ((ResponseBody) h0.k_2.e(this.responseBody)).contentLength();
            InputStream inputStream = c_2.h(this.responseBody.byteStream(), contentLength);
            this.stream = inputStream;
            this.callback.onDataReady(inputStream);
            return;
        }
        this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
}
