/*
 * Finds a header image, a create button, a list of alerts and a delete button in a given view
 * once. Getters then return the same references on every call.
 */
package com.fentato.labolsadelaliga.ui.adapter.viewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentato.labolsadelaliga.R;

public class FragmentAlertsValueOfSharesListHolder {


    private ImageView headerImage;
    private Button createNewAlert;
    private ListView alertsList;
    private Button deleteButton;

    /**
     * The header comes from the view with id textView1 cast to ImageView. Any id missing from this
     * view leaves its field null.
     */
    public FragmentAlertsValueOfSharesListHolder(View view) {
        this.headerImage = (ImageView) view.findViewById(R.id.textView1);
        this.createNewAlert = (Button) view.findViewById(R.id.create_new_alert);
        this.alertsList = (ListView) view.findViewById(R.id.alerts_list);
        this.deleteButton = (Button) view.findViewById(R.id.delete_button);
    }

    public ImageView getHeaderImage() {
        return headerImage;
    }

    public Button getCreateNewAlert() {
        return createNewAlert;
    }

    public ListView getAlertsList() {
        return alertsList;
    }

    public Button getDeleteButton() {
        return deleteButton;
    }
}
