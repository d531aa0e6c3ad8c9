package com.fentato.labolsadelaliga.forms.forms.base;

import com.fentato.labolsadelaliga.extra.ParcelableNameValuePairList;

/**
 * Base class for forms that should override the methods for NameValuePairList serialization for sending to the server
 */
public interface NameValuePairParcelable {
    /**
     * Converts the state of the field in a list of NameValuePairs, to be sent individually on every entry column
     */
    public ParcelableNameValuePairList toParcelableNameValuePair();

    /**
     * Initialize the form state from the parcelable list
     */
    public void fromParcelableNameValuePair(ParcelableNameValuePairList parcelableNameValuePairList);

}
