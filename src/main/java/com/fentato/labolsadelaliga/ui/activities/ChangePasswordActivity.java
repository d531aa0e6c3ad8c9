/*
 * Password change screen that reuses the account configuration service and dialogs. A valid form
 * starts AccountConfigurationService behind a loading dialog, with the form's name-value pairs as
 * an extra. An invalid form shows an error dialog with the form's own message. A success broadcast
 * for that service removes the loading dialog and finishes the activity. An error goes to the
 * account configuration error handler.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.AccountConfigurationDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.user.AccountConfigurationErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.forms.forms.FormChangePassword;
import com.fentato.labolsadelaliga.forms.forms.base.ServiceSentForm;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ui.fragments.ChangePasswordFragment;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.fentato.labolsadelaliga.ws.service.user.AccountConfigurationService;

public class ChangePasswordActivity extends NavDrawerABFragmentActivity {

    private FormFragment changePasswordFragment;
    boolean configurationChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        filter.addAction("AccountConfigurationService");
        addDialogBuilder(new AccountConfigurationDialogBuilder());

        //Inflacion del FRAGMENT
        changePasswordFragment = new ChangePasswordFragment();
        initFragment(changePasswordFragment, 6);
    }

    /**
     * Shows the same logout dialog id that the account settings screen uses.
     */
    public void onLogoutButtonClick(View view) {
        getDialogManager().showDialog(R.id.dialog_activity_useraccount_logout);
    }

    public void onPasswordChangeButtonClick(View view) {
        // Example: an invalid form takes the else branch and shows its error text under
        // errormessage_param without contacting the service. A valid form sends its pairs under
        // NAME_VALUE_PAIR_DATA.
        if(changePasswordFragment.getForm().isValid()) {
            Intent svc=new Intent(this, AccountConfigurationService.class);
            svc.putExtra(AccountConfigurationService.NAME_VALUE_PAIR_DATA, ((FormChangePassword)changePasswordFragment.getForm()).toParcelableNameValuePair());
            // The loading dialog is shown before the service starts; onReceiveSuccess removes it.
            getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
            startService(svc);
        }else {
            String error = ((ServiceSentForm)changePasswordFragment.getForm()).getErrorMessage();
            DialogData dialogData = new DialogData();
            dialogData.putData("errormessage_param", error);
            getDialogManager().showDialog(R.id.dialog_account_configuration_send_change_form_error, dialogData);
        }
    }

    /**METODOS DE WEBSERVICE**/

    @Override
    public void onReceiveSuccess(String action, SuccessMessage successMessage) {
        // A logout success sends the user to the start screen.
        if(action.equals("UserLogoutService"))
            ActivityLaunchHelper.goToStartActivity(this);
        if(action.equals("AccountConfigurationService"))
        {
            getDialogManager().removeCurrentLoadingDialog();
            // Finishing closes this screen once the change is confirmed.
            finish();
        }

    }

    @Override
    public void onReceiveError(String action, ErrorMessage errorMessage) {
        if(action.equals("AccountConfigurationService"))
            getErrorManager().handleError(new AccountConfigurationErrorHandler(), errorMessage);
    }
}
