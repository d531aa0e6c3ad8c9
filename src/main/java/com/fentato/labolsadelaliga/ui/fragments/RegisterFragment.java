/*
 * Registration screen that binds an access-data form to its layout and shows a conditions label
 * containing HTML links. Clicks on those links reach onTOSClick or onPrivacyClick through the
 * movement method, and each loads the matching text into a web view. The web view client, given
 * the container and the slide-up animation, reveals the panel; onTOSOutClick slides it away. The
 * label and the close image are disabled while an animation runs and are enabled again when it
 * ends.
 */
package com.fentato.labolsadelaliga.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.extra.WebViewHelper;
import com.fentato.labolsadelaliga.forms.forms.FormRegisterAccessData;
import com.fentato.labolsadelaliga.ui.extra.RegisterMovementMethod;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.fentato.labolsadelaliga.ui.fragments.base.LayoutFragmentInterface;
import com.fentato.labolsadelaliga.ui.widget.Webview.ShowAnimatedWebViewClient;
import com.ixsalin.formframework.extra.FormConfiguration;
import com.ixsalin.formframework.forms.Form;

public class RegisterFragment extends FormFragment implements LayoutFragmentInterface{
	
	// Conditions of use and Privacy
	private TextView conditions;
	private RelativeLayout tosContainer;
	private ImageView tosOut;
	private WebView infoWebView;
	/**
	 * Both are created in loadAnimations, and each listener resets the other animation so it can
	 * run again.
	 */
	private Animation slideUp, slideDown;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		form = populateForm(view);
		this.setForm(form);
		conditions=(TextView) view.findViewById(R.id.form_fieldcheckbox_label);
		// Parses the string resource as HTML so its links appear in the label.
		conditions.setText((Html.fromHtml(getActivity().getResources().getString(R.string.register_label_conditions))));
		// Passes this fragment to the movement method so that link taps can reach the click
		// handlers below.
		conditions.setMovementMethod(RegisterMovementMethod.getInstance(RegisterFragment.this));
		conditions.setLinkTextColor(getActivity().getResources().getColor(R.color.transaction_sell_textColor));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ONCREATEVIEW","onactivitycreated");
		// Runs here rather than in onCreateView because mapFields looks views up through
		// getView(), which returns null until onCreateView has returned.
		mapFields(getView());
		populateFields();
	}
	
	

	
	public void populateFields() {
		// Must run before the client is built, because the client takes slideUp and would
		// otherwise get null.
		loadAnimations();
		infoWebView.setWebViewClient(new ShowAnimatedWebViewClient(tosContainer, slideUp));
		
	}


	public void mapFields(View view) {
		tosContainer = (RelativeLayout) view.findViewById(R.id.activity_register_conditions);
		tosOut = (ImageView) getView().findViewById(R.id.activity_register_conditions_imageViewOut);
		infoWebView = (WebView) getView().findViewById(R.id.activity_register_conditions_webview);
	}

	

	/**
	 * Method invoked to get all fields from the form mapped
	 * @return the form bound to the given view
	 */
	public Form populateForm(View view){
		FormConfiguration mFormConfiguration=new FormConfiguration();
		// Turns off validation when an edit finishes.
		mFormConfiguration.setOnEditFinishValidation(false);
		Form mForm=new FormRegisterAccessData(getActivity(), mFormConfiguration);
		mForm.bind(view);
		return mForm;
	}

	

	
	public void onTOSClick() {
		// Disables the label so a second tap cannot load another page until slideDown re-enables
		// it.
		conditions.setClickable(false);
		WebViewHelper.InitWebview(getActivity(), infoWebView, R.string.conditions);
		infoWebView.scrollTo(0, 0);
	}

	public void onPrivacyClick() {
		conditions.setClickable(false);
		WebViewHelper.InitWebview(getActivity(), infoWebView, R.string.terms);
		infoWebView.scrollTo(0, 0);
	}

	public void onTOSOutClick() {
		// Blocks repeated close taps; slideUp's end enables the image again.
		tosOut.setClickable(false);
		tosContainer.startAnimation(slideDown);

	}
	
	public boolean areTOSShown() {
		// Tells whether the conditions panel is showing, which is true from the start of slideUp
		// until the end of slideDown.
		return tosContainer.getVisibility() == RelativeLayout.VISIBLE;
	}

	
		
	public void loadAnimations() {
		slideUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.conditions_slide_up);
		slideUp.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				// The container and web view become visible when the animation starts, so they
				// slide in instead of popping up afterwards.
				tosContainer.setVisibility(RelativeLayout.VISIBLE);
				infoWebView.setVisibility(WebView.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				tosOut.setClickable(true);
				slideDown.reset();
			}
		});
		
		slideDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.conditions_slide_down);
		slideDown.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				conditions.setClickable(true);
				// Hides the panel and web view only after the slide-down ends, then re-enables the
				// label for the next link tap.
				tosContainer.setVisibility(RelativeLayout.GONE);
				slideUp.reset();
				infoWebView.setVisibility(WebView.GONE);
			}
		});
	}	
}
