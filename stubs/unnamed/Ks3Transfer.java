// Stands in for the KS3 object storage SDK's client (an S3-style store), which no public registry serves.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Talks to the store over HTTP. Every request carries a Date and the Authorization header that the
 * signature provider gives for it; answers are read from the store's XML. Callbacks run on the main
 * thread.
 */
public class Ks3Transfer {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType XML = MediaType.parse("text/xml");
    /**
     * The store's address is a setting, as the API host is: the system property "kss.host" (a base
     * URL such as "http://127.0.0.1:8081/store/", objects at base + "bucket/key") wins over the
     * endpoint that the app sets.
     */
    public static final String STORE_HOST_PROPERTY = "kss.host";

    private final SignatureProvider signer;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String endpoint = "";
    private TransferConfiguration configuration = TransferConfiguration.getDefault();

    public Ks3Transfer(SignatureProvider signer, Context context) {
        this.signer = signer;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setConfiguration(TransferConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Stops every request still running; their callbacks hear of it as failures or a cancel. */
    public void cancel(Context context) {
        client.dispatcher().cancelAll();
    }

    public void putObject(final PutObjectRequest request, final FileProgressListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        RequestBody body = new FileRangeBody(request.file, 0, request.file.length()) {
            @Override
            void onProgress(double percent) {
                listener.onProgress(percent);
            }
        };
        send("PUT", request.bucket, request.key, "", "", body, new Answer<Void>(listener) {
            @Override
            void onSuccess(int code, Header[] headers, Void result) {
                listener.onSuccess(code, headers);
                listener.onFinish();
            }

            @Override
            void onFailure(int code, Header[] headers, String message, Throwable error) {
                if (error instanceof IOException && "Canceled".equals(error.getMessage())) {
                    listener.onCancel();
                } else {
                    super.onFailure(code, headers, message, error);
                    listener.onFinish();
                }
            }
        });
    }

    public void setObjectAcl(String bucket, String key, Acl acl, final ObjectAclCallback callback) {
        send("PUT", bucket, key, "?acl", "x-kss-acl:" + acl.headerValue, RequestBody.create(null, new byte[0]), new Answer<Void>(callback) {
            @Override
            void onSuccess(int code, Header[] headers, Void result) {
                callback.onSuccess(code, headers);
            }
        });
    }

    public void initiateMultipartUpload(final InitiateMultipartRequest request, final InitiateMultipartCallback callback) {
        send("POST", request.bucket, request.key, "?uploads", "", RequestBody.create(null, new byte[0]), new Answer<InitiateMultipartResult>(callback) {
            @Override
            InitiateMultipartResult read(Response response, String text) {
                return new InitiateMultipartResult(request.bucket, request.key, tag(text, "UploadId"));
            }

            @Override
            void onSuccess(int code, Header[] headers, InitiateMultipartResult result) {
                callback.onSuccess(code, headers, result);
            }
        });
    }

    public void uploadPart(final UploadPartRequest request, final UploadPartProgressListener listener) {
        RequestBody body = new FileRangeBody(request.getFile(), request.offset, request.length()) {
            @Override
            void onProgress(double percent) {
                listener.onProgress(percent);
            }
        };
        String query = "?partNumber=" + request.partNumber + "&uploadId=" + request.uploadId;
        send("PUT", request.bucket, request.key, query, "", body, new Answer<UploadPartResult>(listener) {
            @Override
            UploadPartResult read(Response response, String text) {
                return new UploadPartResult(request.partNumber, response.header("ETag"));
            }

            @Override
            void onSuccess(int code, Header[] headers, UploadPartResult result) {
                listener.onSuccess(code, headers, result);
            }
        });
    }

    public void uploadFile(final UploadFileRequest request, final UploadFileCallback callback) {
        send("GET", request.bucket, request.key, "?uploadId=" + request.uploadId, "", null, new Answer<UploadFileResult>(callback) {
            @Override
            UploadFileResult read(Response response, String text) {
                UploadFileResult result = new UploadFileResult(request.bucket, request.key, request.uploadId);
                Matcher part = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL).matcher(text);
                while (part.find()) {
                    result.parts.add(new UploadPartResult(Integer.parseInt(tag(part.group(1), "PartNumber")),
                            tag(part.group(1), "ETag")));
                }
                return result;
            }

            @Override
            void onSuccess(int code, Header[] headers, UploadFileResult result) {
                callback.onSuccess(code, headers, result);
            }
        });
    }

    public void completeMultipartUpload(CompleteMultipartRequest request, final CompleteMultipartCallback callback) {
        UploadFileResult parts = request.parts;
        StringBuilder xml = new StringBuilder("<CompleteMultipartUpload>");
        for (UploadPartResult part : parts.parts) {
            xml.append("<Part><PartNumber>").append(part.partNumber).append("</PartNumber><ETag>")
                    .append(part.eTag).append("</ETag></Part>");
        }
        xml.append("</CompleteMultipartUpload>");
        RequestBody body = RequestBody.create(XML, xml.toString());
        send("POST", parts.bucket, parts.key, "?uploadId=" + parts.uploadId, "", body, new Answer<CompleteMultipartResult>(callback) {
            @Override
            CompleteMultipartResult read(Response response, String text) {
                return new CompleteMultipartResult(tag(text, "Location"), tag(text, "ETag"));
            }

            @Override
            void onSuccess(int code, Header[] headers, CompleteMultipartResult result) {
                callback.onSuccess(code, headers, result);
            }
        });
    }

    /**
     * Signs and sends a request to the object on a background thread, as the signature provider
     * may itself ask a server. The resource signed is "/bucket/key" plus the sub-resource query;
     * kssHeaders is one "x-kss-name:value" header or empty. The answer hears the outcome on the
     * main thread.
     */
    private <R> void send(final String method, final String bucket, final String key, final String query,
                          final String kssHeaders, final RequestBody body, final Answer<R> answer) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = client.newCall(build(method, bucket, key, query, kssHeaders, body)).execute();
                    String text = response.body() != null ? response.body().string() : "";
                    final int code = response.code();
                    final Header[] headers = headers(response);
                    if (response.isSuccessful()) {
                        final R result = answer.read(response, text);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                answer.onSuccess(code, headers, result);
                            }
                        });
                    } else {
                        fail(answer, code, headers, text, new IOException("HTTP " + code));
                    }
                } catch (IOException e) {
                    fail(answer, 0, new Header[0], e.getMessage(), e);
                } finally {
                    FileUtils.closeResponse(response);
                }
            }
        });
    }

    private void fail(final Answer<?> answer, final int code, final Header[] headers, final String message,
                      final Throwable error) {
        post(new Runnable() {
            @Override
            public void run() {
                answer.onFailure(code, headers, message, error);
            }
        });
    }

    private Request build(String method, String bucket, String key, String query, String kssHeaders, RequestBody body) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String contentType = body != null && body.contentType() != null ? body.contentType().toString() : "";
        String authorization = signer.getSignature(method, contentType, date, "", "/" + bucket + "/" + key + query, kssHeaders);
        String storeHost = System.getProperty(STORE_HOST_PROPERTY);
        String url = storeHost != null && !storeHost.isEmpty() ? storeHost + bucket + "/" + key + query
                : configuration.isEnabled() ? "http://" + endpoint + "/" + bucket + "/" + key + query
                : "http://" + bucket + "." + endpoint + "/" + key + query;
        Request.Builder builder = new Request.Builder().url(url).method(method, body).header("Date", date);
        if (authorization != null && !authorization.isEmpty()) {
            builder.header("Authorization", authorization);
        }
        int colon = kssHeaders.indexOf(':');
        if (colon > 0) {
            builder.header(kssHeaders.substring(0, colon), kssHeaders.substring(colon + 1));
        }
        return builder.build();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static Header[] headers(Response response) {
        Header[] headers = new Header[response.headers().size()];
        for (int i = 0; i < headers.length; i++) {
            headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
        }
        return headers;
    }

    /** The text of the first element of the name in the XML, or null. */
    private static String tag(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * What a request does with the store's answer: read runs on the background thread, onSuccess
     * and onFailure on the main thread. A failure goes to the callback's onFailure.
     */
    private abstract static class Answer<R> {
        private final Ks3FailureCallback callback;

        Answer(Ks3FailureCallback callback) {
            this.callback = callback;
        }

        R read(Response response, String text) {
            return null;
        }

        abstract void onSuccess(int code, Header[] headers, R result);

        void onFailure(int code, Header[] headers, String message, Throwable error) {
            callback.onFailure(code, new HttpResponseBody(), headers, message, error);
        }
    }

    /**
     * length bytes of the file from offset, reporting the percent sent on the main thread.
     */
    private abstract class FileRangeBody extends RequestBody {
        private final File file;
        private final long offset;
        private final long length;

        FileRangeBody(File file, long offset, long length) {
            this.file = file;
            this.offset = offset;
            this.length = length;
        }

        abstract void onProgress(double percent);

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                in.seek(offset);
                byte[] buffer = new byte[8 * 1024];
                long sent = 0;
                while (sent < length) {
                    int count = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                    if (count == -1) {
                        break;
                    }
                    sink.write(buffer, 0, count);
                    sent += count;
                    final double percent = length > 0 ? sent * 100.0 / length : 100;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(percent);
                        }
                    });
                }
            } finally {
                in.close();
            }
        }
    }
}
