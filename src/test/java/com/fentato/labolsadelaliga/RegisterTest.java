/*
 * Exercises the registration screen reached from the start activity. The helpers fill each form
 * field as a user would, leaving every text field so its checks run. The tests then submit and
 * read the resulting dialog or the field's success and error marks. Two further tests tap the
 * privacy link inside the conditions label, and drive the time-zone field directly through the
 * form's schema.
 */
package com.fentato.labolsadelaliga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import com.fentato.labolsadelaliga.forms.fields.FieldSpinnerTimeZoneCursorList;
import com.fentato.labolsadelaliga.ui.activities.RegisterActivity;
import com.fentato.labolsadelaliga.ui.activities.SharesActivity;
import com.fentato.labolsadelaliga.ui.activities.SplashActivity;
import com.fentato.labolsadelaliga.ui.activities.StartActivity;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.ixsalin.formframework.forms.Form;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private Host host = new Host();

	@Before
	public void openRegister() {
		GameServerStandIn.ensureStarted();
		host.start(SplashActivity.class);
		((StartActivity) host.current).onRegisterClick(null);
		assertEquals(RegisterActivity.class, host.settle().getClass());
	}

	private View field(int container) {
		return host.current.findViewById(container);
	}

	/** Types into a field and leaves it, as a user moving to the next field. */
	private void type(int container, String text) {
		// host.input gives the input view inside the field container.
		EditText edit = (EditText) host.input(container);
		edit.setText(text);
		// setText alone does not leave the field, so the focus listener is called by hand with
		// hasFocus false. This runs the field's checks, including the remote ones that the success
		// and error marks reflect.
		edit.getOnFocusChangeListener().onFocusChange(edit, false);
		host.settle();
	}

	private void fillForm(String name, String email, String password) {
		((Spinner) host.input(R.id.activity_register_form_spinner_ref)).setSelection(3);
		type(R.id.activity_register_form_username_ref, name);
		type(R.id.activity_register_form_email_ref, email);
		type(R.id.activity_register_form_password_ref, password);
		type(R.id.activity_register_form_repeat_password_ref, password);
		((CheckBox) ((ViewGroup) field(R.id.activity_register_form_acceptconditions_ref)).getChildAt(0)).setChecked(true);
	}

	private int checkShown(int container, int check) {
		return field(container).findViewById(check).getVisibility();
	}

	@Test
	public void aNewPlayerRegistersThenLogsIn() {
		// The address mixes upper case, a plus tag and a long top-level domain, and must still
		// pass its remote check.
		fillForm("nuevo1", "Nuevo.Uno+liga@Example.travel", "secreto1");
		assertEquals(View.VISIBLE, checkShown(R.id.activity_register_form_username_ref, R.id.form_fieldtext_remote_validation_success));
		assertEquals(View.VISIBLE, checkShown(R.id.activity_register_form_email_ref, R.id.form_fieldtext_remote_validation_success));

		((RegisterActivity) host.current).onRegisterButtonClick(null);
		host.settle();
		assertEquals(host.current.getString(R.string.alert_success_register), LoginTest.dialogText(R.id.dialog_confirm_text));
		assertEquals(StartActivity.class, host.confirmDialog().getClass());

		assertEquals(SharesActivity.class, host.logIn("nuevo1", "secreto1").getClass());
	}

	@Test
	public void aFormWithMismatchedPasswordsShowsTheFormErrorAndSendsNothing() {
		fillForm("nuevo2", "nuevo2@example.com", "secreto1");
		// Only the repeat field is overwritten, after the form was filled with a matching pair.
		type(R.id.activity_register_form_repeat_password_ref, "secreto2");

		((RegisterActivity) host.current).onRegisterButtonClick(null);
		// The mismatch is caught on the device: no service start is queued, and the form's own
		// error text is shown.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertEquals(host.current.getString(R.string.form_register_error_text_clave_verificar), LoginTest.dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void aTakenUserNameIsMarkedAndRefused() {
		fillForm("demo", "otro@example.com", "secreto1");
		// A name that is already taken shows the error mark before the form is submitted.
		assertEquals(View.VISIBLE, checkShown(R.id.activity_register_form_username_ref, R.id.form_fieldtext_remote_validation_error));

		((RegisterActivity) host.current).onRegisterButtonClick(null);
		assertEquals(host.current.getString(R.string.form_register_error_user_repeat), LoginTest.dialogText(R.id.dialog_confirm_text));
	}

	@Test
	public void thePrivacyLinkOpensItsPanelAndBackClosesIt() {
		TextView conditions = (TextView) host.current.findViewById(R.id.form_fieldcheckbox_label);
		Spanned text = (Spanned) conditions.getText();
		// Index 1 picks the second link in the label. One character past its start lands inside
		// the link text, not on its edge.
		int offset = text.getSpanStart(text.getSpans(0, text.length(), URLSpan.class)[1]) + 1;
		Layout layout = conditions.getLayout();
		// Turns the character offset into view coordinates. x is the horizontal position in the
		// layout plus the left padding, y is the top of the line plus the top padding, and each is
		// nudged one pixel into the glyph.
		float x = layout.getPrimaryHorizontal(offset) + conditions.getTotalPaddingLeft() + 1;
		float y = layout.getLineTop(layout.getLineForOffset(offset)) + conditions.getTotalPaddingTop() + 1;
		long now = SystemClock.uptimeMillis();
		conditions.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point, 50 ms apart, make a tap on the link.
		conditions.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

		WebView panelText = (WebView) host.current.findViewById(R.id.activity_register_conditions_webview);
		assertEquals(host.current.getString(R.string.terms), shadowOf(panelText).getLastLoadDataWithBaseURL().data);
		// Robolectric's WebView does not finish loading on its own, so onPageFinished is called
		// here. The panel is checked as visible only after this call.
		shadowOf(panelText).getWebViewClient().onPageFinished(panelText, null);
		host.settle();
		View panel = host.current.findViewById(R.id.activity_register_conditions);
		assertEquals(View.VISIBLE, panel.getVisibility());

		// Back closes the panel instead of leaving the register screen.
		host.current.onBackPressed();
		host.settle();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(RegisterActivity.class, host.current.getClass());
	}

	@Test
	public void theTimeZoneFieldSelectsARowByItsValueAndReadsTheRowsValue() {
		// The form is reached through the fragment in content_frame, and the field through its
		// schema key.
		Form form = ((FormFragment) ((FragmentActivity) host.current).getSupportFragmentManager().findFragmentById(R.id.content_frame)).getForm();
		FieldSpinnerTimeZoneCursorList timezone = (FieldSpinnerTimeZoneCursorList) form.fieldSchema.getField("acceso_timezone");
		timezone.setSelectionFromValue("-4.5");
		host.settle();
		// The value is read back from the selected row as the float -4.5.
		assertEquals(-4.5f, timezone.getValue());

		// Unlike setSelectionFromValue, setValue("3") does not read back as 3. getValue returns
		// -6, the value of the row then selected.
		timezone.setValue("3");
		assertEquals(-6f, timezone.getValue());
	}
}
