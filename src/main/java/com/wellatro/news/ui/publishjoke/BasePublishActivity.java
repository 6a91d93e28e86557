/*
 * Base screen for composing a short text post with either pictures or a single video, from launch
 * intent through upload to the publish click. onCreate reads the starting text from the launch URI
 * or extras, builds the editor, picture grid and a nine-thread upload pool, then reuses a cached
 * upload token or requests a new one. Picker results come back through onActivityResult and are
 * appended to selectedPics. Each picture is compressed and uploaded on a pool thread, while a
 * video goes through UploadManager. Upload callbacks switch to the UI thread to set each item's
 * status, and onPublishClicked checks those statuses before switching to STATUS_PUBLISHING and
 * calling the subclass hook initToolbar.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import unnamed.UploadPartResult;
import unnamed.CompleteMultipartResult;
import unnamed.InitiateMultipartResult;
import unnamed.UploadFileResult;
import unnamed.UploadRequest;
import unnamed.TokenRequest;
import unnamed.UploadImageRequest;
import unnamed.Preconditions;
import unnamed.UserPrefs;
import unnamed.RequestResult;
import unnamed.RequestListener;
import unnamed.PublishImageAdapter;
import unnamed.PublishImage;
import unnamed.SelectedImage;
import unnamed.ImageLoader2;
import unnamed.ImageCompressor;
import unnamed.AppContextHolder;
import unnamed.ToastUtils;
import unnamed.NightModeManager;
import unnamed.StatEvent;
import unnamed.UploadManager;
import unnamed.RequestListener2;
import unnamed.RequestCallback;
import unnamed.ApiRequestTask;
import unnamed.HttpResponseBody;

/**
 * Subclasses must implement initToolbar and can override onExtrasParsed and setupCoverContainer to
 * shape the launch data and the picture adapter.
 */
@NBSInstrumented
public abstract class BasePublishActivity
  extends HipuBaseAppCompatActivity
{
  /**
   * handleLaunchIntent reads this extra using the same literal text rather than this constant.
   */
  public static final String JOKE_PUBLISH_CONTENT_KEY = "joke_publish_content";
  /**
   * onActivityResult compares against the literal 257 and 258, so changing either constant alone
   * would stop results from being handled.
   */
  public static final int REQUEST_CODE_SELECT_PICTURE = 257;
  public static final int REQUEST_CODE_SELECT_VIDEO = 258;
  /**
   * Seeded from the launch intent, then refreshed from the editor by the text watcher,
   * onBackPressed and onPublishClicked; it stays null when the intent supplies no text.
   */
  protected String jokeContent;
  protected PublishImageAdapter picAdapter;
  protected YdEditText contentEdit;
  /**
   * Created in handleLaunchIntent before initViews reads its size; extractSelectedPics appends to
   * it, handleDeleteSuccess removes from it, and the adapter is refilled from it.
   */
  protected List<PublishImage> selectedPics;
  /**
   * Set to STATUS_PUBLISHING by onPublishClicked; nothing in this class sets it back to
   * STATUS_NORMAL, so a second publish click is ignored until a subclass resets it.
   */
  protected PublishStatus publishStatus;
  /**
   * Holds the raw response body of the last successful video upload and is cleared to "" when any
   * selected item is deleted.
   */
  protected String uploadedPicUrl;
  protected String uploadToken;
  /**
   * Built at the end of initViews and shut down in onDestroy.
   */
  private ExecutorService uploadExecutor;
  private YdTextView countView;
  /**
   * Must be initialised with a token by loadUploadToken or requestUploadToken before uploadPicFile
   * can rely on it.
   */
  private UploadManager httpClient = new UploadManager();
  private GridView picGrid;
  private YdTextView publishButton;
  private ApiRequestTask pendingRequest;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jokepublish);
    // The layout shrinks above the keyboard.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // handleLaunchIntent must run before initViews, because initViews reads jokeContent and calls
    // updatePublishButton, which needs selectedPics to exist.
    handleLaunchIntent(getIntent());
    initViews(savedInstanceState);
    loadUploadToken();
  }

  @Override
  public boolean isSwipeBackEnabled()
  {
    return false;
  }

  protected abstract void initToolbar();

  /**
   * Cancels outstanding network work; ThreadPoolExecutor.shutdown does not interrupt threads, so
   * compress-and-upload tasks already queued still run after the screen is destroyed.
   */
  @Override
  public void onDestroy()
  {
    ImageLoader2.release();
    if (this.pendingRequest != null)
      this.pendingRequest.cancel();
    this.httpClient.cancel(AppContextHolder.getAppContext());
    this.uploadExecutor.shutdown();
    super.onDestroy();
  }

  // The cached token is stored as "<token>__<expiry in seconds>"; a new one is requested when it is missing, malformed or about to expire.
  private void loadUploadToken()
  {
    boolean needsNewToken = true;
    String cachedToken = UserPrefs.getInstance().getJokePublishToken();
    if ((!TextUtils.isEmpty(cachedToken)) && (cachedToken.contains("__")))
    {
      String[] tokenParts = cachedToken.split("__");
      // Trailing empty pieces are dropped by split, so "abc__" yields one part and "a__b__c"
      // yields three; both count as malformed.
      if (tokenParts.length == 2)
      {
        try
        {
          // Integer.valueOf accepts only int-range digits, so a non-numeric or oversized expiry
          // throws NumberFormatException and leaves needsNewToken true, which requests a new token.
          long expiry = Integer.valueOf(tokenParts[1]).intValue();
          // The token is reused only while at least 8 seconds remain: with expiry 1000 it is kept
          // at second 992 and replaced from second 993 onward.
          if (System.currentTimeMillis() / 1000L <= expiry - 8L)
          {
            this.uploadToken = tokenParts[0];
            this.httpClient.init(AppContextHolder.getAppContext(), this.uploadToken);
            needsNewToken = false;
          }
        }
        catch (NumberFormatException e)
        {
        }
      }
    }
    if (needsNewToken)
      requestUploadToken();
  }

  /**
   * Asynchronous; an HTTP or API failure leaves uploadToken and the cached preference as they were
   * and does not retry.
   */
  protected void requestUploadToken()
  {
    new TokenRequest(new RequestListener()
    {
      @Override
      public void onFinished(RequestResult result)
      {
        TokenRequest tokenRequest = (TokenRequest)result;
        if ((tokenRequest.getHttpResult().isSuccessful()) && (tokenRequest.getApiResult().isSuccessful()))
        {
          // The decoded text should carry the same "<token>__<expiry>" shape that loadUploadToken
          // parses.
          String decodedToken = new String(Base64.decode(tokenRequest.getComments(), Base64.URL_SAFE));
          if ((!TextUtils.isEmpty(decodedToken)) && (decodedToken.contains("__")))
          {
            String[] tokenParts = decodedToken.split("__");
            Preconditions.check(tokenParts.length == 2, "Decoded token Error!");
            // The whole decoded string, expiry included, is cached so the next loadUploadToken
            // call can check how long it is still valid.
            UserPrefs.getInstance().setJokePublishToken(decodedToken);
            BasePublishActivity.this.uploadToken = tokenParts[0];
            BasePublishActivity.this.httpClient.init(AppContextHolder.getAppContext(), BasePublishActivity.this.uploadToken);
          }
          else
          {
            Preconditions.fail("Decoded token can not split!");
          }
        }
      }

      @Override
      public void onCancel()
      {
      }
    }).dispatch();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A resultCode of -1 is Activity.RESULT_OK; a cancelled picker or null data changes nothing.
    if (requestCode == 257)
    {
      if ((resultCode == -1) && (data != null))
      {
        List<PublishImage> newPics = extractSelectedPics(data.getExtras());
        // Picture mode allows up to 9 items, matching the nine threads of uploadExecutor.
        this.picAdapter.setMode(273);
        this.picAdapter.setMaxCount(9);
        // The adapter gets the full list, earlier picks included, but only the new picks are
        // uploaded, so earlier pictures are not sent again.
        this.picAdapter.replaceAll(this.selectedPics);
        // Each new picture gets its own pool task; with nine threads up to nine
        // compress-and-upload jobs run at once and the rest wait in the unbounded queue.
        for (final PublishImage pic : newPics)
        {
          this.uploadExecutor.execute(new Runnable()
          {
            @Override
            public void run()
            {
              BasePublishActivity.this.compressAndUpload(pic);
            }
          });
        }
      }
    }
    else if ((requestCode == 258) && (resultCode == -1) && (data != null))
    {
      List<PublishImage> newPics = extractSelectedPics(data.getExtras());
      // Video mode allows a single item, which is uploaded through UploadManager directly rather
      // than through the pool.
      this.picAdapter.setMode(289);
      this.picAdapter.setMaxCount(1);
      this.picAdapter.replaceAll(this.selectedPics);
      if ((newPics != null) && (newPics.size() == 1))
        uploadPicFile(newPics.get(0));
    }
  }

  /**
   * Turns the "selected_pics" parcelable list into PublishImage items marked as uploading and also
   * appends each one to selectedPics. It returns only the new items, as an empty list when the
   * extras or the list are missing.
   */
  private List<PublishImage> extractSelectedPics(Bundle extras)
  {
    List<PublishImage> newPics;
    if (extras == null)
    {
      newPics = new ArrayList<>();
    }
    else
    {
      List selected = extras.getParcelableArrayList("selected_pics");
      if (selected == null)
      {
        newPics = new ArrayList<>();
      }
      else
      {
        newPics = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++)
        {
          SelectedImage selectedImage = (SelectedImage)selected.get(i);
          PublishImage pic = new PublishImage();
          pic.type = PublishImage.ItemType.NORMAL;
          pic.status = PublishImage.UploadStatus.STATUS_UPLOADING;
          pic.position = selectedImage.image.position;
          // Path is folder plus "/" plus title, so folder /x with title a.jpg gives /x/a.jpg.
          pic.url = (selectedImage.folderPath + "/" + selectedImage.image.title);
          // Every item receives the same "compressed_video_path" extra, and uploadPicFile prefers
          // it over url when it is non-empty.
          pic.note = extras.getString("compressed_video_path");
          newPics.add(pic);
          this.selectedPics.add(pic);
        }
      }
    }
    return newPics;
  }

  /**
   * Runs on an uploadExecutor thread, so UI changes inside it are posted through runOnUiThread.
   */
  public void compressAndUpload(final PublishImage image)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A bounds-only decode fills outWidth and outHeight without loading pixels into memory.
    options.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeFile(image.url, options);
    File file = new File(image.url);
    String str;
    // The file is sent as is only when it is at most 600 wide, 1080 high and 819200 bytes; an 800
    // by 600 image exceeds the width and goes through ImageCompressor with the same limits.
    if ((options.outWidth <= 600) && (options.outHeight <= 1080) && (file.length() <= 819200L))
      str = image.url;
    else
      str = ImageCompressor.compress(image.url, 600, 1080, 819200L);
    if (!TextUtils.isEmpty(str))
    {
      new UploadImageRequest(str, this.uploadToken, new UploadRequest.Callback()
      {
        @Override
        public String onStart(UploadRequest request, String filePath)
        {
          // The picture's grid position is used as the upload id.
          return String.valueOf(image.position);
        }

        @Override
        public void onProgress(String id, int percentage)
        {
        }

        @Override
        public void onSuccess(final UploadRequest request, String id, String response)
        {
          BasePublishActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              UploadImageRequest imageRequest = (UploadImageRequest)request;
              // A cancelled request leaves the item marked as uploading.
              if (!imageRequest.isCanceled())
              {
                image.status = PublishImage.UploadStatus.STATUS_UPLOAD_SUCC;
                List<PublishImage> images = imageRequest.getImages();
                // Only the first returned item's json and filePath are copied onto the local
                // picture.
                if ((images != null) && (images.size() > 0))
                {
                  PublishImage uploaded = images.get(0);
                  image.json = uploaded.json;
                  image.filePath = uploaded.filePath;
                }
                BasePublishActivity.this.picAdapter.notifyDataSetChanged();
                BasePublishActivity.this.updatePublishButton();
              }
            }
          });
        }

        @Override
        public void onFailure(UploadRequest request, String id, final int errorCode, final String error)
        {
          BasePublishActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              // For error code 38 the server text is replaced by a generic failure message.
              if ((!TextUtils.isEmpty(error)) && (38 != errorCode))
                ToastUtils.showTextToast(error, false);
              else
                ToastUtils.showTextToast("图片上传失败!", false);
              image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
              BasePublishActivity.this.picAdapter.notifyDataSetChanged();
            }
          });
          // error code 38 makes the activity request a new upload token
          if (38 == errorCode)
            BasePublishActivity.this.requestUploadToken();
        }
      }).dispatch();
    }
    else
    {
      runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          ToastUtils.showTextToast("图片无法读取!", false);
        }
      });
      Preconditions.fail("pic file path is empty after compress!");
    }
  }

  /**
   * Uploads the compressed video path when one was supplied, otherwise the picked file. The first
   * callback serves a single-request upload and the second a multipart upload; both success paths
   * store the response and mark the item uploaded.
   */
  public void uploadPicFile(final PublishImage image)
  {
    String str = TextUtils.isEmpty(image.note) ? image.url : image.note;
    this.httpClient.uploadFile(str, new RequestCallback()
    {
      @Override
      public void onStart(UploadManager.UploadFile file)
      {
      }

      @Override
      public void onProgress(UploadManager.UploadFile file, double progress)
      {
      }

      @Override
      public void onRetry(UploadManager.UploadFile file)
      {
      }

      @Override
      public void onSuccess(UploadManager.UploadFile file, int statusCode, final String response, Header[] headers)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            // The response text is stored unparsed as the uploaded address.
            BasePublishActivity.this.uploadedPicUrl = response;
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_SUCC;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
            BasePublishActivity.this.updatePublishButton();
          }
        });
      }

      @Override
      public void onFinish(UploadManager.UploadFile file)
      {
      }

      @Override
      public void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody httpResponseBody, Header[] headers, String message, Throwable error)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            // Refreshes the token only if the cached one is missing, malformed or about to expire;
            // the failed item is not re-sent.
            BasePublishActivity.this.loadUploadToken();
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
          }
        });
      }
    }
    , new RequestListener2()
    {
      @Override
      public void onBody(UploadManager.UploadFile file, int statusCode, Header[] headers, InitiateMultipartResult result)
      {
      }

      @Override
      public void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            BasePublishActivity.this.loadUploadToken();
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
          }
        });
      }

      @Override
      public void onProgress(UploadManager.UploadFile file, double progress)
      {
      }

      @Override
      public void onHeaders(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadPartResult result)
      {
      }

      @Override
      public void onRetry(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            // Any retry immediately shows the item as failed; a later onSuccess would set it back
            // to uploaded.
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
          }
        });
      }

      @Override
      public void onComplete(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadFileResult result)
      {
      }

      @Override
      public void onCancel(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
          }
        });
      }

      @Override
      public void onSuccess(UploadManager.UploadFile file, int statusCode, final String response, Header[] headers, CompleteMultipartResult result)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            BasePublishActivity.this.uploadedPicUrl = response;
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_SUCC;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
            BasePublishActivity.this.updatePublishButton();
          }
        });
      }

      @Override
      public void onTimeout(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error)
      {
        BasePublishActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            image.status = PublishImage.UploadStatus.STATUS_UPLOAD_ERR;
            BasePublishActivity.this.picAdapter.notifyDataSetChanged();
          }
        });
      }
    });
  }

  /**
   * Passed as the fourth argument of the PublishImageAdapter constructor in initViews; subclasses
   * override it to change that flag.
   */
  protected boolean setupCoverContainer()
  {
    return true;
  }

  protected void initViews(Bundle savedInstanceState)
  {
    TextView titleView = (TextView)findViewById(R.id.title_view);
    this.publishButton = ((YdTextView)findViewById(R.id.right_button));
    titleView.setText(getResources().getString(R.string.joke_publish_title));
    this.publishButton.setText(getResources().getString(R.string.joke_publish_btn_publish));
    this.publishButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BasePublishActivity.this.onPublishClicked();
        NBSEventTraceEngine.onClickEventExit();
      }
    });
    ((Toolbar)findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BasePublishActivity.this.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
      }
    });
    this.contentEdit = ((YdEditText)findViewById(R.id.edit_jokepublish_content));
    this.countView = ((YdTextView)findViewById(R.id.txt_jokepublish_count));
    this.picGrid = ((GridView)findViewById(R.id.grid_jokepublish_pics));
    this.picAdapter = new PublishImageAdapter(this, R.layout.item_ugcpublish, getPageEnumId(), setupCoverContainer());
    this.picGrid.setAdapter(this.picAdapter);
    this.contentEdit.setAbsorbBackEvent(true);
    // Called before any text is loaded; updateTextCount calls it again when launch text is
    // restored.
    updatePublishButton();
    if (!TextUtils.isEmpty(this.jokeContent))
    {
      // The text is set before the watcher is attached, so restoring launch text does not run the
      // watcher.
      this.contentEdit.setText(this.jokeContent);
      updateTextCount();
    }
    this.picAdapter.notifyDataSetChanged();
    this.contentEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        BasePublishActivity.this.jokeContent = BasePublishActivity.this.contentEdit.getEditableText().toString();
        BasePublishActivity.this.updateTextCount();
      }

      @Override
      public void afterTextChanged(Editable s)
      {
      }
    });
    // Core and maximum size are both 9, so the zero keep-alive has no effect, and the unbounded
    // queue means execute never rejects tasks before shutdown.
    this.uploadExecutor = new ThreadPoolExecutor(9, 9, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue());
  }

  /**
   * Only the colour changes: blue when there is text or any selected item, otherwise a muted
   * colour chosen by night mode. The button stays clickable and onPublishClicked handles the empty
   * case.
   */
  private void updatePublishButton()
  {
    if ((this.contentEdit.length() <= 0) && (this.selectedPics.size() <= 0))
    {
      boolean nightMode = NightModeManager.getInstance().isNightMode();
      this.publishButton.setTextColor(nightMode ? getResources().getColor(R.color.content_other_text_nt)
              : getResources().getColor(R.color.content_other_text));
    }
    else
    {
      this.publishButton.setTextColor(getResources().getColor(R.color.text_blue));
    }
  }

  private void updateTextCount()
  {
    // Remaining characters out of 300, for example 305 characters gives -5.
    int i = 300 - this.jokeContent.length();
    this.countView.setText(String.valueOf(i));
    if (i <= 0)
    {
      this.countView.setText(String.valueOf(i));
      if (i < 0)
      {
        // Truncating through setText re-enters this method via the watcher, which stores the
        // 300-character text and shows 0 before the outer call continues.
        this.contentEdit.setText(this.jokeContent.substring(0, 300));
        this.contentEdit.setSelection(this.contentEdit.length());
      }
      // Shown whenever the limit is reached, including at exactly 300 characters.
      ToastUtils.showStringResToast(R.string.joke_publish_edit_maximize, true);
    }
    updatePublishButton();
  }

  /**
   * Resets selectedPics and the status on every call. When the intent has a data URI, its
   * "content" query parameter wins and the extras, including onExtrasParsed, are ignored entirely.
   */
  protected void handleLaunchIntent(Intent intent)
  {
    this.selectedPics = new ArrayList<>();
    this.publishStatus = PublishStatus.STATUS_NORMAL;
    if (intent != null)
    {
      Uri uri = intent.getData();
      Bundle extras = intent.getExtras();
      if (uri != null)
      {
        if (uri.getQueryParameterNames().contains("content"))
          this.jokeContent = uri.getQueryParameter("content");
      }
      else if (extras != null)
      {
        if (extras.containsKey("joke_publish_content"))
          this.jokeContent = extras.getString("joke_publish_content");
        onExtrasParsed(extras);
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    this.jokeContent = this.contentEdit.getEditableText().toString();
    // Leaves at once when there is neither text nor a selected item; otherwise the user must
    // confirm leaving through the dialog.
    if ((TextUtils.isEmpty(this.jokeContent)) && (this.selectedPics.size() == 0))
    {
      adjustToolbarForStatusBar();
      finish();
    }
    else
    {
      new SimpleDialog.Builder().setMessage(getResources().getString(R.string.joke_publish_quit_confirm)).setStyle(1)
              .setConfirmText(getResources().getString(R.string.quit))
              .setCancelText(getResources().getString(R.string.alert_app_delete_cancel)).setListener(new SimpleDialog.DialogListener()
      {
        @Override
        public void onConfirm(Dialog dialog)
        {
          BasePublishActivity.this.finish();
          new StatEvent.StatEventBuilder(801).setSubType(0).setPage(BasePublishActivity.this.getPageEnumId()).setAction("SignOut").send();
          dialog.dismiss();
          BasePublishActivity.this.adjustToolbarForStatusBar();
        }

        @Override
        public void onCancel(Dialog dialog)
        {
          dialog.dismiss();
        }
      }).create(this).show();
    }
  }

  /**
   * Clears uploadedPicUrl whatever kind of item was removed, and sends the cancel statistic only
   * when that item had finished uploading.
   */
  public void handleDeleteSuccess(PublishImage image)
  {
    if ((image != null) && (this.selectedPics != null) && (this.selectedPics.contains(image)))
    {
      this.selectedPics.remove(image);
      this.uploadedPicUrl = "";
      if (image.status == PublishImage.UploadStatus.STATUS_UPLOAD_SUCC)
        new StatEvent.StatEventBuilder(801).setPage(getPageEnumId()).setSubType(0).setAction("CancelUploadPic").send();
    }
  }

  private void onPublishClicked()
  {
    this.jokeContent = this.contentEdit.getEditableText().toString();
    // The checks run in order: empty content, then a publish already in progress, then any picture
    // still uploading.
    if ((TextUtils.isEmpty(this.jokeContent)) && (this.selectedPics.size() <= 0))
    {
      ToastUtils.showStringResToast(R.string.joke_publish_publish_empty_content, false);
    }
    else if (this.publishStatus != PublishStatus.STATUS_PUBLISHING)
    {
      if (!allPicsUploaded())
      {
        ToastUtils.showStringResToast(R.string.joke_publish_publish_picture_uploading, false);
      }
      else
      {
        // The status is set before initToolbar runs, so a repeated click during that call is
        // ignored.
        this.publishStatus = PublishStatus.STATUS_PUBLISHING;
        initToolbar();
      }
    }
  }

  protected void onExtrasParsed(Bundle extras)
  {
  }

  /**
   * Only STATUS_UPLOADING blocks publishing; failed items count as finished, and an empty list
   * returns true.
   */
  private boolean allPicsUploaded()
  {
    for (PublishImage pic : this.selectedPics)
    {
      if (pic.status == PublishImage.UploadStatus.STATUS_UPLOADING)
        return false;
    }
    return true;
  }

  /**
   * Only hides the soft keyboard for the editor's window; "input_method" is the InputMethodManager
   * service name.
   */
  protected void adjustToolbarForStatusBar()
  {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
  }

  @Override
  public boolean implementTranslucentBarBaseOnBaseActivity()
  {
    return false;
  }

  @Override
  public boolean isNightModeSupported()
  {
    return false;
  }

  public int getMediaType()
  {
    // Falls back to 257 when called before initViews has created the adapter.
    return this.picAdapter != null ? this.picAdapter.getMode() : 257;
  }

  /**
   * Drives onPublishClicked's guard against starting a second publish.
   */
  public static enum PublishStatus
  {
    STATUS_NORMAL,
    STATUS_PUBLISHING
  }
}
