/*
 * Welcome screen hosted by UserGuideActivity, with a splash image, a progress bar, error text, and
 * a settings button and a retry button. Other code drives it through setLoadingVisible, showError,
 * showErrorWithRetry and hideSplash. A tap on the top layer or the retry button calls
 * UserGuideActivity.retryCreateGuest. The retrying flag then blocks further taps until a show
 * method writes it back from its argument. Calls made before the view exists are dropped, except
 * hideSplash, which is remembered.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

@NBSInstrumented
public class GuideWelcomeFragment extends BaseFragment2 implements View.OnClickListener {
	private static final String TAG = GuideWelcomeFragment.class.getSimpleName();

	BaseLogin plugin = null;
	View topLayer = null;
	View rootView = null;
	UserGuideActivity guideActivity = null;
	ProgressBar progressBar = null;
	TextView errorText = null;
	ImageView splashImage = null;

	/**
	 * Set by hideSplash when it is called before onCreateView, so the splash is hidden once the
	 * view is built.
	 */
	boolean splashHidden = false;
	Button setButton = null;
	Button retryButton = null;
	/**
	 * Set by onClick when a retry starts, and written back only by showError and
	 * showErrorWithRetry; while it is true, retry taps are ignored.
	 */
	boolean retrying = false;
	boolean detached = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		pageName = "uiWelcome";

		rootView = inflater.inflate(R.layout.guide_welcome_layout, container, false);
		topLayer = rootView.findViewById(R.id.top_layer);
		topLayer.setOnClickListener(this);
		guideActivity = (UserGuideActivity) getActivity();
		errorText = (TextView) rootView.findViewById(com.wellatro.ad.R.id.errorMsg);
		progressBar = (ProgressBar) rootView.findViewById(com.wellatro.ad.R.id.progress);
		splashImage = (ImageView) rootView.findViewById(R.id.defaultSplash);

		setupViews();

		// Applies a hideSplash request that arrived before the view existed.
		if(splashHidden)
			splashImage.setVisibility(View.INVISIBLE);


		setButton = (Button)rootView.findViewById(R.id.btnSet);
		setButton.setOnClickListener(this);
		// Both buttons start hidden; each show method reveals at most one of them.
		setButton.setVisibility(View.INVISIBLE);

		retryButton = (Button)rootView.findViewById(R.id.btnTryAgain);
		retryButton.setOnClickListener(this);
		retryButton.setVisibility(View.INVISIBLE);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("AdvertisementLog", "Welcome Fragment onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("AdvertisementLog", "Welcome Fragment onStop");
	}

	public void setLoadingVisible(boolean visible) {
		if(progressBar != null)
			if(visible)
				progressBar.setVisibility(View.VISIBLE);
			else
				progressBar.setVisibility(View.GONE);
	}

	/**
	 * Hides both buttons, then shows the settings button only when msg starts with a fixed prefix.
	 * msg must not be null because startsWith is called on it.
	 */
	public void showError(String msg, int visibility, boolean retrying) {
		if(rootView == null)
			return;

		if(errorText != null) {
			errorText.setText(msg);
			errorText.setVisibility(visibility);
		}
		this.retrying = retrying;

		setButton.setVisibility(View.INVISIBLE);
		retryButton.setVisibility(View.INVISIBLE);

		if(msg.startsWith("无网络链接") && setButton != null)
			setButton.setVisibility(View.VISIBLE);
	}

	public void showErrorWithRetry(String msg, int visibility, boolean retrying) {
		if(rootView == null)
			return;

		if (errorText != null) {
			errorText.setText(msg);
			errorText.setVisibility(visibility);
		}

		this.retrying = retrying;
		setButton.setVisibility(View.INVISIBLE);
		retryButton.setVisibility(View.INVISIBLE);
		// isAdded is checked first because getString needs the fragment to be attached. The retry
		// button appears only when msg equals the guest retry string, ignoring case.
		if(isAdded() && msg.equalsIgnoreCase(getString(R.string.guest_login_try_again)) && retryButton != null)
			retryButton.setVisibility(View.VISIBLE);
	}

	public void hideSplash() {
		if(rootView != null) {
			setupViews();

			if(splashImage != null)
				splashImage.setVisibility(View.INVISIBLE);
		} else {
			splashHidden = true;
		}
	}

	private void setupViews() {

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if(v.getId() == R.id.btnSet) {
			Intent intent = new Intent();
			// Before API 14, the wireless settings screen is opened by class name instead of
			// through the general settings action.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				intent.setAction("android.settings.SETTINGS");
			} else {
				intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
			}
			getActivity().startActivity(intent);
			
		} else if((v.getId() == R.id.top_layer || v.getId() == R.id.btnTryAgain) && !retrying) {
			// Setting retrying before calling the activity makes any further tap a no-op until a
			// show method resets it.
			retrying = true;
			setButton.setVisibility(View.INVISIBLE);
			retryButton.setVisibility(View.INVISIBLE);
			errorText.setVisibility(View.INVISIBLE);
			
			if(getActivity() != null)
				((UserGuideActivity)getActivity()).retryCreateGuest();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public boolean isFragmentDetached() {
		return detached;
	}
	
	@Override
	public void onDetach() {
		// Flag read by isFragmentDetached; onAttach clears it again.
		detached = true;
		super.onDetach();
	}

	@Override
	public void onAttach(Context context) {
		detached = false;
		super.onAttach(context);
	}
}
