package com.wellatro.news.ui.settings;

import android.os.Handler;

import unnamed.ChannelUtils;
import unnamed.FetchRecommendedAppsTask;
import unnamed.RecommendedApp;
import unnamed.RequestListener;
import unnamed.RequestResult;

class AppRecommendationActivity$1
  implements RequestListener
{
  final AppRecommendationActivity activity;
  
  AppRecommendationActivity$1(AppRecommendationActivity paramAppRecommendationActivity)
  {
    this.activity = paramAppRecommendationActivity;
  }
  
  @Override
  public void onFinished(RequestResult paramRequestResult)
  {
    // Both the task and the API result must succeed. Otherwise the loading view stays shown.
    if ((paramRequestResult.getTaskResult().isSuccessful()) && (((FetchRecommendedAppsTask)paramRequestResult).getApiResult().isSuccess()))
    {
      // 8 is View.GONE. It is hidden before the check below, so it stays hidden even on the early
      // return.
      this.activity.loadingView.setVisibility(8);
      final RecommendedApp[] arrayOfRecommendedApp = ((FetchRecommendedAppsTask)paramRequestResult).getRecommendedApps();
      // When this returns true, the list is not replaced, reported or saved.
      if (AppRecommendationActivity.access$3200(this.activity, arrayOfRecommendedApp)) {
        return;
      }
      ChannelUtils.reportEvent(ChannelUtils.EventType.REC_APP_LIST);
      this.activity.recommendedApps = arrayOfRecommendedApp;
      this.activity.adapter.notifyDataSetChanged();
      // The save runs 600 ms later on a Handler bound to the calling thread's looper.
      new Handler().postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          AppRecommendationActivity$1.this.activity.saveRecommendedAppToFile(arrayOfRecommendedApp);
        }
      }, 600L);
    }
  }
  
  @Override
  public void onCancel() {}
}
