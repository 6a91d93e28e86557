/*
 * Uploads a local file to an object storage bucket under a folder prefix and reports progress
 * through callbacks. After init builds the transfer client, uploadFileObject picks a single put
 * for small files or a multipart upload for large ones. The multipart path is a chain: initiate,
 * then one part at a time driven by START messages to UploadHandler, then an upload-file step and
 * a complete step, each success posting or starting the next. UploadFile carries the state code
 * and progress every step updates, and the single listener field serves the whole multipart chain
 * until it succeeds or fails at a step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.Serializable;

import org.apache.http.Header;

public class UploadManager {
    /**
     * Bucket for every upload; the same field supplies the bucket path segment in result URLs.
     */
    private String bucket = "video-uploads";
    /**
     * Key prefix: each object is stored as folder + "/" + file name, so same-named files from
     * different directories share one key.
     */
    private String folder = "malasong";
    /**
     * Null until init runs with a non-null context; the upload methods dereference it without a
     * check, so init must come first.
     */
    private Ks3Transfer uploader;
    private TransferConfiguration client;
    /**
     * Multipart events only; set per large upload and nulled when the chain ends, so a second
     * large upload meanwhile replaces the first's listener.
     */
    private RequestListener2 listener;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * creating this UploadManager; multipart steps hop onto that thread through its messages.
     */
    private final UploadHandler handler = new UploadHandler();

    /**
     * Does nothing without a context or before init; exceptions from cancel are printed, not
     * thrown.
     */
    public void cancel(Context context) {
        if (context != null && uploader != null) {
            try {
                uploader.cancel(context);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first call with a non-null context has effect, so params from that call stays
     * captured in the signature provider.
     */
    public void init(Context context, final String params) {
        if (context != null && uploader == null) {
            uploader = new Ks3Transfer(new SignatureProvider() {
                @Override
                public String getSignature(String method, String md5, String ctype, String date, String canonicalizedUcloudHeaders, String canonicalizedResource) {
                    // Each signature comes from a synchronous request built from params and the
                    // fields the transfer client passes in.
                    KssTokenRequest request = new KssTokenRequest(null, params, method, md5, ctype, date, canonicalizedUcloudHeaders, canonicalizedResource);
                    try {
                        request.performRequest();
                    } catch (TaskRejectedException e) {
                        e.printStackTrace();
                    } catch (RequestTimeoutException e) {
                        e.printStackTrace();
                    }
                    // Reached even after a caught TaskRejectedException or
                    // RequestTimeoutException, returning whatever getComments holds then.
                    return request.getComments();
                }
            }, context);
            // The same host is repeated when building result URLs in putObject and
            // completeMultipart; change all three together.
            uploader.setEndpoint("ks3-cn-beijing.ksyun.com");
            client = TransferConfiguration.getDefault();
            client.setEnabled(false);
            uploader.setConfiguration(client);
        }
    }

    public void uploadFile(final String path, final RequestCallback callback, final RequestListener2 listener) {
        uploadFileObject(new UploadFile(path), callback, listener);
    }

    /**
     * A null file returns with no event; callback serves only the single-put path and listener
     * only the multipart path.
     */
    public void uploadFileObject(final UploadFile uploadFile, @Nullable final RequestCallback callback, @Nullable final RequestListener2 listener) {
        if (uploadFile.file != null) {
            // files of 16 MB or more go through a multipart upload
            if (uploadFile.file.length() < 16 * 1024 * 1024) {
                // 16 * 1024 * 1024 is 16,777,216 bytes, so a 10,000,000-byte file comes here;
                // File.length() is 0 for a missing file, which also lands here.
                putObject(bucket, uploadFile, callback);
            } else {
                // A 20,000,000-byte file goes here; only this path stores the listener.
                this.listener = listener;
                startMultipart(bucket, uploadFile);
            }
        }
    }

    /**
     * Sends the whole file in one request under folder/name and maps the transfer's events onto
     * UploadFile and the optional callback.
     */
    private void putObject(final String bucket, final UploadFile uploadFile, final RequestCallback callback) {
        PutObjectRequest request = new PutObjectRequest(
                bucket,
                folder + "/" + uploadFile.file.getName(),
                uploadFile.file);
        uploader.putObject(request, new FileProgressListener(){
            @Override
            public void onProgress(double percent) {
                uploadFile.state = 2;
                uploadFile.progress=(int) percent;
                handler.sendEmptyMessage(0);
                if(callback!=null){
                    callback.onProgress(uploadFile, percent);
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers) {
                Log.d("ks3_android_sdk", "success");
                // The public-read ACL call is only started here; callback.onSuccess runs without
                // waiting for its result.
                Acl acl = Acl.PublicRead;
                uploader.setObjectAcl(bucket, folder + "/" + uploadFile.file.getName(), acl, new ObjectAclCallback() {
                    @Override
                    public void onSuccess(int i, Header[] headers) {

                    }

                    @Override
                    public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String jsonMessage, Throwable throwable) {

                    }
                });
                if(callback!=null){
                    Uri.Builder builder = new Uri.Builder();
                    // http scheme, the endpoint host, then bucket, folder and file name as path
                    // segments, matching the uploaded key.
                    Uri uri = builder.scheme("http").authority("ks3-cn-beijing.ksyun.com").appendPath(UploadManager.this.bucket).appendPath(folder).appendPath(uploadFile.file.getName()).build();
                    callback.onSuccess(uploadFile, i, uri.toString(), headers);
                }
            }

            @Override
            public void onStart() {
                uploadFile.state = 1;
                uploadFile.progress=0;
                handler.sendEmptyMessage(0);
                if(callback!=null){
                    callback.onStart(uploadFile);
                }
            }

            @Override
            public void onFinish() {
                uploadFile.state = 7;
                uploadFile.progress=100;
                handler.sendEmptyMessage(0);
                if(callback!=null){
                    callback.onRetry(uploadFile);
                }
            }

            @Override
            public void onCancel() {
                Log.d("ks3_android_sdk","cancle ok");
                if(callback!=null){
                    callback.onFinish(uploadFile);
                }
            }

            @Override
            public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String obj, Throwable throwable) {
                Log.d("ks3_android_sdk", throwable.toString());
                Log.d("ks3_android_sdk", obj);
                uploadFile.state = 8;
                handler.sendEmptyMessage(0);
                if(callback!=null){
                    callback.onFailure(uploadFile, i, httpResponseBody, headers, obj, throwable);
                }
            }
        });
    }

    /**
     * Same folder/name key as putObject, used to open the multipart upload.
     */
    private void startMultipart(final String bucket, final UploadFile uploadFile) {
        InitiateMultipartRequest request = new InitiateMultipartRequest(
                bucket,
                folder + "/" + uploadFile.file.getName());
        initiateMultipart(request, uploadFile);
    }

    private void initiateMultipart(final InitiateMultipartRequest request, final UploadFile uploadFile) {
        uploader.initiateMultipartUpload(request, new InitiateMultipartCallback(){
            @Override
            public void onSuccess(int i, Header[] headers, InitiateMultipartResult result) {
                uploadFile.state = 3;
                handler.sendEmptyMessage(0);
                // The part chain is queued before the listener hears of the initiate result.
                uploadParts(result, uploadFile);
                if(listener!=null){
                    listener.onBody(uploadFile,i,headers,result);
                }
            }

            @Override
            public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String jsonMessage, Throwable throwable) {
                // State 9 ends the chain: nothing is queued and the listener field is cleared.
                uploadFile.state = 9;
                handler.sendEmptyMessage(0);
                if(listener!=null){
                    listener.onFailure(uploadFile,i,httpResponseBody,headers,jsonMessage,throwable);
                    listener = null;
                }
            }
        });
    }

    /**
     * The splitter uses the bucket, key and upload id from the server's result, with 5242880-byte
     * parts as passed.
     */
    private void uploadParts(InitiateMultipartResult result, final UploadFile uploadFile) {
        // parts of 5 MB
        FileSplitter fs = new FileSplitter(
                result.getBucket(),
                result.getKey(),
                result.getUploadId(),
                uploadFile.file,
                5242880L);
        // Splitter and UploadFile travel in a Bundle via putSerializable, so both must be
        // Serializable.
        Message msg = handler.obtainMessage();
        msg.what = UploadHandler.START;
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestFactory", fs);
        bundle.putSerializable("uploadFile", uploadFile);
        msg.setData(bundle);
        // Posting START rather than calling uploadPart directly runs the first part from the
        // handler's Looper thread.
        handler.sendMessage(msg);
    }

    /**
     * One step of a loop: upload the splitter's next chunk and on success post START so
     * handleMessage calls this again; once hasRemaining is false, post PART_UPLOAD_COMPLETE
     * instead. Parts thus go one at a time, in order.
     */
    private void uploadPart(final FileSplitter fs, final UploadFile uploadFile) {
        if (fs.hasRemaining()) {
            final UploadPartRequest request = fs.nextChunk();
            uploader.uploadPart(request, new UploadPartProgressListener(){
                // Field of this anonymous listener keeps the last overall percent so onFailure can
                // report where the part stopped.
                double partProgress=0;
                @Override
                public void onProgress(double percent) {
                    // Overall bytes are this part's percent of partSize plus
                    // getDownloadedLength(); e.g. 50 percent of 5,242,880 is 2,621,440, plus
                    // 5,242,880 gives 7,864,320, which over a 20,971,520-byte file is 37.5, stored
                    // as 37.
                    long length = (long)(percent / 100 * request.partSize) + fs.getDownloadedLength();

                    // A zero-length file yields -1 rather than an infinite or NaN percent.
                    partProgress = request.getFile().length() > 0 ? length * 1.0 / request.getFile().length() * 100 : -1;
                    uploadFile.state = 4;
                    uploadFile.progress=(int)partProgress;
                    handler.sendEmptyMessage(0);
                    if(listener!=null){
                        listener.onProgress(uploadFile,partProgress);
                    }
                }

                @Override
                public void onSuccess(int i, Header[] headers, UploadPartResult o) {
                    Message msg = handler.obtainMessage();
                    msg.what = UploadHandler.START;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestFactory", fs);
                    bundle.putSerializable("uploadFile", uploadFile);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    if(listener!=null){
                        listener.onHeaders(uploadFile, i, headers, o);
                    }
                }

                @Override
                public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String s, Throwable throwable) {
                    // State 10 stops the loop since no START is posted, and the listener field is
                    // cleared.
                    uploadFile.state = 10;
                    uploadFile.progress=(int)partProgress;
                    handler.sendEmptyMessage(0);
                    if(listener!=null){
                        listener.onRetry(uploadFile,i,httpResponseBody,headers,s,throwable);
                        listener = null;
                    }
                }
            });
        } else {
            Message msg = handler.obtainMessage();
            msg.what = UploadHandler.PART_UPLOAD_COMPLETE;
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestFactory", fs);
            bundle.putSerializable("uploadFile", uploadFile);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Inner, non-static class, so it holds the enclosing UploadManager and calls its private
     * methods; the lint warning for that is suppressed.
     */
    @SuppressLint("HandlerLeak")
    public class UploadHandler extends Handler {
        /**
         * Codes for the multipart chain; any other what, including 0, falls to the default branch
         * and is ignored.
         */
        protected static final int START = 2;
        protected static final int PART_UPLOAD_COMPLETE = 3;
        protected static final int COMPLETE = 4;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    Bundle dataStart = msg.getData();
                    if (dataStart != null) {
                        FileSplitter fs = (FileSplitter) dataStart.get("requestFactory");
                        if (fs != null) {
                            UploadFile uploadFile = (UploadFile) dataStart.get("uploadFile");
                            uploadPart(fs, uploadFile);
                        }
                    }
                    break;
                case PART_UPLOAD_COMPLETE:
                    Bundle dataComplete = msg.getData();
                    if (dataComplete != null) {
                        FileSplitter fs = (FileSplitter) dataComplete.get("requestFactory");
                        if (fs != null) {
                            UploadFile uploadFile = (UploadFile) dataComplete.get("uploadFile");
                            // After all parts, an upload-file request is built from the splitter's
                            // file name, token and URL and handed to putSmallObject.
                            UploadFileRequest request = new UploadFileRequest(
                                    fs.getFileName(),
                                    fs.getToken(),
                                    fs.getUrl());
                            putSmallObject(request, uploadFile);
                        }
                    }
                    break;
                case COMPLETE:
                    // COMPLETE carries the result in msg.obj rather than the Bundle, so it need
                    // not be Serializable.
                    UploadFileResult result = (UploadFileResult) msg.obj;
                    UploadFile uploadFile = (UploadFile) msg.getData().get("uploadFile");
                    CompleteMultipartRequest request = new CompleteMultipartRequest(result);
                    completeMultipart(request, uploadFile);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Second-to-last multipart step; its success posts COMPLETE with the result and UploadFile, so
     * completeMultipart starts on the handler's thread.
     */
    private void putSmallObject(UploadFileRequest request, final UploadFile uploadFile) {
        uploader.uploadFile(request, new UploadFileCallback(){
            @Override
            public void onSuccess(int i, Header[] headers, UploadFileResult o) {
                Message msg = handler.obtainMessage();
                msg.what = UploadHandler.COMPLETE;
                msg.obj = o;
                Bundle bundle = new Bundle();
                bundle.putSerializable("uploadFile", uploadFile);
                msg.setData(bundle);
                handler.sendMessage(msg);
                if(listener!=null){
                    listener.onComplete(uploadFile,i,headers,o);
                }
            }

            @Override
            public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String s, Throwable throwable) {
                uploadFile.state = 11;
                handler.sendEmptyMessage(0);
                if(listener!=null){
                    listener.onCancel(uploadFile, i, httpResponseBody, headers, s, throwable);
                    listener = null;
                }
            }
        });
    }

    private void completeMultipart(CompleteMultipartRequest request, final UploadFile uploadFile) {
        uploader.completeMultipartUpload(request, new CompleteMultipartCallback(){

            @Override
            public void onSuccess(int i, Header[] headers, CompleteMultipartResult o) {
                // On success the listener gets the URL and is cleared before the public-read ACL
                // call starts, the reverse of putObject's order.
                uploadFile.state = 6;
                handler.sendEmptyMessage(0);
                if(listener!=null){
                    Uri.Builder builder = new Uri.Builder();
                    Uri uri = builder.scheme("http").authority("ks3-cn-beijing.ksyun.com").appendPath(UploadManager.this.bucket).appendPath(folder).appendPath(uploadFile.file.getName()).build();
                    listener.onSuccess(uploadFile, i, uri.toString(), headers, o);
                    listener = null;
                }
                Acl acl = Acl.PublicRead;
                uploader.setObjectAcl(bucket, folder + "/" + uploadFile.file.getName(), acl, new ObjectAclCallback() {
                    @Override
                    public void onSuccess(int i, Header[] headers) {

                    }

                    @Override
                    public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String jsonMessage, Throwable throwable) {

                    }
                });
            }

            @Override
            public void onFailure(int i, HttpResponseBody httpResponseBody, Header[] headers, String s, Throwable throwable) {
                uploadFile.state = 12;
                uploadFile.progress=100;
                handler.sendEmptyMessage(0);
                if(listener!=null){
                    listener.onTimeout(uploadFile,i,httpResponseBody,headers,s,throwable);
                    listener = null;
                }
            }
        });
    }

    /**
     * Mutable record of one upload that every callback writes into; Serializable so it can ride in
     * handler Bundles.
     */
    public static class UploadFile implements Serializable {
        public File file;
        public Drawable icon;
        //0 not start
        //1 start
        //2 uploading
        //3 uploading large
        //4 uploading large parts
        //6 success
        //7 retry
        //8 connectFail
        //9 startfail
        //10 uploadpartfail
        //11 upload cancel
        //12 complete fail
        public int state;
        /**
         * Percent 0 to 100 on the single-put path; on the multipart path it can be -1 for a
         * zero-length file.
         */
        public int progress;
        /**
         * Leaves file null, which uploadFileObject treats as nothing to upload.
         */
        public UploadFile(){
        }
        public UploadFile(String path){
            state = 0;
            file = new File(path);
            progress = 0;
        }

        @Override
        public String toString() {
            return file.getName()+",upload?"+state+",progress:"+progress;
        }
    }
}
