/*
 * Wraps OkHttp bodies in okio forwarding streams that count bytes as they pass and give the
 * listener the running total, the content length and a done flag. Uploads are counted in the sink
 * of writeTo. Downloads are counted through a network interceptor on a copy of the client.
 */
package com.belvelio.library.net.helper;

import com.belvelio.library.net.listener.impl.UIProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps request and response bodies so that the bytes they pass are reported to a progress
 * listener.
 */
public class ProgressHelper {

    public static RequestBody addProgressRequestListener(final RequestBody requestBody, final UIProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // An unknown length is -1, which the count never equals, so done is never reported
                // for such a body.
                final long total = contentLength();
                BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                    long written = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // Counted after the bytes pass. A 1000-byte body written as 600 and then
                        // 400 reports 600/1000, then 1000/1000 with done true.
                        super.write(source, byteCount);
                        written += byteCount;
                        listener.onProgress(written, total, written == total);
                    }
                });
                requestBody.writeTo(progressSink);
                // Pushes out bytes still held in the wrapping buffer; without this the last chunk
                // and its progress call could be lost.
                progressSink.flush();
            }
        };
    }

    /**
     * Returns a client sharing the given one's settings whose reply bodies report what is read.
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final UIProgressListener listener) {
        // The given client is left unchanged; only calls made through the returned copy are
        // counted.
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(progressBody(response.body(), listener)).build();
            }
        }).build();
    }

    private static ResponseBody progressBody(final ResponseBody body, final UIProgressListener listener) {
        return new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                // Built once, so repeated source() calls share one running total.
                if (source == null) {
                    source = Okio.buffer(new ForwardingSource(body.source()) {
                        long read = 0;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long count = super.read(sink, byteCount);
                            if (count != -1) {
                                read += count;
                            }
                            // The final read returns -1 and reports done; a body never read to its
                            // end never reports done.
                            listener.onProgress(read, contentLength(), count == -1);
                            return count;
                        }
                    });
                }
                return source;
            }
        };
    }
}
